/*
 * Mutable bean with no checks: both fields start null, and the setters accept any value, null
 * included.
 */
package com.quadano.model.bo;

/**
 * A contact picked from the phone's address book: its name and phone number.
 */
public class ContactInfo {
	private String name;// 姓名
	private String phone;// 电话

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
