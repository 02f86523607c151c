/*
 * Collects a contact's name, phone and job, and returns them to the calling activity as a result
 * intent. The job spinner shows names split out of a string array resource. Parallel code and name
 * arrays share each index, and SpinnerItemSelectedListener copies the selected pair into identity
 * and identityId. Name and phone can be prefilled from intent extras or taken from the contact
 * book through ContactPicker and onActivityResult. doClick on the confirm view checks the name,
 * packs all four values and finishes.
 */
package com.quadano.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.picker.Item;
import com.quadano.component.helper.ContactPicker;
import com.quadano.util.ValidationUtils;

public class AddContactActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private Spinner jobSpinner;

	private Button pickContactButton;
	private ClearEditText nameEdit;
	private ClearEditText phoneEdit;
	private Button dialButton;

	private String contactName;
	private String contactPhone;
	/**
	 * jobNames and jobCodes are parallel: index i of both comes from the same array entry and
	 * matches spinner position i.
	 */
	String[] jobNames;
	String[] jobCodes;
	/**
	 * Set only by SpinnerItemSelectedListener, and null until the spinner reports a selection.
	 */
	String identityId;
	String identity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact_activity);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.sub_title);
		titleView.setText(getString(R.string.add_contact_title));
		pickContactButton = (Button) findViewById(R.id.contact_add_from_book);
		dialButton = (Button) findViewById(R.id.contact_phone_call);
		nameEdit = (ClearEditText) findViewById(R.id.contact_person_name);
		phoneEdit = (ClearEditText) findViewById(R.id.contact_person_phone);
		jobSpinner = (Spinner) findViewById(R.id.contact_job);

		// each entry is "code|name"
		String[] jobsArray = getResources().getStringArray(R.array.array_job);

		jobNames = new String[jobsArray.length];
		jobCodes = new String[jobsArray.length];
		int count = 0;
		for (String str : jobsArray) {
			// split takes a regex, so the pipe is escaped. "A|B" gives code "A" and name "B". An
			// entry with no pipe gives one element, so item[1] throws and the name becomes empty.
			final String[] item = str.split("\\|");
			jobCodes[count] = item[0];
			try {
				jobNames[count] = item[1];
			} catch (Exception ignore) {
				jobNames[count] = "";
			}
			count++;
		}

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_row, jobNames);
		adapter.setDropDownViewResource(R.layout.spinner_drop_down_row);
		jobSpinner.setAdapter(adapter);
		if (getIntent() != null) {
			nameEdit.setText(getIntent().getStringExtra("name"));
			phoneEdit.setText(getIntent().getStringExtra("phone"));
			// The "job" extra is a spinner position written as text. If it is missing or not a
			// number, the exception is ignored and the spinner keeps its first entry.
			try {
				jobSpinner.setSelection(Integer.parseInt(getIntent()
						.getStringExtra("job")));
			} catch (Exception e) {

			}
		}
		bindListeners();
	}

	private void bindListeners() {
		pickContactButton.setOnClickListener(this);
		dialButton.setOnClickListener(this);
		jobSpinner
				.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
	}

	private void readInputs() {
		contactName = nameEdit.getText().toString().trim();
		contactPhone = phoneEdit.getText().toString().trim();
		// Only shows a warning; the caller has to check contactName itself, as doClick does.
		if (ValidationUtils.isBlank(contactName)) {
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.sub_back:
			finish();
			break;
		case R.id.add_contact_right:
			readInputs();
			// A blank name stops here and the activity stays open; a blank phone is accepted.
			if (ValidationUtils.isBlank(contactName)) {
				return;
			}
			Intent ret = new Intent();
			ret.putExtra("name", contactName);
			ret.putExtra("phone", contactPhone);
			ret.putExtra("identity", identity);
			ret.putExtra("identityID", identityId);
			setResult(RESULT_OK, ret);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10091
				&& resultCode == RESULT_OK) {
			// The last path segment of the picked contact URI goes to ContactPicker.readContact,
			// whose item carries the phone in its code and the name in its name.
			final Item item = ContactPicker.readContact(this, data.getData()
					.getLastPathSegment());
			final String phone = item.getCode();
			// Each field is overwritten only when the picked value is non-blank, so typed text
			// survives a contact that lacks a phone or name.
			if (!ValidationUtils.isBlank(phone)) {
				phoneEdit.setText(phone);
			}
			final String name = item.getName();
			if (!ValidationUtils.isBlank(name)) {
				nameEdit.setText(name);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.contact_add_from_book:
			ContactPicker.pickContact(this);
			break;
		case R.id.contact_phone_call:
			contactPhone = phoneEdit.getText().toString().trim();
			if (ValidationUtils.isBlank(contactPhone)) {
				Toast.makeText(this, "请填写电话号码！", Toast.LENGTH_SHORT).show();
				return;
			}
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ contactPhone));
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
