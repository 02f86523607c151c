/*
 * Sends debug messages to Log.d under the caller's tag.
 */
package com.quadano.util;

import android.util.Log;

public class DebugLog {

	/**
	 * Logs at debug level; a null message is logged as "null".
	 */
	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
