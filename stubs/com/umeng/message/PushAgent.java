// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Push: there is no push server here, so no device token is ever issued and nothing is delivered.
 * enable() only logs the request and never calls the register callback back; disable() turns push
 * off at once and calls the unregister callback back with the (null) device token.
 */
public class PushAgent {
	private static final String TAG = "PushAgent";
	private static PushAgent instance;

	private final Context context;
	private boolean enabled;
	private boolean debugMode;
	private String registrationId;
	private Class<? extends UmengBaseIntentService> pushIntentServiceClass;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/**
	 * Only logs, unlike the Umeng SDK, where it reports the app start for push statistics.
	 */
	public void onAppStart() {
		Log.i(TAG, "onAppStart: " + context.getPackageName());
	}

	/**
	 * Kept only for the log line in enable, while the Umeng SDK also turns on its debug logging.
	 */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
		this.pushIntentServiceClass = serviceClass;
	}

	public void enable() {
		enable(null);
	}

	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		Log.i(TAG, "enable requested (service " + pushIntentServiceClass + ", debug " + debugMode
				+ "): no push server, no device token");
	}

	public void disable(IUmengUnregisterCallback callback) {
		enabled = false;
		Log.i(TAG, "disable requested");
		if (callback != null) {
			callback.onUnregistered(registrationId);
		}
	}

	/**
	 * Returns false: with no device token there is nothing to bind the alias to.
	 */
	public boolean addAlias(String alias, String aliasType) throws Exception {
		Log.i(TAG, "addAlias requested: " + alias + " (" + aliasType + "), enabled " + enabled
				+ ", device token " + registrationId + ": not bound");
		return false;
	}
}
