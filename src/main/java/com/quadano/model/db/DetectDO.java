/*
 * Detention record of a case, joined to it by caseKey and identified by detectKey. It stores
 * begin, end and expiry dates as strings, a remark, an info JSON path, creation and update dates,
 * and the creator's key and name. Every field starts null, and the class only stores and returns
 * values.
 */
package com.quadano.model.db;

public class DetectDO{

	
	/**案件主键*/
	private String caseKey;
	
	/**
	 * Primary key of this record; it is stored as given, and nothing here generates it.
	 */
	private String detectKey;
	
	/** 羁押起始日 */
	private String detainBeginDate;
	
	/** 羁押解除日 */
	private String arrestEndDate;
	
	/** 羁押期限 */
	private String detectExpireDate;
	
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
    private String lawyerName;
    	
	
	public String getCaseKey() {
		return caseKey;
	}

	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}

	public String getDetectKey() {
		return detectKey;
	}

	public void setDetectKey(String detectKey) {
		this.detectKey = detectKey;
	}

	public String getDetainBeginDate() {
		return detainBeginDate;
	}

	public void setDetainBeginDate(String detainBeginDate) {
		this.detainBeginDate = detainBeginDate;
	}

	public String getArrestEndDate() {
		return arrestEndDate;
	}

	public void setArrestEndDate(String arrestEndDate) {
		this.arrestEndDate = arrestEndDate;
	}

	/**
	 * The expiry date is stored separately; nothing here computes it from detainBeginDate or
	 * arrestEndDate.
	 */
	public String getDetectExpireDate() {
		return detectExpireDate;
	}

	public void setDetectExpireDate(String detectExpireDate) {
		this.detectExpireDate = detectExpireDate;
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
	 * Unlike in CheckDO, lawyerName has no default here, so this returns null until setLawyerName
	 * is called.
	 */
	public String getLawyerName() {
		return lawyerName;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}


}
