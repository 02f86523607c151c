/*
 * Request for action code B212 naming one order by orderId, which is null until set.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B212Request extends BaseRequest {
	private String orderId;

	public B212Request() {
		super();
		this.setActionCode("B212");
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
