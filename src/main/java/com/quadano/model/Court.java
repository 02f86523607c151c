package com.quadano.model;

import java.io.Serializable;
import java.util.List;

/**
 * A court entry linked to a stage detail by detail_id, with its own contacts and media.
 */
public class Court implements Serializable{
	private static final long serialVersionUID = 3199815717003284520L;
	private String id;
	private int detail_type;
	//庭审地点
	private String address;
	//闹钟时间
	private String alarm_date;
	//执行时间
	private String execute_date;
	//主要联系人
	private String mainContact;
	private String detail_id;
	private List<Contact> contactList;
	private List<MediaData> mediaDataList;
	
	public String getId() {
		return id;
	}
	
	public void setDetailType(int detailType) {
		detail_type = detailType;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setMediaDataList(List<MediaData> mediaDataList) {
		this.mediaDataList = mediaDataList;
	}
	
	public int getDetailType() {
		return detail_type;
	}
	
	public void setExecuteDate(String executeDate) {
		execute_date = executeDate;
	}
	
	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
	
	public String getExecuteDate() {
		return execute_date;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAlarmDate(String alarmDate) {
		alarm_date = alarmDate;
	}
	
	public String getAlarmDate() {
		return alarm_date;
	}
	
	public void setDetailId(String detailId) {
		detail_id = detailId;
	}
	
	/**
	 * Names only codes 4 to 7 and 9; codes 1 to 3 and 8, which CaseDetail names, fall through to
	 * 其它 here, as does 0.
	 */
	public String getDetailTypeName(){
		String name;
		switch (detail_type) {
		case 4:
			name = "仲裁";
			break;
		case 5:
			name = "一审";
			break;
		case 6:
			name = "二审";
			break;
		case 7:
			name = "再审";
			break;
		case 9:
			name = "执行";
			break;
		default:
			name = "其它";
			break;
		}
		return name;
	}
	
	public void setMainContact(String mainContact) {
		this.mainContact = mainContact;
	}
	
	public String getDetailId() {
		return detail_id;
	}
	
	public List<MediaData> getMediaDataList() {
		return mediaDataList;
	}
	
	public List<Contact> getContactList() {
		return contactList;
	}
	
	public String getMainContact() {
		return mainContact;
	}
	
	/*
	 * The screens call the same fields under these names as well: key is the id, dataId the
	 * detail id, status the detail type (4 to 9, the stage), open date, court time and date the
	 * execute date, close date and remind time the alarm date, court name and description the
	 * address, case name and contact name the main contact. The title and the court room are the
	 * stage's name.
	 */
	public String getKey() {
		return id;
	}
	
	
	public void setDataId(String dataId) {
		detail_id = dataId;
	}
	
	public int getStatus() {
		return detail_type;
	}
	
	public void setStatus(int status) {
		detail_type = status;
	}
	
	public String getTitle() {
		return getDetailTypeName();
	}
	
	public String getOpenDate() {
		return execute_date;
	}
	
	public void setOpenDate(String openDate) {
		execute_date = openDate;
	}
	
	public String getCourtTime() {
		return execute_date;
	}
	
	public String getDate() {
		return execute_date;
	}
	
	public String getCloseDate() {
		return alarm_date;
	}
	
	public void setCloseDate(String closeDate) {
		alarm_date = closeDate;
	}
	
	public String getRemindTime() {
		return alarm_date;
	}
	
	public String getCourtName() {
		return address;
	}
	
	public void setCourtName(String courtName) {
		this.address = courtName;
	}
	
	public String getDescription() {
		return address;
	}
	
	public String getCourtRoom() {
		return getDetailTypeName();
	}
	
	public String getCaseName() {
		return mainContact;
	}
	
	public void setContactName(String contactName) {
		this.mainContact = contactName;
	}
	
	public List<Contact> getContacts() {
		return contactList;
	}
	
	public void setContacts(List<Contact> contacts) {
		this.contactList = contacts;
	}
	
	public List<MediaData> getMediaData() {
		return mediaDataList;
	}
	
	public void setMediaData(List<MediaData> mediaData) {
		this.mediaDataList = mediaData;
	}

}
