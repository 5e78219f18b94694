/*
 * Wraps a status code, a message and a list of records with emergency measures, task detail and
 * risk grade ids, completion state and time, items, risk level and organization. Both classes are
 * Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetListByDetailIdBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        /**
         * isSelect is a boolean that starts false on each new record.
         */
        public boolean isSelect;
        public int id;
        public String emergencyMeasures;
        public int planTaskDetailId;
        public int riskGradeId;
        /**
         * orgId is a String here, unlike the int orgId in most sibling beans.
         */
        public String orgId;
        public int userId;
        public int isComplete;
        public String completeTime;
        public String troubleshootingItems;
        public String riskLevel;
        public String orgName;
        public String createTime;
        public String updateTime;

    }
}
