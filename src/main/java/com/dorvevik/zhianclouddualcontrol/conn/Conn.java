/*
 * Holds the network addresses a client uses: two absolute base URLs, several absolute page and
 * file URLs, and many relative endpoint paths. Each relative path lacks a leading slash, while
 * WEB_SERVICE ends with one, so joining a base and a path by plain string concatenation gives
 * exactly one separator. The constants share no state and need no call order. As interface fields
 * they are implicitly public, static and final, and as compile-time constants their values are
 * inlined into the classes that read them, so changing one means rebuilding those classes.
 */
package com.dorvevik.zhianclouddualcontrol.conn;

/**
 * Declares only constants and no methods, so callers read the values as Conn.NAME or by
 * implementing the interface.
 */
public interface Conn {
    /**
     * Base for web pages; GZK_DETAIL starts with this same prefix, so moving the web host means
     * editing both constants.
     */
    String WEB_URL ="http://203.0.113.10/shuangkongView/";
    /**
     * Base for service calls; it uses HTTPS on port 1027, unlike the plain HTTP page base, and the
     * relative paths below rely on its trailing slash. For example, appending POST_LOGIN gives
     * this base followed directly by "login".
     */
    String WEB_SERVICE = "https://203.0.113.10:1027/";
    /**
     * A full page URL rather than a relative path, so it must not be prefixed with either base.
     */
    String GZK_DETAIL = "http://203.0.113.10/shuangkongView/pages/NotificationCard/detailsCardByUser.html";
     /**
      * Relative path with no version segment, unlike most entries below, which carry app/v1 or
      * app/v2.
      */
     String POST_VACATIONS_SAVE = "vacations/save";
     String POST_LOGIN = "login";
    String POST_RISK_CARD_READS = "riskCardReads";
    String GET_BY_USERID = "riskCards/getByUserId";
    //    保存图片的接口
    String POST_UPDATE_FILE = "files/app/v1/appUpdateFile";
//    再来一场检查
    String POST_LEADER_INSPECTS_SAVE = "leaderInspects/app/v1/save";
//    领导检查执行情况
    String GET_GET_ALL_LIST = "leaderInspects/app/v1/getAppList";
//    企业列表
    String POST_GET_MY_PROJECT = "companyProjects/app/v1/getMypProject";
//    项目列表
    String POST_GET_PROJECT = "companyProjects/app/v1/getAppProject";
    /**
     * Shares the companyProjects/app/v1 prefix with the two entries above; only the final segment
     * differs.
     */
    String POST_GET_DEPT_PROJECT = "companyProjects/app/v1/getDeptProject";
//    领导巡查结果
    String POST_LEADER_INSPECTS_RESULT = "leaderInspects/app/v1/getByProjectIdAndRiskGradeId";
//    提高完成任务情况的接口
    String POST_COMPLETE_TASK_GRADE = "taskGrades/app/v1/completeTaskGrade";
//    获取风险点的接口
    String POST_RISK_POINT = "riskPointUsers/app/v1/getRiskPointUserAppDTOList";
    /**
     * The riskPoints resource appears in several constants, each naming a different final action.
     */
    String POST_GET_APP_RISK_POINT = "riskPoints/app/v1/getAppRiskPoint";
    String GET_LIST_DETAIL = "leaderInspects/app/v1/getListDetail";
//    获取火风险等级的方法
    String POST_GET_PROJECT_GRADE = "riskGrades/app/v1/getProjectGrade";
//    修改用户名称的方法
    String POST_UPDATE_APP_USER = "users/app/v1/updateAppUser";
//    保存反馈意见的方法
    String POST_PROBLEM_BACK_SAVE = "problemFeedbacks/app/v1/save";
//    获取最新版本更新信息的接口
    String POST_GET_LAST_EDITION = "appEditions/app/v1/getLastEdition";
//    根据风险点查询任务详情的接口
    String POST_GET_TASK_DETAIL = "planTaskDetails/app/v1/getTaskDetail";
//    获取我的隐患项目信息的接口
    String POST_GET_MY_HIDDEN_DANGER_LIST = "hiddenDangers/app/v1/getMyHiddenDangerList";
//    获取首页统计数据
    String POST_GET_MY_COUNT = "statistics/app/v1/getMyCount";
//    获取详细的风险点
    String POST_GET_COUNT_BY_ORG_ID = "riskPoints/app/v1/getCountByOrgId";
//    更改头像
    String POST_CHANGE_HEAD_IMG_URL = "users/app/v1/changeHeadImgUrl";
//    根据项目id获取风险点
    String POST_GET_LIST_BY_PROJECT_ID = "riskPoints/app/v1/getListByProjectId";
//    /根据 任务详情ID ，获取任务评估记录信息
    String POST_GET_LIST_BY_DETAIL_ID = "taskGrades/app/v1/getListByDetailId";
//    判断是在休假的接口
    String POST_IS_VACATION = "vacations/app/v2/getIsVacation";
//    获取请假列表的接口
    String GET_APP_LIST = "vacations/app/v2/getAppList";
    /**
     * The vacations group mixes an unversioned path (POST_VACATIONS_SAVE) with app/v2 paths, so a
     * version change has to be made constant by constant.
     */
    String POST_GET_MY_VACATION = "vacations/app/v2/getMyVacation";
//    编辑请假
    String POST_UPDATE_VACATION = "vacations/app/v2/update";
//    扫一扫请假
    String GET_SAO_YI_SAO = "companyProjects/app/v2/getSaoYiSao";
//    隐患整改  提交整改任务
    String POST_SUBMIT_RECTIFICATION_TASK = "hiddenDangers/app/v1/submitRectificationTask";
//    隐患整改，申请延期的接口
    String POST_DELAY_APPLY = "hiddenDangers/app/v1/delayApply";
//    隐患审批
    String POST_GET_MY_DTO_BY_ID = "hiddenDangers/app/v1/getMyAppDTOByUserId";
//    通过ID 隐患根据表业  的方法
    String POST_GET_BY_ID = "hiddenDangers/app/v1/getAppById";
//    验收通过的方法
    String POST_SUBMIT_REVIEW_TASK = "hiddenDangers/app/v1/submitReviewTask";
//    提高完成整改任务的接口
    String POST_COMPLETE_TASK_HIDDEN = "taskGrades/app/v1/completeTaskGradeHidden";
//    获取整改,审批，验收信息的接口
    String POST_GET_LIST_BY_FORM_ID = "businessAudits/app/v1/getListByFormId";
//    获取台账 统计数
    String POST_GET_STANDING_BOOK = "hiddenDangers/app/v1/getStandingBook";
//    隐患自查，保存
    String POST_DANGERS_SAVE = "hiddenDangers/app/v1/save";
//    变更审批人
    String POST_CHANGE_REVIEW_USER = "hiddenDangers/app/v1/changeReviewUser";
//    提交验收任务
    String POST_SUBMIT_ANALYSIS_TASK = "hiddenDangers/app/v1/submitAnalysisTask";
    String POST_AGREE_DELAY_APPLY = "hiddenDangers/app/v1/agreeDelayApply";
//    重qu驳回
    String POST_CHANGE_ANALYSIS_USER = "hiddenDangers/app/v1/changeAnalysisUser";
//    获取部门列表的接口
    String POST_GET_DEPT_LIST = "deptNews/app/v1/getDeptList";
//    资讯改为已读
    String POST_BUSINESS_READS_SAVE = "businessReads/app/v1/save";
//    查询树状图接口
    String POST_GET_DEPT_USER_TREE = "deptNews/app/v1/getDeptUserTree";
//    法律法规的
    String GET_LAWS = "laws";
    String POST_GET_APP_LOGIN_USER = "users/app/v1/getAppLoginUser";
    /**
     * Unversioned messages path, while POST_GET_LIST, POST_UPDATE and POST_UPDATE_ALl below use
     * messages/app/v1.
     */
    String POST_DELETE_ALL = "messages/deleteAll";

