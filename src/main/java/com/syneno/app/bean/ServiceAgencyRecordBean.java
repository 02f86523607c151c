/*
 * Describes one file on the service side of an entrusted order as four strings with getters and
 * setters; being Serializable, a whole list of these can travel in an Intent extra or a Bundle.
 */
package com.syneno.app.bean;

import java.io.Serializable;

/**
 * 委托订单中服务方的文件 (B212Response.serviceAgencyRecord).
 */
public class ServiceAgencyRecordBean implements Serializable {
	/**
	 * Fixed version id, so a serialized instance can still be read back after code changes that
	 * keep the same fields.
	 */
	private static final long serialVersionUID = 1L;
	private String agencyId;// ID
	private String fileName;// 文件名
	private String fileType;// 文件类型
	private String filePath;// 文件路径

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
