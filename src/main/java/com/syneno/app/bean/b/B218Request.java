/*
 * Request bean for action code B218 holding one order id, which stays null until setOrderId is
 * called.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 删除笔记:B218
 *
 */
public class B218Request extends BaseRequest {

	private String orderId;

	public B218Request() {
		this.setActionCode("B218");
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
