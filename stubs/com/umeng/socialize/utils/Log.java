// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.utils;

/**
 * Writes to android.util.Log.
 */
public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Exception e) {
		android.util.Log.e(tag, String.valueOf(msg), e);
	}
}
