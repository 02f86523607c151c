/*
 * Request for action code B202 naming one order; orderId has no initializer, so it is null until
 * set.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B202Request extends BaseRequest {
	private String orderId;

	public B202Request() {
		super();
		this.setActionCode("B202");
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
