/*
 * Request to withdraw money from the account to a bank account. The constructor sets the action
 * code, and callers fill in the account number, the account name, the bank and the amount. Nothing
 * here checks the account format or the amount; those checks happen elsewhere.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 账号提现请求:B301
 */
public class B301Request extends BaseRequest {
	private String bankAccount;// 银行账号
	private String bankAccountName;// 开户名
	private String bankName;// 开户银行
	/**
	 * A double, so the amount carries binary rounding; an unset amount goes out as 0.0.
	 */
	private double money;// 金额

	public B301Request() {
		super();
		this.setActionCode("B301");
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
