/*
 * Converts between JSON text and objects using two libraries. Map targets are parsed with org.json
 * and converted by the recursive toMap; every other class goes through fastjson. fastjson's
 * runtime failures are rethrown as the checked JSONException, so callers handle a single error
 * type. fromJson is an alias of parseObject, and toJSON always uses fastjson.
 */
package com.quadano.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON to and from objects.
 * A Map (or HashMap) is read with org.json: numbers come as Integer, Long or Double, a nested
 * object becomes a HashMap, an array stays an org.json JSONArray (whose text is JSON again), and
 * JSON null becomes null. Any other class is a bean, read and written by its properties with
 * fastjson.
 */
public class JsonUtil {

	/**
	 * null for null or blank text; text that is not JSON of that shape throws JSONException.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parseObject(String text, Class<T> cls) throws JSONException {
		if (StringUtil.isNullOrBlank(text)) {
			return null;
		}
		// This is true for Map and all its subtypes, but the result is always a HashMap.
		if (Map.class.isAssignableFrom(cls)) {
			// Text holding a JSON array instead of an object makes the JSONObject constructor
			// throw a JSONException.
			return (T) toMap(new JSONObject(text));
		}
		try {
			return JSON.parseObject(text, cls);
		} catch (RuntimeException e) {
			// Only the message is carried over to the new exception.
			throw new JSONException(e.getMessage());
		}
	}

	public static <T> T fromJson(String text, Class<T> cls) throws JSONException {
		return parseObject(text, cls);
	}

	public static String toJSON(Object obj) {
		return JSON.toJSONString(obj);
	}

	private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = object.get(key);
			// org.json marks JSON null with the JSONObject.NULL sentinel rather than Java null.
			if (value == JSONObject.NULL) {
				value = null;
			} else if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value);
		}
		return map;
	}
}
