/*
 * Loads the source spinner's items from string array id1 and attaches a LinkedSpinnerListener. On
 * later selections that listener refills spinner2 from array id2 and toggles the given input,
 * labels, button and layout.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class LinkedSpinnerBinder {

	public static void bind(Context context,
	        Spinner spinner1,
	        Spinner spinner2,
	        int id1,
	        int id2,
	        EditText log,
	        TextView tv1,
	        TextView tv2,
	        Button submit,
	        LinearLayout llayout,
	        TextView tvone) {
		SpinnerFactory.loadFromResource(context, spinner1, id1);
		spinner1.setOnItemSelectedListener(new LinkedSpinnerListener(context, spinner1, spinner2, id1, id2, log, tv1, tv2, submit, llayout, tvone));
	}
}
