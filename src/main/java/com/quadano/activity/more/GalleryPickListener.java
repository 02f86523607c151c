/*
 * Dismisses the popup first, then asks an app that handles ACTION_PICK on external image content
 * for one image. The result returns to QrCodeActivity1's onActivityResult with request code 20011.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Picks the certificate image from the gallery (request 20011).
 */
class GalleryPickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final QrCodeActivity1 activity;

	GalleryPickListener(QrCodeActivity1 activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 20011);
	}
}
