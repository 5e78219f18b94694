/*
 * Wraps a status code, a message and a list of department records, each holding ids, name, number,
 * sort order, organization and timestamps. Both classes implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class DeptListBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public int id;
        public String deptName;
        public String deptNumber;
        public int deptSort;
        public int orgId;
        public int isSafe;
        public String createTime;
        public String updateTime;
        /**
         * deleteMark is typed Object, so readers must check its runtime type before using it.
         */
        public Object deleteMark;
        public String orgName;

    }
}
