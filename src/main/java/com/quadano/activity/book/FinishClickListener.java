/*
 * Click handler that finishes SendHeTong1Activity.
 */
package com.quadano.activity.book;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    final SendHeTong1Activity activity;
	
    FinishClickListener(SendHeTong1Activity activity) {
        super();
		this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
    
}
