/*
 * Holds one record of twelve String fields and four int fields behind plain getters and setters
 * that store and return values unchanged. The ints id, type, alarmType and ifRemind all start at
 * 0, and the Strings start as null. openCourtTime and remindTime are separate strings. Nothing
 * here derives one from the other or checks that the reminder falls before the court time.
 */
package com.quadano.model.db;

public class RemindTimeDO {

    /**
     * id is an int kept alongside the String remindTimeKey. The two are set independently, nothing
     * keeps them consistent, and an unset id reads as 0.
     */
    private int id;

    /**
     * 提醒Key
     */
    private String remindTimeKey;

    /**
     * 律师Key
     */
    private String lawyerKey;

    /**
     * 律师姓名
     */
    private String lawyerName;

    /**
     * 案件Key
     */
    private String caseKey;

    /**
     * 关联数据Key
     */
    private String dataKey;

    /**
     * 类型
     */
    private int type;

    /**
     * 开庭时间
     */
    private String openCourtTime;

    /**
     * 提醒时间
     */
    private String remindTime;

    /**
     * 提醒类型
     */
    private int alarmType;

    /**
     * 是否提醒
     */
    private int ifRemind;

    /**
     * 扩展日期1
     */
    private String expandDate1;

    /**
     * 扩展日期2
     */
    private String expandDate2;

    /**
     * 扩展备注
     */
    private String expandNote;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 更新时间
     */
    private String updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemindTimeKey() {
        return remindTimeKey;
    }

    public void setRemindTimeKey(String remindTimeKey) {
        this.remindTimeKey = remindTimeKey;
    }

    public String getCaseKey() {
        return caseKey;
    }

    public void setCaseKey(String caseKey) {
        this.caseKey = caseKey;
    }

    /**
     * dataKey and caseKey are both plain String references, with no check that they exist or agree
     * with each other.
     */
    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenCourtTime() {
        return openCourtTime;
    }

    public void setOpenCourtTime(String openCourtTime) {
        this.openCourtTime = openCourtTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    /**
     * ifRemind is an int, not a boolean, so any value is accepted. This class does not fix which
     * values mean yes or no.
     */
    public int getIfRemind() {
        return ifRemind;
    }

    public void setIfRemind(int ifRemind) {
        this.ifRemind = ifRemind;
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

    /**
     * alarmType, like type, is a bare int with no range check and a default of 0.
     */
    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * expandDate1, expandDate2 and expandNote are free-form strings, and this class gives them no
     * further meaning.
     */
    public String getExpandDate1() {
        return expandDate1;
    }

    public void setExpandDate1(String expandDate1) {
        this.expandDate1 = expandDate1;
    }

    public String getExpandDate2() {
        return expandDate2;
    }

    public void setExpandDate2(String expandDate2) {
        this.expandDate2 = expandDate2;
    }

    public String getExpandNote() {
        return expandNote;
    }

    public void setExpandNote(String expandNote) {
        this.expandNote = expandNote;
    }
}
