/*
 * Holds a status code, a message and a list of records with task key and id, remark, form id,
 * user, process instance id, name, result, form type and timestamps. Both classes are
 * Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetListByFormIdBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        /**
         * isShow is a boolean that starts false on each new record.
         */
        public boolean isShow;
        public int id;
        public String taskKey;
        public String taskId;
        public String remark;
        public int formId;
        public int userId;
        public String processInstanceId;
        public String createTime;
        public String updateTime;
        public String name;
        public String result;
        public int formType;

    }
}
