/*
 * On click, opens InformationActivity from DataSynchronize with the integer extra infoType set to
 * 2.
 */
package com.quadano.activity.synch;

import android.content.Intent;
import android.view.View;

import com.quadano.activity.InformationActivity;

class ShowInformationClickListener implements View.OnClickListener{
	
	final DataSynchronize activity;
	
	ShowInformationClickListener(DataSynchronize activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {

		// 打开infoType=2的资讯
		Intent intent = new Intent(activity, InformationActivity.class);
		// Stored as an int, so the receiver must read it with an int getter to get the value back.
		intent.putExtra("infoType", 2);
		activity.startActivity(intent);
	
	}
	
}
