/*
 * Watches one date-calculation text field and keeps the calculate button and result area in step
 * with it: a non-blank change hides the old result and may enable the button, and a blank field
 * disables the button.
 */
package com.quadano.activity.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadano.R;
import com.quadano.util.ValidationUtils;

class CalcuateDateWatcher implements TextWatcher {

	final CalcuateDateActivity activity;
	int viewId;
	CalcuateDateWatcher(CalcuateDateActivity activity, int viewId) {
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

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank text always disables the button, while non-blank text can only enable it, and only
		// when the other end of the range already holds a date.
		if(!ValidationUtils.isBlank(s.toString())){
			// The day field checks the end-date button and the result field checks the start-date
			// button; button text equal to its literal label counts as no date chosen.
			if (viewId == R.id.edittextday) {
				if (!ValidationUtils.isBlank(activity.endDateButton.getText().toString())&& 
						!activity.endDateButton.getText().toString().equals("结束日期")) {
					activity.calculateButton.setEnabled(true);
				}
			} else if (viewId == R.id.edittext_body_result) {
				if (!ValidationUtils.isBlank(activity.startDateButton.getText().toString())&& 
						!activity.startDateButton.getText().toString().equals("开始日期")) {
					activity.calculateButton.setEnabled(true);
				}
			}
			activity.resultLayout.setVisibility(View.GONE);
		}else{
			activity.calculateButton.setEnabled(false);
		}
	}

}
