/*
 * On finger up, posts message 1 to the view's handler with a 200 ms delay, so the position check
 * runs after the lift rather than during it.
 */
package com.quadano.component.listview;

import android.view.MotionEvent;
import android.view.View;

class LazyScrollTouchListener implements View.OnTouchListener {
	final LazyScrollView scrollView;

	LazyScrollTouchListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Nothing is posted without content to measure or a listener to tell.
			if (scrollView.contentView == null)
				break;
			if (scrollView.scrollListener == null)
				break;
			scrollView.handler.sendMessageDelayed(
					scrollView.handler.obtainMessage(1), 200);
			break;
		default:
			break;
		}
		// Returning false leaves every touch to the view's own handling.
		return false;
	}

}
