/*
 * Turns a button into a date-time field. build() attaches a click handler that opens a
 * DateTimePickerDialog starting at the current time in the chosen format, and writes the picked
 * string back as the button's text. The format defaults to DATE_FORMAT_WITHOUT_SECOND_ZH, and
 * nothing is attached until build() is called.
 */
package com.quadano.component.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.quadano.activity.dateDialog.DateTimePickerDialog;

public class MyDateTimeFactory {
	private Context ctx;
	private Button btn;
	private DateFormatEnum format;
	
	public MyDateTimeFactory(Context ctx, Button btn) {
		this(ctx, btn, DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
	}
	
	public MyDateTimeFactory(Context ctx, Button btn, DateFormatEnum format) {
		this.ctx = ctx;
		this.btn = btn;
		this.format = format;
	}
	
	public void build() {
		// With a null button, build() does nothing.
		if (btn != null) {
			btn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					DateTimePickerDialog dialog = new DateTimePickerDialog(ctx, System.currentTimeMillis(), format);
					dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
						
						public void OnDateTimeSet(AlertDialog dialog, String dateStr) {
							btn.setText(dateStr);
						}
					});
					dialog.show();
				}
				
			});
		}
	}
	
}
