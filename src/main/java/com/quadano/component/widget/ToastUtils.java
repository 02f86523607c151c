/*
 * Shortcuts for showing a toast from a string resource or plain text, with short duration unless
 * one is given. The two-argument forms delegate to the three-argument ones.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * 显示toast信息
	 */
	public static void showToast(Context context, int resId) {
		showToast(context, resId, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
