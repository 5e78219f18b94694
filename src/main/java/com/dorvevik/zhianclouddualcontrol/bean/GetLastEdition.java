/*
 * Wraps a status code, a message and one record with an edition string, its info text, an app URL,
 * a status and timestamps; both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetLastEdition implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int id;
        public String edition;
        public String editionInfo;
        public String appUrl;
        public int status;
        public String createTime;
        public String updateTime;

    }
}
