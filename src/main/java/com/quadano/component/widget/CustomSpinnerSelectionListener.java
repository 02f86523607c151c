/*
 * Copies each selected position from the dropdown into the owning CustomSpinner's selectIndex
 * field, then has that spinner run updateSelectedKey, so the index is always stored before the key
 * update runs.
 */
package com.quadano.component.widget;

import android.view.View;
import android.widget.AdapterView;

class CustomSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	final CustomSpinner spinner;
	
	CustomSpinnerSelectionListener(CustomSpinner spinner) {
		this.spinner = spinner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	
		spinner.selectIndex = position;
		
		spinner.updateSelectedKey();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
