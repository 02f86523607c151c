/*
 * Click listener that dismisses the PopupWindow given at construction. It also holds the booking
 * activity, but a click only touches the popup.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

	private final PopupWindow popupWindow;
	final BookingYenZengIndexActivity activity;
	
	PopupDismissClickListener(BookingYenZengIndexActivity activity, PopupWindow popupWindow){
		this.activity=activity;
		this.popupWindow=popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {

		popupWindow.dismiss();

	}

}
