/*
 * Holds one dependant's inputs and computed results as plain bean properties. It is Serializable
 * so it can be passed between components, and compareTo orders entries by year.
 */
package com.syneno.app.bean;

import java.io.Serializable;

/**
 * 被扶养人一项：年龄、人数，算出的扶养年数、剩余年数、每年份额和金额。
 * 按扶养年数排序。
 */
public class AlimoneyBean implements Serializable, Comparable<AlimoneyBean> {
	/**
	 * A fixed serialVersionUID keeps objects serialized earlier readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int age;// 年龄
	private int number;// 扶养人数
	private int year;// 扶养年数
	private int rYear;// 剩余年数
	private double average;// 每年份额
	private double money;// 金额

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getrYear() {
		return rYear;
	}

	public void setrYear(int rYear) {
		this.rYear = rYear;
	}

	public double getAverage() {
		return average;
	}

	public void setAverage(double average) {
		this.average = average;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	@Override
	public int compareTo(AlimoneyBean another) {
		// Only year is compared, so 3 against 5 gives -1, and two entries with the same year count
		// as equal even when every other field differs.
		return year < another.year ? -1 : (year == another.year ? 0 : 1);
	}
}
