/*
 * Wraps a status code, a message and one page of results, where the page object carries paging
 * metadata plus a typed list of item rows. The outer class, the page and the row class all
 * implement Serializable. No serialVersionUID is declared, so the JVM derives one from each
 * class's structure, and adding or removing a field changes it.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetAllListBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    /**
     * The paging fields are plain ints and booleans with no checks between them, so values such as
     * pageNum, pages and hasNextPage agree only if whoever fills them makes them agree.
     */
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
        public List<Integer> navigatepageNums;
        /**
         * Holds the rows of the current page; it is null until something assigns it.
         */
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            public int projectId;
            public String projectName;
            public String deptName;
            public String riskLevel;
            public int riskGradeId;
            public int status;
            public String userIds;
            public String userNicknames;
            public int userId;
            public String projectUserName;
            public String nickname;
            /**
             * riskPointId is an int here but a String in GetListDetailBean's row, so values cannot
             * be copied between the two without conversion.
             */
            public int riskPointId;
            public String riskPointName;
            public int riskPointStatus;
            public String troubleshootingItems;
            public String createTime;
            public String updateTime;

        }
    }
}
