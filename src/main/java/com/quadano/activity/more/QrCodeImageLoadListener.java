/*
 * Connects the image loader to the activity's logo view. Only a completed load does anything; the
 * other callbacks are empty, so a failed or cancelled load leaves the view as it was.
 */
package com.quadano.activity.more;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Puts a loaded logo (the saved one, the server's, or the placeholder) into the form's logo view.
 */
class QrCodeImageLoadListener implements ImageLoadingListener {

	final QrCodeActivity1 activity;

	QrCodeImageLoadListener(QrCodeActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The background is removed first so that only the loaded bitmap shows in the view.
		activity.logoView.setBackgroundDrawable(null);
		activity.logoView.setBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
