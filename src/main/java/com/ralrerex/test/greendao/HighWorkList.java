/*
 * Holds one locally stored record as a greenDAO entity, persisted by HighWorkListDao into the
 * HIGH_WORK_LIST table. The DAO writes it by reading every getter into numbered statement slots.
 * It reads it back by passing cursor columns 0 to 19 to the full constructor, or to the setters of
 * an existing instance, in the same order the fields are declared here. Only list_id is primitive
 * and therefore stored NOT NULL; every other value, including the times and the count, is nullable
 * text.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 领导带班本地作业区 */
@Entity
public class HighWorkList {
    /**
     * Null on a new object, so the DAO binds nothing for "_id" and SQLite assigns a row id.
     * updateKeyAfterInsert then writes that id back here.
     */
    @Id
    public Long id;
    /**
     * An int, so the DAO stores it in a NOT NULL column and reads it with no null check; when
     * unset it is 0.
     */
    public int list_id;
    public String createTime;
    public String updateTime;
    public String projectName;
    public String startTime;
    public String endTime;
    public String orgId;
    public String orgName;
    /**
     * userIds, nicknames, riskPointIds and riskPointNames are each one text value. Nothing here
     * splits or parses them, so any multi-value content and its separator are up to the code that
     * writes and reads them.
     */
    public String userIds;
    public String nicknames;
    public String riskPointIds;
    public String riskPointNames;
    public String userId;
    public String nickname;
    public String status;
    public String deptId;
    public String deptName;
    /**
     * Text rather than a number, unlike the int cnt in HighEventList. The CNT column is therefore
     * TEXT and sorts lexically, so "10" comes before "9".
     */
    public String cnt;
    public String time;
    /**
     * Parameter order is the DAO's column order, with id at cursor offset 0 through time at offset
     * 19. Reordering fields or parameters without changing readEntity would load values into the
     * wrong fields.
     */
    public HighWorkList(Long id, int list_id, String createTime, String updateTime, String projectName, String startTime, String endTime, String orgId, String orgName, String userIds, String nicknames, String riskPointIds, String riskPointNames, String userId, String nickname, String status, String deptId, String deptName, String cnt, String time) {
        this.id = id;
        this.list_id = list_id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.projectName = projectName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orgId = orgId;
        this.orgName = orgName;
        this.userIds = userIds;
        this.nicknames = nicknames;
        this.riskPointIds = riskPointIds;
        this.riskPointNames = riskPointNames;
        this.userId = userId;
        this.nickname = nickname;
        this.status = status;
        this.deptId = deptId;
        this.deptName = deptName;
        this.cnt = cnt;
        this.time = time;
    }

    /**
     * Leaves every reference null and list_id at 0. An instance like this can be filled column by
     * column through the setters, as readEntity(cursor, entity, offset) in the DAO does.
     */
    public HighWorkList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getList_id() {
        return this.list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getUserIds() {
        return this.userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getNicknames() {
        return this.nicknames;
    }

    public void setNicknames(String nicknames) {
        this.nicknames = nicknames;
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

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCnt() {
        return this.cnt;
    }

    /**
     * Accepts any text, null included. The DAO persists a null as SQL NULL by skipping the bind
     * for its slot.
     */
    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
