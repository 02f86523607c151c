// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.socialize.bean;

/**
 * Only four platforms exist in this stub; the Umeng enum has more, such as SINA and QZONE.
 */
public enum SHARE_MEDIA {
	QQ, SMS, WEIXIN, WEIXIN_CIRCLE
}
