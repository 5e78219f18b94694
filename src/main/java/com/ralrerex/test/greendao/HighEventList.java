/*
 * Holds one locally stored record as a greenDAO entity: a nullable Long key, two int fields and
 * thirty-three String fields, each with a getter and setter that only read or assign the public
 * field. greenDAO names each column from its field, turning camelCase into upper snake case, so
 * riskPointName becomes RISK_POINT_NAME. An instance is built either through the full constructor
 * or through the empty one followed by setters. Because the fields are public, code can also skip
 * the accessors; both routes change the same state, and nothing enforces formats, ranges or
 * non-null values.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 领导带班本地检查事项 */
@Entity
public class HighEventList {
    /**
     * Stays null on a new object. On insert greenDAO leaves this key unbound so SQLite assigns the
     * row id, then writes that id back through setId, the same way HighWorkListDao does for its
     * own entity.
     */
    @Id
    public Long id;
    /**
     * A primitive int, so it can never be null: an object built with the empty constructor carries
     * 0 here. greenDAO stores primitive fields in NOT NULL columns, so a real 0 and "never set"
     * look the same.
     */
    public int event_id;
    /**
     * Times are kept as raw text with no parsing. Any SQL ordering or range query on these columns
     * therefore compares strings character by character, so "9:00" sorts after "10:00".
     */
    public String createTime;
    public String updateTime;
    public String riskPointId;
    public String riskPointBh;
    public String riskPointName;
    public String risk;
    public String possible;
    public String severity;
    public String riskFactory;
    public String riskFactoryType;
    public String hiddenDangersLevel;
    public String hiddenDangersType;
    public String measuresType;
    public String emergencyMeasures;
    public String troubleshootingItems;
    public String controlMeasures;
    public String riskLevel;
    public String accidentType;
    public String modifyDays;
    public String orgId;
    public String orgName;
    public String managerId;
    public String managerName;
    public String managerDeptId;
    public String managerDeptName;
    public String deleteMark;
    /**
     * Also a primitive int, unlike the String cnt in HighWorkList, so it defaults to 0 and is
     * never null. Arithmetic on it wraps silently past Integer.MAX_VALUE.
     */
    public int cnt;
    public String taskKey;
    public String userId;
    public String time;
    public String check;
    public String shangbao;
    public String flag;
    public String taskType;
    /**
     * Positional constructor whose parameters run id first, then every field in declared order.
     * Thirty-three of them are Strings, so swapping two of those arguments still compiles and
     * silently stores each value under the wrong field and column.
     */
    public HighEventList(Long id, int event_id, String createTime, String updateTime, String riskPointId, String riskPointBh, String riskPointName, String risk, String possible, String severity, String riskFactory, String riskFactoryType, String hiddenDangersLevel, String hiddenDangersType, String measuresType, String emergencyMeasures, String troubleshootingItems, String controlMeasures, String riskLevel, String accidentType, String modifyDays, String orgId, String orgName, String managerId, String managerName, String managerDeptId, String managerDeptName, String deleteMark, int cnt, String taskKey, String userId, String time, String check, String shangbao, String flag, String taskType) {
        this.id = id;
        this.event_id = event_id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.riskPointId = riskPointId;
        this.riskPointBh = riskPointBh;
        this.riskPointName = riskPointName;
        this.risk = risk;
        this.possible = possible;
        this.severity = severity;
        this.riskFactory = riskFactory;
        this.riskFactoryType = riskFactoryType;
        this.hiddenDangersLevel = hiddenDangersLevel;
        this.hiddenDangersType = hiddenDangersType;
        this.measuresType = measuresType;
        this.emergencyMeasures = emergencyMeasures;
        this.troubleshootingItems = troubleshootingItems;
        this.controlMeasures = controlMeasures;
        this.riskLevel = riskLevel;
        this.accidentType = accidentType;
        this.modifyDays = modifyDays;
        this.orgId = orgId;
        this.orgName = orgName;
        this.managerId = managerId;
        this.managerName = managerName;
        this.managerDeptId = managerDeptId;
        this.managerDeptName = managerDeptName;
        this.deleteMark = deleteMark;
        this.cnt = cnt;
        this.taskKey = taskKey;
        this.userId = userId;
        this.time = time;
        this.check = check;
        this.shangbao = shangbao;
        this.flag = flag;
        this.taskType = taskType;
    }

