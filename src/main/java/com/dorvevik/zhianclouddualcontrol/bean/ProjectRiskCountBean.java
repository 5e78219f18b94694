/*
 * Holds a status code, a message and a list of project rows carrying user, risk point, time and
 * pointCount fields.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectRiskCountBean implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public int userId;
        public int id;
        public String projectName;
        public String nicknames;
        public String userIds;
        public String riskPointNames;
        public String riskPointIds;
        public int orgId;
        public String createTime;
        public String updateTime;
        public String startTime;
        public String endTime;
        public String nickname;
        public int status;
        /**
         * isComplete is typed Object, so it accepts any value and must be type-checked before a
         * cast. Its runtime value must also be Serializable for the row to serialize.
         */
        public Object isComplete;
        public int pointCount;
        public String orgName;
    }
}
