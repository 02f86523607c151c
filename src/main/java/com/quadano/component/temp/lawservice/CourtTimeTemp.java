/*
 * Plain holder for one court-time entry: four strings (key, open court time, clock time, address),
 * each with a getter and setter and no checks, so each field stays null until it is set.
 */
package com.quadano.component.temp.lawservice;

public class CourtTimeTemp {

    private String key;
    private String openCourtTime;
    private String clockTime;
    private String address;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOpenCourtTime() {
        return openCourtTime;
    }

    public void setOpenCourtTime(String openCourtTime) {
        this.openCourtTime = openCourtTime;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
