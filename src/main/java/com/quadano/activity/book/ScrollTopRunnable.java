/*
 * When run, scrolls AddressActivity's scrollView up by one page height, which may not reach the
 * very top.
 */
package com.quadano.activity.book;

import android.widget.ScrollView;

class ScrollTopRunnable implements Runnable {
	final AddressActivity activity;

	ScrollTopRunnable(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.pageScroll(ScrollView.FOCUS_UP);
	}
}
