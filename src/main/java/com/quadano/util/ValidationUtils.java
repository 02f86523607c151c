/*
 * Static formatting helpers plus checks of strings against phone, word and blank patterns.
 */
package com.quadano.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class ValidationUtils {

	public static String formatFloat(float num){
		// "#" keeps no fraction digits and rounds half-even, so 2.5 gives "2" and 3.5 gives "4".
		DecimalFormat dF = new DecimalFormat("#");
		String str = dF.format(num);
		return str;
	}

	public static String formatMoney(Double money){
		// 12.3456 becomes 1234.56, rounds to 1235, then 12.35.
		money = (double)Math.round(money*100)/100;//四舍五入
		// Uses the default locale, so grouping and decimal marks vary.
		NumberFormat nf= NumberFormat.getNumberInstance();
		String str = nf.format(money);
		return str;
	}

	public static boolean isMobile(String str) {
		// Null or empty becomes "0", which fails; matches() needs the whole string to be 7, 8, 11
		// or 12 digits.
		if(str == null || str.equals("")){str = "0";}
		String regex = "^\\d{11}|\\d{8}|\\d{12}|\\d{7}$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).matches();
	}

	public static boolean isLandline(String str) {
		if (isBlank(str)) {
			return false;
		}
		// A 3–4 digit prefix, an optional hyphen, then 7–8 digits, e.g. "010-12345678".
		String regex = "^[0-9]{3,4}\\-?[0-9]{7,8}$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).find();
	}

	public static boolean isBlank(String str) {
		return (str == null || str.trim().equals("") ? true : false);
	}

	public static boolean isWord(String str) {
		if (isBlank(str)) {
			return false;
		}
		String regex = "^\\w+$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).find();
	}

	public static boolean isTelephoneNumber(String str) {
		if (isBlank(str)) {
			return false;
		}
		String regex = "^[0-9]{3,4}\\-?[0-9]{7,8}$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).find();
	}
}
