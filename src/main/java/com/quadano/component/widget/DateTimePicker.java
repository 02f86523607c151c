package com.quadano.component.widget;

/**
 * 日期时间选择器工具
 */
public class DateTimePicker {

	/** 一位数时补零为两位 */
	public static String padTwoDigits(int i) {
		// Only one-character results are padded: 5 → "05" and 12 → "12", while -5 stays "-5".
		String istr = "" + i;
		if (istr.length() == 1) {
			istr = "0" + istr;
		}
		return istr;
	}

}
