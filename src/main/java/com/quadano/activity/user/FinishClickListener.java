package com.quadano.activity.user;

import android.view.View;
import com.quadano.activity.more.MoreActivity;

class FinishClickListener implements View.OnClickListener {
	final MoreActivity activity;

	FinishClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
