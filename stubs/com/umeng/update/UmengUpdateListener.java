// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
