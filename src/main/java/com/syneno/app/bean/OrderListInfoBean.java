/*
 * Holds one order row of an order list as a mutable bean with a no-argument constructor and a
 * getter/setter pair per field, so a name-based mapper can fill it field by field and read it
 * back.
 */
package com.syneno.app.bean;

/**
 * 订单列表中的一条订单 (B201Response.orders).
 */
public class OrderListInfoBean {
	private String orderId;// 订单号
	private int orderType;// 订单类型
	private String caseType;// 案件类型
	private String contactName;// 联系人
	private String companyName;// 公司名称
	private String createDate;// 创建时间
	/**
	 * status and payed are plain ints with no range check here; whoever reads the bean interprets
	 * the codes, and a field the source leaves out reads as 0.
	 */
	private int status;// 订单状态
	private int payed;// 是否已经支付

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPayed() {
		return payed;
	}

	public void setPayed(int payed) {
		this.payed = payed;
	}
}
