/*
 * Request to delete one service-side file of an order. It repeats the file's id, name, type and
 * path next to the order id and an int flag, and the constructor sets the action code. Callers
 * copy these values from the file record being removed; nothing here checks that they belong
 * together.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 删除服务方文件请求:B215
 */
public class B215Request extends BaseRequest {
	private String orderId;// 订单号
	/**
	 * A bare int with no comment or range check here; its meaning is fixed by whoever sends and
	 * reads the request, and it defaults to 0.
	 */
	private int flag;
	private String agencyId;// ID
	private String fileName;// 文件名
	private String fileType;// 文件类型
	/**
	 * Name, type and path mirror the fields of one service-side file record, so a delete request
	 * can be built from such a record field by field.
	 */
	private String filePath;// 文件路径

	public B215Request() {
		super();
		this.setActionCode("B215");
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
