/*
 * Holds one record of ten String fields and two int fields behind plain getters and setters that
 * neither validate nor convert. It carries the same judgeTime, signTime and effectTime date
 * strings as a judgement record and adds dataKey, serviceType and orderNum. Strings start as null
 * and both ints start at 0.
 */
package com.quadano.model.db;

public class JudgePartDO {

    /**
     * 判决部分Key
     */
    private String judgePartKey;

    /**
     * 关联数据Key
     */
    private String dataKey;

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
     * 服务类型
     */
    private int serviceType;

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
     * 排序
     */
    private int orderNum;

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

    public String getJudgePartKey() {
        return judgePartKey;
    }

    public void setJudgePartKey(String judgePartKey) {
        this.judgePartKey = judgePartKey;
    }

    /**
     * dataKey is a plain String with no type of its own. Nothing in this class checks that it
     * refers to an existing record or says which kind of record that would be.
     */
    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * serviceType is a bare int defaulting to 0, with no range check on the setter.
     */
    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getJudgeTime() {
        return judgeTime;
    }

    public void setJudgeTime(String judgeTime) {
        this.judgeTime = judgeTime;
    }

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

    /**
     * orderNum defaults to 0 on a new instance, so records whose order was never set all share 0.
     * Duplicate or negative values are not prevented here.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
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
