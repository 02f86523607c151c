/*
 * Request bean for action code C003 carrying a data string, file type, name prefix, type and
 * compress flag.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseRequest;

public class C003Request extends BaseRequest {

	private String data;
	private String fileType;
	private String preName;
	private int type;
	private int compress;

	/**
	 * Data starts as an empty string rather than null, and compress as 0. File type and name
	 * prefix stay null, and type stays 0, until they are set.
	 */
	public C003Request() {
		this.setActionCode("C003");
		data = "";
		compress = 0;
	}

	public int getCompress() {
		return compress;
	}

	public String getData() {
		return data;
	}

	public String getFileType() {
		return fileType;
	}

	public String getPreName() {
		return preName;
	}

	public int getType() {
		return type;
	}

	public void setCompress(int compress) {
		this.compress = compress;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public void setType(int type) {
		this.type = type;
	}

}
