// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics: nothing is recorded or sent.
 */
public class MobclickAgent {
	public static void reportError(Context context, Exception e) {
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Fetches nothing, unlike the Umeng SDK, which downloads the online parameters.
	 */
	public static void updateOnlineConfig(Context context) {
	}
}
