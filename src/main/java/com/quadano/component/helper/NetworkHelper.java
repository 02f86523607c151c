/*
 * Reports whether the device has a usable network. The result is true only when
 * ConnectivityManager returns active network info that says it is available.
 */
package com.quadano.component.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

	public static boolean detect(Context context) {
		boolean hasNetwork = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager != null) {
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				hasNetwork = true;
			}
		}

		return hasNetwork;
	}
	
	/**
	 * Delegates using the given activity's application context.
	 */
	public static boolean detect(Activity activity) {
		Context context = activity.getApplicationContext();
		return NetworkHelper.detect(context);
	}
}
