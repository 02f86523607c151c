/*
 * Lets the user create or edit one case log entry made of a date/time and free text. On start a
 * background task loads the entry named by the case_log_key extra, from CaseLogService when a case
 * key was passed and otherwise from CaseLogTempVariables under className, and fills the two
 * fields. Leaving by btn_back or the back key goes through clickBack, which saves if btn_save is
 * enabled and reports RESULT_OK, or shows dialogs when a field is blank. save() picks one of four
 * writes from whether caseKey and caseLogKey are set.
 */
package com.quadano.activity.cases;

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
import com.quadano.component.temp.CaseLogTemp;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.model.db.CaseLogDO;
import com.quadano.service.CaseLogService;
import com.quadano.service.LawyerService;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

public class CaseLogActivity extends BaseActivity implements View.OnClickListener {
	
	private int fromPage = -1;
	private Button btn_back;
	private Button btn_save;
	private Button btnDateTime;
	private EditText txtContent;
	private MyTextChangeWatcher textChangeWatcher;
	private LawyerService lawyerService;
	private CaseLogService caseLogService;

	private boolean isSaved = false;
	/**
	 * When caseKey is null, every read and write in this class goes to CaseLogTempVariables keyed
	 * by className instead of CaseLogService.
	 */
	private String caseKey = null;
	/**
	 * Null means save() adds a new log; otherwise save() updates the log with this key.
	 */
	private String caseLogKey = null;
	private String className = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// fromPage is also stored as the log's type on save. If the extra is missing it stays -1
		// and the screen is closed without being built.
		fromPage = getIntent().getIntExtra("pageFrom", -1);
		className = getIntent().getStringExtra("className");
		if (fromPage < 0) {
			// super.onCreate runs even on this early exit because Android throws if an activity's
			// onCreate returns without calling it.
			super.onCreate(savedInstanceState);
			ToastUtils.showToast(this.getBaseContext(),"参数错误");
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_log);
		
		this.lawyerService = new LawyerService(getBaseContext());
		this.caseLogService = new CaseLogService(getBaseContext());
		// The watcher is bound to btn_save's id but is attached to the fields only in
		// onPostExecute, after the loaded values are written.
		this.textChangeWatcher = new MyTextChangeWatcher(CaseLogActivity.this, R.id.btn_save);
		
