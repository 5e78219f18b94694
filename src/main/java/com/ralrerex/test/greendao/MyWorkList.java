/*
 * Holds one row of the MY_WORK_LIST table as plain fields for greenDAO, which reads the Entity and
 * Id annotations to derive the table, while MyWorkListDao copies the fields to and from the
 * database. MyWorkListDao.readEntity calls the all-arguments constructor with values in column
 * order, and its other readEntity variant fills an existing object through the setters; bindValues
 * reads every field back through the getters when writing.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 本地作业区 */
@Entity
public class MyWorkList {
    /**
     * Maps to column "_id"; null means the object has no row yet, and after an insert the DAO
     * stores the new row id here.
     */
    @Id
    public Long id;
    /**
     * list_id and isComplete are primitive int, so their columns are NOT NULL and both hold 0
     * until set.
     */
    public int list_id;
    /**
     * The remaining fields are Strings stored in nullable TEXT columns, including carCount,
     * pointCount, userCount, orgId and status, which hold text rather than numbers.
     */
    public String carCount;
    public String deptName;
    public String workContent;
    public String deptId;
    public String status;
    public String createTime;
    public String endTime;
    public int isComplete;
    public String nickname;
    public String nicknames;
    public String orgId;
    public String orgName;
    public String pointCount;
    public String projectAddress;
    public String projectComing;
    public String projectName;
    public String projectRemark;
    public String riskPointIds;
    public String riskPointNames;
    public String updateTime;
    public String userId;
    public String userIds;
    public String userCount;
    public String userPhone;
    public String time;
    /**
     * Parameter order must match the column order in MyWorkListDao, which passes columns offset +
     * 0 through offset + 26 by position; swapping two String parameters would still compile but
     * would put values into the wrong fields.
     */
    public MyWorkList(Long id, int list_id, String carCount, String deptName, String workContent, String deptId, String status, String createTime, String endTime, int isComplete, String nickname, String nicknames, String orgId, String orgName, String pointCount, String projectAddress, String projectComing, String projectName, String projectRemark, String riskPointIds, String riskPointNames, String updateTime, String userId, String userIds, String userCount, String userPhone, String time) {
        this.id = id;
        this.list_id = list_id;
        this.carCount = carCount;
        this.deptName = deptName;
        this.workContent = workContent;
        this.deptId = deptId;
        this.status = status;
        this.createTime = createTime;
        this.endTime = endTime;
        this.isComplete = isComplete;
        this.nickname = nickname;
        this.nicknames = nicknames;
        this.orgId = orgId;
        this.orgName = orgName;
        this.pointCount = pointCount;
        this.projectAddress = projectAddress;
        this.projectComing = projectComing;
        this.projectName = projectName;
        this.projectRemark = projectRemark;
        this.riskPointIds = riskPointIds;
        this.riskPointNames = riskPointNames;
        this.updateTime = updateTime;
        this.userId = userId;
        this.userIds = userIds;
        this.userCount = userCount;
        this.userPhone = userPhone;
        this.time = time;
    }

    /**
     * Leaves id null, both int fields 0 and every String field null.
     */
    public MyWorkList() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Changing the id changes which row the DAO's update and delete touch, because getKey returns
     * this value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 when list_id was never set, and the DAO always writes this value because the
     * column is NOT NULL.
     */
    public int getList_id() {
        return this.list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public String getCarCount() {
        return this.carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getWorkContent() {
        return this.workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Like list_id, always written by the DAO, 0 if never set.
     */
    public int getIsComplete() {
        return this.isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNicknames() {
        return this.nicknames;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPointCount() {
        return this.pointCount;
    }

    public void setPointCount(String pointCount) {
        this.pointCount = pointCount;
    }

    public String getProjectAddress() {
        return this.projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getProjectComing() {
        return this.projectComing;
    }

    public void setProjectComing(String projectComing) {
        this.projectComing = projectComing;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectRemark() {
        return this.projectRemark;
    }

    public void setProjectRemark(String projectRemark) {
        this.projectRemark = projectRemark;
    }

    public String getRiskPointIds() {
        return this.riskPointIds;
    }

    public void setRiskPointIds(String riskPointIds) {
        this.riskPointIds = riskPointIds;
    }

    public String getRiskPointNames() {
        return this.riskPointNames;
    }

    public void setRiskPointNames(String riskPointNames) {
        this.riskPointNames = riskPointNames;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIds() {
        return this.userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserCount() {
        return this.userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
