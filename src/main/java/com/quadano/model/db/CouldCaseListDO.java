package com.quadano.model.db;

/**
 * This is a plain holder for one case in a list. money is a float, so amounts carry binary
 * rounding.
 */
public class CouldCaseListDO {
	/**案件KEY*/
	private String caseKey;
	/**主要客户名称*/
	private String clientName;
	/**主要客户电话*/
	private String phone;
	/**案件类型*/
	private int businessArea1;
	/**案件子类型*/
	private int businessArea2;
	/**金额*/
	private float money;
	/**
	 * @return the caseKey
	 */
	public String getCaseKey() {
		return caseKey;
	}
	/**
	 * @param caseKey the caseKey to set
	 */
	public void setCaseKey(String caseKey) {
		this.caseKey = caseKey;
	}
	/**
	 * @return the clientName
	 */
	public String getClientName() {
		return clientName;
	}
	/**
	 * @param clientName the clientName to set
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the businessArea1
	 */
	public int getBusinessArea1() {
		// businessArea1 is the case type and businessArea2 its subtype. Both default to 0 when
		// unset.
		return businessArea1;
	}
	/**
	 * @param businessArea1 the businessArea1 to set
	 */
	public void setBusinessArea1(int businessArea1) {
		this.businessArea1 = businessArea1;
	}
	/**
	 * @return the businessArea2
	 */
	public int getBusinessArea2() {
		return businessArea2;
	}
	/**
	 * @param businessArea2 the businessArea2 to set
	 */
	public void setBusinessArea2(int businessArea2) {
		this.businessArea2 = businessArea2;
	}
	/**
	 * @return the money
	 */
	public float getMoney() {
		return money;
	}
	/**
	 * @param money the money to set
	 */
	public void setMoney(float money) {
		this.money = money;
	}
}
