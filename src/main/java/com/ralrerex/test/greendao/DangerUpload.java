package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DangerUpload {
    @Id
    public Long id;
    public String name; //登录名
    public String user_id; //用户id
    public String createAudioName; //录音的时间长度
    public String dangerAddress; //隐患位置
    public String dangerType; //隐患类型
    public String dangerInfo; //隐患描述
    public String riskGradeId; //风险等级
    public String projectId; //项目id
    public String projectName; //项目名称
    public String nextUserId; //下一步处理人
    public String createPicUrl; //拍照的路径集合
    public String createAudioUrl; //录音的文件路径
    public String dangerComing; //隐患来源
    public String accompanyUserIds; //隐患陪同人id集合
    public String accompanyUserName; //隐患陪同人名字集合
    public String time; //提交时间
    @Generated(hash = 1724754257)
    public DangerUpload(Long id, String name, String user_id,
            String createAudioName, String dangerAddress, String dangerType,
            String dangerInfo, String riskGradeId, String projectId,
            String projectName, String nextUserId, String createPicUrl,
            String createAudioUrl, String dangerComing,
            String accompanyUserIds, String accompanyUserName, String time) {
        this.id = id;
        this.name = name;
        this.user_id = user_id;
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
    @Generated(hash = 1457526481)
    public DangerUpload() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreateAudioName() {
        return createAudioName;
    }

    public void setCreateAudioName(String createAudioName) {
        this.createAudioName = createAudioName;
    }

    public String getDangerAddress() {
        return dangerAddress;
    }

    public void setDangerAddress(String dangerAddress) {
        this.dangerAddress = dangerAddress;
    }

    public String getDangerType() {
        return dangerType;
    }

    public void setDangerType(String dangerType) {
        this.dangerType = dangerType;
    }

    public String getDangerInfo() {
        return dangerInfo;
    }

    public void setDangerInfo(String dangerInfo) {
        this.dangerInfo = dangerInfo;
    }

    public String getRiskGradeId() {
        return riskGradeId;
    }

    public void setRiskGradeId(String riskGradeId) {
        this.riskGradeId = riskGradeId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getCreatePicUrl() {
        return createPicUrl;
    }

    public void setCreatePicUrl(String createPicUrl) {
        this.createPicUrl = createPicUrl;
    }

    public String getCreateAudioUrl() {
        return createAudioUrl;
    }

    public void setCreateAudioUrl(String createAudioUrl) {
        this.createAudioUrl = createAudioUrl;
    }

    public String getDangerComing() {
        return dangerComing;
    }

    public void setDangerComing(String dangerComing) {
        this.dangerComing = dangerComing;
    }

    public String getAccompanyUserIds() {
        return accompanyUserIds;
    }

    public void setAccompanyUserIds(String accompanyUserIds) {
        this.accompanyUserIds = accompanyUserIds;
    }

    public String getAccompanyUserName() {
        return accompanyUserName;
    }

    public void setAccompanyUserName(String accompanyUserName) {
        this.accompanyUserName = accompanyUserName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
