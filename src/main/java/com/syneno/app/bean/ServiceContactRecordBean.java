/*
 * Describes one contact person of an entrusted order as four strings with getters and setters;
 * Serializable so it can travel in an Intent or a Bundle.
 */
package com.syneno.app.bean;

import java.io.Serializable;

/**
 * 委托订单的客户方联络人 (B212Response.serviceContactRecord).
 */
public class ServiceContactRecordBean implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String contactId;// 联络人ID
	private String name;// 姓名
	private String tel;// 电话
	private String job;// 职务

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}
}
