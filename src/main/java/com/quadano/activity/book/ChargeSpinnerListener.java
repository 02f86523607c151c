/*
 * Maps the spinner position to a key from the payment_type_value array, so spinner entries and
 * array entries must be in the same order.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

/**
 * Keeps the key of the chosen payment type in payTypeCode, which the submit parses.
 */
class ChargeSpinnerListener implements AdapterView.OnItemSelectedListener {
	ChargeSpinnerListener(EntrustChargeFragment ecf) {
		this.frag = ecf;
	}
	final EntrustChargeFragment frag;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		frag.payTypeCode = ArrayResourceUtil.getKeyAt(frag.getActivity(), R.array.payment_type_value, position);
	}

	/**
	 * When nothing is selected, the last key stays in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
