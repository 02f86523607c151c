/*
 * Response bean for B402 that holds a single Gson JsonArray, null until set.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.google.gson.JsonArray;

/**
 * 请求法杵平板上传数据返回
 */
public class B402Response extends BaseResponse {

	private JsonArray  array;

	public JsonArray getArray() {
		return array;
	}

	public void setArray(JsonArray array) {
		this.array = array;
	}


}
