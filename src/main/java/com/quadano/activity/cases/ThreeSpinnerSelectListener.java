package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

class ThreeSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeSpinnerSelectListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapter, View view,
			int position, long id) {
		// Stores the key at the same position in R.array.noneLawsuitType, so the spinner entries must
		// follow that array's order.
		String key = ArrayResourceUtil.getKeyAt(activity, R.array.noneLawsuitType, position);
		activity.selectionValue = key;
	}

	/**
	 * When nothing is selected, the previous selectionValue is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
