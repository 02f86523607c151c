/*
 * Request for action code B213 carrying an order id, a contact id, a job, a name, a phone text and
 * an int flag, each stored unchanged.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B213Request extends BaseRequest {
	private String orderId;
	private String contactId;
	private String job;
	private String name;
	private String tel;
	/**
	 * The String fields have no initializer and stay null until set, while flag starts at 0;
	 * nothing here checks which fields go with which flag value.
	 */
	private int flag;

	public B213Request() {
		super();
		this.setActionCode("B213");
	}

	public String getContactId() {
		return contactId;
	}

	public int getFlag() {
		return flag;
	}

	public String getJob() {
		return job;
	}

	public String getName() {
		return name;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTel() {
		return tel;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
