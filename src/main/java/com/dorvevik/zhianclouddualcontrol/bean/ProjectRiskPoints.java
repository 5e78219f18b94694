/*
 * Holds a status code, a message and a list of risk-point rows with project, unit, organisation
 * and post fields.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectRiskPoints implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        /**
         * id and projectId are Strings here, while riskUnitId, orgId and sortCode are int, so
         * numeric comparisons on the ids need parsing first.
         */
        public String id;
        public int orgId;
        public String createTime;
        public String updateTime;
        public String isUse;
        public int status;
        public int sortCode;
        public String projectId;
        public String terminalId;
        public int riskUnitId;
        public String name;
        public String riskUnitBh;
        public String bh;
        public String orgName;
        public String postName;
        public String taskType;
        public String projectName;
        public String riskPointBh;
        public String riskLevel;
        public String nickname;
    }
}
