/*
 * Immutable paging window: the values are fixed at construction and never checked.
 */
package com.quadano.model.more;

/**
 * Paging: page counts from 1; a query reads pageSize rows from row getBeginRow().
 */
public class Page {
	private int page;// 页码，从1开始
	private int pageSize;// 每页条数

	/**
	 * The first page of ten rows.
	 */
	public Page() {
		this(1, 10);
	}

	public Page(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * The offset of the page's first row: (page - 1) * pageSize.
	 */
	public int getBeginRow() {
		// Page 3 of size 10 gives 20 and page 1 gives 0, while page 0 would give a negative
		// offset.
		return (page - 1) * pageSize;
	}
}
