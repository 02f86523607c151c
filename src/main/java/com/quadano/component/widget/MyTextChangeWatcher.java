/*
 * TextWatcher that, after each edit, looks up a button by id in the given activity and enables it;
 * the activity's layout must contain a Button with that id, because the findViewById result is
 * used unchecked.
 */
package com.quadano.component.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public class MyTextChangeWatcher implements TextWatcher {

	private int resId;
	private Activity activity;

	public MyTextChangeWatcher(Activity activity, int resourceId) {
		this.resId = resourceId;
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Any edit of a watched field enables the button with resId. Nothing here ever disables it.
	 */
	public void afterTextChanged(Editable s) {
		Button btn = (Button)activity.findViewById(resId);
		btn.setEnabled(true);
	}

}
