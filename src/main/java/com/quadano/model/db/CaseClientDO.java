/*
 * Mutable row holder with one getter and setter per field and no validation. String fields start
 * null and int fields start at 0, so an unset int cannot be told apart from a stored 0. The keys
 * are plain strings that tie the row to its case, its lawyer and its client.
 */
package com.quadano.model.db;

/**
 * A client (or other party) of a case: one row of fls_case_client.
 * lawyerName holds the column lawyer_login_name.
 */
public class CaseClientDO {
	/**
	 * Links the row to its case; nothing here checks that the key is set or points at a real case.
	 */
	private String caseKey;// 案件Key
	private String lawyerKey;// 律师Key
	private String lawyerName;// 律师登录名
	private String clientKey;// 当事人Key
	private String clientName;// 当事人名称
	private String clientPhone;// 当事人电话
	/**
	 * The accessors are getLawsuitesStatus and setLawsuitesStatus, spelled unlike CaseRelateDO's
	 * getLawsuiteStatus, so code that copies between the two must map the names by hand.
	 */
	private int lawsuitesStatus;// 诉讼地位（列 lawsuits_status）
	private int ifMain;// 是否主要当事人
	private String createDate;// 创建日期
	private String updateDate;// 更新时间
	/**
	 * pageType, orderNum and dataKey are stored exactly as given; this class neither interprets
	 * nor range-checks them.
	 */
	private int pageType;// 所属页面
	private int orderNum;// 排序
	private String dataKey;// 所属记录Key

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

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public int getLawsuitesStatus() {
		return lawsuitesStatus;
	}

	public void setLawsuitesStatus(int lawsuitesStatus) {
		this.lawsuitesStatus = lawsuitesStatus;
	}

	public int getIfMain() {
		return ifMain;
	}

	public void setIfMain(int ifMain) {
		this.ifMain = ifMain;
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

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getDataKey() {
		return dataKey;
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
}
