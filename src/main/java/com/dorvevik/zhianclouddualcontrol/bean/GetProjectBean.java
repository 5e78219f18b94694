/*
 * Wraps a status code, a message and one page of project rows that also carry department, origin,
 * address, work content, remark, counts and phone. The outer class, page and row all implement
 * Serializable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetProjectBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * navigatepageNums is an untyped list here, unlike the Integer lists in the other paged
         * beans, so elements must be cast.
         */
        public List<?> navigatepageNums;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            public String deptName;
            public String deptId;
            public int orgId;
            public String orgName;
            public int userId;
            public String nickname;
            public String userIds;
            public String nicknames;
            public String projectName;
            public String startTime;
            public String endTime;
            public String projectComing;
            public String projectAddress;
            public String riskPointIds;
            public String riskPointNames;
            /**
             * status is a String here, whereas isComplete and the status fields of the other
             * project beans are ints.
             */
            public String status;
            public int isComplete;
            public String createTime;
            public String updateTime;
            public String workContent;
            public String projectRemark;
            /**
             * The point, car and user counts are Strings, so arithmetic on them needs parsing
             * first.
             */
            public String pointCount;
            public String carCount;
            public String userCount;
            public String userPhone;

        }
    }
}
