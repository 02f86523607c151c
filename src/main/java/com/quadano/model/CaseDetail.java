package com.quadano.model;

import java.io.Serializable;
import java.util.List;

/**
 * A case stage record with up to five free-form values and its attached contacts, media, courts
 * and sub-records.
 */
public class CaseDetail implements Serializable{
	/**
	 * Changing this breaks reading instances serialized under the old value.
	 */
	private static final long serialVersionUID = -813288768469806829L;
	private String id;
	//阶段类型
	private int detail_type;
	private String case_id;
	//备注
	private String remark;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	// The reminder date of a stage not yet stored; insertCaseDetails gives it its clock.
	private String alarm_date;
	
	/**
	 * These lists stay null until set and are kept by reference, so callers share and can mutate
	 * them.
	 */
	private List<Contact> contactList;
	private List<MediaData> mediaDataList;
	private List<Court> courtList;
	private List<CaseDetailSub> detailSubList;
	
	public String getId() {
		return id;
	}
	
	/**
	 * Any int is accepted here; only getDetailTypeName gives the code a meaning.
	 */
	public void setDetailType(int detailType) {
		detail_type = detailType;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
	
	public String getCaseId() {
		return case_id;
	}
	
	public void setCaseId(String caseId) {
		case_id = caseId;
	}
	
	public void setMediaDataList(List<MediaData> mediaDataList) {
		this.mediaDataList = mediaDataList;
	}
	
	public int getDetailType() {
		return detail_type;
	}
	
	public void setValue1(String value1) {
		this.value1 = value1;
	}
	
	public void setCourtList(List<Court> courtList) {
		this.courtList = courtList;
	}
	
	public String getValue1() {
		return value1;
	}
	
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	
	public void setDetailSubList(List<CaseDetailSub> detailSubList) {
		this.detailSubList = detailSubList;
	}
	
	public String getValue2() {
		return value2;
	}
	
	public void setValue3(String value3) {
		this.value3 = value3;
	}
	
	public String getValue3() {
		return value3;
	}
	
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	
	public String getValue4() {
		return value4;
	}
	
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	
	public String getValue5() {
		return value5;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public List<Contact> getContactList() {
		return contactList;
	}
	
	public List<MediaData> getMediaDataList() {
		return mediaDataList;
	}
	
	public List<Court> getCourtList() {
		return courtList;
	}
	
	public List<CaseDetailSub> getDetailSubList() {
		return detailSubList;
	}
	
	
	/**
	 * Maps stage codes 1 to 9 to their names; any other code, including the default 0, yields 其它.
	 */
	public String getDetailTypeName(){
		String name = "";
		switch (detail_type) {
		case 1:
			name = "非诉";
			break;
		case 2:
			name = "侦查";
			break;
		case 3:
			name = "审查起诉";
			break;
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
		case 8:
			name = "保全";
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
	
	/*
	 * The screens call the same fields under these names as well. key and dataId are the id;
	 * type and status the detail type. The five values carry, in order: the selection (a spinner
	 * position, "-1" for none) or the case number, then the first value, authority or date, then
	 * the second value, handler or extra field one (the court name where the stage has one), then
	 * the third value, handler phone or extra field two, then the stage number. The title is the
	 * stage's name.
	 */
	public String getKey() {
		return id;
	}
	
	public String getDataId() {
		return id;
	}
	
	public int getType() {
		return detail_type;
	}
	
	public void setType(int type) {
		detail_type = type;
	}
	
	public void setStatus(int status) {
		detail_type = status;
	}
	
	
	public String getTitle() {
		return getDetailTypeName();
	}
	
	public String getSelectionValue() {
		return value1;
	}
	
	public void setSelectionValue(String selectionValue) {
		value1 = selectionValue;
	}
	
	public String getSelectionIndex() {
		return value1;
	}
	
	public String getCaseNumber() {
		return value1;
	}
	
	public void setCaseNumber(String caseNumber) {
		value1 = caseNumber;
	}
	
	public String getFirstValue() {
		return value2;
	}
	
	public void setFirstValue(String firstValue) {
		value2 = firstValue;
	}
	
	public String getAuthority() {
		return value2;
	}
	
	public String getDate() {
		return value2;
	}
	
	public void setDate(String date) {
		value2 = date;
	}
	
	public String getSecondValue() {
		return value3;
	}
	
	public void setSecondValue(String secondValue) {
		value3 = secondValue;
	}
	
	public String getHandler() {
		return value3;
	}
	
	public void setExtraFieldOne(String extraFieldOne) {
		value3 = extraFieldOne;
	}
	
	public String getCourtName() {
		return value3;
	}
	
	public String getThirdValue() {
		return value4;
	}
	
	public void setThirdValue(String thirdValue) {
		value4 = thirdValue;
	}
	
	public String getHandlerPhone() {
		return value4;
	}
	
	public void setExtraFieldTwo(String extraFieldTwo) {
		value4 = extraFieldTwo;
	}
	
	public String getStageNumber() {
		return value5;
	}
	
	/**
	 * A stage detail holds no charges: they belong to the case (CaseRecord.getCharges).
	 */
	public List<Charge> getCharges() {
		return null;
	}
	
	/**
	 * A stage detail holds no notes: they belong to the case (CaseRecord.getNotes).
	 */
	public List<Note> getNotes() {
		return null;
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
	
	public List<MediaData> getMediaList() {
		return mediaDataList;
	}
	
	public void setMediaList(List<MediaData> mediaList) {
		this.mediaDataList = mediaList;
	}
	
	public List<Court> getCourts() {
		return courtList;
	}
	
	public void setCourts(List<Court> courts) {
		this.courtList = courts;
	}
	
	public List<CaseDetailSub> getCaseDetailSubs() {
		return detailSubList;
	}
	
	public void setCaseDetailSubs(List<CaseDetailSub> caseDetailSubs) {
		this.detailSubList = caseDetailSubs;
	}
	
	public List<CaseDetailSub> getSubList() {
		return detailSubList;
	}
	
	public void setSubList(List<CaseDetailSub> subList) {
		this.detailSubList = subList;
	}
	
	public List<CaseDetailSub> getSubs() {
		return detailSubList;
	}
	
	public void setSubs(List<CaseDetailSub> subs) {
		this.detailSubList = subs;
	}
	
	public String getAlarmDate() {
		return alarm_date;
	}
	
	public void setAlarmDate(String alarmDate) {
		alarm_date = alarmDate;
	}

}
