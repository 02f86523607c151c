/*
 * Share callback used by MoreActivity. Its start and completion hooks are both empty, so a share
 * posted with it has no follow-up, whatever the platform or result code.
 */
package com.quadano.activity.more;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class MoreSharePostListener implements SnsPostListener {
	final MoreActivity activity;

	MoreSharePostListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
	}
}
