/*
 * Stores and reads single string values in SharedPreferences files named by the caller. getLayerID
 * builds on that read with a fallback to "default". The other helpers are independent of each
 * other: a random key from GUIDUtil, a job label looked up in an array resource, starting
 * AppService, converting half-width text to full-width, and deleting a file tree. Every method is
 * static and keeps no state of its own.
 */
package com.quadano.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;
import com.quadano.component.service.AppService;

import java.io.File;

/**
 * App-wide helpers: the shared preference values (file "quadano"), the login layer id, keys, job
 * labels and the alarm service.
 */
public class ApplicationUtil {

	/**
	 * The value stored under key in the preference file, or "" when there is none.
	 */
	public static String getShareValue(Context context, String file, String key) {
		SharedPreferences pref = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		String value = pref.getString(key, "");
		// Callers never receive null, so they can compare the result with equals without a null
		// check.
		return value == null ? "" : value;
	}

	public static void setShareValue(Context context, String file, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// commit writes synchronously, so a getShareValue right after this call already sees the
		// new value. Its boolean result is not checked here.
		pref.edit().putString(key, value).commit();
	}

	/**
	 * The login token (duowen_layerID), or "default" while nobody is logged in (empty or "null").
	 */
	public static String getLayerID(Context context) {
		String layerID = getShareValue(context, "quadano", "duowen_layerID");
		// The comparison ignores case, so "NULL" or "Null" also fall back to "default".
		if ("".equals(layerID) || "null".equalsIgnoreCase(layerID)) {
			layerID = "default";
		}
		return layerID;
	}

	public static String genUUID() {
		return GUIDUtil.genRandomGUID();
	}

	/**
	 * The label of a job code, from the "code|label" entries of R.array.array_job; "" when the
	 * code is empty or unknown.
	 */
	public static String getJobDec(String jobCode, Context context) {
		return ArrayResourceUtil.getValueByKey(context, R.array.array_job, jobCode);
	}

	/**
	 * (Re)starts AppService, which reads the clocks and sets the newest alarms.
	 */
	public static void setClock(Context context) {
		context.startService(new Intent(context, AppService.class));
	}

	/**
	 * Half-width to full-width: the space becomes U+3000 and the other ASCII characters ! to ~
	 * move to U+FF01..U+FF5E.
	 */
	public static String ToSBC(String input) {
		if (input == null) {
			return null;
		}
		// The loop changes a fresh char array, so the input string is left untouched.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				// 65248 is the fixed distance from '!' (33) to U+FF01; for example 'A' (65)
				// becomes 65313, which is U+FF21, the full-width A. Control characters below the
				// space and everything from 127 upward are left unchanged.
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Deletes what file holds, recursively. With keepLevel 1 the folder given is kept (emptied);
	 * with 0 it is deleted too.
	 */
	public static void deleteAll(Context context, File file, int keepLevel) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, so a file skips the loop and goes straight to
		// the keepLevel check.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are always deleted with level 0, so only the top folder can be kept.
				// They go before their parent because File.delete fails on a folder that is not
				// empty.
				deleteAll(context, child, 0);
			}
		}
		if (keepLevel <= 0) {
			file.delete();
		}
	}
}
