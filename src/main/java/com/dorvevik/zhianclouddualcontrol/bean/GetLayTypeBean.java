/*
 * Holds a status code, a message and a list of records with id, pid, name, status, organization
 * and timestamps. Both classes implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetLayTypeBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public int id;
        public int pid;
        /**
         * pname is typed Object, so its runtime type must be checked before use.
         */
        public Object pname;
        public String name;
        public int status;
        public int orgId;
        public String createTime;
        public String updateTime;
    }
}
