/*
 * Form for adding or editing one case-stage record made of a date, a title and content. onCreate
 * reads an optional serialized "stage" extra and initViews fills the fields from it. On save, the
 * current fields are built into a ServiceNoteRecordBean, the title and date are required, and the
 * bean is returned under "stage" with RESULT_OK before the activity finishes.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syneno.app.bean.ServiceNoteRecordBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.activity.dateDialog.DateTimeDialog;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateFormatEnum;

public class EntrustAddStageActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView titleView;
	Button dateButton;
	private ClearEditText titleEdit;
	private EditText contentEdit;
	private ServiceNoteRecordBean stageRecord;

	private void initViews() {
		this.titleView = (TextView) findViewById(R.id.title_name);
		this.titleView.setText("添加案件进程");
		this.dateButton = (Button) findViewById(R.id.add_entru_stage_date_btn);
		this.titleEdit = (ClearEditText) findViewById(R.id.entru_stage_name_et);
		this.contentEdit = (EditText) findViewById(R.id.entru_stage_detail_et);
		if (stageRecord != null) {
			dateButton.setText(stageRecord.getNoteDate());
			titleEdit.setText(stageRecord.getTitle());
			contentEdit.setText(stageRecord.getContent());
		}
		// 绑定
		bindDateClick();
	}

	private void bindDateClick() {
		// Date clicks go to DatePickerLauncher, not to this activity's onClick.
		dateButton.setOnClickListener(new DatePickerLauncher(this, dateButton));
	}

	/**
	 * Returns a new bean on every call, built from the current text with each value trimmed, so a
	 * title of only spaces counts as empty.
	 */
	private ServiceNoteRecordBean buildRecord() {
		String daString = dateButton.getText().toString().trim();
		String name = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		ServiceNoteRecordBean re = new ServiceNoteRecordBean();
		re.setNoteDate(daString);
		re.setTitle(name);
		re.setContent(content);
		return re;
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.save_btn:
			// Serves only as the result data for setResult, and the caller reads its "stage"
			// extra.
			Intent intent = new Intent(EntrustAddStageActivity.this,
					EntrustScheduleFragment.class);
			// The title is checked before the date, so if both are empty only the stage message
			// shows.
			if (buildRecord().getTitle() == null
					|| buildRecord().getTitle().equals("")) {
				showToast("办事阶段不能为空！");
			} else if (buildRecord().getNoteDate() == null
					|| buildRecord().getNoteDate().equals("")) {
				showToast("办事时间不能为空！");
			} else {
				intent.putExtra("stage", buildRecord());
				// 设置要返回的结果,以及传回的数据
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// The dialog uses a date format without seconds and is shown only for the date button,
		// with EntrustStageDateListener as its callback.
		DateTimeDialog dialog = new DateTimeDialog(this,
				System.currentTimeMillis(),
				DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH);
		switch (viewId) {
		case R.id.add_entru_stage_date_btn:
			dialog.setCallback(new EntrustStageDateListener(this));
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_entrust_add_stage);
		if (getIntent() != null) {
			// Without the extra, stageRecord stays null and initViews leaves the form blank.
			stageRecord = (ServiceNoteRecordBean) getIntent().getSerializableExtra("stage");
		}
		initViews();
	}
}
