/*
 * Request for action code B211 carrying an order id and an int confirm value; orderId is null and
 * confirm 0 until set, and neither is checked.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B211Request extends BaseRequest {
	private String orderId;
	private int confirm;

	public B211Request() {
		super();
		this.setActionCode("B211");
	}

	public int getConfirm() {
		return confirm;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setConfirm(int confirm) {
		this.confirm = confirm;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
