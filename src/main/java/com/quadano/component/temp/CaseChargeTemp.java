/*
 * Plain bean for one unsaved charge entry, with no logic: every field is only stored by its setter
 * and returned by its getter.
 */
package com.quadano.component.temp;

/**
 * One unsaved charge entry kept in CaseChargeTempVariables until its case is saved.
 * The V2 screens fill dateTime; the older ones fill date and time separately.
 */
public class CaseChargeTemp {

    /**
     * Identifies the entry among the temporary ones; nothing here checks that it is set or unique.
     */
    private String key;
    private String date;
    private String time;
    /**
     * Nothing here keeps dateTime in step with date and time; the three fields are independent.
     */
    private String dateTime;
    /**
     * Held as a float and 0 until set, as type is.
     */
    private float charge;
    private int type;
    private String note;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public float getCharge() {
        return charge;
    }

    public void setCharge(float charge) {
        this.charge = charge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
