/*
 * Paged request bean for action code C011 that names a lawyer id.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseRequest;

/**
 * 个人(律所)案源请求:C011
 *
 */
public class C011Request extends BaseRequest {

	/**
	 * Paging defaults to page 1 with 10 rows. The lawyer id stays null until set.
	 */
	private int page = 1;
	private int rows = 10;
	private String lawyerId;
	
	public C011Request() {
		this.setActionCode("C011");
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public int getPage() {
		return page;
	}

	public int getRows() {
		return rows;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}
