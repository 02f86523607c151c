// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.media;

/**
 * Rich content for one platform: text, title, image and the link it opens.
 */
public abstract class BaseShareContent {
	private String shareContent;
	private String title;
	private UMImage shareImage;
	private String targetUrl;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[title=" + title + ", content=" + shareContent + ", image="
				+ shareImage + ", targetUrl=" + targetUrl + "]";
	}
}
