/*
 * Request for action code B206 pairing an order id with a list of FileRecordBean, the same element
 * type B202Response holds in its file list.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;
import com.syneno.app.bean.FileRecordBean;

import java.util.ArrayList;
import java.util.List;

public class B206Request extends BaseRequest {
	private String orderId = "";
	
	private List<FileRecordBean> fileList = new ArrayList<FileRecordBean>();

	public B206Request() {
		super();
		this.setActionCode("B206");
	}

	public List<FileRecordBean> getFileList() {
		return fileList;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * Stores the given list itself, so the caller's later edits change what the request carries.
	 */
	public void setFileList(List<FileRecordBean> fileList) {
		this.fileList = fileList;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	

}
