/*
 * Holds one record of seventeen String fields and one float amount behind plain getters and
 * setters. Seven fields, arbitrator, arbitratorContact, beginTime, clerk, clerkContact, endTime
 * and filedNo, sit after the commented ones, and six of them carry @Deprecated.
 * PreserveDO2.convert fills every field, including those seven, from an all-String copy. Dates
 * stay as text and nothing is validated, so values pass through exactly as set.
 */
package com.quadano.model.db;

/**
 * PreserveDO2.convert produces instances of this class, parsing amount from text before calling
 * setAmount, and it sets every field through the setters below.
 */
public class PreserveDO {

    /**
     * 保全Key
     */
    private String preserveKey;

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
     * 申请保全受理日期
     */
    private String acceptTime;

    /**
     * 申请保全金额
     */
    private float amount;

    /**
     * 担保情况
     */
    private String guaranty;

    /**
     * 保全结果
     */
    private String result;

    /**
     * 保全结果详细Json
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

    @Deprecated
    private String arbitrator;

    @Deprecated
    private String arbitratorContact;

    @Deprecated
    private String beginTime;

    @Deprecated
    private String clerk;

    private String clerkContact;

    @Deprecated
    private String endTime;

    @Deprecated
    private String filedNo;

    public String getCaseKey() {
        return caseKey;
    }

    public void setCaseKey(String caseKey) {
        this.caseKey = caseKey;
    }

    public String getPreserveKey() {
        return preserveKey;
    }

    public void setPreserveKey(String preserveKey) {
        this.preserveKey = preserveKey;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * amount is a float, which keeps about seven significant decimal digits. For example, a value
     * of 12345678.9 is held as 12345679.0. It starts at 0.0, and any value, including a negative
     * one, is accepted.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getGuaranty() {
        return guaranty;
    }

    public void setGuaranty(String guaranty) {
        this.guaranty = guaranty;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
