/*
 * Wraps a status code, a message and one page of project rows with paging metadata. It has the
 * same shape as GetOrgProjectBean, but the two are separate types, so changing one does not change
 * the other.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetMyProjectBean implements Serializable {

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

        public static class ListBean  implements Serializable{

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
            /**
             * riskPointIds and riskPointNames are each one String rather than a list.
             */
            public String riskPointIds;
            public String riskPointNames;
            public int status;
            public String createTime;
            public String updateTime;

        }
    }
}
