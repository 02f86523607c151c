/*
 * Pairs a name input field with a phone input field. With only the default constructor, both start
 * null until their setters are called.
 */
package com.quadano.model.bo;

import android.widget.EditText;

public class ContactEditText {

	/**
	 * 名字的输入控件
	 */
	private EditText nameEditText;

	/**
	 * 手机号码输入控件
	 */
	private EditText phoneEditText;

	public EditText getPhoneEditText() {
		return phoneEditText;
	}

	public void setPhoneEditText(EditText phoneEditText) {
		this.phoneEditText = phoneEditText;
	}

	public EditText getNameEditText() {
		return nameEditText;
	}

	public void setNameEditText(EditText nameEditText) {
		this.nameEditText = nameEditText;
	}

}
