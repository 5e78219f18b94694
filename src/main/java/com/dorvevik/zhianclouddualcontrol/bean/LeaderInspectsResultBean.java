/*
 * Holds a status code, a message and a list of inspection rows with project, risk point and user
 * fields. Unlike the paged holders, data is a plain list with no page counters.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class LeaderInspectsResultBean implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public int projectId;
        public String projectName;
        public String riskPointName;
        public int riskGradeId;
        public String riskLevel;
        public int userId;
        public String troubleshootingItems;
        public String nickname;
        public String userIds;
        public String userNicknames;
        public int status;
        public String createTime;
        public String updateTime;
    }
}
