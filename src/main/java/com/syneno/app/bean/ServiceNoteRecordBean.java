/*
 * Describes one note or stage of an entrusted order: id, title, content and date, all kept as
 * strings; Serializable so it can travel in an Intent or a Bundle.
 */
package com.syneno.app.bean;

import java.io.Serializable;

/**
 * 委托订单的备注(阶段)记录 (B212Response.serviceNoteRecord).
 */
public class ServiceNoteRecordBean implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String noteId;// 备注ID
	private String title;// 标题
	private String content;// 内容
	/**
	 * The date is kept as text exactly as received; nothing here parses or checks its format.
	 */
	private String noteDate;// 日期

	public String getNoteId() {
		return noteId;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNoteDate() {
		return noteDate;
	}

	public void setNoteDate(String noteDate) {
		this.noteDate = noteDate;
	}
}
