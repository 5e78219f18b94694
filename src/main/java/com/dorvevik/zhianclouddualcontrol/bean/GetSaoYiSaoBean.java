/*
 * Holds a status code, a message and one record with user, project, risk point, name, task type,
 * status and plan task detail id. Both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetSaoYiSaoBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean  implements Serializable {

        public int userId;
        public String userName;
        public String userNicknames;
        /**
         * projectId, riskPointId and planTaskDetailId are Strings while userId and status are
         * ints.
         */
        public String projectId;
        public String projectName;
        public String riskPointId;
        public String name;
        public String taskType;
        public int status;
        public String planTaskDetailId;
    }
}
