/*
 * Holds the three date buttons of a judgment entry and an id text field that is set separately.
 */
package com.quadano.model.bo;

import android.widget.Button;
import android.widget.EditText;

public class JudgeInfo {
	
	/**
	 * The constructor does not take this field, so it stays null until setId is called.
	 */
	private EditText id;
	
	/**
	 * 判决书出具日期
	 */
	private Button judgeDate;
	
	/**
	 * 签收日期
	 */
	private Button signDate;
	
	/**
	 * 生效日期
	 */
	private Button effectDate;
	
	/**
	 * 新增控件的构造函数
	 * @param judgeDate
	 * @param signDate
	 * @param effectDate
	 */
	public JudgeInfo(Button judgeDate, Button signDate,Button effectDate){
		// Only the three date buttons are stored, so getId returns null on a new object.
		this.judgeDate = judgeDate;
		this.signDate = signDate;
		this.effectDate = effectDate;
	}

	public EditText getId() {
		return id;
	}

	public void setId(EditText id) {
		this.id = id;
	}

	public Button getJudgeDate() {
		return judgeDate;
	}

	public void setJudgeDate(Button judgeDate) {
		this.judgeDate = judgeDate;
	}

	public Button getSignDate() {
		return signDate;
	}

	public void setSignDate(Button signDate) {
		this.signDate = signDate;
	}

	public Button getEffectDate() {
		return effectDate;
	}

	public void setEffectDate(Button effectDate) {
		this.effectDate = effectDate;
	}
	
	

}
