/*
 * Registration check record of a case, joined to it by caseKey and identified by checkKey. It
 * stores begin, end and expiry dates as strings, a remark, an info JSON path, creation and update
 * dates, and the creator's key and name. Only lawyerName has a default, the empty string; every
 * other field starts null. The class only stores and returns values.
 */
package com.quadano.model.db;

public class CheckDO{

	/**案件主键*/
	private String caseKey;
	
	/**
	 * Primary key of this record; it is stored as given, and nothing here generates it.
	 */
	private String checkKey;
	
	/** 登记报开始时间 */
	private String registerBeginDate;
	
	/** 登记报结束时间 */
	private String registerEndDate;
	
	/** 失效时间 */
	private String registerExpireDate;
	
	/** 备注*/
	private String remark;
	
	/** 相关信息json path */
	private String infoJsonPath;
	/**创建时间 */
	private String createDate;
	/**修改时间 */
	private String updateDate;
    
    /**创建人*/
    private String lawyerKey;  
    
    /**创建人名称*/
    private String lawyerName = ""; 
    
    
	
	
	public String getCaseKey() {
		return caseKey;
	}
	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}
	public String getCheckKey() {
		return checkKey;
	}
	public void setCheckKey(String checkKey) {
		this.checkKey = checkKey;
	}
	
	public String getRegisterBeginDate() {
		return registerBeginDate;
	}
	public void setRegisterBeginDate(String registerBeginDate) {
		this.registerBeginDate = registerBeginDate;
	}
	public String getRegisterEndDate() {
		return registerEndDate;
	}
	public void setRegisterEndDate(String registerEndDate) {
		this.registerEndDate = registerEndDate;
	}
	/**
	 * The expiry date is stored separately; nothing here derives it from the begin or end dates.
	 */
	public String getRegisterExpireDate() {
		return registerExpireDate;
	}
	public void setRegisterExpireDate(String registerExpireDate) {
		this.registerExpireDate = registerExpireDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInfoJsonPath() {
		return infoJsonPath;
	}
	public void setInfoJsonPath(String infoJsonPath) {
		this.infoJsonPath = infoJsonPath;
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
	
	public String getLawyerKey() {
		return lawyerKey;
	}
	
	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}
	/**
	 * Returns "" rather than null for a new object, unlike getLawyerKey, which returns null until
	 * set.
	 */
	public String getLawyerName() {
		return lawyerName;
	}
	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}
}
