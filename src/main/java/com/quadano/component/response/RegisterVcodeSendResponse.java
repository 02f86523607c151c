/*
 * Status-only response: parse fills ifSuc, code and msg from the reply map and reads nothing
 * further.
 */
package com.quadano.component.response;

import java.util.Map;

public class RegisterVcodeSendResponse extends ServerResponse {

	public static RegisterVcodeSendResponse parse(Map<String, Object> resultMap) {
		RegisterVcodeSendResponse registerVcodeSendResponse = new RegisterVcodeSendResponse();
		// 解析公共字段
		registerVcodeSendResponse.parseCommon(resultMap);
		return registerVcodeSendResponse;
	}
}
