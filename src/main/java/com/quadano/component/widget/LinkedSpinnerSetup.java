/*
 * Links two spinners in its constructor by passing every argument to LinkedSpinnerBinder.bind,
 * which loads the first spinner from id1 and attaches the listener that drives the second. It also
 * keeps the spinners, resource ids, input, labels and button in private fields, while the layout
 * and label are passed on without being stored.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class LinkedSpinnerSetup {

	private Context context;
	
	private Spinner spinnerA;
	private Spinner spinnerB;
	private int resId1;
	private int resId2;
	
	private EditText editText;
	private TextView textView1;
	private TextView textView2;
	private Button button;
	
	public LinkedSpinnerSetup(Context context,
	        Spinner spinnerA,
	        Spinner spinnerB,
	        int id1,
	        int id2,
	        EditText editText,
	        TextView textView1,
	        TextView textView2,
	        Button button,
	        LinearLayout llayout,
	        TextView tvone) {
		this.context = context;
		this.spinnerA = spinnerA;
		this.spinnerB = spinnerB;
		this.resId1 = id1;
		this.resId2 = id2;
		this.editText = editText;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.button  =button;
		
		// Binding happens during construction, so creating the object is enough to link the
		// spinners.
		LinkedSpinnerBinder.bind(context, spinnerA, spinnerB, id1, id2, editText, textView1, textView2, button, llayout, tvone);
	}
}
