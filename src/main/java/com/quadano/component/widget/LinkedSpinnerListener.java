/*
 * Reacts to selections in a source spinner by refilling a target spinner and enabling or greying
 * related form views. The first callback is ignored. After that, the selected item's id picks one
 * of three branches. Ids 1, 3, 4 and 5 load sub-options and enable the target spinner and input.
 * Any other id except -1 loads sub-options but locks them and enables the submit button. An id of
 * -1 disables the spinner and input and hides the optional label and layout.
 */
package com.quadano.component.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class LinkedSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	private boolean ignoreFirst = true;
		
	private Context context;
	private Spinner sourceSpinner;
	private Spinner targetSpinner;
	private int sourceResId;
	private int optionsResId;
	
	private EditText input;
	private TextView primaryLabel;
	private TextView secondaryLabel;
	private Button submitButton;
	
	private TextView label;
	private LinearLayout layout;
	
	public LinkedSpinnerListener(Context context, Spinner sourceSpinner, Spinner targetSpinner, int sourceResId, int optionsResId,
	        EditText input, TextView primaryLabel, TextView secondaryLabel,
	        Button submitButton, LinearLayout layout, TextView label) {
		this.context = context;
		this.sourceSpinner = sourceSpinner;
		this.targetSpinner = targetSpinner;
		this.sourceResId = sourceResId;
		this.optionsResId = optionsResId;
		this.input = input;
		this.primaryLabel = primaryLabel;
		this.secondaryLabel = secondaryLabel;
		this.submitButton = submitButton;
		this.layout = layout;
		this.label = label;
	}

	private void loadSubOptions(int selectedItemId) {
		// Entries are indexed from id 1, so id 3 reads entry 2; the id must lie between 1 and the
		// array's length.
		String[] items = context.getResources().getStringArray(this.optionsResId)[selectedItemId - 1 ].split(","); 
		SpinnerFactory.populateSpinner(context, this.targetSpinner, items);
		// When the list has exactly two items, position 1 is selected at once, so the user need
		// not open the target spinner.
		if (items.length == 2) {
			targetSpinner.setSelection(1, true);
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if (!ignoreFirst) {
			SpinnerSelectedItem selectedItem = (SpinnerSelectedItem) parent.getItemAtPosition(pos);
			// Rebuilt on every callback; only these four ids unlock the target spinner and the
			// input.
			Integer[] availableIds = new Integer[]{1, 3, 4, 5};
			Set<Integer> allowedA = new HashSet<Integer>(Arrays.asList(availableIds));
			int selectedId = selectedItem.getId();
			
			if (selectedId > 0 && allowedA.contains(selectedId)) {
				loadSubOptions(selectedId);
				this.targetSpinner.setTag("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8");
				
				this.targetSpinner.setEnabled(true);
				this.input.setEnabled(true);
				primaryLabel.setTextColor(context.getResources().getColor(android.R.color.black));
				secondaryLabel.setTextColor(context.getResources().getColor(android.R.color.black));
			} else if (selectedId != -1) {
				loadSubOptions(selectedId);
				primaryLabel.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
				secondaryLabel.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
				this.submitButton.setEnabled(true);
				this.targetSpinner.setTag("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8");
				
				this.targetSpinner.setEnabled(false);
				this.input.setEnabled(false);
				this.input.setText("");
			} else {
				this.targetSpinner.setEnabled(false);
				this.input.setEnabled(false);
				this.input.setText("");
				// The layout is only hidden when a label was passed, so the two must be supplied
				// together or both left null.
				if (label != null) {
					label.setVisibility(View.GONE);
					layout.setVisibility(View.GONE);
				}
			}
		} else {
			ignoreFirst = false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
