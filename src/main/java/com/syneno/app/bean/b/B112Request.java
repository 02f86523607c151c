/*
 * Request for action code B112 naming one case by caseId, which defaults to an empty string rather
 * than null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B112Request extends BaseRequest {
	private String caseId = "";

	public B112Request() {
		super();
		this.setActionCode("B112");
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
}
