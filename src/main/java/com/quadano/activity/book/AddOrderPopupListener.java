/*
 * Opens an action popup when the add-order control is tapped. The popup offers a camera route and
 * an album route, each handled by its own listener class. Tapping the popup's outer layout closes
 * it through PopupDismissListener. All three listeners receive this listener and the same
 * PopupWindow, so any of them can close the popup. After the popup is shown, the soft keyboard is
 * hidden when something holds focus.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadano.R;
import com.quadano.component.widget.PopupHolder;

class AddOrderPopupListener implements View.OnClickListener{

	final BookingYenZengIndexActivity activity;

	AddOrderPopupListener(BookingYenZengIndexActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view) 
	{
		PopupHolder group = new PopupHolder(activity,
				R.layout.popup_area_selection, 1);

		PopupWindow mPopupWindow = group.getPopupWindow();

		View parent = group.getContentView();

		Button cutFromCamera = (Button) parent
				.findViewById(R.id.buttonCurrentArea);
		Button cutFromPicture = (Button) parent
				.findViewById(R.id.buttonNoSupportArea);
		LinearLayout llaStatusMenu = (LinearLayout) parent
				.findViewById(R.id.linearLayoutMenuGroup2);
		// The second menu group in the shared popup layout is hidden here, so only the two image
		// buttons stay visible.
		llaStatusMenu.setVisibility(View.GONE);

		cutFromCamera.setOnClickListener(new CameraCutImageListener(this, mPopupWindow));

		cutFromPicture.setOnClickListener(new AlbumCutImageListener(this, mPopupWindow));

		RelativeLayout contertView = (RelativeLayout) parent
				.findViewById(R.id.relativeLayoutMain);

		contertView.setOnClickListener(new PopupDismissListener(this, mPopupWindow));

		// The popup is anchored to the tapped view's window and placed at the bottom centre, with
		// no offset.
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		try {
			// The focus is checked for both a view and a window token, because
			// hideSoftInputFromWindow needs a token. Any exception from this step is swallowed, so
			// a keyboard problem never stops the popup from showing.
			if (activity.getCurrentFocus() != null
					&& activity.getCurrentFocus().getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception exception) {
		}
	}
		
}
