/*
 * Lets the user write one case log entry (title, content, date and optional time) or edit an
 * existing one, and returns RESULT_OK or RESULT_CANCELED to the caller. onCreate reads the case
 * key, log key and helper name from the intent, and calls init to fill the fields when a log key
 * is given. save() writes to the database through CaseLogService when a case key is present;
 * otherwise it writes to the in-memory CaseLogTempVariables store under logHelperName. The back
 * key and the on-screen back button share one decision tree: prompt when the title or date is
 * missing, otherwise save before closing.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.quadano.R;
import com.quadano.component.temp.CaseLogTemp;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.model.db.CaseLogDO;
import com.quadano.service.CaseLogService;
import com.quadano.service.LawyerService;
import com.quadano.util.DateUtil;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

public class CaseLogAddActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * Both services are created in onCreate and released in onDestroy through their onDestory
	 * methods.
	 */
	private CaseLogService caseLogService;
	private LawyerService lawyerService;
	private Button btnBack, btnSave, btn_startDate,
			btn_startTime;
	/**
	 * Chooses the storage path in save() and init: a non-blank value means the database, a blank
	 * one means the temp store keyed by logHelperName.
	 */
	private String caseKey;
	/**
	 * Blank means a new log. After a database insert, save() stores the returned key here so a
	 * later save updates that row instead of inserting another.
	 */
	private String caseLogKey;

	private String logHelperName;

	private EditText txt_title;
	private EditText txt_content;
	/**
	 * Read by both back handlers, together with the save button's enabled state, to decide whether
	 * leaving should try to save.
	 */
	private boolean isSave;
	private MyTextChangeWatcher myTextChangeWatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_log_item_add);
		// The watcher receives the save button's id and is attached to the date, time, title and
		// content fields further down.
		myTextChangeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
		caseLogService = new CaseLogService(this);
		lawyerService = new LawyerService(this);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btn_startDate = (Button) findViewById(R.id.case_log_btn_startDate);
		btn_startTime = (Button) findViewById(R.id.case_log_btn_startTime);
		btn_startDate
				.setOnClickListener(new DatePickerLauncher(this,
						btn_startDate, btn_startTime));
		btn_startTime
				.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this,
						btn_startTime));
		txt_title = (EditText) findViewById(R.id.case_log_txt_title);
		txt_content = (EditText) findViewById(R.id.case_log_txt_content);
		caseKey = getIntent().getStringExtra(CaseLogFields.case_key.toString());
		caseLogKey = getIntent().getStringExtra(
				CaseLogFields.case_log_key.toString());
		logHelperName = getIntent().getStringExtra("logHelperName");

		// init enables the time button again when a loaded log has a date or a time.
		btn_startTime.setEnabled(false);//时间为空时设置为不可用

		// Only an edit, marked by a non-blank log key, loads stored values; a new log starts with
		// empty fields.
		if (!StringUtil.isNullOrBlank(caseLogKey)) {
			init(caseLogKey);
		}

		// The listeners are attached after init, so the text that init puts into the fields does
		// not reach the watcher.
		btn_startDate.addTextChangedListener(myTextChangeWatcher);
		btn_startTime.addTextChangedListener(myTextChangeWatcher);
		txt_title.addTextChangedListener(myTextChangeWatcher);
		txt_content.addTextChangedListener(myTextChangeWatcher);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lawyerService.onDestory();
		caseLogService.onDestory();
	}

	/**
	 * 没有填写日志标题
	 * 
	 * @return
	 */
	private boolean notFillLogTitle() {
		String title = txt_title.getText().toString();
		return StringUtil.isNullOrBlank(title);
	}

	/**
	 * 没有填写日志日期
	 * 
	 * @return
	 */
	private boolean notFillLogDate() {
		String date = btn_startDate.getText().toString();
		return StringUtil.isNullOrBlank(date);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This follows the same steps as the back button in onClick, so a change here should be
		// mirrored there. Example: save is enabled and the title is filled but the date is empty,
		// so a dialog appears. Confirming shows the choose-date toast and stays open; cancelling
		// closes with RESULT_CANCELED and saves nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			if (btnSave.isEnabled() && !isSave) {

				if (notFillLogTitle()) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED2))
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											ToastUtils
													.showToast(getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_FILL_LOG_TITLE);

											txt_title.requestFocus();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											setResult(Activity.RESULT_CANCELED,
													getIntent());
											CaseLogAddActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				} else if (notFillLogDate()) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED2))
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											ToastUtils
													.showToast(getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);

											// In the missing-date case, focus still goes to the
											// title field, not to the date button.
											txt_title.requestFocus();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											setResult(Activity.RESULT_CANCELED,
													getIntent());
											CaseLogAddActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				} else if (btnSave.isEnabled() && !isSave) {
					save();
					setResult(Activity.RESULT_OK, getIntent());
					this.finish();
				} else {
					setResult(Activity.RESULT_CANCELED, getIntent());
					this.finish();
				}
			} else {
				// The save button is disabled or the log is already saved, so the activity closes
				// with RESULT_CANCELED and writes nothing.
				setResult(Activity.RESULT_CANCELED, getIntent());
				this.finish();
			}
		}
		return false;// 返回为true则屏蔽系统back功能
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// This is the same decision tree as the back key in onKeyDown.
		if (id == R.id.btn_back) {

			if (btnSave.isEnabled() && !isSave) {

				if (notFillLogTitle()) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED2))
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											ToastUtils
													.showToast(getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_FILL_LOG_TITLE);

											txt_title.requestFocus();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											setResult(Activity.RESULT_CANCELED,
													getIntent());
											CaseLogAddActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				} else if (notFillLogDate()) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED2))
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											ToastUtils
													.showToast(getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);

											txt_title.requestFocus();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											setResult(Activity.RESULT_CANCELED,
													getIntent());
											CaseLogAddActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				} else if (btnSave.isEnabled() && !isSave) {
					save();
					setResult(Activity.RESULT_OK, getIntent());
					this.finish();
				} else {
					setResult(Activity.RESULT_CANCELED, getIntent());
					this.finish();
				}
			} else {
				setResult(Activity.RESULT_CANCELED, getIntent());
				this.finish();
			}

		} else if (id == R.id.btn_save) {
			if (save()) {
				setResult(Activity.RESULT_OK, getIntent());
				this.finish();
			}

		} else {
			if (save()) {
				setResult(Activity.RESULT_OK, getIntent());
				this.finish();
			}
		}

	}

	/**
	 * Checks the date first and then the title, shows a toast for the first one missing and
	 * returns false. It returns true only after a temp-store write or a successful database call.
	 */
	private boolean save() {
		boolean isSuc = false;
		String stDate = btn_startDate.getText().toString();
		if (StringUtil.isNullOrBlank(stDate)) {
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
		} else {
			String stTime = btn_startTime.getText().toString();
			if (StringUtil.isNullOrBlank(stTime)) {
				// A blank time defaults to midnight. The temp store keeps date and time
				// separately, while the database receives the joined startTime.
				stTime = "00:00";
			}

			// Date and time are joined with a single space, and init later splits on whitespace to
			// restore them.
			String startTime = stDate + " " + stTime;
			String title = txt_title.getText().toString();
			if (StringUtil.isNullOrBlank(title)) {
				ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_FILL_LOG_TITLE);
			} else {
				String content = txt_content.getText().toString();
				if (StringUtil.isNullOrBlank(caseKey)) {
					// Temp path: a random key is set first and then replaced by caseLogKey when
					// editing, so an update keeps the entry's original key.
					CaseLogTemp log = new CaseLogTemp();
					log.setKey(GUIDUtil.genRandomGUID());
					log.setTitle(title);
					log.setDate(stDate);
					log.setTime(stTime);
					log.setContent(content);
					log.setUpdateDate(DateUtil.getCurrDateStr());
					if (!StringUtil.isNullOrBlank(caseLogKey)) {
						log.setKey(caseLogKey);
						CaseLogTempVariables.updateLog(logHelperName,
								caseLogKey, log);
					} else {
						CaseLogTempVariables.addLog(logHelperName, log);
					}
					// A temp-store write counts as success without any returned status.
					isSuc = true;
				} else {
					isSuc = false;
					if (!StringUtil.isNullOrBlank(caseLogKey)) {
						// The update returns an affected-row count, and only a positive count
						// counts as success.
						if (caseLogService.updateCaseLog(caseLogKey, startTime,
								title, content, 0) > 0) {
							isSuc = true;
						} else {
							isSuc = false;
						}
					} else {
						// Inserts the log under the logged-in lawyer with the Case_Client page
						// type. A blank returned key means the insert failed, and isSuc stays
						// false.
						String tmpKey = caseLogService.addCaseLog(
								lawyerService.getLoginLawyerKey(),
								lawyerService.getLawyerLoginName(), caseKey,
								startTime, title, content, PageTypeConstant.Case_Client.getId());
						if (!StringUtil.isNullOrBlank(tmpKey)) {
							caseLogKey = tmpKey;
							isSuc = true;
						}
					}

				}

			}
		}
		return isSuc;
	}

	/**
	 * Fills the fields for an edit. When caseKey is set it reads from the database by id;
	 * otherwise it reads from the temp store by helper name and key.
	 */
	private void init(String caseLogKey) {
		this.caseLogKey = caseLogKey;
		btn_startTime.setEnabled(false);//时间为空时设置为不可用
		if (!StringUtil.isNullOrBlank(this.caseLogKey)) {
			if (!StringUtil.isNullOrBlank(caseKey)) {
				CaseLogDO bean = caseLogService
						.getCaseLogById(this.caseLogKey);
				if (bean != null) {
					// A stored start time "D 09:30" splits into ["D", "09:30"]; the first part
					// goes to the date button and the second to the time button.
					String[] array = bean.getStartTime().split("\\s+");
					btn_startDate.setText(array[0]);
					btn_startTime.setText(array[1]);
					// The time button is enabled when either part is non-blank.
					if (!StringUtil.isNullOrBlank(array[0]) || !StringUtil.isNullOrBlank(array[1])) {
						btn_startTime.setEnabled(true);//时间不为空时设置为可用
					}
					txt_title.setText(bean.getTitle());
					txt_content.setText(bean.getContent());
				}
			} else {
				// Temp entries keep date and time as separate fields, so no splitting is needed on
				// this path.
				CaseLogTemp log = CaseLogTempVariables.getLogByKey(
						logHelperName, caseLogKey);
				btn_startDate.setText(log.getDate());
				btn_startTime.setText(log.getTime());
				if (!StringUtil.isNullOrBlank(log.getDate()) || !StringUtil.isNullOrBlank(log.getTime())) {
					btn_startTime.setEnabled(true);//时间不为空时设置为可用
				}
				txt_title.setText(log.getTitle());
				txt_content.setText(log.getContent());
			}
		}
	}

}
