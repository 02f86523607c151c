/*
 * Inflates a layout and wraps it in a focusable popup window that closes on outside touches. Mode
 * 0 sizes the popup to its content, and mode 1 fills the parent.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class PopupHolder {
	View contentView;
	PopupWindow popupWindow;

	public PopupHolder(Context context, int resource, int mode) {
		// Inflated with no parent, so the popup's own width and height decide its size.
		contentView = LayoutInflater.from(context).inflate(resource, null);
		if (mode == 0) {
			popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		} else if (mode == 1) {
			popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
		}
		// A background drawable must be set for outside touches to reach the popup and dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}
	
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}
	
	public View getContentView() {
		return contentView;
	}
}
