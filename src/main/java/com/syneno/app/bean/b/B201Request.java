/*
 * Request for one page of the order list; the constructor tags it, and callers set the page number
 * and the rows per page.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 订单列表请求:B201
 */
public class B201Request extends BaseRequest {
	private int page;// 页码
	/**
	 * Neither value is checked here; an unset page or size goes out as 0.
	 */
	private int rows;// 每页条数

	public B201Request() {
		super();
		this.setActionCode("B201");
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
