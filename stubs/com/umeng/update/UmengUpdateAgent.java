// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Update checks: there is no update server here, so every check logs the request and reports
 * "no update" (status 1) to the listener, if one is set, with no response.
 */
public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	/** Status of a check that found no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static boolean updateAutoPopup = true;
	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		check(context, "update");
	}

	public static void forceUpdate(Context context) {
		check(context, "forceUpdate");
	}

	public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
		Log.i(TAG, "showUpdateDialog requested: " + updateResponse + "; nothing to show");
	}

	private static void check(Context context, String request) {
		Log.i(TAG, request + " requested for " + context.getPackageName() + " (autoPopup " + updateAutoPopup
				+ ", onlyWifi " + updateOnlyWifi + "): no update server, no update");
		if (updateListener != null) {
			updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
		}
	}
}
