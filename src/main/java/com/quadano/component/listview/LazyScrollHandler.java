/*
 * On message 1, compares the scroll position with the content's measured height and tells the
 * listener whether the view rests at the bottom, at the top or in between. Bottom is tested first,
 * so content no taller than the view reports bottom even at scroll 0.
 */
package com.quadano.component.listview;

import android.os.Handler;
import android.os.Message;

class LazyScrollHandler extends Handler {
	final LazyScrollView scrollView;

	LazyScrollHandler(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 停止时，判断是否到达底部
			if (scrollView.contentView.getMeasuredHeight() <= scrollView
					.getScrollY() + scrollView.getHeight()) {
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onReachBottom();
				}
			} else if (scrollView.getScrollY() == 0) {
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onReachTop();
				}
			} else {
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onScrolling();
				}
			}
			break;
		default:
			break;
		}
	}
}
