/*
 * Plain bean for one unsaved case log entry: a key, title, content, date fields and a type, each
 * only stored and returned.
 */
package com.quadano.component.temp;

/**
 * One unsaved log entry kept in CaseLogTempVariables until its case is saved.
 * The V2 screens fill dateTime; the older ones fill date and time separately.
 */
public class CaseLogTemp {

    /**
     * Identifies the entry among the temporary ones; nothing here checks that it is set or unique.
     */
    private String key;
    private String title;
    private String content;
    private String date;
    private String time;
    /**
     * Kept apart from date and time with no syncing, so a caller reads whichever field its screen
     * wrote.
     */
    private String dateTime;
    /**
     * A separate string from the entry's own date fields; this class never sets it itself.
     */
    private String updateDate;
    /**
     * An int that is 0 until set; its values are not checked here.
     */
    private int type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
