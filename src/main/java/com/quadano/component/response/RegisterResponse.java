/*
 * Response for a registration reply: after the base class reads the status fields, a successful
 * reply's data entry is stored as the lawyer key.
 */
package com.quadano.component.response;

import java.util.Map;

public class RegisterResponse extends ServerResponse {

	private String lawyerKey;


	public RegisterResponse() {
		super();
	}

	public RegisterResponse(int ifSuc, String msg) {
		super();
		this.setIfSuc(ifSuc);
		this.setMsg(msg);
	}

	public static RegisterResponse parse(Map<String, Object> resultMap) {
		RegisterResponse registerServerResponse = new RegisterResponse();
		// 解析公共字段
		registerServerResponse.parseCommon(resultMap);
		// 验证后续处理
		if (registerServerResponse.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
			// Here data is the key string itself, not a nested map; a non-string value throws
			// ClassCastException, and a failed reply leaves the key null.
			String lawyerKey = ((String) resultMap.get("data"));
			registerServerResponse.setLawyerKey(lawyerKey);
		}
		return registerServerResponse;
	}

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}
}
