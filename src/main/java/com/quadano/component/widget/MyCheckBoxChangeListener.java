/*
 * Enables a button, looked up by resource id in the given activity, whenever the checkbox changes
 * in either direction. It never disables the button.
 */
package com.quadano.component.widget;

import android.app.Activity;
import android.widget.Button;
import android.widget.CompoundButton;

public class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	private int resId;
	private Activity activity;

	public MyCheckBoxChangeListener(Activity activity, int resourceId) {
		this.resId = resourceId;
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The button is looked up again on each change instead of being cached, so the id must
		// resolve in the activity's current layout.
		Button btn = (Button)activity.findViewById(resId);
		btn.setEnabled(true);
	}

}
