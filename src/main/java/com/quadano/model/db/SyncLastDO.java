/*
 * Holds eight String fields, a lawyerKey and seven dates, behind plain getters and setters. Every
 * field is initialised to an empty string rather than null, so a new instance's getters never
 * return null. A setter can still store null, after which the matching getter returns null.
 */
package com.quadano.model.db;

/**
 * Upload and download each have a plain last date and a last success date, and notes have their
 * own success dates for both directions. No setter keeps these dates in step, so lastUploadDate
 * may hold a value earlier or later than lastUploadSuccessDate, whichever callers store.
 */
public class SyncLastDO {

    /**
     * 律师Key
     */
    private String lawyerKey = "";

    /**
     * 最后一次上传成功日期
     */
    private String lastUploadSuccessDate = "";

    /**
     * 最后一次上传笔记成功日期
     */
    private String lastUploadNoteSuccessDate = "";

    /**
     * 最后一次下载成功日期
     */
    private String lastDownSuccessDate = "";

    /**
     * 最后一次下载笔记成功日期
     */
    private String lastDownNoteSuccessDate = "";

    /**
     * 最后一次上传日期
     */
    private String lastUploadDate = "";

    /**
     * 最后一次下载日期
     */
    private String lastDownDate = "";

    /**
     * 创建时间
     */
    private String createDate = "";

    public String getLawyerKey() {
        return lawyerKey;
    }

    public void setLawyerKey(String lawyerKey) {
        this.lawyerKey = lawyerKey;
    }

    public String getLastUploadSuccessDate() {
        return lastUploadSuccessDate;
    }

    public void setLastUploadSuccessDate(String lastUploadSuccessDate) {
        this.lastUploadSuccessDate = lastUploadSuccessDate;
    }

    public String getLastUploadNoteSuccessDate() {
        return lastUploadNoteSuccessDate;
    }

    public void setLastUploadNoteSuccessDate(String lastUploadNoteSuccessDate) {
        this.lastUploadNoteSuccessDate = lastUploadNoteSuccessDate;
    }

    public String getLastDownSuccessDate() {
        return lastDownSuccessDate;
    }

    public void setLastDownSuccessDate(String lastDownSuccessDate) {
        this.lastDownSuccessDate = lastDownSuccessDate;
    }

    public String getLastDownNoteSuccessDate() {
        return lastDownNoteSuccessDate;
    }

    public void setLastDownNoteSuccessDate(String lastDownNoteSuccessDate) {
        this.lastDownNoteSuccessDate = lastDownNoteSuccessDate;
    }

    public String getLastUploadDate() {
        return lastUploadDate;
    }

    /**
     * Because the dates are strings, ordering or comparing them gives a meaningful result only if
     * callers store them in one consistent sortable format.
     */
    public void setLastUploadDate(String lastUploadDate) {
        this.lastUploadDate = lastUploadDate;
    }

    public String getLastDownDate() {
        return lastDownDate;
    }

    public void setLastDownDate(String lastDownDate) {
        this.lastDownDate = lastDownDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
