/*
 * Click handler that opens ShowContentActivity for one fixed content entry, passing a numeric id
 * and the title to show.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.view.View;

import com.quadano.activity.ShowContentActivity;

class DisabilityIndexClickListener implements View.OnClickListener {

	final TrafficClaimActivity activity;
	DisabilityIndexClickListener(TrafficClaimActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, ShowContentActivity.class);
		// The id is a constant and does not depend on which view was clicked.
		intent.putExtra("province", 4653);
		intent.putExtra("provinceText", "伤残赔偿附加指数");
		activity.startActivity(intent);
	}

}
