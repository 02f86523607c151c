/*
 * Reacts to a case-type spinner choice by clearing the shown results, recording the chosen id as
 * caseTypeIndex, switching back to the non-fixed fee mode and refreshing the amount input.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

class LawyerTypeSelectListener implements AdapterView.OnItemSelectedListener {
	
final NewCalcuateLawyerChargeActivity activity;
	
	LawyerTypeSelectListener(NewCalcuateLawyerChargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemSelected(final AdapterView<?> parent, View view,
			int position, long id) {
		// While autoCalc is set, one selection event is ignored and the flag is cleared, so a
		// selection made with the flag raised leaves the results and the mode untouched.
		if (!activity.autoCalc) {
			final SpinnerSelectedItem item = (SpinnerSelectedItem) parent
					.getItemAtPosition(position);
			final int selectId = item.getId();
			item.getText();
			// 隐藏原来的结果
			activity.layoutResultA.setVisibility(View.GONE);
			activity.layoutResultB.setVisibility(View.GONE);

			activity.caseTypeIndex = selectId;
			activity.isFixedFee = false;
			activity.updateAmountInput();
			activity.tvStandardNote.setVisibility(View.GONE);
		} else {
			activity.autoCalc = false;
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}

}
