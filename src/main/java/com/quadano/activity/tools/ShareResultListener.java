/*
 * Post-share callback for the social share service whose start and complete callbacks do nothing;
 * creating one calls closeToast on the service config.
 */
package com.quadano.activity.tools;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果监听器
 */
public class ShareResultListener implements SocializeListeners.SnsPostListener {

	private Context context = null;
	final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public ShareResultListener(Context context) {
		this.context = context;
		socialService.getConfig().closeToast();
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
	}

	@Override
	public void onStart() {

	}
}
