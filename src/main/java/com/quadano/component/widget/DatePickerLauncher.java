/*
 * Click handler that opens a date picker fragment and sends the chosen date back through a
 * DatePickerDateSetListener bound to this launcher. That listener reads the package-visible target
 * button, optional button, format and activity fields. The constructors chain down to the
 * four-argument one, where a null or blank format keeps the default yyyy-MM-dd pattern.
 */
package com.quadano.component.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.quadano.component.widget.DateTimePicker.DatePickerFragment;
import com.quadano.util.ValidationUtils;

public class DatePickerLauncher implements View.OnClickListener {

	Button targetButton = null;
	Button optionalButton = null;
	String dateFormat = "yyyy-MM-dd";

	/**
	 * Only ever null in this class, so onClick always takes the fragment manager from the
	 * activity.
	 */
	private Context context = null;

	Activity activity = null;

	public DatePickerLauncher(Activity activity, Button targetButton) {
		this(activity, targetButton, null);
	}

	public DatePickerLauncher(Activity activity, Button targetButton,
	        Button optionalButton) {
		this(activity, targetButton, optionalButton, null);
	}

	public DatePickerLauncher(Activity activity, Button targetButton,
	        Button optionalButton, String dateFormat) {
		this.activity = activity;
		this.targetButton = targetButton;
		this.optionalButton = optionalButton;
		if (!ValidationUtils.isBlank(dateFormat)) {
			this.dateFormat = dateFormat;
		}
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new fragment and listener, so every dialog writes back to this
		// launcher's current buttons.
		DatePickerFragment df = new DatePickerFragment();
		df.setDateSetListener(new DatePickerDateSetListener(this));
		// The chosen activity or context must be a FragmentActivity, or the cast throws
		// ClassCastException; the fragment is shown under the tag "datePicker".
		df.show((context == null ? ((FragmentActivity) activity) : ((FragmentActivity) context)).getSupportFragmentManager(),
		        "datePicker");
	}
}
