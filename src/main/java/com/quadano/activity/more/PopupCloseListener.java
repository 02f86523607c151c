/*
 * Keeps the popup it was made for and dismisses it on any click of the view it is attached to.
 */
package com.quadano.activity.more;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap beside the popup's buttons closes it.
 */
class PopupCloseListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final QrCodeActivity1 activity;

	PopupCloseListener(QrCodeActivity1 activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
