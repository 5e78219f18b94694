/*
 * Wraps a status code, a message and one record holding ids, emergency text, phone, post, risk
 * point and risk card details, picture URLs and timestamps. Both classes implement Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetByUserIdBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int id;
        public String emergency;
        public String phone;
        public String userNames;
        public String userIds;
        public int postId;
        public String postName;
        public String riskPointNames;
        /**
         * The risk point ids and names are each held in a single String rather than a list, so any
         * splitting is left to the reader.
         */
        public String riskPointIds;
        public String riskCardName;
        public String riskCardAddress;
        public String riskCardContent;
        public String picUrls;
        public String createTime;
        public String updateTime;
        public String isRead;
        public int orgId;
        public String orgName;

    }
}
