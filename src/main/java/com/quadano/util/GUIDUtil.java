/*
 * Creates random identifiers from java.util.UUID values.
 */
package com.quadano.util;

import java.util.UUID;

public class GUIDUtil {

	/**
	 * A random key of 32 lower-case hex digits (a UUID without its dashes).
	 */
	public static String genRandomGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
