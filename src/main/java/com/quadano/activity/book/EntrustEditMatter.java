/*
 * Shows the edit-matter screen: onCreate sets the layout, and initViews then finds the category
 * spinner and the two clearable text fields, fills the spinner with the EntrustType values and
 * attaches a selection listener that receives this activity.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.quadano.R;
import com.quadano.activity.ClearEditText;
import com.quadano.component.helper.ArrayResourceUtil;

public class EntrustEditMatter extends Activity {
	private Spinner categorySpinner;
	private ClearEditText matterNameEdit, matterNoteEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_entrust_edit_matter);
		initViews();
	}

	private void initViews() {
		categorySpinner = (Spinner) findViewById(R.id.spEditMatterCategory);
		matterNameEdit = (ClearEditText) findViewById(R.id.edtEditMatterName);
		matterNoteEdit = (ClearEditText) findViewById(R.id.edtEditMatterDes);

		// Spinner entries come from the EntrustType array (the matter types of an entrust order).
		String[] categoryValues = ArrayResourceUtil.getValues(this,
				R.array.EntrustType);
		ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, categoryValues);
		categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
		categorySpinner.setAdapter(categoryAdapter);
		bindSpinnerListener();
	}

	private void bindSpinnerListener() {
		categorySpinner.setOnItemSelectedListener(new EditMatterItemSelectedListener(this));
	}

	/**
	 * Only the back button is handled, by finishing the activity; any other view id is ignored.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btBack:
			finish();
			break;
		}
	}
}
