/*
 * Response carrying a firm's case-source content as one string, which stays null when the reply
 * carries none.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseResponse;

/**
 * 律所案源内容返回:C012
 */
public class C012Response extends BaseResponse {
	private String content;// 内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
