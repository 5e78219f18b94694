/*
 * Holds one task record kept in the local database as a flat set of public fields, which the
 * @Entity annotation maps to a table row with the Long id as the @Id key. The paired DAO builds
 * instances through the all-arguments constructor or the setters, and reads them back through the
 * getters. Reference-typed fields may be null and are stored as SQL NULL. The int fields always
 * carry a value, which is 0 when never set.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 本地任务 */
@Entity
public class MyWorkMission {
    /**
     * A Long rather than a long, so that null can mean "no key yet". The DAO's hasKey checks for
     * that null, and after an insert it writes the new row id back here.
     */
    @Id
    public Long id;
    /**
     * A String kept apart from the numeric id key. Nothing shown here requires it to be unique or
     * non-null.
     */
    public String mission_id;
    /**
     * This and the other time fields are kept as plain Strings, and no format is parsed or checked
     * here.
     */
    public String complectTime;
    /**
     * countAll and countComplete are independent ints. Nothing here keeps countComplete at or
     * below countAll.
     */
    public int countAll;
    public int countComplete;
    public String createTime;
    public String endTime;
    /**
     * isComplect and isUse are Strings, not booleans, so any text (or null) is stored as given.
     */
    public String isComplect;
    public String isUse;
    public String nicknames;
    public int orgId;
    public String orgName;
    public int planTaskId;
    public String projectId;
    public String projectName;
    public String riskPointId;
    public String riskPointName;
    public String startTime;
    /**
     * An int, so it maps to a NOT NULL column and reads back as 0 when never set.
     */
    public int status;
    public String taskType;
    public String updateTime;
    public int userId;
    public String userIds;
    public String userName;
    public String userNicknames;
    public String time;
    /**
     * The parameter order matches column indexes 0 to 25 in the DAO's readEntity. Many
     * neighbouring parameters share the String type, such as createTime and endTime. If the order
     * here changed without the DAO changing too, values would land in the wrong fields with no
     * compile error.
     */
    public MyWorkMission(Long id, String mission_id, String complectTime, int countAll, int countComplete, String createTime, String endTime, String isComplect, String isUse, String nicknames, int orgId, String orgName, int planTaskId, String projectId, String projectName, String riskPointId, String riskPointName, String startTime, int status, String taskType, String updateTime, int userId, String userIds, String userName, String userNicknames, String time) {
        this.id = id;
        this.mission_id = mission_id;
        this.complectTime = complectTime;
        this.countAll = countAll;
        this.countComplete = countComplete;
        this.createTime = createTime;
        this.endTime = endTime;
        this.isComplect = isComplect;
        this.isUse = isUse;
        this.nicknames = nicknames;
        this.orgId = orgId;
        this.orgName = orgName;
        this.planTaskId = planTaskId;
        this.projectId = projectId;
        this.projectName = projectName;
        this.riskPointId = riskPointId;
        this.riskPointName = riskPointName;
        this.startTime = startTime;
        this.status = status;
        this.taskType = taskType;
        this.updateTime = updateTime;
        this.userId = userId;
        this.userIds = userIds;
        this.userName = userName;
        this.userNicknames = userNicknames;
        this.time = time;
    }

    /**
     * Leaves id null and every int field at 0. This is the usual start for a new record that has
     * not been inserted, so the insert assigns its key.
     */
    public MyWorkMission() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Also called by the DAO after an insert, to store the row id that the database assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMission_id() {
        return this.mission_id;
    }

    public void setMission_id(String mission_id) {
        this.mission_id = mission_id;
    }

    public String getComplectTime() {
        return this.complectTime;
    }

    public void setComplectTime(String complectTime) {
        this.complectTime = complectTime;
    }

    public int getCountAll() {
        return this.countAll;
    }

    public void setCountAll(int countAll) {
        this.countAll = countAll;
    }

    public int getCountComplete() {
        return this.countComplete;
    }

    public void setCountComplete(int countComplete) {
        this.countComplete = countComplete;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsComplect() {
        return this.isComplect;
    }

    public void setIsComplect(String isComplect) {
        this.isComplect = isComplect;
    }

    public String getIsUse() {
        return this.isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getNicknames() {
        return this.nicknames;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    public int getOrgId() {
        return this.orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getPlanTaskId() {
        return this.planTaskId;
    }

    public void setPlanTaskId(int planTaskId) {
        this.planTaskId = planTaskId;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRiskPointId() {
        return this.riskPointId;
    }

    public void setRiskPointId(String riskPointId) {
        this.riskPointId = riskPointId;
    }

    public String getRiskPointName() {
        return this.riskPointName;
    }

    public void setRiskPointName(String riskPointName) {
        this.riskPointName = riskPointName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserIds() {
        return this.userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNicknames() {
        return this.userNicknames;
    }

    public void setUserNicknames(String userNicknames) {
        this.userNicknames = userNicknames;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
