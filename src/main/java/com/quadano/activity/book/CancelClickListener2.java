/*
 * Click handler that cancels the loadingDialog held by SendHeTong1Activity. That field must be
 * non-null by the time of the click.
 */
package com.quadano.activity.book;

import android.view.View;

class CancelClickListener2 implements android.view.View.OnClickListener {

    final SendHeTong1Activity activity;
	
    CancelClickListener2(SendHeTong1Activity activity) {
        super();
		this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadingDialog.cancel();
    }
    
}
