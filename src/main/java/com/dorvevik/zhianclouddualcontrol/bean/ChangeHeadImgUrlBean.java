/*
 * Carries a status code, a message and a typed list of file records, each with URL, original name,
 * content type, path, size, type and timestamps. The outer class and the nested record both
 * implement Serializable, so the whole graph can be Java-serialized.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeHeadImgUrlBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String id;
        public String url;
        public String fileOldName;
        public String contentType;
        public String path;
        /**
         * size and type are primitive ints, so a record whose values were never set reads 0 for
         * both.
         */
        public int size;
        public int type;
        public String createTime;
        public String updateTime;

    }
}
