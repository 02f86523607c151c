/*
 * Closes the notification shade by calling the non-public StatusBarManager through reflection,
 * picking the method name by API level.
 */
package com.quadano.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class StatusBarUtils {

	/**
	 * Collapses the notification shade through the hidden StatusBarManager of the "statusbar"
	 * service. Where the service or the method is not available, or the call is refused, nothing
	 * happens.
	 */
	public static void collapse(Context context) {
		try {
			Object service = context.getSystemService("statusbar");
			if (service == null) {
				return;
			}
			Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
			// collapse() was renamed collapsePanels() in API 17
			String name = Build.VERSION.SDK_INT <= 16 ? "collapse" : "collapsePanels";
			Method method = statusBarManager.getMethod(name);
			// The method takes no arguments and is invoked on the service object. A refusal
			// arrives wrapped in an InvocationTargetException and is caught below.
			method.invoke(service);
		} catch (Exception e) {
			// Failures only reach the debug log; callers never see them.
			DebugLog.log("StatusBarUtils", "collapse failed: " + e);
		}
	}
}
