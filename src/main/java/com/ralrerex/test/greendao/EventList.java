/*
 * Plain data holder for one locally stored check item, marked with greenDAO's Entity annotation.
 * It has a nullable Long key and a mix of int and String fields, exposed both as public fields and
 * through getters and setters. Setters change only the Java object; nothing reaches the database
 * until a DAO writes the entity.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 本地检查事项 */
@Entity
public class EventList {
    /**
     * With greenDAO's Id annotation on a Long, a null id means the row has no key yet, and the
     * database assigns one on insert.
     */
    @Id
    public Long id;
    /**
     * The int fields cannot hold null. On an object built with the empty constructor they start at
     * 0, so 0 cannot be told apart from a value that was never set.
     */
    public int event_id;
    public String createTime;
    public String updateTime;
    public int planTaskDetailId;
    public int riskGradeId;
    public int isComplete;
    public String completeTime;
    public int userId;
    /**
     * Every String field may be null. Time values such as createTime are kept as plain text, and
     * the code does no parsing or format checking.
     */
    public String orgId;
    public String orgName;
    public String troubleshootingItems;
    public String riskLevel;
    public String emergencyMeasures;
    public String time;
    public String flag;
    public String zhuangtai;
    /**
     * Takes arguments in exactly the field declaration order. Swapping two neighbouring String or
     * int arguments still compiles but silently stores values in the wrong fields.
     */
    public EventList(Long id, int event_id, String createTime, String updateTime, int planTaskDetailId, int riskGradeId, int isComplete, String completeTime, int userId, String orgId, String orgName, String troubleshootingItems, String riskLevel, String emergencyMeasures, String time, String flag, String zhuangtai) {
        this.id = id;
        this.event_id = event_id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.planTaskDetailId = planTaskDetailId;
        this.riskGradeId = riskGradeId;
        this.isComplete = isComplete;
        this.completeTime = completeTime;
        this.userId = userId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.troubleshootingItems = troubleshootingItems;
        this.riskLevel = riskLevel;
        this.emergencyMeasures = emergencyMeasures;
        this.time = time;
        this.flag = flag;
        this.zhuangtai = zhuangtai;
    }

    /**
     * Leaves id and all Strings null and all ints 0, for code that fills the object afterwards
     * through the setters.
     */
    public EventList() {
    }

    /**
     * Returns null until an id has been set, either directly or by an insert that writes the new
     * key back.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Changing the id of an object that is already stored points later updates or deletes at a
     * different row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getEvent_id() {
        return this.event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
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

    public int getPlanTaskDetailId() {
        return this.planTaskDetailId;
    }

    public void setPlanTaskDetailId(int planTaskDetailId) {
        this.planTaskDetailId = planTaskDetailId;
    }

    public int getRiskGradeId() {
        return this.riskGradeId;
    }

    public void setRiskGradeId(int riskGradeId) {
        this.riskGradeId = riskGradeId;
    }

    public int getIsComplete() {
        return this.isComplete;
    }

    /**
     * Any int is accepted. The class itself gives isComplete no meaning and enforces no range.
     */
    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getCompleteTime() {
        return this.completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getTroubleshootingItems() {
        return this.troubleshootingItems;
    }

    public void setTroubleshootingItems(String troubleshootingItems) {
        this.troubleshootingItems = troubleshootingItems;
    }

    public String getRiskLevel() {
        return this.riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getEmergencyMeasures() {
        return this.emergencyMeasures;
    }

    public void setEmergencyMeasures(String emergencyMeasures) {
        this.emergencyMeasures = emergencyMeasures;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getZhuangtai() {
        return this.zhuangtai;
    }

    /**
     * Like every setter here, this does no validation and has no side effect beyond the field
     * assignment.
     */
    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
