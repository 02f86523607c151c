/*
 * Request for action code B216 carrying an order's fee terms, with field names and types matching
 * the fee fields of B212Response.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B216Request extends BaseRequest {
	/**
	 * orderId has no initializer and is null until set, while payOther starts empty and the
	 * numbers start at 0.
	 */
	private String orderId;
	private int payType;// 收费模式
	private int payRate;//风险模式的收费比例
	/**
	 * payMoney is a double and payRate an int, so a fractional amount fits but a fractional rate
	 * would not.
	 */
	private double payMoney;// 收费金额
	private String payOther = "";

	public B216Request() {
		super();
		this.setActionCode("B216");
	}

	public String getOrderId() {
		return orderId;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public String getPayOther() {
		return payOther;
	}

	public int getPayRate() {
		return payRate;
	}

	public int getPayType() {
		return payType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayOther(String payOther) {
		this.payOther = payOther;
	}

	public void setPayRate(int payRate) {
		this.payRate = payRate;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
