/*
 * Mutable holder for one non-lawsuit service row, with one getter and setter per field and no
 * validation. Strings start null and type starts at 0. The times are plain strings, so neither
 * their format nor whether endTime comes after beginTime is checked here.
 */
package com.quadano.model.db;

/**
 * The non-lawsuit service of a case: one row of fls_non_lawsuit.
 * lawyerName holds the column lawyer_login_name.
 */
public class NonLawsuitDO {
	/**
	 * The row's own key; caseKey links it to its case.
	 */
	private String nonLawsuitKey;// 非诉Key
	private String caseKey;// 案件Key
	private String lawyerKey;// 律师Key
	private String lawyerName;// 律师登录名
	/**
	 * signTime, beginTime and endTime are independent strings, and none is derived from another.
	 */
	private String signTime;// 签约时间
	/**
	 * Bare int with no range check; an unset type reads as 0.
	 */
	private int type;// 类型
	private String beginTime;// 开始时间
	private String endTime;// 结束时间
	private String serviceContent;// 服务内容
	/**
	 * JSON text kept as an opaque string; this class neither parses nor validates it, so a
	 * malformed value only shows up when something reads it.
	 */
	private String infoPathJson;// 附件Json路径
	private String createDate;// 创建日期
	private String updateDate;// 更新时间

	public String getNonLawsuitKey() {
		return nonLawsuitKey;
	}

	public void setNonLawsuitKey(String nonLawsuitKey) {
		this.nonLawsuitKey = nonLawsuitKey;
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

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getInfoPathJson() {
		return infoPathJson;
	}

	public void setInfoPathJson(String infoPathJson) {
		this.infoPathJson = infoPathJson;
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
