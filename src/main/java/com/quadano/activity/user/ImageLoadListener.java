/*
 * Receives image-loading callbacks for helpActivity's logo. Only a completed load has an effect:
 * the loaded bitmap replaces the logo view's content. Cancelled, failed and started loads leave
 * the view as it was.
 */
package com.quadano.activity.user;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final helpActivity activity;

	ImageLoadListener(helpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The background is cleared before the bitmap is set, so only the loaded image remains
		// visible.
		activity.logoImageView.setBackgroundDrawable(null);
		activity.logoImageView.setBitmap(arg2);

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}
}
