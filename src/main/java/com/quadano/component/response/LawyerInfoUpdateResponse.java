/*
 * Status-only response: parse reads ifSuc, code and msg from the reply map through the base class
 * and extracts no data.
 */
package com.quadano.component.response;

import java.util.Map;

public class LawyerInfoUpdateResponse extends ServerResponse {


	public static LawyerInfoUpdateResponse parse(Map<String, Object> resultMap) {
		LawyerInfoUpdateResponse lawyerInfoUpdateResponse = new LawyerInfoUpdateResponse();
		// 解析公共字段
		lawyerInfoUpdateResponse.parseCommon(resultMap);
		return lawyerInfoUpdateResponse;
	}
}
