/*
 * Request for action code B214 carrying an order id plus wtzy, wtsq and caseType text, the same
 * names B212Response returns.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B214Request extends BaseRequest {
	private String orderId;
	/**
	 * These fields have no initializer, so unset ones are null here, whereas B212Response defaults
	 * its fields of the same name to empty strings.
	 */
	private String wtzy;
	private String wtsq;
	private String caseType;

	public B214Request() {
		super();
		this.setActionCode("B214");
	}

	public String getCaseType() {
		return caseType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getWtsq() {
		return wtsq;
	}

	public String getWtzy() {
		return wtzy;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setWtsq(String wtsq) {
		this.wtsq = wtsq;
	}

	public void setWtzy(String wtzy) {
		this.wtzy = wtzy;
	}

}
