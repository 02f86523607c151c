/*
 * Callback for the SMS share started by ShareClickListener. Both hooks are empty, so the post's
 * outcome and error code are ignored.
 */
package com.quadano.activity.more;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class SharePostListener implements SnsPostListener {
	final ShareClickListener parent;

	SharePostListener(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
	}
}
