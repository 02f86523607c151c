/*
 * Request bean for action code B404 carrying a model type and the ids to delete.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/***
 * 请求删除服务器数据
 */
public class B404Request extends BaseRequest {

	private int modelType;
	/**
	 * The setter stores the given array itself, so later changes to that array show up here.
	 */
	private String[] delIds;

	public B404Request() {
		this.setActionCode("B404");
	}

	public String[] getDelIds() {
		return delIds;
	}
	public int getModelType() {
		return modelType;
	}
	public void setDelIds(String[] delIds) {
		this.delIds = delIds;
	}
	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

}
