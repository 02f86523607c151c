package com.quadano.activity;

import android.view.View;

class InformationBackClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// infoType 3 is the image-only page. Every type finishes the activity.
		if (activity.infoType == 3) {
			activity.finish();
		} else {
			activity.finish();
		}
	}

	final InformationActivity activity;

	InformationBackClickListener(InformationActivity informationactivity) {
		activity = informationactivity;
	}
}
