/*
 * Watches text fields on CalcuatePenaltyActivity, identified by viewId, and hides resultLayout
 * whenever a watched field receives non-blank text.
 */
package com.quadano.activity.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadano.R;
import com.quadano.util.ValidationUtils;

class PenaltyTextWatcher implements TextWatcher {
	final CalcuatePenaltyActivity activity;
	int viewId;

	PenaltyTextWatcher(CalcuatePenaltyActivity act, int viewId) {
		this.activity = act;
		this.viewId = viewId;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Blank text returns without changing anything, so clearing a field leaves any shown
		// result visible.
		if (!ValidationUtils.isBlank(arg0.toString())) {
			if (viewId == R.id.loan_interest_input_start_date) {
				if (!ValidationUtils.isBlank(activity.endDateButton.getText()
						.toString())) {
					activity.endDateButton.getText().toString()
							.equals("起算日期");
				}

			} else if (viewId == R.id.penalty_input_end) {
				if (!ValidationUtils.isBlank(activity.startDateButton.getText()
						.toString())) {
					activity.startDateButton.getText().toString()
							.equals("截止日期");
				}
			}
			// Hiding happens for every watched id, not only the two checked above.
			activity.resultLayout.setVisibility(View.GONE);
		}
	}
}
