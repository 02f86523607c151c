/*
 * Value holder pairing an involvement type code and a case type code with a float fee. The
 * constructor sets all three, and setters can change them later.
 */
package com.quadano.model.bo;

/**
 * 诉讼案件收费模型
 */
public class LawsuitCharge {

	/**
	 * 参与类型
	 */
	private int involvedType;

	/**
	 * 案件类型
	 */
	private int caseType;

	/**
	 * 费用
	 */
	private float fee;

	public LawsuitCharge(int involvedType, int caseType, float fee) {
		this.involvedType = involvedType;
		this.caseType = caseType;
		this.fee = fee;
	}

	public int getInvolvedType() {
		return involvedType;
	}

	public void setInvolvedType(int involvedType) {
		this.involvedType = involvedType;
	}

	public int getCaseType() {
		return caseType;
	}

	public void setCaseType(int caseType) {
		this.caseType = caseType;
	}

	public float getFee() {
		return fee;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

}
