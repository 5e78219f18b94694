/*
 * Holds a status code, a message and a list of records with an id, a phone string, a type and
 * timestamps; all classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetAppPhone implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public String phone;
        public String type;
        public String createTime;
        public String updateTime;

    }
}
