/*
 * Request bean for action code C101 carrying a trade number and a company id.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseRequest;

/**
 * 数据包交易请求:C101
 *
 */
public class C101Request extends BaseRequest {

	/**
	 * Both fields start as empty strings rather than null, so an unset field still reads as text.
	 */
	private String tradeNo = "";
	private String companyId = "";

	public C101Request() {
		this.setActionCode("C101");
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

}
