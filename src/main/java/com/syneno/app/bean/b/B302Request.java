/*
 * Paged request bean for action code B302, with an optional status filter.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 账号提现记录:B302
 *
 */
public class B302Request extends BaseRequest {

	/**
	 * Paging defaults to page 1 with 10 rows. Status is an Integer, so unlike page and rows it can
	 * be left null.
	 */
	private int page = 1;
	private int rows = 10;
	private Integer status;

	public B302Request() {
		this.setActionCode("B302");
	}

	public int getPage() {
		return page;
	}

	public int getRows() {
		return rows;
	}

	public Integer getStatus() {
		return status;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