    /**
     * Leaves id and every String null and both ints 0. An instance made this way is filled through
     * the setters, so each setter must keep writing the same field that the matching constructor
     * parameter does.
     */
    public HighEventList() {
    }

    /**
     * The getters and setters below only return or assign the matching public field, with no
     * copying, trimming or validation. A null passed to any String setter is kept and persisted as
     * SQL NULL.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the primitive value, so a caller cannot tell a stored 0 from a field that was never
     * set.
     */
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

    public String getRiskPointId() {
        return this.riskPointId;
    }

    public void setRiskPointId(String riskPointId) {
        this.riskPointId = riskPointId;
    }

    public String getRiskPointBh() {
        return this.riskPointBh;
    }

    public void setRiskPointBh(String riskPointBh) {
        this.riskPointBh = riskPointBh;
    }

    public String getRiskPointName() {
        return this.riskPointName;
    }

    public void setRiskPointName(String riskPointName) {
        this.riskPointName = riskPointName;
    }

    public String getRisk() {
        return this.risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getPossible() {
        return this.possible;
    }

    public void setPossible(String possible) {
        this.possible = possible;
    }

    public String getSeverity() {
        return this.severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getRiskFactory() {
        return this.riskFactory;
    }

    public void setRiskFactory(String riskFactory) {
        this.riskFactory = riskFactory;
    }

    public String getRiskFactoryType() {
        return this.riskFactoryType;
    }

    public void setRiskFactoryType(String riskFactoryType) {
        this.riskFactoryType = riskFactoryType;
    }

    public String getHiddenDangersLevel() {
        return this.hiddenDangersLevel;
    }

    public void setHiddenDangersLevel(String hiddenDangersLevel) {
        this.hiddenDangersLevel = hiddenDangersLevel;
    }

    public String getHiddenDangersType() {
        return this.hiddenDangersType;
    }

    public void setHiddenDangersType(String hiddenDangersType) {
        this.hiddenDangersType = hiddenDangersType;
    }

    public String getMeasuresType() {
        return this.measuresType;
    }

    public void setMeasuresType(String measuresType) {
        this.measuresType = measuresType;
    }

    public String getEmergencyMeasures() {
        return this.emergencyMeasures;
    }

    public void setEmergencyMeasures(String emergencyMeasures) {
        this.emergencyMeasures = emergencyMeasures;
    }

    public String getTroubleshootingItems() {
        return this.troubleshootingItems;
    }

    public void setTroubleshootingItems(String troubleshootingItems) {
        this.troubleshootingItems = troubleshootingItems;
    }

    public String getControlMeasures() {
        return this.controlMeasures;
    }

    public void setControlMeasures(String controlMeasures) {
        this.controlMeasures = controlMeasures;
    }

    public String getRiskLevel() {
        return this.riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getAccidentType() {
        return this.accidentType;
    }

    public void setAccidentType(String accidentType) {
        this.accidentType = accidentType;
    }

    public String getModifyDays() {
        return this.modifyDays;
    }

    public void setModifyDays(String modifyDays) {
        this.modifyDays = modifyDays;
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

    public String getManagerId() {
        return this.managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return this.managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerDeptId() {
        return this.managerDeptId;
    }

    public void setManagerDeptId(String managerDeptId) {
        this.managerDeptId = managerDeptId;
    }

    public String getManagerDeptName() {
        return this.managerDeptName;
    }

    public void setManagerDeptName(String managerDeptName) {
        this.managerDeptName = managerDeptName;
    }

    /**
     * deleteMark is plain text that nothing in this class interprets. Any filtering on it depends
     * on callers agreeing on the values they write.
     */
    public String getDeleteMark() {
        return this.deleteMark;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    public int getCnt() {
        return this.cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getTaskKey() {
        return this.taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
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

    /**
     * check, shangbao and flag are free-form Strings, so any state they carry is whatever text
     * callers write; no setter restricts the allowed values.
     */
    public String getCheck() {
        return this.check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getShangbao() {
        return this.shangbao;
    }

    public void setShangbao(String shangbao) {
        this.shangbao = shangbao;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTaskType() {
        return this.taskType;
    }

    /**
     * Last accessor pair. A field added after taskType needs a matching constructor parameter at
     * the end, so the constructor order stays in step with the field order.
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
