package com.quadano.constants.enums;

/** 
 * @Description:枚举每个数据为空的情况下，给用户的提示信息
 */
public enum EmptyTypeEnum {
	/** EMPTY_OPENCOURTDATE*/
	EMPTY_OPENCOURT("开庭时间", "开庭时间为空，若退出将不保存数据，确定退出？"),
	/** 逮捕日期*/
	EMPTY_ARREST_END_DATE("逮捕日期", "逮捕日期为空，若退出将不保存数据，确定退出？"),

	/** 审查期限empty*/
	EMPTY_REGISTER_END_DATE("审查期限", "审查期限为空，若退出将不保存数据，确定退出？"),
	/** 退查期限为空*/
	EMPTY_CHECK_BACK("退查期限", "退查期限为空，若退出将不保存数据，确定退出？"),
	/** 保全期限*/
	EMPTY_PRESERVE_DEAD_LINE("保全期限", "保全期限为空，若退出将不保存数据，确定退出？");
	/** enum output name*/
	private String name;
	/** enum output msg*/
	private String msg;

	/** 
	 * @Constructor:EmptyTypeEnum
	 * @param name
	 * @param msg 
	 */
	private EmptyTypeEnum(String name, final String msg) {
		// Both texts are shown to the user when the named date is empty.
		this.name = name;
		this.msg = msg;
	}

	/**
	 * @Description:get output name
	 * @return String  the name  
	 */
	public String getName() {
		return name;
	}

	/**
	 * @Description:set name
	 * @param name the name to set 
	 */
	public void setName(String name) {
		// Enum constants exist once per process, so this changes the name for every user of the
		// constant from then on.
		this.name = name;
	}

	/**
	 * @Description:get msg info
	 * @return the msg  
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @Description:set out put msg
	 * @param msg the msg to set 
	 */
	public void setMsg(String msg) {
		// Like setName, this changes the message everywhere the constant is used.
		this.msg = msg;
	}

}
