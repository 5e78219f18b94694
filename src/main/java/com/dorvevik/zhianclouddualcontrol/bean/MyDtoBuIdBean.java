/*
 * Holds one page of hidden-danger records in the same three-level shape as HiddenDangerListBean:
 * outer status and message, DataBean page counters, then ListBean rows. The row type here has more
 * fields, such as audio URLs, delay requests, accompanying users and creator department. Several
 * shared fields have different types. Fields are public and unchecked, so unset ones keep Java
 * defaults.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class MyDtoBuIdBean implements Serializable {

    public DataBean data;
    public String message;
    public String statusCode;

    /**
     * DataBean repeats the page fields of the other paged holders; these are plain values, and
     * nothing here keeps them consistent with the size of list.
     */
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
        public List<Integer> navigatepageNums;

        public static class ListBean implements Serializable {

            /**
             * delayUserId, analysisDeptId, analysisUserId, rectificationUserId and
             * rectificationDeptId are int here, while HiddenDangerListBean keeps them as String.
             * Copying between the two row types needs a String-to-int conversion, which throws
             * NumberFormatException on non-numeric text.
             */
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
            public int isApplyDelay;
            /**
             * isAgreeDelay is a String here, while isApplyDelay beside it is an int, so the two
             * cannot be compared directly.
             */
            public String isAgreeDelay;
            public String delayUserName;
            public String createPicUrl;
            public String rectificationMeasures;
            public String rectificationTime;
            public String rectificationPicUrl;
            public String releaseTime;
            public String superviseUserNames;
            public String takeRectificationMeasures;
            public String rectificationStartTime;
            public String rectificationEndTime;
            public String rectificationUserName;
            public String rectificationDeptName;
            /**
             * reviewOpition and reviewOption further down are two separate fields; a value set on
             * one is not visible through the other.
             */
            public String reviewOpition;
            public String reviewTime;
            public String reviewPicUrl;
            public int createUserId;
            public String createUserName;
            public String createTime;
            public String updateTime;
            public String status;
            public String reviewAudioUrl;
            public String analysisTime;
            public String rectificationAudioUrl;
            public int delayUserId;
            public String releaseUserId;
            public String releaseUserName;
            public String releaseDeptId;
            public String releaseDeptName;
            public int analysisDeptId;
            public String analysisDeptName;
            public int analysisUserId;
            public String analysisUserName;
            public String superviseUserIds;
            public int rectificationUserId;
            public int rectificationDeptId;
            public String reviewUserId;
            public String reviewUserName;
            public String reviewResult;
            public String reviewDeptId;
            public String isRead;
            public String applyReason;
            public String applyStartTime;
            public int applyDelayUserId;
            public String applyDelayUserName;
            public String delayStartTime;
            public String delayReason;
            public String reviewDeptName;
            public String troubleshootingItems;
            /**
             * riskGradeId is a String here, while HiddenDangerListBean holds it as int.
             */
            public String riskGradeId;
            public String reviewOption;
            public String accompanyUserIds;
            /**
             * hiddenDangersType and hiddenDangersLevel are int here but String in
             * ProjectGradeBean.
             */
            public int hiddenDangersType;
            public String accompanyUserName;
            public int hiddenDangersLevel;
            public int createDeptId;
            public String createDeptName;
            public String createPostName;
            public int userId;
            public String userName;
        }
    }
}
