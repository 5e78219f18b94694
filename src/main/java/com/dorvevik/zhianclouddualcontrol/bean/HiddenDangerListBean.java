/*
 * Holds a paged list of hidden-danger records. The outer holder carries a status code and message,
 * DataBean carries page counters and navigation flags, and each ListBean row carries one record's
 * release, analysis, rectification and review fields. All fields are public and unchecked, so
 * absent values stay null, 0 or false.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes copies serialized earlier fail to read back with InvalidClassException.
 */
public class HiddenDangerListBean implements Serializable {

    public DataBean data;
    public String message;
    public String statusCode;

    public static class DataBean implements Serializable {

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
        /**
         * navigatepageNums is spelled with a lowercase p, unlike navigatePages above, and code
         * must use this exact name.
         */
        public List<Integer> navigatepageNums;

        public static class ListBean implements Serializable {

            public int id;
            public String dangerType;
            public int businessId;
            public int projectId;
            public String projectName;
            public String dangerNumber;
            public String dangerInfo;
            public String dangerAddress;
            public String delayTime;
            public String createAudioUrl;
            public String dangerComing;
            public String riskPointName;
            public int riskGradeId;
            /**
             * isApplyDelay and isAgreeDelay are int here, while MyDtoBuIdBean holds isAgreeDelay
             * as a String, so values cannot be assigned across the two without conversion.
             */
            public int isApplyDelay;
            public int isAgreeDelay;
            public String delayUserId;
            public String delayUserName;
            public String createPicUrl;
            public String rectificationMeasures;
            public String rectificationTime;
            public String rectificationPicUrl;
            public String releaseUserId;
            public String releaseUserName;
            public String releaseDeptId;
            public String releaseDeptName;
            public String releaseTime;
            public String analysisDeptId;
            public String analysisDeptName;
            public String analysisUserId;
            public String analysisUserName;
            public String analysisTime;
            public String superviseUserIds;
            public String superviseUserNames;
            public String takeRectificationMeasures;
            public String rectificationStartTime;
            public String rectificationEndTime;
            public String rectificationUserId;
            public String rectificationUserName;
            public String rectificationDeptId;
            public String rectificationDeptName;
            public String reviewUserId;
            public String reviewUserName;
            public String reviewDeptId;
            public String reviewDeptName;
            public String reviewOpition;
            public String reviewTime;
            public String reviewPicUrl;
            public int createUserId;
            public String createUserName;
            public String createTime;
            public String updateTime;
            /**
             * status is a String in this row, unlike the int status of the task and inspection row
             * types.
             */
            public String status;
            public String troubleshootingItems;
            public int userId;
            public String userName;
        }
    }
}
