/*
 * Holds a status code, a message and a list of rows linking a project, a user and a risk point by
 * int ids, with riskPointBh, riskPointName and projectName as text.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class RiskPointListBean implements Serializable {

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public int id;
        public String createTime;
        public String updateTime;
        public int projectId;
        public int userId;
        public int riskPointId;
        public String riskPointBh;
        public String riskPointName;
        public String projectName;
    }
}
