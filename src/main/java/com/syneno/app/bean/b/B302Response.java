/*
 * Response bean for B302 pairing a list of withdrawal records with three money totals.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.LawyerWithdrawBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号提现记录:B302
 *
 */
public class B302Response extends BaseResponse {

	/**
	 * Starts as an empty list, so the getter returns a list until the setter replaces it, null
	 * included.
	 */
	private List<LawyerWithdrawBean> lwBeans = new ArrayList<LawyerWithdrawBean>();
	/**
	 * The three amounts are doubles and read 0.0 until set.
	 */
	private double balance;
	private double moneySum;
	private double moneySell;

	public double getBalance() {
		return balance;
	}

	public List<LawyerWithdrawBean> getLwBeans() {
		return lwBeans;
	}

	public double getMoneySell() {
		return moneySell;
	}

	public double getMoneySum() {
		return moneySum;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setLwBeans(List<LawyerWithdrawBean> lwBeans) {
		this.lwBeans = lwBeans;
	}

	public void setMoneySell(double moneySell) {
		this.moneySell = moneySell;
	}

	public void setMoneySum(double moneySum) {
		this.moneySum = moneySum;
	}

}
