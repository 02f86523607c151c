/*
 * A serializable holder for one reminder: a title, content text, an alarm date string and a data
 * id, each stored exactly as given with no parsing or checks.
 */
package com.quadano.model;

import java.io.Serializable;

public class Clock implements Serializable{
	private static final long serialVersionUID = -4551116847727094999L;
	private String id;
	private String title;
	private String alarm_date;
	private String content;
	private String data_id;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAlarmDate() {
		return alarm_date;
	}
	public void setAlarmDate(String alarmDate) {
		alarm_date = alarmDate;
	}
	public void setDataId(String dataId) {
		data_id = dataId;
	}
	
	/**
	 * Reads the same alarm_date field as getAlarmDate, so both names always return the same value,
	 * and a change made through setAlarmDate shows in both.
	 */
	public String getAlarmTime() {
		return alarm_date;
	}

}
