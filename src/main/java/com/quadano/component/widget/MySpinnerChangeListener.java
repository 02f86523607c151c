/*
 * Enables a button, looked up by resource id, when the spinner moves away from a remembered
 * baseline position. While no baseline exists, the selected row's text is shown grey; once one
 * exists, every selection shows black text. The baseline is taken from the spinner's current
 * selection at construction, or else from the first callback.
 */
package com.quadano.component.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;

public class MySpinnerChangeListener implements AdapterView.OnItemSelectedListener {
	
	/**
	 * -1 means there is no baseline yet. The constructor seeds it from the current item's position,
	 * as callbacks compare it with positions.
	 */
	private int selectedItemPosition = -1;
	private int resId;
	private Activity activity;
	private Spinner spin;

	public MySpinnerChangeListener(Activity activity, int resourceId, Spinner s) {
		this.resId = resourceId;
		this.activity = activity;
		this.spin = s;
		if (s != null) {
			// The current item must be a SpinnerFactory.SpinnerSelectedItem for this cast. A
			// baseline is only set when an item is selected.
			SpinnerFactory.SpinnerSelectedItem currentItem = (SpinnerFactory.SpinnerSelectedItem)spin.getSelectedItem();
			if (currentItem != null) {
				selectedItemPosition = spin.getSelectedItemPosition();
			}
		}
	}


	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// With no baseline, this callback only records the position and greys the text; the button
		// stays untouched.
		if (selectedItemPosition == -1) {
			if (position != -1) {
				selectedItemPosition = position;
			}
			// The view can be null when nothing is shown, so it is checked before coloring.
			TextView tv = (TextView)view;
			Resources resources = activity.getResources();
			if (resources != null && tv != null) {
				tv.setTextColor(resources.getColor(R.color.grey));	
			}
			
		}
		else {
			// Example: with baseline 2, picking 3 enables the button and moves the baseline to 3;
			// picking 3 again changes nothing except the text color.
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

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

}
