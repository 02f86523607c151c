/*
 * Receives the result of an SMS share started by ShareClickListener. Its start and completion
 * callbacks have empty bodies, so the result causes no further action.
 */
package com.quadano.activity.user;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class SmsShareListener implements SnsPostListener {
	final ShareClickListener clickListener;

	SmsShareListener(ShareClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {

	}

	@Override
	public void onStart() {

	}
}