    String POST_GET_LAY_TYPE = "lawTypes/app/v1/getLayType";
//    /查询升级后的项目信息
     String POST_GET_ORG_PROJECT = "companyProjects/app/v1/getOrgProject";

    String POST_GET_APP_PHONE= "appPhones/app/v1/getAppPhone";
    /**
     * Absolute file location on a separate host and port 8081; it ends with a slash so a file name
     * can be appended directly.
     */
    String PICURL = "http://files.service.example:8081/diKuang/";
    /**
     * This and the next three are absolute document pages on another host, not relative to either
     * base.
     */
    String YHXY = "http://docs.service.example/app/ysxi/index.html";
    String YSZC = "http://docs.service.example/app/ysxi/yszc.html";
    String GSJJ = "http://docs.service.example/app/ysxi/jj.html";
    String SYSM = "http://docs.service.example/app/ysxi/sysm.html";
    String POST_GET_LIST = "messages/app/v1/getList";
    String POST_UPDATE = "messages/app/v1/update";
    String POST_UPDATE_ALl = "messages/app/v1/updateAll";
    String POST_QUESTION = "appQuestions/app/v1/getList";
//    修改
    String POST_UPDATE_PASSWORD ="users/app/v1/updatePassword";
    String POST_UPDATE_PROJECT ="companyProjects/app/v1/updateProject";

    /**
     * These four count endpoints span three different resources, so they share no common prefix to
     * edit together.
     */
    String POST_HONE_PAGE_COUNT ="tPlanTasks/app/v1/homePageCount";
    String POST_GET_COMPLETE_HIDDEN_COUNT ="hiddenDangers/app/v1/getNotCompleteHiddenCount";
    String POST_GET_PROJECT_RISK_COUNT ="statistics/app/v1/getProjectRiskCount";
    String POST_GET_ORG_COUNT="statistics/app/v1/getOrgCount";

}
