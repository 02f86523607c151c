/*
 * Click handler that shows the loadingDialog of SendHeTong1Activity. That field must be non-null
 * by the time of the click.
 */
package com.quadano.activity.book;

import android.view.View;

class ShowDialogClickListener implements android.view.View.OnClickListener {

    final SendHeTong1Activity activity;
	
    ShowDialogClickListener(SendHeTong1Activity activity) {
        super();
		this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadingDialog.show();
    }
    
}
