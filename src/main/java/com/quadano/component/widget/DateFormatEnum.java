/*
 * Enum whose constants each hold a date-time pattern string, read back through getFormat.
 */
package com.quadano.component.widget;

/**
 * 日期格式化模板
 */
public enum DateFormatEnum {

	/** yyyy-MM-dd HH:mm */
	DATE_FORMAT_WITHOUT_SECOND_ZH("yyyy-MM-dd HH:mm"),

	/** yyyy-MM-dd */
	DATE_FORMAT_ONLY_DATE_ZH("yyyy-MM-dd")
	
	;

	private DateFormatEnum(String format) {
		this.format = format;
	}

	private String format;

	public String getFormat() {
		return format;
	}

}
