/*
 * Holds a status code, a message and a list of risk-point rows with measures, risk grading and
 * manager fields. Each row also has two boolean fields, isSelect and isFuWei, that start false.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectGradeBean implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public String riskPointBh;
        public String riskPointName;
        public String riskFactoryType;
        public String riskFactory;
        public String controlMeasures;
        public String emergencyMeasures;
        public String risk;
        public String accidentType;
        public String possible;
        public String severity;
        public String riskLevel;
        public String modifyDays;
        public String managerDeptId;
        public String managerId;
        public String createTime;
        public String updateTime;
        public String taskType;
        public int orgId;
        public String managerDeptName;
        public String managerName;
        /**
         * hiddenDangersType and hiddenDangersLevel are Strings here, while MyDtoBuIdBean holds
         * both as int.
         */
        public String hiddenDangersType;
        public int riskPointId;
        public String hiddenDangersLevel;
        public String orgName;
        public int cnt;
        public String troubleshootingItems;
        public String measuresType;
        /**
         * isSelect and isFuWei are mutable per-row flags; because rows are Serializable, their
         * current values are written out with the row.
         */
        public boolean isSelect;
        public boolean isFuWei;
    }
}
