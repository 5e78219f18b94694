/*
 * Wraps a status code, a message and a plain list of rows with the same field names as
 * GetAllListBean's page rows, without paging data. Both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetListDetailBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public int id;
        public int projectId;
        public String projectName;
        public String deptName;
        public String riskLevel;
        public int riskGradeId;
        public int status;
        public String userIds;
        public String userNicknames;
        public int userId;
        public String projectUserName;
        public String nickname;
        /**
         * riskPointId is a String here but an int in GetAllListBean's row, so copying between them
         * needs conversion.
         */
        public String riskPointId;
        public String riskPointName;
        public int riskPointStatus;
        public String troubleshootingItems;
        public String createTime;
        public String updateTime;

    }
}
