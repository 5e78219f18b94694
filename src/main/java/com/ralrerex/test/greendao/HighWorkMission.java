/*
 * Holds one locally stored record as a greenDAO entity: a nullable Long key, three int fields and
 * seventeen Strings. Values are set through a full positional constructor or through the empty
 * constructor plus setters. Every accessor reads or writes its public field directly with no
 * checks, so any value is kept as given, including null in the String fields.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 领导带班本地风险点 */
@Entity
public class HighWorkMission {
    /**
     * Null until an insert assigns a row id; it is separate from mission_id, which nothing here
     * links to it.
     */
    @Id
    public Long id;
    /**
     * A String, while the matching event_id and list_id in the other entities are ints. It can be
     * null and is kept as text, so a value like "07" stays distinct from "7".
     */
    public String mission_id;
    public String createTime;
    public String updateTime;
    public String riskUnitId;
    public String riskUnitBh;
    public String riskPointBh;
    public String bh;
    public String name;
    /**
     * sortCode, orgId and status are primitive ints: never null, 0 when unset, and stored NOT NULL
     * under greenDAO's mapping. orgId is an int here but a String in HighEventList and
     * HighWorkList, so comparing it across them needs a conversion.
     */
    public int sortCode;
    public int orgId;
    public String orgName;
    public String terminalId;
    public String riskLevel;
    public int status;
    public String projectId;
    public String isUse;
    public String userId;
    /**
     * Kept as text like the other time fields, so SQL ordering on it is lexical.
     */
    public String time;
    public String projectName;
    public String postName;
    /**
     * Parameters follow field order from id to postName, with the ints at positions 10, 11 and 15
     * counting id as 1. Swapping two adjacent String arguments still compiles and misplaces
     * values.
     */
    public HighWorkMission(Long id, String mission_id, String createTime, String updateTime, String riskUnitId, String riskUnitBh, String riskPointBh, String bh, String name, int sortCode, int orgId, String orgName, String terminalId, String riskLevel, int status, String projectId, String isUse, String userId, String time, String projectName, String postName) {
        this.id = id;
        this.mission_id = mission_id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.riskUnitId = riskUnitId;
        this.riskUnitBh = riskUnitBh;
        this.riskPointBh = riskPointBh;
        this.bh = bh;
        this.name = name;
        this.sortCode = sortCode;
        this.orgId = orgId;
        this.orgName = orgName;
        this.terminalId = terminalId;
        this.riskLevel = riskLevel;
        this.status = status;
        this.projectId = projectId;
        this.isUse = isUse;
        this.userId = userId;
        this.time = time;
        this.projectName = projectName;
        this.postName = postName;
    }

    /**
     * Leaves id and every String null and sortCode, orgId and status at 0.
     */
    public HighWorkMission() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMission_id() {
        return this.mission_id;
    }

    public void setMission_id(String mission_id) {
        this.mission_id = mission_id;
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

    public String getRiskUnitId() {
        return this.riskUnitId;
    }

    public void setRiskUnitId(String riskUnitId) {
        this.riskUnitId = riskUnitId;
    }

    public String getRiskUnitBh() {
        return this.riskUnitBh;
    }

    public void setRiskUnitBh(String riskUnitBh) {
        this.riskUnitBh = riskUnitBh;
    }

    public String getRiskPointBh() {
        return this.riskPointBh;
    }

    public void setRiskPointBh(String riskPointBh) {
        this.riskPointBh = riskPointBh;
    }

    public String getBh() {
        return this.bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortCode() {
        return this.sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    /**
     * Returns the primitive, so 0 means either unset or a real id of 0; the two cannot be told
     * apart.
     */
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

    public String getTerminalId() {
        return this.terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getRiskLevel() {
        return this.riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Stores any int with no range check, negative values included.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIsUse() {
        return this.isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPostName() {
        return this.postName;
    }

    /**
     * Last accessor; postName is also the last constructor parameter, so a field added after it
     * should extend both at the end.
     */
    public void setPostName(String postName) {
        this.postName = postName;
    }
}
