/*
 * Closes the ToushuActivity it was built with when its view is clicked.
 */
package com.quadano.activity.book;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener{
	final ToushuActivity activity;

    CloseClickListener2(ToushuActivity activity) {
        this.activity = activity;
    }

	public void onClick(View v) {
		activity.finish();
	}
	
}
