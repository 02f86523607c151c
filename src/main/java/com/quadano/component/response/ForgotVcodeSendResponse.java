/*
 * Status-only response: parse fills ifSuc, code and msg from the reply map, and the two-argument
 * constructor sets status and message without a map.
 */
package com.quadano.component.response;

import java.util.Map;

public class ForgotVcodeSendResponse extends ServerResponse {
	
	public ForgotVcodeSendResponse() {
		super();
	}
	
	public ForgotVcodeSendResponse(int ifSuc, String msg) {
		super();
		this.setIfSuc(ifSuc);
		this.setMsg(msg);
	}

	public static ForgotVcodeSendResponse parse(Map<String, Object> resultMap) {
		ForgotVcodeSendResponse forgotVcodeSendResponse = new ForgotVcodeSendResponse();
		// 解析公共字段
		forgotVcodeSendResponse.parseCommon(resultMap);
		return forgotVcodeSendResponse;
	}
}
