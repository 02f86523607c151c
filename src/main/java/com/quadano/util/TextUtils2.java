/*
 * Cuts a string from the first match of a marker, e.g. ("a.b.c", ".") gives ".b.c".
 */
package com.quadano.util;

public class TextUtils2 {

	public static String substringFrom(String str, String charFrom) {
		String result = "";
		try{
			// A missing marker gives indexOf -1, so substring throws and "" is returned.
			result = str != null ? str.substring(str.indexOf(charFrom)) : "";			
		}catch(Exception e){
		}
		return result;
	}
}
