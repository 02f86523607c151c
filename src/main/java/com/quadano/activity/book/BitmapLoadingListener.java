/*
 * Receives image-loader callbacks for the activity's logoView. Only a completed load changes
 * anything. On a cancelled or failed load the view stays exactly as it was.
 */
package com.quadano.activity.book;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BitmapLoadingListener implements ImageLoadingListener{
    

	final BookingYenZengIndexActivity activity;
	
	BitmapLoadingListener(BookingYenZengIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// 加载图片成功处理图片
		activity.logoView.setBackgroundDrawable(null);
		activity.logoView.setBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

}
