/*
 * Holds a status code, a message and a list of file rows with id, content type, path, url,
 * original name and an int type.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateFileBean implements Serializable{

    public String message;
    public String statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String id;
        public String contentType;
        /**
         * size is an int, so it cannot hold values above 2147483647.
         */
        public int size;
        public String path;
        public String url;
        public String createTime;
        public String updateTime;
        public String fileOldName;
        public int type;
    }
}
