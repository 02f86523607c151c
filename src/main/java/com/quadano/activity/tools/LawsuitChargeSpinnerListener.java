/*
 * Updates CalcuateLawsuitChargeActivity when a spinner selection changes. The position, the list
 * size and the item id decide whether calculateButton and amountInput are enabled. The note and
 * result views are always hidden afterwards.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

class LawsuitChargeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CalcuateLawsuitChargeActivity activity;
	LawsuitChargeSpinnerListener(CalcuateLawsuitChargeActivity act){
		this.activity=act;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 取得选中值的id
		int itemId = ((SpinnerSelectedItem) parent.getItemAtPosition(position)).getId();

		int count = parent.getCount();
		// Position 0 in a list of 2 or 3 entries disables calculation, while a list of one entry
		// enables it at position 0.
		if (position <= 0 && (count == 2||count==3)) {

			activity.calculateButton.setEnabled(false);
		} else if (position <= 0 && count == 1) {

			activity.calculateButton.setEnabled(true);
		} else {
			// At a later position, calculation is enabled only when feeRuleSpinner's id is
			// positive; this branch never disables the button.
			if (((SpinnerSelectedItem) activity.feeRuleSpinner
					.getSelectedItem()).getId() > 0) {
				activity.calculateButton.setEnabled(true);
			}

			// Item id 2 disables and clears the amount input and greys labelTwo; any other id
			// re-enables it with an orange label.
			if (itemId == 2) {
				activity.amountInput.setEnabled(false);
				activity.amountInput.setText("");
				activity.labelTwo
						.setTextColor(activity.getResources().getColor(R.color.lawsuit_charge_font_grey));
			} else {
				activity.amountInput.setEnabled(true);

				activity.labelTwo.setTextColor(activity.getResources().getColor(
						R.color.lawsuit_charge_font_orange));
			}
		}
		activity.noteView.setVisibility(View.GONE);
		activity.resultLayout.setVisibility(View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
