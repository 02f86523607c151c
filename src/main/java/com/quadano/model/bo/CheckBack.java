/*
 * Holds the widgets of one check-in entry: a text field for the record's id and three buttons for
 * the dates named in the field comments. It does no work of its own; callers read and write the
 * widgets through the getters and setters.
 */
package com.quadano.model.bo;

import android.widget.Button;
import android.widget.EditText;

public class CheckBack {
	
	/**
	 * The id is held as an EditText widget, not as a string value.
	 */
	private EditText id;
	
	/**
	 * 报到开始时间
	 */
	private Button checkBackBeginDate;
	
	/**
	 * 报到结束时间
	 */
	private Button checkBackEndDate;
	
	/**
	 * 消除警示日期
	 */
	private Button remindDate;
	
	/**
	 * 新增控件的构造函数
	 * @param id
	 * @param checkBackBeginDate
	 * @param checkBackEndDate
	 * @param remindDate
	 */
	public CheckBack(EditText id, Button checkBackBeginDate,Button checkBackEndDate,Button remindDate ){
		// Stores the references exactly as passed, with no null checks, so any field can end up
		// null.
		this.id = id;
		this.checkBackBeginDate = checkBackBeginDate;
		this.checkBackEndDate = checkBackEndDate;
		this.remindDate = remindDate;
	}

	public EditText getId() {
		return id;
	}

	public void setId(EditText id) {
		this.id = id;
	}

	public Button getCheckBackBeginDate() {
		return checkBackBeginDate;
	}

	public void setCheckBackBeginDate(Button checkBackBeginDate) {
		this.checkBackBeginDate = checkBackBeginDate;
	}

	public Button getCheckBackEndDate() {
		return checkBackEndDate;
	}

	public void setCheckBackEndDate(Button checkBackEndDate) {
		this.checkBackEndDate = checkBackEndDate;
	}

	public Button getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(Button remindDate) {
		this.remindDate = remindDate;
	}
	
	
	
}
