/*
 * Record of one charge on a case, tied to the case through caseKey and identified by
 * chargeRecordKey. It stores an int amount, an int charge type code, an int status code, a note,
 * and the creator's key and name.
 */
package com.quadano.model.db;

/**
 * 案件收费记录
 *
 */
public class ChargeRecordDO{
	
	/**
	 * The case key is stored as given; nothing here checks it against a case.
	 */
	private String caseKey;
	/**
	 * 案件收费记录主键
	 */
	private String chargeRecordKey;
	
	/**
	 * The receive time is a string with no format enforced.
	 */
	private String receiveTime;
	
	/**
	 * 收费费用
	 */
	private int chargeNum;
	
	/**
	 * 收费类型：1:固定费用，2：风险费用，3：顾问费用
	 */
	private int chargeType;
	
	/**
	 * 费用状态，1为未收，2为已收
	 */
	private int type;
	
	private String note;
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

	public String getChargeRecordKey() {
		return chargeRecordKey;
	}

	public void setChargeRecordKey(String chargeRecordKey) {
		this.chargeRecordKey = chargeRecordKey;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * The amount is an int, unlike the float charge total in CaseDO, so fractional amounts cannot
	 * be held here.
	 */
	public int getChargeNum() {
		return chargeNum;
	}

	public void setChargeNum(int chargeNum) {
		this.chargeNum = chargeNum;
	}

	public int getChargeType() {
		return chargeType;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	/**
	 * Starts at 0, which is neither of the values listed in the field comment, until setType is
	 * called.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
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

}
