/*
 * Handles fee-rule selection on CalcuateLawyerChargeActivity. It stores the item id as feeRuleId,
 * sets fixedFeeMode, and enables or disables inputOne and inputTwo with a matching label colour.
 * The activity's skipNext flag lets one selection event pass unhandled.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

class LawyerChargeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CalcuateLawyerChargeActivity activity;
	LawyerChargeSpinnerListener(CalcuateLawyerChargeActivity act){
		this.activity=act;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// When skipNext is set, this one event is ignored and the flag is cleared, so only the
		// next selection is handled.
		if (!activity.skipNext) {
			// 取得选中值的id
			SpinnerSelectedItem item = (SpinnerSelectedItem) parent.getItemAtPosition(position);
			int itemId = item.getId();
			item.getText();
			
			activity.errorView.setVisibility(View.GONE);

			activity.resultLayout.setVisibility(View.GONE);

			activity.feeRuleId = itemId;
			// fixedFeeMode is reset on every handled event and set to true only for id 2.
			activity.fixedFeeMode = false;
			// Ids 1 and 3 enable both inputs only after a province with a positive id is chosen;
			// with provinceId 0 or less they fall to the final branch.
			if ((itemId == 1 || itemId == 3) && activity.provinceId > 0) {
				activity.inputOne.setEnabled(true);
				activity.inputTwo.setEnabled(true);

				activity.labelView.setTextColor(activity.getResources()
						.getColor(R.color.lawsuit_charge_font_orange));
			} else if (itemId == 2) {
				// In fixed mode only inputTwo stays usable, and inputOne is cleared.
				activity.fixedFeeMode = true;
				activity.inputOne.setEnabled(false);
				activity.inputTwo.setEnabled(true);
				activity.inputOne.setText("");
				activity.labelView.setTextColor(activity.getResources()
						.getColor(R.color.grey3));
			} else {
				activity.inputOne.setEnabled(false);
				activity.inputTwo.setEnabled(false);
				activity.labelView.setTextColor(activity.getResources()
						.getColor(R.color.grey3));
			}

			activity.noteView.setVisibility(View.GONE);
		} else {
			activity.skipNext = false;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
