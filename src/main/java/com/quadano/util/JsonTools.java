/*
 * Calls JsonUtil.parseObject and catches only JSONException. Blank text gives null without
 * printing anything, and a null class still throws a NullPointerException to the caller.
 */
package com.quadano.util;

import org.json.JSONException;

/**
 * JsonUtil.parseObject for callers that take a failure as null.
 */
public class JsonTools {

	/**
	 * The parsed object, or null when text is empty or not JSON of that shape.
	 */
	public static <T> T toBean(String text, Class<T> cls) {
		try {
			return JsonUtil.parseObject(text, cls);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
