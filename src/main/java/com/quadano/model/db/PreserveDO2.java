/*
 * Mirrors PreserveDO field for field but stores amount as a String, and its static convert turns
 * one instance into a PreserveDO. The getters and setters only store and return values, so all the
 * work happens in convert. That method copies each field across and parses amount with
 * Float.parseFloat. None of the fields here carries @Deprecated.
 */
package com.quadano.model.db;

/**
 * Every field, amount included, starts as null, so an instance whose setAmount was never called
 * cannot be converted.
 */
public class PreserveDO2 {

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
    private String amount;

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

    private String arbitrator;

    private String arbitratorContact;

    private String beginTime;

    private String clerk;

    private String clerkContact;

    private String endTime;

    private String filedNo;

    /**
     * Builds a new PreserveDO and copies all eighteen fields one setter at a time, leaving do2
     * unmodified. String values are passed as the same references, and because String is immutable
     * and bean has its own fields, later setter calls on do2 do not change bean. A null do2 throws
     * NullPointerException at the first getter.
     */
    public static PreserveDO convert(PreserveDO2 do2) {
        PreserveDO bean = new PreserveDO();
        bean.setCaseKey(do2.getCaseKey());
        bean.setPreserveKey(do2.getPreserveKey());
        bean.setAcceptTime(do2.getAcceptTime());
        // Float.parseFloat trims surrounding whitespace and accepts forms such as "1500.50",
        // giving 1500.5f, or "1e3", giving 1000.0f. A null amount throws NullPointerException, and
        // text such as "abc" or "1,500" throws NumberFormatException. When either is thrown, no
        // PreserveDO is returned and the partly filled bean is dropped. Parsing to float rounds to
        // about seven significant digits.
        bean.setAmount(Float.parseFloat(do2.getAmount()));
        bean.setGuaranty(do2.getGuaranty());
        bean.setResult(do2.getResult());
        bean.setBeginTime(do2.getBeginTime());
        bean.setEndTime(do2.getEndTime());
        bean.setFiledNo(do2.getFiledNo());
        bean.setArbitrator(do2.getArbitrator());
        bean.setArbitratorContact(do2.getArbitratorContact());
        bean.setClerk(do2.getClerk());
        bean.setClerkContact(do2.getClerkContact());
        bean.setInfoPathJson(do2.getInfoPathJson());
        bean.setCreateDate(do2.getCreateDate());
        bean.setUpdateDate(do2.getUpdateDate());
        bean.setLawyerKey(do2.getLawyerKey());
        bean.setLawyerName(do2.getLawyerName());
        return bean;
    }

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
     * amount is raw text here, and its format is checked only when convert parses it.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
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
