/*
 * Wraps a status code, a message and one record with organization, user, day count, end flag,
 * start, end, remind and record times. Both classes are Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetMyVacationBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean  implements Serializable {

        public int id;
        public int orgId;
        public int userId;
        public String orgName;
        /**
         * day and isEnd are primitive ints, so an unset record reads 0 for each.
         */
        public int day;
        public int isEnd;
        public String startTime;
        public String endTime;
        public String createTime;
        public String updateTime;
        public String remindTime;

    }
}
