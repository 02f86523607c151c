/*
 * Only the failure callback acts: it shows a short toast over ShowImageActivity from a string
 * resource, without the FailReason. The start, cancel and completion callbacks are left empty.
 */
package com.quadano.activity.logocut.clippic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quadano.R;

/**
 * The image loader puts the loaded image into the view itself; a failed load is reported.
 */
class ImageLoadListener implements ImageLoadingListener {
	final ShowImageActivity activity;

	ImageLoadListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// The activity serves as the toast's context, and the message is the same for every kind
		// of failure.
		Toast.makeText(activity, R.string.show_image_load_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}
}
