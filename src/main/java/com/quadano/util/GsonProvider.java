/*
 * Creates one Gson when the class loads and hands the same instance to every caller.
 */
package com.quadano.util;

import com.google.gson.Gson;

/**
 * One shared Gson (Gson is thread-safe).
 */
public class GsonProvider {

	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}
}
