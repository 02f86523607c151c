/*
 * Request for action code B203 naming a company; companyId stays null until set, unlike the empty
 * default in B202Response.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B203Request extends BaseRequest {
	private String companyId;// 公司Id

	public B203Request() {
		super();
		this.setActionCode("B203");
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

}
