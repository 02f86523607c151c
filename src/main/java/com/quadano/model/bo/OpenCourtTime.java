/*
 * Gathers the widgets of one hearing-time entry, the string key of the data it is tied to, and its
 * enclosing view. Each of the four constructors fills a different subset of fields and leaves the
 * rest null. Callers must therefore know which constructor built an object, or call the setters,
 * before relying on a getter.
 */
package com.quadano.model.bo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class OpenCourtTime {

	/**关联数据的主键*/
	private String key;

	/**关联的标题*/
	private TextView title;

	/**开庭日期控件*/
	private Button openDate;

	/**提醒日期控件*/
	private Button remindDate;

	/**删除按钮*/
	private TextView delete;

	/**是否提醒*/
	private CheckBox isRemind;

	/**开庭地点*/
	private TextView address;

	/**
	 * Only the constructor that takes a View sets this; every other constructor leaves it null.
	 */
	private View view;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public Button getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Button openDate) {
		this.openDate = openDate;
	}

	public Button getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(Button remindDate) {
		this.remindDate = remindDate;
	}

	public TextView getDelete() {
		return delete;
	}

	public void setDelete(TextView delete) {
		this.delete = delete;
	}

	public CheckBox getIsRemind() {
		return isRemind;
	}

	public void setIsRemind(CheckBox isRemind) {
		this.isRemind = isRemind;
	}

	public TextView getAddress() {
		return address;
	}

	public void setAddress(TextView address) {
		this.address = address;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 加载控件
	 * @param openDate
	 * @param isRemind
	 */
	public OpenCourtTime(Button openDate, CheckBox isRemind){
		// Stores only the date button and the reminder checkbox; title, remindDate, delete,
		// address, view and key stay null.
		this.openDate = openDate;
		this.isRemind = isRemind;
	}

	/**
	 * 加载控件，并设置对象的key
	 * @param openDate
	 * @param openTime
	 * @param isRemind
	 * @param key
	 */
	public OpenCourtTime(Button openDate, Button openTime, CheckBox isRemind, String key){
		// Stores the date button, the checkbox and the key; title, remindDate, delete, address and
		// view stay null.
		this.openDate = openDate;
		this.isRemind = isRemind;
		this.key = key;
	}

	/**
	 * 加载控件
	 * @param title
	 * @param openDate
	 * @param remindDate
	 * @param delete
	 * @param isRemind
	 * @param view
	 * @param address
	 */
	public OpenCourtTime(TextView title, Button openDate, Button remindDate, TextView delete, CheckBox isRemind, View view, TextView address){
		// This form stores the view but no key, so getKey returns null until setKey is called.
		this.title = title;
		this.openDate = openDate;
		this.remindDate = remindDate;
		this.delete = delete;
		this.isRemind = isRemind;
		this.view = view;
		this.address = address;
	}

	/**
	 * 加载控件，并设置对象的key
	 * @param title
	 * @param openDate
	 * @param remindDate
	 * @param delete
	 * @param isRemind
	 * @param key
	 * @param address
	 */
	public OpenCourtTime(TextView title, Button openDate, Button remindDate, TextView delete, CheckBox isRemind, String key, TextView address){
		// Takes the same widgets as the previous constructor but stores the key instead of the
		// view, which stays null.
		this.title = title;
		this.openDate = openDate;
		this.remindDate = remindDate;
		this.delete = delete;
		this.isRemind = isRemind;
		this.key = key;
		this.address = address;
	}
}
