/*
 * Response summarising orders: three counters, a money total, a remark, a status, an order flag, a
 * button text and the list of OrderListInfoBean rows; each value is stored and returned unchanged,
 * with no totals computed here.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.OrderListInfoBean;

import java.util.ArrayList;
import java.util.List;

public class B201Response extends BaseResponse {
	/**
	 * Counters start at 0 and are independent of orders, so the counts need not match the list
	 * size.
	 */
	private int cancelCount = 0;// 已取消count
	private int startCount = 0;// 可接订单count
	private int finishCount = 0;// 已完成订单
	private double moneySum = 0;// 总金额
	private String remark = "";// 备注
	/**
	 * status and orderFlag have no initializer and read 0 until set.
	 */
	private int status;// 律师的服务状态
	private int orderFlag;
	private String failButtonText = "";

	/**
	 * Starts as an empty list; setOrders swaps in the caller's list itself, so later changes to
	 * that list show through getOrders.
	 */
	private List<OrderListInfoBean> orders = new ArrayList<OrderListInfoBean>();

	public int getCancelCount() {
		return cancelCount;
	}

	public String getFailButtonText() {
		return failButtonText;
	}

	public int getFinishCount() {
		return finishCount;
	}

	/**
	 * Returns the money total as sent, so a total such as 12.5 keeps its fraction.
	 */
	public double getMoneySum() {
		return moneySum;
	}

	public int getOrderFlag() {
		return orderFlag;
	}

	public List<OrderListInfoBean> getOrders() {
		return orders;
	}

	public String getRemark() {
		return remark;
	}

	public int getStartCount() {
		return startCount;
	}

	public int getStatus() {
		return status;
	}

	public void setCancelCount(int cancelCount) {
		this.cancelCount = cancelCount;
	}

	public void setFailButtonText(String failButtonText) {
		this.failButtonText = failButtonText;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public void setMoneySum(double moneySum) {
		this.moneySum = moneySum;
	}

	public void setOrderFlag(int orderFlag) {
		this.orderFlag = orderFlag;
	}

	public void setOrders(List<OrderListInfoBean> orders) {
		this.orders = orders;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
