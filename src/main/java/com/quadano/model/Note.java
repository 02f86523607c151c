package com.quadano.model;

import java.io.Serializable;
import java.util.List;

/**
 * A note on a case, with alarm and execution dates and its own contacts and media.
 */
public class Note implements Serializable{
	private static final long serialVersionUID = -2242522645664056723L;
	private String id;
	/**
	 * Any int is accepted; this class gives status codes no names.
	 */
	private int status;
	private String case_id;
	//备注
	private String remark;
	//闹钟时间
	private String alarm_date;
	//执行时间
	private String execute_date;
	/**
	 * Null until set; lists are kept by reference, not copied.
	 */
	private List<Contact> contactList;
	private List<MediaData> mediaDataList;
	
	public String getId() {
		return id;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setMediaDataList(List<MediaData> mediaDataList) {
		this.mediaDataList = mediaDataList;
	}
	
	public String getExecuteDate() {
		return execute_date;
	}
	
	public void setExecuteDate(String executeDate) {
		execute_date = executeDate;
	}
	
	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setCaseId(String caseId) {
		case_id = caseId;
	}
	
	public List<MediaData> getMediaDataList() {
		return mediaDataList;
	}
	
	public void setAlarmDate(String alarmDate) {
		alarm_date = alarmDate;
	}
	
	public List<Contact> getContactList() {
		return contactList;
	}
	
	public String getCaseId() {
		return case_id;
	}
	
	public String getAlarmDate() {
		return alarm_date;
	}
	
	/*
	 * The screens call the same fields under these names as well: the key is the id, the title
	 * the execute date, the content the remark, the remind date and time the alarm date.
	 */
	public String getKey() {
		return id;
	}
	
	public String getTitle() {
		return execute_date;
	}
	
	public String getContent() {
		return remark;
	}
	
	public String getRemindDate() {
		return alarm_date;
	}
	
	public String getRemindTime() {
		return alarm_date;
	}
	
	/**
	 * The alarm date, which CaseRecordActivity passes to NoteDaoImpl.updateNote as the date of
	 * the note's clock.
	 */
	public String getAttachments() {
		return alarm_date;
	}
	
	public List<Contact> getContacts() {
		return contactList;
	}
	
	public List<MediaData> getMediaData() {
		return mediaDataList;
	}
	
	

}
