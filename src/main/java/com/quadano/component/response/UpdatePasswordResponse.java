/*
 * Reads the status fields, then stores the reply's data entry as the lawyer key whatever the
 * status. A null map passes parseCommon but then throws NullPointerException, and a non-string
 * data value throws ClassCastException.
 */
package com.quadano.component.response;

import java.util.Map;

public class UpdatePasswordResponse extends ServerResponse {
	private String lawyerKey;

	public static UpdatePasswordResponse parse(Map<String, Object> resultMap) {
		UpdatePasswordResponse updatePasswordResponse = new UpdatePasswordResponse();
		// 解析公共字段
		updatePasswordResponse.parseCommon(resultMap);
		// lawyerKey
		updatePasswordResponse.setLawyerKey((String) resultMap.get("data"));
		return updatePasswordResponse;
	}

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}
}
