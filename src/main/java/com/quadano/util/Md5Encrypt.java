/*
 * Computes the MD5 digest of a string and writes it as hex text.
 */
package com.quadano.util;

import java.security.MessageDigest;

public class Md5Encrypt {

	/**
	 * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits; null text is hashed as "".
	 */
	public static String md5ByUTF8(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// The high nibble is written before the low one. The mask removes sign extension,
				// so the byte -1 (0xff) gives "ff".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16));
				hex.append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present
			throw new IllegalStateException(e);
		}
	}
}
