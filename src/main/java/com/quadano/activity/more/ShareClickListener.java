/*
 * Share-menu button handler for MoreActivity. Each click gets the Umeng social service for
 * "com.umeng.share", turns off its toasts, and posts fixed promotional text with an image and an
 * app download link. The button id picks the target: WeChat Moments, WeChat, QQ or SMS. The three
 * chat platforms report to MoreActivity.menuListener. SMS sends plain text with the link appended
 * and reports to a new SharePostListener. Any other id does only the setup.
 */
package com.quadano.activity.more;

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
	final MoreActivity activity;

	ShareClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UMSocialService controller = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		controller.getConfig().closeToast();
		// The same remote image is built on every click, including for SMS.
		UMImage shareImg = new UMImage(activity, "http://c.lawapp.example/app/default_logo.png");

		switch (v.getId()) {
		case R.id.btn_wx_cir_friend:

			CircleShareContent circleContent = new CircleShareContent();
			circleContent.setShareContent("全国7万律师正在使用的移动办案接案APP");
			circleContent.setTitle("律师移动办案接案利器！");
			circleContent.setShareImage(shareImg);
			circleContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			// setShareMedia is set just before postShare so that the post carries this platform's
			// content.
			controller.setShareMedia(circleContent);
			controller.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE,
					activity.menuListener);
			break;
		case R.id.btn_wx_friend:
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("全国7万律师正在使用的移动办案接案APP");
			weixinContent.setTitle("律师移动办案接案利器！");
			weixinContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			weixinContent.setShareImage(shareImg);
			controller.setShareMedia(weixinContent);
			controller.postShare(activity, SHARE_MEDIA.WEIXIN,
					activity.menuListener);
			break;
		case R.id.btn_qq_friend:
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("全国7万律师正在使用的移动办案接案APP");
			qqShareContent.setTitle("律师移动办案接案利器！");
			qqShareContent.setShareImage(shareImg);
			// 设置点击分享内容的跳转链接
			qqShareContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			controller.setShareMedia(qqShareContent);
			controller
					.postShare(activity, SHARE_MEDIA.QQ, activity.menuListener);
			break;
		case R.id.btn_sms_friend:
			// SMS has no title or target url; the link is joined to the body with a comma.
			controller.setShareContent("全国7万律师正在使用的移动办案接案APP" + ","
					+ "http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano");
			controller.setShareImage(shareImg);
			controller.postShare(activity, SHARE_MEDIA.SMS,
					new SharePostListener(this));	
			break;
		}
	}
}
