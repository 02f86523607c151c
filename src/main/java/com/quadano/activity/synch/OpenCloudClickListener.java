/*
 * On click, starts CloundActivity from DataSynchronize with an intent that carries no extras.
 */
package com.quadano.activity.synch;

import android.content.Intent;
import android.view.View;

class OpenCloudClickListener implements View.OnClickListener{
	
	final DataSynchronize activity;
	OpenCloudClickListener(DataSynchronize activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CloundActivity.class);
		activity.startActivity(intent);
	}
	
}
