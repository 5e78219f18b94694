/*
 * Wraps a status code, a message and one page of project rows with paging metadata. It mirrors
 * GetMyProjectBean field for field, but the two are distinct types, and no serialVersionUID is
 * declared for either.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetOrgProjectBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    /**
     * The paging values are independent fields; nothing here keeps them consistent with each other
     * or with the size of list.
     */
    public static class DataBean  implements Serializable {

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
        public List<Integer> navigatepageNums;
        public List<ListBean> list;

        /**
         * Each row holds owner and member fields, project name, dates, risk point ids and names,
         * status and timestamps.
         */
        public static class ListBean   implements Serializable{

            public int id;
            public int orgId;
            public String orgName;
            public int userId;
            public String nickname;
            public String userIds;
            public String nicknames;
            public String projectName;
            public String startTime;
            public String endTime;
            public String riskPointIds;
            public String riskPointNames;
            public int status;
            public String createTime;
            public String updateTime;

        }
    }
}
