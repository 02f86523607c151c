/*
 * Spinner selection listener whose two callbacks are empty, so choosing an item changes no state;
 * it only holds an EntrustEditMatter reference.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

class EditMatterItemSelectedListener implements AdapterView.OnItemSelectedListener {
	EditMatterItemSelectedListener(EntrustEditMatter em) {
		this.matter = em;
	}
	final EntrustEditMatter matter;
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
