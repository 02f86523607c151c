/*
 * Request bean for action code B403 carrying only a model type, 0 until set.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/***
 * 获取服务器数据
 *
 */
public class B403Request extends BaseRequest{

	private int modelType;

	public B403Request() {
		this.setActionCode("B403");
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}
}
