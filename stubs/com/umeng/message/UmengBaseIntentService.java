// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives push messages as intents started on this service and hands each to onMessage. Nothing
 * starts it by itself here, since there is no push server.
 */
public class UmengBaseIntentService extends IntentService {
	private static final String TAG = "UmengBaseIntentService";

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			onMessage(this, intent);
		}
	}

	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "message received: " + intent);
	}
}
