package com.quadano.util;

/**
 * The hash of the protocol B signatures (SignUtil): MD5 hex of the UTF-8 text, as Md5Encrypt.
 */
public class DigestUtil {

	public static String digest(String text) {
		return Md5Encrypt.md5ByUTF8(text);
	}
}
