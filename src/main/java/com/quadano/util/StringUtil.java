/*
 * Converts text to numbers leniently, returning 0 instead of throwing. Blank checks, money
 * formatting and mobile-number checks are passed straight to ValidationUtils.
 */
package com.quadano.util;

/**
 * String checks and conversions. The checks are those of ValidationUtils.
 */
public class StringUtil {

	/**
	 * True for null, "" or whitespace only.
	 */
	public static boolean isNullOrBlank(String str) {
		return ValidationUtils.isBlank(str);
	}

	/**
	 * The number, or 0 when str is blank or not a whole number.
	 */
	public static int convertStrToInt(String str) {
		if (isNullOrBlank(str)) {
			return 0;
		}
		try {
			// Trimming lets " 42 " give 42. Both "4.5" and "3000000000", which is beyond the int
			// range, give 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The number, or 0 when str is blank or not a number.
	 */
	public static float convertStrToFloat(String str) {
		if (isNullOrBlank(str)) {
			return 0;
		}
		try {
			// parseFloat also accepts forms such as "1e3", which gives 1000.
			return Float.parseFloat(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Rounded to cents, with grouping, as ValidationUtils.formatMoney.
	 */
	public static String formatMoney(float money) {
		// Widening keeps the float's rounding error; for example, 0.1f becomes
		// 0.100000001490116... before it is formatted.
		return ValidationUtils.formatMoney((double) money);
	}

	public static boolean isMobileNO(String mobiles) {
		return ValidationUtils.isMobile(mobiles);
	}

	public static boolean checkPhone(String phone) {
		// Gives exactly the same answer as isMobileNO.
		return isMobileNO(phone);
	}
}
