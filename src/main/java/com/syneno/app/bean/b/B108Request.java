/*
 * Request for action code B108 holding a string payload with a compress value, a name prefix, a
 * file type and a type code, all stored and returned unchanged.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B108Request extends BaseRequest {
	private String data = "";
	private int compress = 0;
	/**
	 * Unlike data, preName and fileType have no initializer, so their getters return null until
	 * set, and type starts at 0.
	 */
	private String preName;
	private String fileType;
	private int type;

	public B108Request() {
		super();
		this.setActionCode("B108");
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
