package com.quadano.model;

import java.util.List;

/**
 * Top-level case holding its contacts, media, charges and notes. Unlike the other model classes it
 * does not implement Serializable, so it cannot be passed where Serializable is required.
 */
public class CaseRecord {
	
	private String id;
	private String caseNumber;
	private String title;
	private String cause;
	private String court;
	private String remark;
	private int status;
	/**
	 * All lists start null and are stored by reference; callers must null-check before iterating.
	 */
	private List<Contact> contacts;
	private List<MediaData> mediaData;
	private List<Charge> charges;
	private List<Note> notes;
	
	public String getId() {
		return id;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}
	
	public String getCaseNumber() {
		return caseNumber;
	}
	
	public void setMediaData(List<MediaData> mediaData) {
		this.mediaData = mediaData;
	}
	
	public void setCaseNumber(String caseNumber) {
		this.caseNumber = caseNumber;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setCharges(List<Charge> charges) {
		this.charges = charges;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}
	
	public void setCourt(String court) {
		this.court = court;
	}
	
	public String getCourt() {
		return court;
	}
	
	public void setCause(String cause) {
		this.cause = cause;
	}
	
	public List<Contact> getContacts() {
		return contacts;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public List<MediaData> getMediaData() {
		return mediaData;
	}
	
	public List<Charge> getCharges() {
		return charges;
	}
	
	public List<Note> getNotes() {
		return notes;
	}
	
	public String getCause() {
		return cause;
	}
	
	public String getRemark() {
		return remark;
	}
	
	/*
	 * The screens call the same fields under these names as well: caseKey is the id, state the
	 * status, media list the media data, time the cause (findCase fills it with the create date
	 * "yyyy-MM-dd HH:mm:ss"), and caseCause the court, which the case screens print after the
	 * case number.
	 */
	private int typeIndex;
	
	public String getCaseKey() {
		return id;
	}
	
	public int getState() {
		return status;
	}
	
	public String getTime() {
		return cause;
	}
	
	public String getCaseCause() {
		return court;
	}
	
	public List<MediaData> getMediaList() {
		return mediaData;
	}
	
	public void setMediaList(List<MediaData> mediaList) {
		this.mediaData = mediaList;
	}
	
	/**
	 * The position picked in the case type spinner. The appcase table has no column for it, so it
	 * lives only as long as this object.
	 */
	public int getTypeIndex() {
		return typeIndex;
	}
	
	public void setTypeIndex(int typeIndex) {
		this.typeIndex = typeIndex;
	}

}
