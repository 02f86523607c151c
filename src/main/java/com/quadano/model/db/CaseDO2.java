/*
 * Exchange model of a case that mirrors the case fields of CaseDO but carries the charge total as
 * a string. The static convert copies each shared field into a new CaseDO and parses the charge
 * total to a float. It replaces null, blank or literal "null" values of existServices and reason
 * with an empty string. The two image-path JSON fields of CaseDO have no counterpart here and stay
 * null after conversion.
 */
package com.quadano.model.db;

import com.quadano.util.StringUtil;

/**
 * 用于跟后台做交换的数据模型
 */
public class CaseDO2 {

	/**
	 * 案件主键
	 */
	private String caseKey;

	/**
	 * 案件名称
	 */
	private String title;

	/**
	 * 参与时间
	 */
	private String involvedTime;

	/**
	 * 业务类型
	 */
	private int serviceType;

	/**
	 * 业务领域1
	 */
	private int businessArea1;

	/**
	 * 业务领域2
	 */
	private int businessArea2;

	/**
	 * 参与环节
	 */
	private int involvedStep;

	/**
	 * 主要委托人名字
	 */
	private String mainClientName;

	/**
	 * 主要委托人手机号码
	 */
	private String mainClientPhone;

	/**
	 * 备注
	 */
	private String caseNote;

	/**
	 * A string defaulting to "0", so an object whose total was never set converts to 0.0.
	 */
	private String totalChargeNum = "0";

	/**
	 * Same default of 99 as CaseDO.
	 */
	private int orderNum = 99;

	private String createDate;

	private String updateDate;

	/**
	 * 律师参与工作原因
	 */
	private String reason;

	/**
	 * 代理合同签订时间
	 */
	private String contractSignTime;

	/**
	 * 代理权限
	 */
	private String agreeNote;

	/**
	 * 既有委托
	 */
	private String existServices;

	/**
	 * 案件状态，1为在办，2为办结
	 */
	private int status = 1;

	/**
	 * The creator key and name are copied unchanged into CaseDO by convert, null included.
	 */
	private String lawyerKey;

	private String lawyerName;

	public String getCaseKey() {
		return caseKey;
	}

	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}

	public String getInvolvedTime() {
		return involvedTime;
	}

	public void setInvolvedTime(String involvedTime) {
		this.involvedTime = involvedTime;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public int getBusinessArea1() {
		return businessArea1;
	}

	public void setBusinessArea1(int businessArea1) {
		this.businessArea1 = businessArea1;
	}

	public int getBusinessArea2() {
		return businessArea2;
	}

	public void setBusinessArea2(int businessArea2) {
		this.businessArea2 = businessArea2;
	}

	public int getInvolvedStep() {
		return involvedStep;
	}

	public void setInvolvedStep(int involvedStep) {
		this.involvedStep = involvedStep;
	}

	public String getCaseNote() {
		return caseNote;
	}

	public void setCaseNote(String caseNote) {
		this.caseNote = caseNote;
	}

	/**
	 * Convert passes this to Float.parseFloat, so it must hold text such as "0" or "1500.5". A
	 * null value throws NullPointerException and a non-numeric one throws NumberFormatException.
	 */
	public String getTotalChargeNum() {
		return totalChargeNum;
	}

	/**
	 * No format check happens here; a bad value only fails later, in convert.
	 */
	public void setTotalChargeNum(String totcalChargeNum) {
		this.totalChargeNum = totcalChargeNum;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMainClientName() {
		return mainClientName;
	}

	public void setMainClientName(String mainClientName) {
		this.mainClientName = mainClientName;
	}

	public String getMainClientPhone() {
		return mainClientPhone;
	}

	public void setMainClientPhone(String mainClientPhone) {
		this.mainClientPhone = mainClientPhone;
	}

	public String getContractSignTime() {
		return contractSignTime;
	}

	public void setContractSignTime(String contractSignTime) {
		this.contractSignTime = contractSignTime;
	}

	public String getAgreeNote() {
		return agreeNote;
	}

	public void setAgreeNote(String agreeNote) {
		this.agreeNote = agreeNote;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public String getExistServices() {
		return existServices;
	}

	public void setExistServices(String existServices) {
		this.existServices = existServices;
	}

	/**
	 * 转换类型
	 * @param caseDO2
	 * @return
	 */
	public static CaseDO convert(CaseDO2 caseDO2) {
		// The new CaseDO starts with its own defaults, which the calls below overwrite, except
		// infoPathJson and chargeRecordInfoPathJson.
		CaseDO caseDO = new CaseDO();
		caseDO.setCaseKey(caseDO2.getCaseKey());
		caseDO.setTitle(caseDO2.getTitle());
		caseDO.setInvolvedTime(caseDO2.getInvolvedTime());
		caseDO.setServiceType(caseDO2.getServiceType());
		caseDO.setBusinessArea1(caseDO2.getBusinessArea1());
		caseDO.setBusinessArea2(caseDO2.getBusinessArea2());
		caseDO.setInvolvedStep(caseDO2.getInvolvedStep());
		caseDO.setMainClientName(caseDO2.getMainClientName());
		caseDO.setMainClientPhone(caseDO2.getMainClientPhone());
		caseDO.setCaseNote(caseDO2.getCaseNote());
		// Parses the string total, for example "1500.5" becomes 1500.5f. If parsing throws, no
		// CaseDO is returned.
		caseDO.setTotalChargeNum(Float.parseFloat(caseDO2.getTotalChargeNum()));
		caseDO.setOrderNum(caseDO2.getOrderNum());
		caseDO.setContractSignTime(caseDO2.getContractSignTime());
		caseDO.setAgreeNote(caseDO2.getAgreeNote());
		caseDO.setStatus(caseDO2.getStatus());
		String existServices = caseDO2.getExistServices();
		// The literal text "null" is handled like missing input. So "null", and whatever
		// StringUtil.isNullOrBlank reports as null or blank, become "", while any other text is
		// copied as is.
		if (!StringUtil.isNullOrBlank(existServices) && !existServices.equals("null")) {
			caseDO.setExistServices(caseDO2.getExistServices());
		} else {
			caseDO.setExistServices("");
		}
		// Applies the same rule to reason: "null", and values StringUtil.isNullOrBlank reports,
		// become "", and anything else is copied.
		if (!StringUtil.isNullOrBlank(caseDO2.getReason()) && !caseDO2.getReason().equals("null")) {
			caseDO.setReason(caseDO2.getReason());
		} else {
			caseDO.setReason("");
		}
		// Dates and creator fields are copied without checks, so nulls pass straight through.
		caseDO.setCreateDate(caseDO2.getCreateDate());
		caseDO.setUpdateDate(caseDO2.getUpdateDate());
		caseDO.setLawyerKey(caseDO2.getLawyerKey());
		caseDO.setLawyerName(caseDO2.getLawyerName());
		// Returns a new object; caseDO2 itself is not modified.
		return caseDO;
	}

}
