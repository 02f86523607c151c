/*
 * Mutable holder for one related-party row, with one getter and setter per field and no
 * validation; Strings start null and lawsuiteStatus starts at 0.
 */
package com.quadano.model.db;

/**
 * A related party of a case: one row of fls_case_relate.
 * lawyerName holds the column lawyer_login_name; lawsuiteStatus the column lawsuits_status.
 */
public class CaseRelateDO {
	/**
	 * The row's own key; caseKey links it to the case it belongs to.
	 */
	private String relateKey;// 关联人Key
	private String caseKey;// 案件Key
	private String lawyerKey;// 律师Key
	private String lawyerName;// 律师登录名
	private String name;// 名称
	/**
	 * Free text; nothing checks the phone format.
	 */
	private String phone;// 电话
	/**
	 * The accessor name is singular, getLawsuiteStatus, while CaseClientDO uses getLawsuitesStatus
	 * for the same column, so copying between them needs a manual mapping.
	 */
	private int lawsuiteStatus;// 诉讼地位
	private String createDate;// 创建日期
	private String updateDate;// 更新时间

	public String getRelateKey() {
		return relateKey;
	}

	public void setRelateKey(String relateKey) {
		this.relateKey = relateKey;
	}

	public String getCaseKey() {
		return caseKey;
	}

	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getLawsuiteStatus() {
		return lawsuiteStatus;
	}

	public void setLawsuiteStatus(int lawsuiteStatus) {
		this.lawsuiteStatus = lawsuiteStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
