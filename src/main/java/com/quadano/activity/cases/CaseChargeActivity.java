/*
 * Edits one charge entry for a case: an agreed date held in a button's text, an amount and a note.
 * onCreate reads the intent extras, builds the services and views, and then starts
 * InitUIAsyncTask. That task looks up the record either through ChargeRecordService, when a case
 * key was passed, or in CaseChargeTempVariables under the caller's class name. It fills the fields
 * and only then attaches the text watcher. Nothing saves on a button tap; saving happens on
 * leaving, where clickBack calls save and save writes to the database or to the in-memory store by
 * the same case-key test.
 */
package com.quadano.activity.cases;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.temp.CaseChargeTemp;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.LawyerService;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

public class CaseChargeActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btn_save, btn_back;
	public Button btnChargeChooseDate;
	public EditText txtChargeNum, txtChargeAgreeNote;

	private MyTextChangeWatcher textChangeWatcher;

	private LawyerService lawyerService;
	private ChargeRecordService chargeRecordService;

	/**
	 * Stays -1 when the "pageFrom" extra is absent. onCreate then shows an error toast and closes
	 * the screen, setting up no views or services.
	 */
	private int fromPage = -1;
	private boolean isSaved = false;// 已经填满数据，并已保存了。

	private String caseKey = null;
	private String chargeRecordKey = null;
	private String className = null;
	/** The loaded record's charge type, which an update writes back unchanged. */
	private int chargeType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Besides gating the screen, fromPage is passed as the type argument of addChargeRecord
		// and as the type of in-memory entries.
		this.fromPage = this.getIntent().getIntExtra("pageFrom",
				-1);
		this.className = this.getIntent().getStringExtra("className");
		// Both branches call the base onCreate. In the error branch it runs before finish; in the
		// normal branch it runs after setContentView, so the base class starts with the layout
		// already set.
		if (this.fromPage < 0) {
			super.onCreate(savedInstanceState);
			ToastUtils.showToast(this.getBaseContext(), "参数错误");
			this.finish();
		} else {
			this.lawyerService = new LawyerService(this.getBaseContext());
			this.chargeRecordService = new ChargeRecordService(
					this.getBaseContext());

			// The watcher is given the save button's id but is attached to the fields only after
			// loading finishes.
			this.textChangeWatcher = new MyTextChangeWatcher(this,
					R.id.btn_save);

			this.caseKey = this.getIntent().getStringExtra(
					CaseFields.case_key.toString());

			this.chargeRecordKey = this.getIntent().getStringExtra(
					ChargeRecordFields.charge_record_key.toString());

			this.setContentView(R.layout.activity_case_charge);

			super.onCreate(savedInstanceState);

			this.btn_save = (Button) this.findViewById(R.id.btn_save);

			this.btn_back = (Button) this.findViewById(R.id.btn_back);
			this.btn_back.setOnClickListener(this);

			// save and clickBack read this button's text as the agreed charge date, so a blank
			// button text counts as no date chosen.
			this.btnChargeChooseDate = (Button) findViewById(R.id.caseChargeRecordAdd_btn_chooseDate);

			MyDateTimeFactory build = new MyDateTimeFactory(this,
					this.btnChargeChooseDate);
			build.build();

			this.txtChargeNum = (EditText) this.findViewById(R.id.txt_chargeNum);
			this.txtChargeAgreeNote = (EditText) this.findViewById(R.id.caseCharge_txt_agreeNote);

			this.initViewContent();
		}
	}

	private void initViewContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * Returns true only when the date text is not blank and the parsed amount is above zero;
	 * otherwise nothing is written. For example, an amount of "" stays 0 and fails, while "1500"
	 * becomes 1500.0 and goes through. With no record key it adds, and with a key it updates. The
	 * case key then picks where the record goes: the database, or CaseChargeTempVariables under
	 * className.
	 */
	private boolean save() {
		boolean isFinished = false;

		// 约定收费时间
		String CHARGE_RECEIVE_DATE = this.btnChargeChooseDate.getText()
				.toString();

		if (!StringUtil.isNullOrBlank(CHARGE_RECEIVE_DATE)) {
			float CHARGE_NUM = 0;
			String CHARGE_NUM_STR = this.txtChargeNum.getText().toString();// 费用，数字
			if (!StringUtil.isNullOrBlank(CHARGE_NUM_STR)) {
				CHARGE_NUM = StringUtil
						.convertStrToFloat(CHARGE_NUM_STR);
			}

			// A zero or negative amount, including the 0 left by an empty field, skips saving and
			// returns false.
			if (!(CHARGE_NUM <= 0)) {
				String CHARGE_AGREE_NOTE = this.txtChargeAgreeNote.getText()
						.toString();

				if (this.chargeRecordKey == null) {
					// 添加
					if (this.caseKey != null) {
						// 数据库添加
						this.chargeRecordService.addChargeRecord(
								this.lawyerService.getLoginLawyerKey(),
								this.lawyerService.getLawyerLoginName(),
								caseKey,
								CHARGE_RECEIVE_DATE,
								CHARGE_NUM,
								CHARGE_AGREE_NOTE,
								this.fromPage);
					} else {
						// 内存添加
						final CaseChargeTemp toDbEntity = new CaseChargeTemp();
						// An in-memory entry has no database key, so a new random GUID identifies
						// it within the temp store.
						toDbEntity.setKey(GUIDUtil.genRandomGUID());
						toDbEntity.setDateTime(CHARGE_RECEIVE_DATE);
						toDbEntity.setCharge(CHARGE_NUM);
						toDbEntity.setNote(CHARGE_AGREE_NOTE);
						toDbEntity.setType(this.fromPage);
						CaseChargeTempVariables.addCharge(this.className, toDbEntity);
					}
				} else {
					if (this.caseKey != null) {
						// 数据库更新
						this.chargeRecordService.updateChargeRecord(
								this.chargeRecordKey,
								CHARGE_RECEIVE_DATE,
								CHARGE_NUM,
								this.chargeType,
								CHARGE_AGREE_NOTE);
					} else {
						// 内存更新
						final CaseChargeTemp toDbEntity = new CaseChargeTemp();
						toDbEntity.setDateTime(CHARGE_RECEIVE_DATE);
						toDbEntity.setCharge(CHARGE_NUM);
						toDbEntity.setNote(CHARGE_AGREE_NOTE);
						toDbEntity.setType(this.fromPage);
						CaseChargeTempVariables.updateCharge(this.className, this.chargeRecordKey, toDbEntity);
					}
				}
				isFinished = true;
			}
		}
		return isFinished;
	}

	/**
	 * Runs the record lookup off the UI thread while a loading dialog is shown. The bean it finds
	 * is copied into the fields on the UI thread. If no record is found, the fields stay empty and
	 * chargeType stays -1.
	 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {

		private ProgressDialog progressDialog = null;

		private ChargeRecordDO bean = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = ProgressDialog.show(
					CaseChargeActivity.this,
					null,
					CaseChargeActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			if (CaseChargeActivity.this.caseKey != null) {
				this.bean = CaseChargeActivity.this.chargeRecordService
						.getChargeRecordByKey(CaseChargeActivity.this.chargeRecordKey);
			} else {
				this.bean = CaseChargeTempVariables.getDbChargeByKey(
						CaseChargeActivity.this.className, CaseChargeActivity.this.chargeRecordKey);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (this.bean != null) {
				CaseChargeActivity.this.btnChargeChooseDate
						.setText(this.bean.getReceiveTime());
				CaseChargeActivity.this.txtChargeNum
						.setText(this.bean.getChargeNum() + "");
				CaseChargeActivity.this.txtChargeAgreeNote.setText(this.bean
						.getNote());
				CaseChargeActivity.this.chargeType = this.bean.getChargeType();
			}

			// Attached after the setText calls, so text filled in from the loaded record does not
			// reach the watcher as an edit.
			CaseChargeActivity.this.btnChargeChooseDate
					.addTextChangedListener(CaseChargeActivity.this.textChangeWatcher);
			CaseChargeActivity.this.txtChargeNum
					.addTextChangedListener(CaseChargeActivity.this.textChangeWatcher);
			CaseChargeActivity.this.txtChargeAgreeNote
					.addTextChangedListener(CaseChargeActivity.this.textChangeWatcher);

			this.progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			this.clickBack();
			break;
		default:
			break;
		}
	}

	/**
	 * Key code 4 is Android's back key. The method returns false for every key and never calls the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			this.clickBack();
		}
		return false;
	}

	/**
	 * When the save button is enabled and isSaved is false, it tries to save: success returns
	 * RESULT_OK and closes. A failed save shows a dialog for each failing field, so a blank date
	 * with an amount of "0" shows two dialogs. Their "继续编辑" button only shows a toast and leaves
	 * the screen open; "退出" returns RESULT_CANCELED with the original intent. When the save button
	 * is disabled, the screen closes as cancelled without saving.
	 */
	private void clickBack() {
		if (this.btn_save.isEnabled() && !this.isSaved) {
			if (this.save()) {
				this.setResult(Activity.RESULT_OK);
				this.finish();
			} else {
				String CHARGE_RECEIVE_DATE = this.btnChargeChooseDate.getText()
						.toString();// 约定收费时间
				if (StringUtil.isNullOrBlank(CHARGE_RECEIVE_DATE)) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									this.getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED3))
							.setPositiveButton(
									"继续编辑",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											ToastUtils
													.showToast(CaseChargeActivity.this
															.getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
										}
									})
							.setNegativeButton(
									"退出",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											CaseChargeActivity.this
													.setResult(
															Activity.RESULT_CANCELED,
															CaseChargeActivity.this
																	.getIntent());
											CaseChargeActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				}

				// The amount is parsed the same way save parses it, so this check matches the
				// reason save returned false.
				float CHARGE_NUM = 0;
				String CHARGE_NUM_STR = this.txtChargeNum.getText().toString();// 费用，数字
				if (!StringUtil.isNullOrBlank(CHARGE_NUM_STR)) {
					CHARGE_NUM = StringUtil
							.convertStrToFloat(CHARGE_NUM_STR);
				}

				if (CHARGE_NUM <= 0) {
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(
									this.getResources().getString(
											R.string.TOAST_MSG_SURE_SAVED4))
							.setPositiveButton(
									"继续编辑",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											ToastUtils
													.showToast(CaseChargeActivity.this
															.getBaseContext(),
															R.string.TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY);
										}
									})
							.setNegativeButton(
									"退出",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											CaseChargeActivity.this
													.setResult(
															Activity.RESULT_CANCELED,
															CaseChargeActivity.this
																	.getIntent());
											CaseChargeActivity.this.finish();
										}
									}).create();
					alertDialog.show();
				}
			}
		} else {
			this.setResult(Activity.RESULT_CANCELED, this.getIntent());
			this.finish();
		}
	}
}
