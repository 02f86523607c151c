/*
 * Response to a file upload: it adds the stored file's path, which stays null when the reply
 * carries no path.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseResponse;

/**
 * 文件上传返回:C003
 */
public class C003Response extends BaseResponse {
	private String path;// 文件路径

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
