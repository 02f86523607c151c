// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.common.message;

/**
 * Writes to android.util.Log.
 */
public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
