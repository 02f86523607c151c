/*
 * Collects string keys for the lawyer's stored profile fields, plus an int code for five of those
 * fields.
 */
package com.quadano.constants;

public class LawyerConstant {
	/** phone，是电话接收短信的key*/
	public static final String SP_KEY_PHONE = "phone";
	/** name*/
	public static final String SP_KEY_NAME = "name";
	/** email*/
	public static final String SP_KEY_EMAIL = "email";
	/** office*/
	public static final String SP_KEY_OFFICE = "office";
	/** address*/
	public static final String SP_KEY_ADDRESS = "address";
	/** 省*/
	public static final String SP_KEY_PROVINCE = "province";
	/** 市*/
	public static final String SP_KEY_CITY = "city";
	/** 区/县*/
	public static final String SP_KEY_DISTRICT = "district";
	/**
	 * The option codes cover 1 to 5 with no gaps but are declared out of order: OPTINO_NAME is 1
	 * although it comes last.
	 */
	public static final int OPTINO_PHONE = 2;
	public static final int OPTINO_EMAIL = 3;
	public static final int OPTINO_OFFICE = 4;
	public static final int OPTINO_ADDRESS = 5;
	public static final int OPTINO_NAME = 1;
	/** 上次更新时间*/
	public static final String SP_KEY_UPDATE_DATE = "updateDate";
}
