/*
 * A plain value holder for one row of a list of cases with money receivable. It pairs a case key
 * and client contact details with two business area codes and an amount, and its accessors only
 * read and write fields.
 */
package com.quadano.model.more;

/***
 * Title  我的应收的案件 DO
 */
public class CouldCaseListDO {
	private String caseKey;
	private String clientName;
	private String phone;
	private int businessArea1;
	private int businessArea2;
	/**
	 * Held as a float, so amounts are binary approximations: 0.1, for example, is not stored
	 * exactly.
	 */
	private float money;
	public String getCaseKey() {
		return caseKey;
	}
	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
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
	public float getMoney() {
		return money;
	}
	public void setMoney(float money) {
		this.money = money;
	}
}
