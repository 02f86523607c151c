package com.quadano.model;

import java.io.Serializable;

/**
 * A sub-record under a stage detail, typed by sub_type, with five free-form values.
 */
public class CaseDetailSub implements Serializable{
	/**
	 * Keep fixed so earlier serialized instances still load.
	 */
	private static final long serialVersionUID = -1766739309327172054L;
	private String id;
	private String data_id;
	private int sub_type;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	
	public String getId() {
		return id;
	}
	public void setSubType(int subType) {
		sub_type = subType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getSubType() {
		return sub_type;
	}
	public void setDataId(String dataId) {
		data_id = dataId;
	}
	public String getValue1() {
		return value1;
	}
	public void setValue1(String value1) {
		this.value1 = value1;
	}
	public String getValue2() {
		return value2;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	public String getValue3() {
		return value3;
	}
	public void setValue3(String value3) {
		this.value3 = value3;
	}
	public String getValue4() {
		return value4;
	}
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	public String getValue5() {
		return value5;
	}
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	
	/**
	 * Only codes 1 to 3 have names; anything else, including an unset 0, returns 其它.
	 */
	public String getSubTypeName(){
		String str;
		switch (sub_type) {
		case 1:
			str = "退查期限";
			break;
		case 2:
			str = "裁判信息";
			break;
		case 3:
			str = "保全期限";
			break;
		default:
			str = "其它";
			break;
		}
		return str;
	}
	
	/*
	 * The screens call the same fields under these names as well. Content is value1; a period runs
	 * from value2 (start) to value3 (end), and value3 is also the deadline the clock announces. The
	 * title is the sub type's name.
	 */
	public String getTitle() {
		return getSubTypeName();
	}
	public String getContent() {
		return value1;
	}
	public String getStartDate() {
		return value2;
	}
	public String getEndDate() {
		return value3;
	}
	public String getDeadline() {
		return value3;
	}

}
