/*
 * Works like MySpinnerChangeListener, with two differences: there is no grey first phase, and the
 * baseline comes from the current item's id minus one, defaulting to 1. Every callback whose
 * position differs from the baseline enables the looked-up button, and the selected text is always
 * shown black.
 */
package com.quadano.component.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;

public class MySpinnerChangeListener2 implements AdapterView.OnItemSelectedListener {
	
	private int selectedItemPosition = 1;
	private int resId;
	private Activity activity;
	private Spinner spin;

	public MySpinnerChangeListener2(Activity activity, int resourceId, Spinner s) {
		this.resId = resourceId;
		this.activity = activity;
		this.spin = s;
		if (s != null) {
			SpinnerFactory.SpinnerSelectedItem currentItem = (SpinnerFactory.SpinnerSelectedItem)spin.getSelectedItem();
			if (currentItem != null) {
				// Example: a current item with id 3 gives baseline 2, so a callback at position 2
				// leaves the button alone.
				selectedItemPosition = currentItem.getId() - 1;
			}
		}
	}


	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
			// The first callback after attaching is not skipped. If its position differs from the
			// baseline, it also enables the button.
			if (selectedItemPosition != position) {
				Button btn = (Button)activity.findViewById(resId);
				btn.setEnabled(true);
				selectedItemPosition = position;
			}
			TextView tv = (TextView)view;
			if (tv != null) {
				tv.setTextColor(activity.getResources().getColor(R.color.black));	
			}

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

}
