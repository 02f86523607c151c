/*
 * Receives the social share results for helpActivity's share buttons. Both start and completion
 * callbacks have empty bodies, so a share produces no follow-up here.
 */
package com.quadano.activity.user;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class HelpShareResultListener implements SnsPostListener {
	final helpActivity activity;

	HelpShareResultListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {

	}

	@Override
	public void onStart() {

	}
}
