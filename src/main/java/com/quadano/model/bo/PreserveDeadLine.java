/*
 * Holds the id text field and four date buttons of a preservation deadline entry, all supplied at
 * construction. The class only stores and returns these widget references.
 */
package com.quadano.model.bo;

import android.widget.Button;
import android.widget.EditText;

public class PreserveDeadLine {

	/**
	 * The id is a text field widget rather than a string value.
	 */
	private EditText id;

	/**
	 * 收件日期
	 */
	private Button receiveDate;

	/**
	 * 诉状送达日期
	 */
	private Button preserveBeginDate;

	/**
	 * 保存生效截止日
	 */
	private Button preserveBeginTime;

	/**
	 * 消除警示日期
	 */
	private Button remindDate;
    
	/**
	 * The four Button parameters share one type, so swapping two of them still compiles. Keep the
	 * order receiveDate, preserveBeginDate, preserveBeginTime, remindDate when calling.
	 */
	public PreserveDeadLine(EditText id, Button receiveDate,Button preserveBeginDate,Button preserveBeginTime,Button remindDate){
		this.id = id;
		this.receiveDate = receiveDate;
		this.preserveBeginDate = preserveBeginDate;
		this.preserveBeginTime = preserveBeginTime;
		this.remindDate = remindDate;
	}

	public EditText getId() {
		return id;
	}

	public void setId(EditText id) {
		this.id = id;
	}

	public Button getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Button receiveDate) {
		this.receiveDate = receiveDate;
	}

	public Button getPreserveBeginDate() {
		return preserveBeginDate;
	}

	public void setPreserveBeginDate(Button preserveBeginDate) {
		this.preserveBeginDate = preserveBeginDate;
	}

	public Button getPreserveBeginTime() {
		return preserveBeginTime;
	}

	public void setPreserveBeginTime(Button preserveBeginTime) {
		this.preserveBeginTime = preserveBeginTime;
	}

	public Button getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(Button remindDate) {
		this.remindDate = remindDate;
	}	
}
