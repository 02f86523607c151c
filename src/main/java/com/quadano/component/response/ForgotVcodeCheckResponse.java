/*
 * Response for a reply that carries only status fields. The parse method reads ifSuc, code and msg
 * through the base class and nothing else. The two-argument constructor sets status and message
 * directly.
 */
package com.quadano.component.response;

import java.util.Map;

public class ForgotVcodeCheckResponse extends ServerResponse {
	
	public ForgotVcodeCheckResponse() {
		super();
	}
	
	public ForgotVcodeCheckResponse(int ifSuc, String msg) {
		super();
		this.setIfSuc(ifSuc);
		this.setMsg(msg);
	}

	public static ForgotVcodeCheckResponse parse(Map<String, Object> resultMap) {
		ForgotVcodeCheckResponse forgotVcodeCheckResponse = new ForgotVcodeCheckResponse();
		// 解析公共字段
		forgotVcodeCheckResponse.parseCommon(resultMap);
		return forgotVcodeCheckResponse;
	}
}
