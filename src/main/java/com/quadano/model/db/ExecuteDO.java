/*
 * Holds one record of fifteen String fields, each read and written through a plain getter and
 * setter pair that stores and returns the value unchanged, with no checks, conversion or defaults.
 * A new instance starts with every field null, so callers must set each value they later read.
 * Dates and times such as openTime, closeTime, createDate and updateDate are kept as text. Their
 * format is whatever the caller supplies, and no ordering between them is enforced.
 */
package com.quadano.model.db;

/**
 * executeKey identifies the record, while caseKey and lawyerKey carry keys of other records, and
 * nothing here checks that those keys match anything. lawyerName is stored separately from
 * lawyerKey, so the two can disagree if only one is updated.
 */
public class ExecuteDO {

    /**
     * 执行Key
     */
    private String executeKey;

    /**
     * 案件Key
     */
    private String caseKey;

    /**
     * 律师Key
     */
    private String lawyerKey;

    /**
     * 律师姓名
     */
    private String lawyerName;

    /**
     * 立案号
     */
    private String filedNo;

    /**
     * 开庭时间
     */
    private String openTime;

    /**
     * 闭庭时间
     */
    private String closeTime;

    /**
     * 法官
     */
    private String arbitrator;

    /**
     * 法官电话
     */
    private String arbitratorContact;

    /**
     * 书记员
     */
    private String clerk;

    /**
     * 书记员电话
     */
    private String clerkContact;

    /**
     * 结果
     */
    private String result;

    /**
     * 执行详情Json
     */
    private String infoPathJson;

    /**
     * 创建日期
     */
    private String createDate;

    /**
     * 更新时间
     */
    private String updateDate;

    public String getCaseKey() {
        return caseKey;
    }

    public void setCaseKey(String caseKey) {
        this.caseKey = caseKey;
    }

    public String getExecuteKey() {
        return executeKey;
    }

    public void setExecuteKey(String executeKey) {
        this.executeKey = executeKey;
    }

    /**
     * openTime and closeTime are independent strings. A closing time earlier than the opening
     * time, or an empty or null value, is accepted as given.
     */
    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getFiledNo() {
        return filedNo;
    }

    public void setFiledNo(String filedNo) {
        this.filedNo = filedNo;
    }

    public String getArbitrator() {
        return arbitrator;
    }

    public void setArbitrator(String arbitrator) {
        this.arbitrator = arbitrator;
    }

    public String getArbitratorContact() {
        return arbitratorContact;
    }

    public void setArbitratorContact(String arbitratorContact) {
        this.arbitratorContact = arbitratorContact;
    }

    public String getClerk() {
        return clerk;
    }

    public void setClerk(String clerk) {
        this.clerk = clerk;
    }

    public String getClerkContact() {
        return clerkContact;
    }

    public void setClerkContact(String clerkContact) {
        this.clerkContact = clerkContact;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * infoPathJson is one opaque string. No JSON parsing or validation happens here, so malformed
     * text passes through unchanged.
     */
    public String getInfoPathJson() {
        return infoPathJson;
    }

    public void setInfoPathJson(String infoPathJson) {
        this.infoPathJson = infoPathJson;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getLawyerKey() {
        return lawyerKey;
    }

    public void setLawyerKey(String lawyerKey) {
        this.lawyerKey = lawyerKey;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }
}
