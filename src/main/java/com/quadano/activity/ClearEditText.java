/*
 * A plain EditText subclass that adds no behavior; its two constructors cover creation in code and
 * layout inflation with attributes.
 */
package com.quadano.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the login, register and search forms.
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
