/*
 * Holds a status code, a message and one page of rows, nested as outer holder, page DataBean and
 * row ListBean. Each row ties a project and risk point to users, times and the countAll and
 * countComplete counters. Every field is public and mutable with no checks, so unset fields keep
 * Java defaults: null for String and List, 0 for int, false for boolean.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetTaskDetailBean implements Serializable{

    public DataBean data;
    public String message;
    /**
     * statusCode is a String, so tests against it need equals rather than ==.
     */
    public String statusCode;

    /**
     * Static nested, so it can be built without an outer instance; it and ListBean implement
     * Serializable, which Java serialization needs for every object reachable from the outer
     * holder.
     */
    public static class DataBean implements Serializable{

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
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
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean implements Serializable{

            /**
             * id is a String in this row type, while the hidden-danger row types hold id as int.
             */
            public String id;
            public String projectId;
            public String riskPointId;
            public String riskPointName;
            public String userIds;
            public String nicknames;
            public String complectTime;
            public String startTime;
            public String endTime;
            public String isComplect;
            public String createTime;
            public String updateTime;
            public String isUse;
            public int status;
            public int orgId;
            public int countAll;
            public int countComplete;
            public String orgName;
            public int planTaskId;
            public String projectName;
            public String taskType;
            public int userId;
            public String userName;
            public String userNicknames;
        }
    }
}
