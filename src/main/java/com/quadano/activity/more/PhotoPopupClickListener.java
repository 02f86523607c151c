/*
 * Builds a fresh bottom popup on every logo tap and sends either choice to the crop screen, with a
 * flag that says where the image comes from. The popup lives only for that tap. Both button
 * listeners close over it, and PopupCloseListener is given it so that a tap on the backdrop also
 * closes it. Once the popup is showing, the soft keyboard of the focused view is hidden so it does
 * not cover the popup.
 */
package com.quadano.activity.more;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quadano.R;
import com.quadano.activity.logocut.clippic.CutImageActivity;
import com.quadano.component.widget.PopupHolder;
import com.quadano.util.ApplicationUtil;

/**
 * A tap on the logo offers camera or album in a bottom popup; either opens CutImageActivity
 * (flag "1" camera, "0" album), which crops the logo and answers request 10305.
 */
class PhotoPopupClickListener implements View.OnClickListener {

	final QrCodeActivity1 activity;

	PhotoPopupClickListener(QrCodeActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PopupHolder group = new PopupHolder(activity, R.layout.popup_area_selection, 1);
		final PopupWindow popupWindow = group.getPopupWindow();
		View parent = group.getContentView();
		// The layout's ids name area choices; here the first button means camera and the second
		// means album.
		Button cutFromCamera = (Button) parent.findViewById(R.id.buttonCurrentArea);
		Button cutFromPicture = (Button) parent.findViewById(R.id.buttonNoSupportArea);
		LinearLayout statusMenu = (LinearLayout) parent.findViewById(R.id.linearLayoutMenuGroup2);
		// The layout's second menu group has no use in this popup, so it is hidden.
		statusMenu.setVisibility(View.GONE);
		cutFromCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCutImage("1");
				popupWindow.dismiss();
			}
		});
		cutFromPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCutImage("0");
				popupWindow.dismiss();
			}
		});
		RelativeLayout contentView = (RelativeLayout) parent.findViewById(R.id.relativeLayoutMain);
		contentView.setOnClickListener(new PopupCloseListener(activity, popupWindow));
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The keyboard is hidden only when a focused view with a window token exists. Any
		// exception here is swallowed because the popup is already up.
		try {
			if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	private void openCutImage(String flag) {
		Intent library = new Intent(activity, CutImageActivity.class);
		library.putExtra("flag", flag);
		// The crop screen also gets the value stored under duowen_layerID, passed under the key
		// phone.
		library.putExtra("phone", ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
		activity.startActivityForResult(library, 10305);
	}
}
