/*
 * A plain ImageView whose three constructors pass straight through, so it can be built in code or
 * inflated from XML with or without a default style; setBitmap only forwards to setImageBitmap.
 */
package com.quadano.activity.logocut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The logo view of the profile, booking and more screens: an ImageView that the image-loading
 * listeners hand the loaded bitmap to.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}
}
