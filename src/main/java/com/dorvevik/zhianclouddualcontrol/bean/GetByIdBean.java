/*
 * Holds a status code, a message and a single detailed record whose fields cover creation,
 * analysis, rectification, delay, review and release stages, each with user, department, time and
 * media fields. The same field set appears in GetStandingBookBean's row class, but several fields
 * differ in type, so a record cannot be copied from one to the other field by field without
 * converting.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;

public class GetByIdBean implements Serializable {

    public String statusCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int id;
        public int businessId;
        /**
         * dangerNumber is Object here but String in GetStandingBookBean's row.
         */
        public Object dangerNumber;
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
         * The rectification user and department ids are Strings here, while GetStandingBookBean's
         * row types them as int.
         */
        public String rectificationUserId;
        public String rectificationUserName;
        public String rectificationDeptId;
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
        public String reviewUserId;
        public String reviewUserName;
        public String reviewDeptId;
        public String reviewDeptName;
        /**
         * reviewOpition and reviewOption are two independent fields; setting one leaves the other
         * unchanged.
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
         * isApplyDelay is a String here but an int in GetStandingBookBean's row, so an unset value
         * reads null here and 0 there.
         */
        public String isApplyDelay;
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
         * riskGradeId is a String here, unlike the int riskGradeId in GetAllListBean and
         * GetListDetailBean.
         */
        public String riskGradeId;
        public String troubleshootingItems;
        public String riskPointName;
    }
}
