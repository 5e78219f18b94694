/*
 * Wraps a status code, a message and a list of project records with organization, users, dates,
 * risk point ids and names, status, department and a count. Both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetDeptProjectBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public int id;
        public int orgId;
        public String orgName;
        public int userId;
        public String nickname;
        public String userIds;
        public String nicknames;
        public String projectName;
        public String startTime;
        public String endTime;
        public String riskPointIds;
        public int status;
        public String createTime;
        public String updateTime;
        /**
         * cnt is a primitive int, so a record that never had it set reads 0.
         */
        public int cnt;
        public String deptName;
        public int deptId;
        public String riskPointNames;

    }
}
