/*
 * Adds no behaviour to ImageView; the two-argument constructor is the one layout inflation calls,
 * which lets the class be named in XML.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view of the loan-interest screen (the rate table image), declared by its full class
 * name in the layout.
 */
public class ZoomImageView extends ImageView {

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
