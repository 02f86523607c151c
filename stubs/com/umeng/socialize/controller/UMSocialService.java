// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Holds what is to be shared. postShare cannot reach any platform here: it logs the request and
 * reports to the listener that nothing was shared (onStart, then onComplete with NOT_SHARED).
 */
public class UMSocialService {
	private static final String TAG = "UMSocialService";
	/** Status passed to onComplete: the share was not sent (a sent share reports 200). */
	private static final int NOT_SHARED = -1;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private UMImage shareImage;
	private BaseShareContent shareMedia;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareMedia(BaseShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		Log.i(TAG, "share to " + platform + " requested (" + descriptor + "): content=" + shareContent
				+ ", image=" + shareImage + ", media=" + shareMedia + "; not shared, no platform here");
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, NOT_SHARED, new SocializeEntity(descriptor));
		}
	}
}