		this.caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());
		this.caseLogKey = getIntent().getStringExtra(
				CaseLogFields.case_log_key.toString());
		
		btnDateTime = (Button)findViewById(R.id.btnDateTime);
		new MyDateTimeFactory(this,btnDateTime).build();
		txtContent = (EditText) findViewById(R.id.txtContent);
		
		btn_save = (Button)findViewById(R.id.btn_save);
		btn_back = (Button) findViewById(R.id.btn_back);
		// btn_save gets no click listener in this class; clickBack reads its enabled state to
		// decide whether to save at all.
		btn_back.setOnClickListener(this);
		
		initViewContent();
	}

	private void initViewContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * Returns true only when both the date/time text and the content are non-blank, after one
	 * write: caseKey set gives a database add or update, and caseKey null gives a temp-store add
	 * or update under className. For example, caseLogKey null and caseKey set calls addCaseLog
	 * with the logged-in lawyer's key and name. The title is always empty and the type is
	 * fromPage. If either field is blank, nothing is written and false is returned.
	 */
	private boolean save() {
		boolean isSaveSuccess = false;
		String dateTime = btnDateTime.getText().toString();
		if (!StringUtil.isNullOrBlank(dateTime)) {
			String content = txtContent.getText().toString();
			if (!StringUtil.isNullOrBlank(content)) {
				if (caseLogKey == null) {
					if (caseKey != null) {
						caseLogService.addCaseLog(
								lawyerService.getLoginLawyerKey(),
								lawyerService.getLawyerLoginName(), caseKey,
								dateTime, "", 
								content, fromPage);
					}else {
						// A temp entry gets a fresh random GUID as its own key.
						CaseLogTemp temp = new CaseLogTemp();
						temp.setKey(GUIDUtil.genRandomGUID());
						temp.setTitle("");
						temp.setDateTime(dateTime);
						temp.setContent(content);
						temp.setType(fromPage);
						CaseLogTempVariables.addLog(className, temp);
					}
				} else {
					if (caseKey != null) {
						caseLogService.updateCaseLog(caseLogKey, dateTime, "",
								content, fromPage);
					}else {
						// caseLogKey selects the temp entry to replace, while the replacement
						// carries a newly generated GUID.
						CaseLogTemp temp = new CaseLogTemp();
						temp.setKey(GUIDUtil.genRandomGUID());
						temp.setTitle("");
						temp.setDateTime(dateTime);
						temp.setContent(content);
						temp.setType(fromPage);
						CaseLogTempVariables.updateLog(className,caseLogKey,temp);
					}
				}
				isSaveSuccess = true;
			}
		}
		return isSaveSuccess;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.btn_back:
			clickBack();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same save-or-leave path as btn_back.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			clickBack();
		}
		return false;
	}

	/**
	 * Three outcomes. With nothing to save, it leaves with RESULT_CANCELED. A successful save
	 * leaves with RESULT_OK. A failed save opens one dialog per blank field, where the positive
	 * button keeps the screen open with a hint toast and the negative button leaves with
	 * RESULT_CANCELED.
	 */
	private void clickBack() {
		if (btn_save.isEnabled() && !isSaved) {
			if (save()){
				CaseLogActivity.this.setResult(RESULT_OK);
				finish();
			}else{
				if (StringUtil.isNullOrBlank(btnDateTime.getText().toString())) {
					Dialog alertDialog = new AlertDialog.Builder(CaseLogActivity.this).
							setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED4)).
							setPositiveButton("继续编辑", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,int which) {
									ToastUtils.showToast(CaseLogActivity.this.getBaseContext(),
											R.string.TOAST_MSG_PLEAESE_CHOOSE_TIME);
									return;
								}
							}).
							setNegativeButton("退出", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CaseLogActivity.this.setResult(RESULT_CANCELED, getIntent());
									finish();
								}
							}).
							create();
					alertDialog.show();
				}

				// This check is independent of the date check, so when both fields are blank two
				// dialogs are shown one over the other.
				if (StringUtil.isNullOrBlank(txtContent.getText().toString())) {
					Dialog alertDialog = new AlertDialog.Builder(CaseLogActivity.this).
							setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED5)).
							setPositiveButton("继续编辑", new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,int which) {
									ToastUtils.showToast(CaseLogActivity.this.getBaseContext(),
											R.string.TOAST_MSG_PLEAESE_FILL_LOG_CONTENT);
									return;
								}
							}).
							setNegativeButton("退出", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CaseLogActivity.this.setResult(RESULT_CANCELED, getIntent());
									finish();
								}
							}).
							create();
					alertDialog.show();
				}				
			}
		} else {
			// The caller receives RESULT_CANCELED along with the launching intent as the result
			// data.
			CaseLogActivity.this.setResult(RESULT_CANCELED, getIntent());
			finish();
			return;
		}
	}
	
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;
		private CaseLogDO bean = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(
					CaseLogActivity.this,
					null,
					CaseLogActivity.this.getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// The same caseKey test as in save() decides whether the entry comes from the database
			// or the temp store.
			if (caseKey != null) {
				bean = caseLogService.getCaseLogById(caseLogKey);
			}else {
				bean = CaseLogTempVariables.getDbLogByKey(className, caseLogKey);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When no entry is found, the fields keep whatever they held after onCreate.
			if (bean != null) {
				btnDateTime.setText(bean.getStartTime());
				txtContent.setText(bean.getContent());
			}
			// Attaching the watchers only now keeps the setText calls above from reaching them.
			btnDateTime.addTextChangedListener(textChangeWatcher);
			txtContent.addTextChangedListener(textChangeWatcher);
			
			progressDialog.dismiss();
		}
	}
}
