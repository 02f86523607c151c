/*
 * On each touch event, grants or releases the parent chain's right to intercept, depending on the
 * gesture's phase and on whether the touched view can scroll.
 */
package com.quadano.activity.cases;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a multi-line remark field inside a scrolling page scroll its own text: while the finger is
 * down on a field that can scroll, the enclosing views may not take the touch over.
 */
class RemarkTouchListener implements View.OnTouchListener {
	final Activity activity;

	RemarkTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() == null) {
			return false;
		}
		// Releasing on up or cancel gives the next gesture back to the page.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		} else if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		// false leaves the touch to the field itself (cursor, selection, its own scrolling).
		return false;
	}
}
