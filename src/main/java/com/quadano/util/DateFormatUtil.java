package com.quadano.util;

public class DateFormatUtil {

	/**
	 * A stored date text shown in pattern, as DateUtil.formatDate(date, pattern).
	 */
	public static String format(String date, String pattern) {
		return DateUtil.formatDate(date, pattern);
	}
}
