/*
 * Robolectric shadow for a hidden platform class. When an activity is started, including one
 * embedded through LocalActivityManager, ActivityThread asks this class whether the intent targets
 * an SDK sandbox activity, and the shadow answers for it instead of the missing platform code.
 * Because it is listed in robolectric.properties, it applies to every test, including AppSession.
 */
package com.quadano;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Completes Robolectric's host for activities embedded through LocalActivityManager (the main tab
 * host, the date tabs): ActivityThread asks whether the intent starts an SDK sandbox activity, a
 * question Robolectric's package manager can't answer. No intent of this app does. Registered for
 * every test in robolectric.properties.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class Host {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, so every activity start takes the normal path and never the sandbox one.
		return false;
	}
}
