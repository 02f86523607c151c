/*
 * A menu screen with three buttons, all routed through the one onClick. Back finishes the
 * activity, and the other two start their screens with no extras and no result expected. The
 * button fields are only used to attach the listener.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quadano.R;
import com.quadano.activity.BaseActivity;

/**
 * The lawyer's case data: opens AddCaseDataAcitivty (import cases from the server) or
 * SearchCaseDataActivity (search the case library).
 */
public class MyCaseDataActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button addButton;
	private Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_case_data);
		backButton = (Button) findViewById(R.id.btn_top_left);
		addButton = (Button) findViewById(R.id.btnAddCase);
		searchButton = (Button) findViewById(R.id.btn_search_case_data);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through the switch, and nothing happens.
		switch (v.getId()) {
		case R.id.btn_top_left:
			// Closing returns to the screen that opened this one, such as MoreActivity.
			finish();
			break;
		case R.id.btnAddCase:
			startActivity(new Intent(this, AddCaseDataAcitivty.class));
			break;
		case R.id.btn_search_case_data:
			startActivity(new Intent(this, SearchCaseDataActivity.class));
			break;
		}
	}
}
