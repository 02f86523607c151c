package com.quadano.model;

import java.io.Serializable;

public class Charge implements Serializable{
	private static final long serialVersionUID = 8726578259000035849L;
	private String id;
	/**
	 * Stored as an int, so amounts have no fractional part and cannot exceed Integer.MAX_VALUE.
	 */
	private int money;
	private String data_id;
	/**
	 * Kept as text; nothing here parses or checks it.
	 */
	private String charge_date;
	private String remark;
	
	public String getId() {
		return id;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getChargeDate() {
		return charge_date;
	}
	public void setDataId(String dataId) {
		data_id = dataId;
	}
	public int getMoney() {
		return money;
	}
	public void setChargeDate(String chargeDate) {
		charge_date = chargeDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/*
	 * The screens call the same fields under these names as well: name is the charge date (the
	 * date button of ChargeRecordActivity), amount the money.
	 */
	public String getName() {
		return charge_date;
	}
	public void setName(String name) {
		charge_date = name;
	}
	public int getAmount() {
		return money;
	}
	public void setAmount(int amount) {
		this.money = amount;
	}

}
