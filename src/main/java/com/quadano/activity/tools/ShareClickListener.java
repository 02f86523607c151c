/*
 * Click handler for share buttons, where the clicked view's id picks one of three share targets.
 * For that target it builds a content object with the stored title, text, target link and a logo
 * image, hands it to the social share service, and posts the share with the given result listener.
 * Title, text and link come from the constructor, and the image address keeps the field's default.
 * Views with any other id do nothing.
 */
package com.quadano.activity.tools;

import android.content.Context;
import android.view.View;

import com.quadano.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

// 分享到QQ、微信和朋友圈
public class ShareClickListener implements View.OnClickListener {
	/**
	 * The constructor replaces these defaults with its arguments; only imageUrl keeps its initial
	 * value.
	 */
	private String title = "把手机，变成您的“律师助理”！";
	private String content = "律师助理，律师个人办公最佳APP";
	private String targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.quadano";
	private String imageUrl = "http://img.example/app/default_logo.png";
	private Context context = null;
	private ShareResultListener listener;

	public ShareClickListener(String title, String content, String targetUrl,
			Context context, ShareResultListener listener) {
		this.title = title;
		this.content = content;
		this.targetUrl = targetUrl;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The service is looked up on every click by the same descriptor string that
		// ShareResultListener uses. The image is built before the switch so all three cases share
		// it.
		final UMSocialService socialService = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		UMImage share_img = new UMImage(context, imageUrl);
		switch (v.getId()) {
		// 微信
		case R.id.share_to_friends_layout:
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(content);
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(targetUrl);
			weixinContent.setShareImage(share_img);
			socialService.setShareMedia(weixinContent);
			socialService.postShare(context, SHARE_MEDIA.WEIXIN, listener);
			break;
		// qq
		case R.id.share_to_qq_layout:
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(content);
			qqShareContent.setTitle(title);
			qqShareContent.setShareImage(share_img);
			qqShareContent.setTargetUrl(targetUrl);
			socialService.setShareMedia(qqShareContent);
			socialService.postShare(context, SHARE_MEDIA.QQ, listener);
			break;
		// 朋友圈
		case R.id.share_to_friend_circle_layout:
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(content);
			circleMedia.setTitle(title);
			circleMedia.setShareImage(share_img);
			circleMedia.setTargetUrl(targetUrl);
			socialService.setShareMedia(circleMedia);
			socialService.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,
					listener);
			break;

		default:
			break;
		}
	}

}
