/*
 * Closes the popup, then asks a camera app to save a photo straight to a fixed file, with the
 * result going back to the activity under a fixed request code.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.quadano.BaseApplication;

import java.io.File;

/**
 * Takes the certificate photo with the camera into appDirectory/cert.jpg (request 20010).
 */
class PhotoPickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final QrCodeActivity1 activity;

	PhotoPickListener(QrCodeActivity1 activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// The camera app writes to the output file itself, so the directory has to exist before
		// the intent is sent.
		File dir = new File(BaseApplication.appDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full-size picture to this file instead of
		// returning a thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "cert.jpg")));
		activity.startActivityForResult(intent, 20010);
	}
}
