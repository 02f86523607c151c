/*
 * Closes the popup it was built with when its view is tapped. AddOrderPopupListener attaches it to
 * the popup's outer layout.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener{
    

	final AddOrderPopupListener parent;
	
	private final PopupWindow window;
	
	PopupDismissListener(AddOrderPopupListener parent, PopupWindow mPopupWindow)
	{
		this.window = mPopupWindow;
		this.parent = parent;
	}
	public void onClick(View arg0) {
		window.dismiss();
	}

}
