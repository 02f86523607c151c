/*
 * Model of a case's basic information, mostly strings and int codes with plain getters and
 * setters. CaseDO2.convert builds instances from the exchange model and turns its string charge
 * total into the float kept here. A new object has a charge total of 0, an order number of 99 and
 * a status of 1; every string field starts null.
 */
package com.quadano.model.db;

/**
 * 
 *案件基本信息
 */
public class CaseDO {
	/** 案件主键 */
	private String caseKey;
	/** 案件名称 */
	private String title;
	/**参与时间*/
	private String involvedTime;
	/** 业务类型 */
	private int serviceType;
	/** 业务领域1 */
	private int businessArea1;
	/** 业务领域2 */
	private int businessArea2;
	/** 参与环节 */
	private int involvedStep;
	/** 主要委托人名字*/
	private String mainClientName;
	/** 主要委托人手机号码*/
	private String mainClientPhone;
	/** 备注 */
	private String caseNote;
	/**
	 * A float here, while CaseDO2 carries the same value as a string. Convert parses that string,
	 * so a non-numeric value fails before anything reaches this field.
	 */
	private float totalChargeNum = 0;
	/**
	 * Defaults to 99. Convert always overwrites it with the CaseDO2 value, which has the same
	 * default.
	 */
	private int orderNum = 99;
	/**
	 * Creation and update dates are plain strings; nothing here enforces a format.
	 */
	private String createDate;
	private String updateDate;
	/**律师参与工作原因*/
	private String reason;
	/** 代理合同签订时间 */
	private String contractSignTime;
	/** 代理权限 */
	private String agreeNote;
	/**既有委托*/
	private String existServices;
	/** 案件状态，1为在办，2为办结 */
	private int status = 1;
	
    /**创建人*/
    private String lawyerKey;  
    
    /**创建人名称*/
    private String lawyerName; 
        
    /**设置图片保存路径的json*/
    private String infoPathJson;
    
    /**设置收费图片保存路径*/
    private String chargeRecordInfoPathJson;
    
     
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

	public float getTotalChargeNum() {
		return totalChargeNum;
	}

	/**
	 * Accepts any float, negative values included; no range check is made.
	 */
	public void setTotalChargeNum(float totcalChargeNum) {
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
	
	/**
	 * Returns 1 for a new object because the field starts at 1. setStatus accepts any int, not
	 * only the two states listed in the field comment.
	 */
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
	
	/**
	 * CaseDO2 has no such field, so convert leaves this null on converted cases until it is set.
	 */
	public String getInfoPathJson() {
		return infoPathJson;
	}

	public void setInfoPathJson(String infoPathJson) {
		this.infoPathJson = infoPathJson;
	}
	
	/**
	 * Likewise not filled by CaseDO2.convert, so it is null on converted cases until set.
	 */
	public String getChargeRecordInfoPathJson() {
		return chargeRecordInfoPathJson;
	}

	public void setChargeRecordInfoPathJson(String chargeRecordInfoPathJson) {
		this.chargeRecordInfoPathJson = chargeRecordInfoPathJson;
	}

	/**
	 * After CaseDO2.convert this is never null: a null, blank or literal "null" source becomes "".
	 */
	public String getExistServices() {
		return existServices;
	}

	public void setExistServices(String existServices) {
		this.existServices = existServices;
	}
	/**
	 * Convert applies the same rule as for existServices, storing "" in place of a null, blank or
	 * "null" reason.
	 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
