/*
 * Tracks a spinner's selected position and colours the selected item's view: grey for the first
 * pick when nothing was chosen yet, black afterwards. A change away from a known position enables
 * the button found by viewId in the activity. Every callback posts the current position to the
 * optional handler as the message's what value.
 */
package com.quadano.component.widget;

import com.quadano.R;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	private Activity	activity;
	private Spinner spinner;
	/**
	 * -1 means nothing chosen yet. The constructor seeds this from the selected item's position,
	 * as the callbacks store a position.
	 */
	private int selectedValue = -1;
	private int viewId;
	
	Handler handler;
	
	public SpinnerSelectionListener(Activity activity, int viewId, Spinner spinner, Handler handler) {
		super();
		
		this.viewId = viewId;
		this.activity = activity;
		this.spinner = spinner;
		this.handler = handler;
		
		// Seeding here means the first callback for the already selected item finds an equal
		// position and does not enable the button.
		if (spinner != null) {
			SpinnerSelectedItem selectedItem = (SpinnerSelectedItem) spinner.getSelectedItem();
			if (selectedItem != null) {
				selectedValue = spinner.getSelectedItemPosition();
			}
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// First selection after an unseeded start: it is recorded and greyed, and the button stays
		// as it was.
		if (selectedValue == -1) {
			if (position != -1) {
				selectedValue = position;
			}
			TextView tv = (TextView) view;
			Resources res = activity.getResources();
			if (res != null && tv != null) {
				tv.setTextColor(res.getColor(R.color.grey));
			}
		} else {
			// Example: seeded at 0, the user picks 2, so the button is enabled and 2 is stored;
			// picking 2 again leaves the button alone.
			if (selectedValue != position) {
				Button btn = (Button) activity.findViewById(viewId);
				btn.setEnabled(true);
				
				selectedValue = position;
			}
			TextView tv = (TextView) view;
			if (tv != null) {
				tv.setTextColor(activity.getResources().getColor(R.color.black));
			}
		}
		
		if (handler != null) {
			Message msg = new Message();
			// Holds -1 only when no position has been recorded yet.
			msg.what = selectedValue;
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
