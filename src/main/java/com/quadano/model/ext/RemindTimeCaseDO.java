/*
 * Extends the reminder record with case summary values, so one object can carry both a reminder
 * and details of the case it belongs to in a list of reminders. The added members are plain values
 * with getters and setters and no logic between them.
 */
package com.quadano.model.ext;

import com.quadano.model.db.RemindTimeDO;

/***
 * Title  我的提醒list中的model
 */
public class RemindTimeCaseDO extends RemindTimeDO {
	
	public int getInvolvedStep() {
		return involvedStep;
	}

	public void setInvolvedStep(int involvedStep) {
		this.involvedStep = involvedStep;
	}


	/**
	 * Starts at zero, so an object whose total is never set reports no charge.
	 */
	private float totalChargeNum = 0;
	
	/**
	 * Defaults to 1 rather than the int default of 0, so an object built without calling setStatus
	 * still reports 1.
	 */
	private int status =1;

	//title
	private String title;
	
	//主要委托人姓名
	private String mainClientName;
	
	//主要委托人电话
	private String mainClientPhone;
	
	private String caseNote;
	
	/**
	 * Read and written by the pair of accessors declared above the other fields.
	 */
	private int involvedStep;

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

	public String getCaseNote() {
		return caseNote;
	}

	public void setCaseNote(String caseNote) {
		this.caseNote = caseNote;
	}

	public float getTotalChargeNum() {
		return totalChargeNum;
	}

	public void setTotalChargeNum(float totalChargeNum) {
		this.totalChargeNum = totalChargeNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
