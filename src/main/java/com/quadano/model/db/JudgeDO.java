/*
 * Holds one record of eighteen String fields and one int field, exposed through plain getter and
 * setter pairs that store and return values unchanged. String fields start as null and type starts
 * as 0, so an unset type cannot be told apart from a type explicitly set to 0. Every date,
 * including applyTime, judgeTime, signTime and effectTime, is plain text. The class neither parses
 * these dates nor enforces that they follow one another in time.
 */
package com.quadano.model.db;

/**
 * judgeKey identifies the record, while caseKey and lawyerKey refer to other records by key.
 * lawyerName is a separate copy, so updating only one of lawyerKey or lawyerName leaves them out
 * of step.
 */
public class JudgeDO {

    /**
     * 判决Key
     */
    private String judgeKey;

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
     * 开庭时间
     */
    private String openTime;

    /**
     * 完结类型
     */
    private int type;

    /**
     * 申请撤诉时间
     */
    private String applyTime;

    /**
     * 立案号
     */
    private String filedNo;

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
     * 宣判日期
     */
    private String judgeTime;

    /**
     * 签收日期
     */
    private String signTime;

    /**
     * 生效日期
     */
    private String effectTime;

    /**
     * 判决结果
     */
    private String judgeResult;

    /**
     * Json路径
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

    public String getJudgeKey() {
        return judgeKey;
    }

    public void setJudgeKey(String judgeKey) {
        this.judgeKey = judgeKey;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * type is a bare int with no named constants or range check here, so any value, including
     * negatives, is accepted. Nothing in this class maps the numbers to meanings.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * applyTime is set independently of type, so nothing forces it to be filled only for some
     * particular type value.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    public String getJudgeTime() {
        return judgeTime;
    }

    public void setJudgeTime(String judgeTime) {
        this.judgeTime = judgeTime;
    }

    /**
     * signTime and effectTime are accepted in any order relative to judgeTime and to each other,
     * because all three are compared nowhere in this class.
     */
    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    /**
     * judgeResult is free text kept apart from infoPathJson, which is likewise an unparsed string.
     */
    public String getJudgeResult() {
        return judgeResult;
    }

    public void setJudgeResult(String judgeResult) {
        this.judgeResult = judgeResult;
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
