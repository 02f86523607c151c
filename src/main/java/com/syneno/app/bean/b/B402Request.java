/*
 * Request bean for action code B402 carrying a model type and the date of the last download.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 请求法杵平板上传数据
 */
public class B402Request extends BaseRequest {


	/**
	 * Stored as a plain string; no format is checked here, and it stays null until set.
	 */
	private String lastDownloadDate;
	private int modelType;

	public B402Request() {
		this.setActionCode("B402");
	}

	public String getLastDownloadDate() {
		return lastDownloadDate;
	}
	public int getModelType() {
		return modelType;
	}
	public void setLastDownloadDate(String lastDownloadDate) {
		this.lastDownloadDate = lastDownloadDate;
	}
	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

}
