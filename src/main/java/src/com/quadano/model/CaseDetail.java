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

}
