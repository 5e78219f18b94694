/*
 * Wraps a status code, a message and one page of detailed rows with paging metadata. The row class
 * has the same field names as GetByIdBean's record, but several fields have different types, so
 * values must be converted when moving between them. The outer class, page and row all implement
 * Serializable. No serialVersionUID is declared, so the JVM derives one from each class's
 * structure, and any field change makes earlier serialized forms unreadable.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetStandingBookBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    /**
     * The paging fields are plain values with no checks between them; list holds the rows and
     * stays null until something assigns it.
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
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int id;
            public int businessId;
            /**
             * dangerNumber is a String here but Object in GetByIdBean.
             */
            public String dangerNumber;
            public String dangerType;
            public String dangerAddress;
            public String dangerComing;
            public String dangerInfo;
            public int createUserId;
            public String createUserName;
            public int createDeptId;
            public String createDeptName;
            public String createAudioUrl;
            public String createPicUrl;
            public int hiddenDangersType;
            public String createTime;
            public int analysisUserId;
            public String analysisUserName;
            public int analysisDeptId;
            public String analysisDeptName;
            public String analysisTime;
            public String rectificationMeasures;
            /**
             * The rectification user and department ids are ints here and read 0 when unset, while
             * GetByIdBean holds them as Strings that read null.
             */
            public int rectificationUserId;
            public String rectificationUserName;
            public int rectificationDeptId;
            public String rectificationDeptName;
            public String rectificationStartTime;
            public String rectificationEndTime;
            public String rectificationTime;
            public String createPostName;
            public String rectificationAudioUrl;
            public String rectificationPicUrl;
            public String status;
            public String applyReason;
            public String delayTime;
            public int applyDelayUserId;
            public String applyDelayUserName;
            public int delayUserId;
            public String delayUserName;
            public String accompanyUserIds;
            public String accompanyUserName;
            public String takeRectificationMeasures;
            public String superviseUserIds;
            public String superviseUserNames;
            public String reviewAudioUrl;
            public String reviewPicUrl;
            /**
             * The review and release user and department ids remain Strings, as in GetByIdBean.
             */
            public String reviewUserId;
            public String reviewUserName;
            public String reviewDeptId;
            public String reviewDeptName;
            /**
             * reviewOpition and reviewOption are separate fields; each must be read and written on
             * its own.
             */
            public String reviewOpition;
            public String reviewTime;
            public String reviewResult;
            public String releaseUserId;
            public String releaseUserName;
            public String releaseTime;
            public String releaseDeptId;
            public String releaseDeptName;
            public String delayStartTime;
            public String delayReason;
            /**
             * isApplyDelay is an int here, while isAgreeDelay next to it is a String, and
             * GetByIdBean types isApplyDelay as a String.
             */
            public int isApplyDelay;
            public String isAgreeDelay;
            public String reviewOption;
            public String applyStartTime;
            public String updateTime;
            public int hiddenDangersLevel;
            public String isRead;
            public int projectId;
            public String projectName;
            public int userId;
            public String userName;
            /**
             * riskGradeId is a String, matching GetByIdBean but not the int riskGradeId of
             * GetAllListBean's rows.
             */
            public String riskGradeId;
            public String troubleshootingItems;
            public String riskPointName;

        }
    }
}
