/*
 * Holds one withdrawal record of an account as a plain bean; the amount is a double, so sums and
 * comparisons over it are subject to binary floating-point rounding.
 */
package com.syneno.app.bean;

/**
 * 账号提现记录中的一条 (B302Response.lwBeans).
 */
public class LawyerWithdrawBean {
	private String applyDate;// 申请日期
	private double money;// 金额
	private String statusName;// 状态

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
