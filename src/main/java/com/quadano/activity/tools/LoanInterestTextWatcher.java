/*
 * Keeps CalcuateLoanInterestActivity's calculate button and rate spinner in step with three
 * inputs: start date, end date and amount. Only onTextChanged acts, and viewId tells which field
 * this watcher belongs to.
 */
package com.quadano.activity.tools;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.R;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;
import com.quadano.util.ValidationUtils;

class LoanInterestTextWatcher implements TextWatcher {
	final CalcuateLoanInterestActivity activity;
	int viewId;
	 LoanInterestTextWatcher(CalcuateLoanInterestActivity act,int viewId){
		 this.activity=act;
		 this.viewId=viewId;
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
		// Any field becoming blank disables calculation; clearing the amount also disables the
		// rate spinner.
		if (!ValidationUtils.isBlank(arg0.toString())) {
			// The spinner id must be positive, together with the other two fields being non-blank,
			// before calculation is enabled.
			int id=((SpinnerSelectedItem)activity.rateSpinner.getSelectedItem()).getId();
			if (viewId == R.id.loan_interest_input_start_date) {
				if(!ValidationUtils.isBlank(activity.endDateInput.getText()
						.toString())&&!ValidationUtils.isBlank(activity.amountInput.getText()
								.toString())&&id>0){
					// Non-blank text never disables the button; it only enables it when every
					// condition holds.
					activity.calculateButton.setEnabled(true);
				}

			} else if (viewId == R.id.loan_interest_input_end_date) {
				if(!ValidationUtils.isBlank(activity.startDateInput.getText()
						.toString())&&!ValidationUtils.isBlank(activity.amountInput.getText()
								.toString())&&id>0){
					activity.calculateButton.setEnabled(true);
				}
			} else if(viewId==R.id.loan_interest_input_amount){

				if(!ValidationUtils.isBlank(activity.startDateInput.getText()
						.toString())&&!ValidationUtils.isBlank(activity.endDateInput.getText()
								.toString())&&id>0){
					activity.calculateButton.setEnabled(true);
				}
				
				// Non-blank amount text always re-enables the rate spinner, whatever the dates
				// hold.
				activity.rateSpinner.setEnabled(true);
			}
		} else {
			activity.calculateButton.setEnabled(false);
			if(viewId==R.id.loan_interest_input_amount){
				activity.rateSpinner.setEnabled(false);
			}
		}
	}
}
