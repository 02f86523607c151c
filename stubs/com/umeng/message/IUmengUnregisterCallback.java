// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
