/*
 * Closes the DataSynchronize activity when the attached view is clicked.
 */
package com.quadano.activity.synch;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	
	final DataSynchronize activity;
	FinishClickListener(DataSynchronize activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
