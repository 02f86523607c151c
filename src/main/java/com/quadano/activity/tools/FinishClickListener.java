/*
 * Closes CalcuateDateTabActivity by calling finish when the bound view is clicked.
 */
package com.quadano.activity.tools;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CalcuateDateTabActivity activity;
	 FinishClickListener(CalcuateDateTabActivity act){
		 this.activity=act;
	 }
	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
