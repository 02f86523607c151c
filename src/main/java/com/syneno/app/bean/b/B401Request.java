/*
 * Request bean for action code B401 carrying a Gson JsonArray payload together with a model type.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;
import com.google.gson.JsonArray;

/**
 * 请求上传法杵平板数据
 */
public class B401Request extends BaseRequest {

	/**
	 * The array is kept as passed in, and it is null until setArray is called.
	 */
	private JsonArray array;
	private int modelType;

	public B401Request() {
		this.setActionCode("B401");
	}

	public JsonArray getArray() {
		return array;
	}
	public int getModelType() {
		return modelType;
	}
	public void setArray(JsonArray array) {
		this.array = array;
	}
	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

}
