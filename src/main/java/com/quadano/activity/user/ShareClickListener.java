/*
 * Shares a fixed promotion of the app when one of helpActivity's share buttons is clicked. Each
 * click gets the shared UMSocialService and turns off its toasts. It builds a logo image, then
 * picks the platform by view id. The WeChat, WeChat circle and QQ branches each fill a
 * platform-specific content object with the same text, title, image and target link. They attach
 * it with setShareMedia and post with activity.shareListener. The SMS branch instead puts plain
 * text and the image on the controller itself and posts with a new SmsShareListener.
 */
package com.quadano.activity.user;

import android.view.View;

import com.quadano.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class ShareClickListener implements View.OnClickListener {
	final helpActivity activity;

	ShareClickListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// Turns off the SDK's own toasts for this controller before any branch posts.
		mController.getConfig().closeToast();
		String logoUrl = "http://static.example/app/default_logo.png";
		// Built before the switch, so it is created even for a click whose id matches no branch.
		UMImage image = new UMImage(activity, logoUrl);
		// An id matching no case shares nothing.
		switch (v.getId()) {
		case R.id.share_share_to_wx:
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("律师助理，律师个人办公最佳APP");
			weixinContent.setTitle("把手机，变成您的“律师助理”！");
			weixinContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			weixinContent.setShareImage(image);
			// The content object must be set before postShare, which sends what was set last.
			mController.setShareMedia(weixinContent);
			mController.postShare(activity, SHARE_MEDIA.WEIXIN,
					activity.shareListener);
			break;
		case R.id.share_share_to_wx_circle:
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("律师助理，律师个人办公最佳APP");
			circleMedia.setTitle("把手机，变成您的“律师助理”！");
			circleMedia.setShareImage(image);
			circleMedia.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			mController.setShareMedia(circleMedia);
			mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE,
					activity.shareListener);

			break;

		case R.id.share_share_to_qq:
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("律师助理，律师个人办公最佳APP");
			qqShareContent.setTitle("把手机，变成您的“律师助理”！");
			qqShareContent.setShareImage(image);
			qqShareContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			mController.setShareMedia(qqShareContent);

			mController.postShare(activity, SHARE_MEDIA.QQ,
					activity.shareListener);
			break;

		case R.id.share_share_to_short_message:
			// SMS carries plain text only, so the message and the link are joined with a comma
			// into one string.
			String shareContent = "律师助理，律师个人办公最佳APP" + "," + "http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano";
			mController.setShareContent(shareContent);
			mController.setShareImage(image);
			mController.postShare(activity, SHARE_MEDIA.SMS,
					new SmsShareListener(this));
			break;
		}

	}
}
