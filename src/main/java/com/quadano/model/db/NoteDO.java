/*
 * Holds one record of eight String fields and one int orderNum behind plain getters and setters
 * that store and return values unchanged. Unlike ExecuteDO, JudgeDO and PreserveDO, it has no
 * caseKey, so a note is tied only to a lawyer, through lawyerKey and lawyerName. The two are
 * stored separately and can drift apart if only one is set.
 */
package com.quadano.model.db;

public class NoteDO {

    /**
     * 笔记Key
     */
    private String noteKey;

    /**
     * 律师Key
     */
    private String lawyerKey;

    /**
     * 律师姓名
     */
    private String lawyerName;

    /**
     * 经办日期
     */
    private String handleAffairDate;

    /**
     * 内容
     */
    private String content;

    /**
     * 笔记Json路径
     */
    private String infoPathJson;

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

    public String getNoteKey() {
        return noteKey;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public String getHandleAffairDate() {
        return handleAffairDate;
    }

    public void setHandleAffairDate(String handleAffairDate) {
        this.handleAffairDate = handleAffairDate;
    }

    /**
     * content and infoPathJson are stored side by side with no link enforced between them. Either
     * can be null or empty independently of the other.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfoPathJson() {
        return infoPathJson;
    }

    public void setInfoPathJson(String infoPathJson) {
        this.infoPathJson = infoPathJson;
    }

    /**
     * orderNum starts at 0 and accepts any int, including duplicates and negatives.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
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
