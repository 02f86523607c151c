/*
 * Universal Image Loader callback for MoreActivity's logo. Only a completed load does anything: it
 * clears the logo view's background and hands the view the loaded bitmap. The cancelled, failed
 * and started hooks are empty, so a failed load leaves the view unchanged.
 */
package com.quadano.activity.more;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MoreImageLoadingListener implements ImageLoadingListener {
	final MoreActivity activity;

	MoreImageLoadingListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		activity.logoImage.setBackgroundDrawable(null);
		activity.logoImage.setBitmap(arg2);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}
}
