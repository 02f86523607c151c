/*
 * Request for a case search by case type and free-text search content; the constructor sets the
 * action code, so callers fill in only the two search fields.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 案例搜索请求:B109
 */
public class B109Request extends BaseRequest {
	private String caseType;// 案例类型
	/**
	 * Passed through as typed; nothing here trims it or rejects an empty search.
	 */
	private String searchContent;// 搜索内容

	public B109Request() {
		super();
		this.setActionCode("B109");
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
}
