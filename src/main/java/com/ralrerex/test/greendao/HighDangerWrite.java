/*
 * A data holder for one record: a nullable Long id plus seventeen String fields, all public, each
 * also exposed through a getter and setter that only read or write the field. DaoSession registers
 * this class with HighDangerWriteDao, and the full constructor sets every field at once.
 */
package com.ralrerex.test.greendao;

public class HighDangerWrite {
	/**
	 * The only non-String field; it is a Long object, so it can be null, unlike a primitive.
	 */
	public Long id;
	public String name;
	/**
	 * Stored as String, as are riskGradeId and the other id-like fields here, whereas EventList
	 * keeps ids such as riskGradeId as int.
	 */
	public String user_id;
	public String danger_id;
	public String createAudioName;
	public String dangerAddress;
	public String dangerType;
	public String dangerInfo;
	public String riskGradeId;
	public String projectId;
	public String projectName;
	public String nextUserId;
	public String createPicUrl;
	public String createAudioUrl;
	public String dangerComing;
	/**
	 * Held as one String; this class imposes no format on it or on accompanyUserName.
	 */
	public String accompanyUserIds;
	public String accompanyUserName;
	public String time;
	/**
	 * Parameters follow field declaration order; with seventeen String parameters in a row, the
	 * compiler cannot catch two swapped arguments, so positional callers must keep this order.
	 */
	public HighDangerWrite(Long id, String name, String user_id, String danger_id, String createAudioName,
			String dangerAddress, String dangerType, String dangerInfo, String riskGradeId, String projectId,
			String projectName, String nextUserId, String createPicUrl, String createAudioUrl, String dangerComing,
			String accompanyUserIds, String accompanyUserName, String time) {
		this.id = id;
		this.name = name;
		this.user_id = user_id;
		this.danger_id = danger_id;
		this.createAudioName = createAudioName;
		this.dangerAddress = dangerAddress;
		this.dangerType = dangerType;
		this.dangerInfo = dangerInfo;
		this.riskGradeId = riskGradeId;
		this.projectId = projectId;
		this.projectName = projectName;
		this.nextUserId = nextUserId;
		this.createPicUrl = createPicUrl;
		this.createAudioUrl = createAudioUrl;
		this.dangerComing = dangerComing;
		this.accompanyUserIds = accompanyUserIds;
		this.accompanyUserName = accompanyUserName;
		this.time = time;
	}
	/**
	 * Leaves every field null, including id.
	 */
	public HighDangerWrite() {
	}
	/**
	 * Fields are public, so code may read or write them directly and bypass these accessors; the
	 * accessors add no checks.
	 */
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUser_id() {
		return this.user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getDanger_id() {
		return this.danger_id;
	}
	public void setDanger_id(String danger_id) {
		this.danger_id = danger_id;
	}
	public String getCreateAudioName() {
		return this.createAudioName;
	}
	public void setCreateAudioName(String createAudioName) {
		this.createAudioName = createAudioName;
	}
	public String getDangerAddress() {
		return this.dangerAddress;
	}
	public void setDangerAddress(String dangerAddress) {
		this.dangerAddress = dangerAddress;
	}
	public String getDangerType() {
		return this.dangerType;
	}
	public void setDangerType(String dangerType) {
		this.dangerType = dangerType;
	}
	public String getDangerInfo() {
		return this.dangerInfo;
	}
	public void setDangerInfo(String dangerInfo) {
		this.dangerInfo = dangerInfo;
	}
	public String getRiskGradeId() {
		return this.riskGradeId;
	}
	public void setRiskGradeId(String riskGradeId) {
		this.riskGradeId = riskGradeId;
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
	public String getNextUserId() {
		return this.nextUserId;
	}
	public void setNextUserId(String nextUserId) {
		this.nextUserId = nextUserId;
	}
	public String getCreatePicUrl() {
		return this.createPicUrl;
	}
	public void setCreatePicUrl(String createPicUrl) {
		this.createPicUrl = createPicUrl;
	}
	public String getCreateAudioUrl() {
		return this.createAudioUrl;
	}
	public void setCreateAudioUrl(String createAudioUrl) {
		this.createAudioUrl = createAudioUrl;
	}
	public String getDangerComing() {
		return this.dangerComing;
	}
	public void setDangerComing(String dangerComing) {
		this.dangerComing = dangerComing;
	}
	public String getAccompanyUserIds() {
		return this.accompanyUserIds;
	}
	public void setAccompanyUserIds(String accompanyUserIds) {
		this.accompanyUserIds = accompanyUserIds;
	}
	public String getAccompanyUserName() {
		return this.accompanyUserName;
	}
	public void setAccompanyUserName(String accompanyUserName) {
		this.accompanyUserName = accompanyUserName;
	}
	public String getTime() {
		return this.time;
	}
	/**
	 * Stores the value as given; nothing here parses or validates it as a time.
	 */
	public void setTime(String time) {
		this.time = time;
	}
}
