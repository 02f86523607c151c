/*
 * Text watcher for the date-reckoning screen that enables the calc button once both the start date
 * and the day count are filled, and disables it whenever the watched text becomes blank.
 */
package com.quadano.activity.tools;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.R;
import com.quadano.util.ValidationUtils;

class ReckonDateWatcher implements TextWatcher {

	final ReckonDateActivity activity;
	int viewId;
	ReckonDateWatcher(ReckonDateActivity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	private void enableCalc(){
		if (!ValidationUtils.isBlank(activity.startDateButton.getText().toString()) &&
				!ValidationUtils.isBlank(activity.dayCountInput.getText().toString())) {
			activity.calcButton.setEnabled(true);
		}
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(!ValidationUtils.isBlank(s.toString())){
			// Both watched ids run the same check because the button needs both fields whichever
			// one changed; for any other id, non-blank text changes nothing.
			if (viewId == R.id.btnLeftDate) {
				enableCalc();
			}
			if (viewId == R.id.clday_count_input) {
				enableCalc();
			}
		}else{
			activity.calcButton.setEnabled(false);
		}
	}

}
