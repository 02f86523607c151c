/*
 * Request bean for action code B217 that carries a note's title, content, order id, date, flag and
 * note id.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

/**
 * 添加律师笔记请求:B217
 *
 */
public class B217Request extends BaseRequest {

	private String title;
	private String content;
	private String orderId;
	private String noteDate;
	private int flag;
	private String noteId;

	/**
	 * The constructor stamps the action code, so callers only fill the fields; flag stays 0 and
	 * the strings stay null until they are set.
	 */
	public B217Request() {
		this.setActionCode("B217");
	}

	public String getContent() {
		return content;
	}

	public int getFlag() {
		return flag;
	}

	public String getNoteDate() {
		return noteDate;
	}
	public String getNoteId() {
		return noteId;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setNoteDate(String noteDate) {
		this.noteDate = noteDate;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
