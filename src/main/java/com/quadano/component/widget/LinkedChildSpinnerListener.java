/*
 * Refills a child spinner each time the parent spinner's choice changes. The first callback, which
 * Spinner fires when it first lays out its selection, is skipped. After that, a positive item id
 * picks the entry at id - 1 in the options string array. Its comma-separated parts become the
 * child's items, and the child is enabled; an id of zero or below disables the child.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

class LinkedChildSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	private boolean ignoreNext = true;
	
	private Context context;
	private Spinner parentSpinner;
	private Spinner childSpinner;
	private int parentResId;
	private int optionsResId;
	
	public LinkedChildSpinnerListener(Context context, Spinner parentSpinner, Spinner childSpinner, int parentResId, int optionsResId) {
		this.context = context;
		this.parentSpinner = parentSpinner;
		this.childSpinner = childSpinner;
		this.parentResId = parentResId;
		this.optionsResId = optionsResId;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if (!ignoreNext) {
			SpinnerSelectedItem selectedItem = (SpinnerSelectedItem) parent.getItemAtPosition(pos);
			int selectedId = selectedItem.getId();
			if (selectedId > 0) {
				// Example: id 2 reads the second options entry, and an entry such as "1|A,2|B"
				// becomes two child items, which populateSpinner parses as id|text.
				String[] items = context.getResources().getStringArray(this.optionsResId)[selectedId - 1 ].split(","); 
				SpinnerFactory.populateSpinner(context, this.childSpinner, items);
				this.childSpinner.setTag("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8");
				this.childSpinner.setEnabled(true);
			} else {
				this.childSpinner.setEnabled(false);
			}
		} else  {
			ignoreNext = false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
