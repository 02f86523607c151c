// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.bean;

/**
 * Settings of a share service: only whether its own toasts are shown.
 */
public class SocializeConfig {
	private boolean toastClosed;

	/**
	 * Only records the flag: this stub shows no toasts either way, whereas in the Umeng SDK this
	 * stops the SDK's own share toasts.
	 */
	public void closeToast() {
		toastClosed = true;
	}

	public boolean isToastClosed() {
		return toastClosed;
	}
}
