/*
 * Edits the preservation record of a legal case on an Android screen. onCreate binds the form
 * views and the date/time pickers. InitUIAsyncTask then loads an existing record, from
 * preserveService by case key or, when no case key was passed, from the PreserveTemp holder, and
 * fills the form before attaching the inherited text watcher. Attached files are kept in
 * preserve_files and preserve_listItems and are changed through the inherited addFile and
 * deleteFile, from the file chooser result and from the long-press menu. save writes the form back
 * by updating, adding or storing in PreserveTemp, depending on which of caseKey, preserveKey and
 * bean are set.
 */
package com.quadano.activity.lawservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.quadano.R;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** 诉讼保全模块 */
public class PreserveActivity extends BaseLaweryServiceActivity implements
		View.OnClickListener {

	private Button preserve_btn_applyDate;
	private Button preserve_btn_applyTime;
	private EditText preserve_txt_amount;
	private EditText preserve_txt_guaranty;
	private EditText preserve_txt_result;
	private Button preserve_btn_beginDate;
	private Button preserve_btn_endDate;
	private Button preserve_btn_relieveDate;
	private Button preserve_btn_relieveTime;

	private CheckBox preserve_ckbox_setClock;
	/**
	 * Built only when a stored reminder exists for the case, wrapping the relieve date and time
	 * buttons, the checkbox and the reminder key.
	 */
	private OpenCourtTime preserve_relieveTime;

	private EditText preserve_txt_fileNo;
	private EditText preserve_txt_arbitrator;
	private EditText preserve_txt_arbitratorContact;
	private EditText preserve_txt_clerk;
	private EditText preserve_txt_clerkContact;
	private ListView preserve_list_infoPathList;

	private Button preserve_btn_addInfoPath;

	/**
	 * Attached files, handed to the inherited addFile and deleteFile and passed whole to the
	 * service or PreserveTemp on save; when loaded from JSON its entries arrive as path keys with
	 * file name values.
	 */
	private Map<String, String> preserve_files = new HashMap<String, String>();

	/**
	 * Rows shown in the file list; onContextItemSelected reads the "filePath" entry of the row at
	 * the pressed position.
	 */
	public List<Map<String, Object>> preserve_listItems = new ArrayList<Map<String, Object>>();

	/**
	 * Null when the screen was opened without a case key; every branch then uses PreserveTemp
	 * instead of preserveService.
	 */
	private String caseKey = null;
	/**
	 * Set from the loaded record in onPostExecute or from the key that addPreserve returns in
	 * save; while it is null, file changes are passed without keys.
	 */
	private String preserveKey = null;
	/**
	 * Loaded by the background task; null means there is no record yet, which makes save add
	 * rather than update.
	 */
	private PreserveDO bean = null;

	private JudgeTypeConstant type = null;

	/**
	 * Views are bound only when the intent carries a known type. The load starts after every view
	 * exists, because onPostExecute writes into them.
	 */
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_lawsuit_preservation);
		super.onCreate(arg0);

		// An id missing from the intent reads as -1; when getTypeById returns null only a toast is
		// shown, so the views stay unbound and no load starts.
		type = JudgeTypeConstant.getTypeById(getIntent().getIntExtra(
				JudgeFields.type.toString(), -1));

		if (type == null) {
			ToastMessage.show(getBaseContext(), "参数错误");
		} else {
			// 控件初始化

			preserve_btn_applyDate = (Button) findViewById(R.id.lawsuit_preserve_btn_applyDate);
			preserve_btn_applyTime = (Button) findViewById(R.id.lawsuit_preserve_btn_applyTime);
			preserve_btn_applyDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, preserve_btn_applyDate, preserve_btn_applyTime));
			preserve_btn_applyTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
					this, preserve_btn_applyTime));
			// Each time or end button starts disabled, and the listener of its date button
			// receives it as the paired view; the same pattern repeats for the end date and the
			// relieve time.
			preserve_btn_applyTime.setEnabled(false);

			preserve_txt_amount = (EditText) findViewById(R.id.lawsuit_preserve_txt_amount);
			preserve_txt_guaranty = (EditText) findViewById(R.id.lawsuit_preserve_txt_guaranty);
			preserve_txt_result = (EditText) findViewById(R.id.lawsuit_preserve_txt_result);
			preserve_btn_beginDate = (Button) findViewById(R.id.lawsuit_preserve_btn_beginDate);
			preserve_btn_endDate = (Button) findViewById(R.id.lawsuit_preserve_btn_endDate);
			preserve_btn_beginDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, preserve_btn_beginDate, preserve_btn_endDate));
			preserve_btn_endDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, preserve_btn_endDate));
			preserve_btn_endDate.setEnabled(false);
			preserve_btn_relieveDate = (Button) findViewById(R.id.lawsuit_preserve_btn_relieveDate);
			preserve_btn_relieveTime = (Button) findViewById(R.id.lawsuit_preserve_btn_relieveTime);
			preserve_btn_relieveDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, preserve_btn_relieveDate, preserve_btn_relieveTime));
			preserve_btn_relieveTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
					this, preserve_btn_relieveTime));
			preserve_btn_relieveTime.setEnabled(false);
			preserve_ckbox_setClock = (CheckBox) findViewById(R.id.lawsuit_preserve_ckbox_setClock);

			preserve_txt_fileNo = (EditText) findViewById(R.id.lawsuit_preserve_txt_fileNo);
			preserve_txt_arbitrator = (EditText) findViewById(R.id.lawsuit_preserve_txt_arbitrator);
			preserve_txt_arbitratorContact = (EditText) findViewById(R.id.lawsuit_preserve_txt_arbitratorContact);
			preserve_txt_clerk = (EditText) findViewById(R.id.lawsuit_preserve_txt_clerk);
			preserve_txt_clerkContact = (EditText) findViewById(R.id.lawsuit_preserve_txt_clerkContact);
			preserve_btn_addInfoPath = (Button) findViewById(R.id.lawsuit_preserve_btn_addInfoPath);
			preserve_btn_addInfoPath.setOnClickListener(this);
			preserve_list_infoPathList = (ListView) findViewById(R.id.lawsuit_preserve_list_infoPathList);

			// 初始化Key
			caseKey = getIntent().getStringExtra(
					CaseFields.case_key.toString());

			// 初始化编辑内容
			initEditContent();
		}
	}

	/**
	 * Only request code 18 with RESULT_OK is handled; the picked URI is resolved to a file path,
	 * and the name is taken from that path.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 18:
			if (RESULT_OK == resultCode) {
				Uri uri = data.getData();
				String filePath = FUtil.getPath(getBaseContext(), uri);
				String fileName = FileUtil.getFileName(filePath);

				// 数据层动作
				if (caseKey != null) {
					// The flag after the list view is true, together with both keys, only when a
					// case and a stored record both exist; a case without a saved record gets
					// false and nulls, the same as having no case.
					if (preserveKey != null) {
						addFile(type, preserve_files, fileName, filePath,
								true, preserve_listItems,
								preserve_list_infoPathList, true, caseKey,
								preserveKey, false);
					} else {
						addFile(type, preserve_files, fileName, filePath,
								true, preserve_listItems,
								preserve_list_infoPathList, false, null, null,
								false);
					}
				} else {
					// With no case, the file is also recorded in PreserveTemp, which save and the
					// loader use in place of the service.
					addFile(type, preserve_files, fileName, filePath, true,
							preserve_listItems, preserve_list_infoPathList,
							false, null, null, false);
					PreserveTemp.addFile(filePath, fileName, this);
				}
				// Reports RESULT_OK to the caller whenever a file was added.
				setResult(RESULT_OK);
			}
			break;

		default:
			break;
		}
	}

	/** 长按删除文件 */
	public boolean onContextItemSelected(MenuItem item) {
		// Only group 0 is handled, and the selected row is found by its list position.
		switch (item.getGroupId()) {
		case 0:
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			Map<String, Object> obj = preserve_listItems.get(menuInfo.position);
			// Concatenating with "" turns a missing entry into the text "null" rather than a null
			// reference.
			String path = "" + obj.get("filePath");
			// Uses the same three-way choice as adding a file: both keys are passed only when a
			// case and a record both exist, and PreserveTemp is also updated when there is no
			// case.
			if (caseKey != null) {
				if (preserveKey != null) {
					deleteFile(type, preserve_files, path, true,
							preserve_listItems, preserve_list_infoPathList,
							true, caseKey, preserveKey);
				} else {
					deleteFile(type, preserve_files, path, true,
							preserve_listItems, preserve_list_infoPathList,
							false, null, null);
				}
			} else {
				deleteFile(type, preserve_files, path, true, preserve_listItems,
						preserve_list_infoPathList, false, null, null);
				PreserveTemp.deleteFile(path);
			}
			setResult(RESULT_OK);
			break;
		}
		// false is returned for every item, including the handled ones.
		return false;
	}

	/** 点击事件集中处理 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.lawsuit_preserve_btn_addInfoPath:
			openChooseFileDialog(type);
			break;
		}
	}

	/** 初始化编辑内容 */
	private void initEditContent() {
		// 创建并执行AsyncTask
		new InitUIAsyncTask().execute();
	}

	/** 保存值到service中 */
	protected void save() {

		String applyDate, applyTime, amount, guaranty, result, beginDate, endDate;
		String relieveDate, relieveTime;
		String fileNo, arbitrator, arbitratorContact, clerk, clerkContact;

		applyDate = preserve_btn_applyDate.getText().toString();
		applyTime = preserve_btn_applyTime.getText().toString();
		// A date without a time gets 00:00, so date D with a blank time becomes "D 00:00"; when
		// both are blank the stored value is a single space.
		if (StringUtil.isNullOrBlank(applyTime)
				&& !StringUtil.isNullOrBlank(applyDate)) {
			applyTime = "00:00"; // 有日期无时间则默认时间为 00:00
		}
		applyTime = applyDate + " " + applyTime;

		String tempAmount = preserve_txt_amount.getText().toString();
		// A blank amount is stored as 0.0, and so is text that does not parse as a float, such as
		// a lone sign or decimal point.
		float amt = 0.0f;
		// For example, "12.5" stores "12.5", "1e3" stores "1000.0" and "abc" stores "0.0"; the
		// later Float.parseFloat(amount) calls re-read a string produced from a float.
		if (!StringUtil.isNullOrBlank(tempAmount)) {
			try {
				amt = Float.parseFloat(tempAmount);
			} catch (NumberFormatException e) {
				amt = 0.0f;
			}
		}
		amount = amt + "";

		guaranty = preserve_txt_guaranty.getText().toString();
		result = preserve_txt_result.getText().toString();
		beginDate = preserve_btn_beginDate.getText().toString();
		endDate = preserve_btn_endDate.getText().toString();
		relieveDate = preserve_btn_relieveDate.getText().toString();
		relieveTime = preserve_btn_relieveTime.getText().toString();
		if (StringUtil.isNullOrBlank(relieveTime)
				&& !StringUtil.isNullOrBlank(relieveDate)) {
		}


		fileNo = preserve_txt_fileNo.getText().toString();
		arbitrator = preserve_txt_arbitrator.getText().toString();
		arbitratorContact = preserve_txt_arbitratorContact.getText()
				.toString();
		clerk = preserve_txt_clerk.getText().toString();
		clerkContact = preserve_txt_clerkContact.getText().toString();
		
		// Stays false except when a new record is added for a case, where it becomes true if a
		// relieve date was picked.
		boolean hasRemindTime = false;
		
		// An existing bean with a key is updated through the service, while a bean without a key
		// is written back to PreserveTemp.
		if (bean != null) {
			if (preserveKey != null) {
				preserveService.updatePreserve(preserveKey, applyTime,
						Float.parseFloat(amount), guaranty, result, beginDate,
						endDate, fileNo, arbitrator, arbitratorContact, clerk,
						clerkContact, preserve_files);
			} else {
				PreserveTemp.setData(applyTime, Float.parseFloat(amount),
						guaranty, result, beginDate, endDate, fileNo,
						arbitrator, arbitratorContact, clerk, clerkContact,
						preserve_files);
			}
		} else {
			if (caseKey != null) {
				hasRemindTime = !StringUtil.isNullOrBlank(relieveDate);
				String tempKey = preserveService.addPreserve(
						lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, applyTime,
						Float.parseFloat(amount), guaranty, result, beginDate,
						endDate, fileNo, arbitrator, arbitratorContact, clerk,
						clerkContact, preserve_files, hasRemindTime);
				// On success the key and the reloaded bean are kept, so a later save updates this
				// record instead of adding another.
				if (tempKey != null) {
					preserveKey = tempKey;
					bean = preserveService.getPreserveByCaseKey(caseKey);
				}
			} else {

				PreserveTemp.setData(applyTime, Float.parseFloat(amount),
						guaranty, result, beginDate, endDate, fileNo,
						arbitrator, arbitratorContact, clerk, clerkContact,
						preserve_files);
			}
		}

	}

	/** 异步加载数据并初始化界面 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		/**
		 * Shown for the whole load and dismissed at the end of onPostExecute.
		 */
		private ProgressDialog progressDialog = null;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(PreserveActivity.this,
					null,
					getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		/**
		 * Runs off the UI thread and only assigns bean; all view updates wait for onPostExecute.
		 */
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {
				bean = preserveService.getPreserveByCaseKey(caseKey);
			} else {
				// Without a case, a bean exists only when PreserveTemp holds data.
				if (PreserveTemp.isSet()) {
					bean = PreserveTemp.getDbBean();
				}
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bean != null) {
				preserveKey = bean.getPreserveKey();
				setDateTime(bean.getAcceptTime(), preserve_btn_applyDate,
						preserve_btn_applyTime);
				// An amount of 0 or less leaves the field blank, so save reads it back as 0.0.
				if (bean.getAmount() > 0) {
					preserve_txt_amount.setText(bean.getAmount() + "");
				}
				preserve_txt_guaranty.setText(bean.getGuaranty());
				preserve_txt_result.setText(bean.getResult());
				preserve_btn_beginDate.setText(bean.getBeginTime());
				preserve_btn_endDate.setText(bean.getEndTime());
				preserve_txt_fileNo.setText(bean.getFiledNo());
				preserve_txt_arbitrator.setText(bean.getArbitrator());
				preserve_txt_arbitratorContact.setText(bean
						.getArbitratorContact());
				
				preserve_txt_clerk.setText(bean.getClerk());
				preserve_txt_clerkContact.setText(bean.getClerkContact());

				// 初始化文件列表
				String infoPathJson = bean.getInfoPathJson();
				// The JSON is an object mapping each path to its file name; a parse failure is
				// printed and leaves the list empty.
				if (!StringUtil.isNullOrBlank(infoPathJson)) {
					Map<String, String> temp = null;
					try {
						temp = JsonUtil.parseObject(infoPathJson, Map.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (temp != null && temp.size() > 0) {
						int size = temp.size();
						int i = 0;
						for (Object path : temp.keySet()) {
							// con is true only for the last entry, so three files give false,
							// false, true; the final argument is true here, unlike the calls from
							// the file picker.
							boolean con = (size - 1 == i);
							addFile(type, preserve_files, "" + temp.get(path),
									"" + path, con, preserve_listItems,
									preserve_list_infoPathList, false, null,
									null, true);
							i++;
						}
					}
				}

				// With a case, the relieve date comes from the stored Preserve reminder and the
				// checkbox shows whether its remind flag is positive; without a case it comes from
				// PreserveTemp's clock time.
				if (caseKey != null) {
					RemindTimeDO remind = remindTimeService
							.getRemindTimeByCaseKey(caseKey,
									JudgeTypeConstant.Preserve);
					if (remind != null) {
						setDateTime(remind.getOpenCourtTime(),
								preserve_btn_relieveDate,
								preserve_btn_relieveTime);
						preserve_ckbox_setClock.setChecked(remind.getIfRemind() > 0);
						preserve_relieveTime = new OpenCourtTime(preserve_btn_relieveDate, 
								preserve_btn_relieveTime, preserve_ckbox_setClock, remind.getRemindTimeKey());
					}
				} else {
					setDateTime(PreserveTemp.getClockTime(),
							preserve_btn_relieveDate, preserve_btn_relieveTime);
				}
			}

			// The watchers are attached only after the fields are filled, so the setText calls
			// above do not fire them.
			preserve_btn_applyDate.addTextChangedListener(textChangeWatcher);
			preserve_btn_applyTime.addTextChangedListener(textChangeWatcher);
			preserve_txt_amount.addTextChangedListener(textChangeWatcher);
			preserve_txt_guaranty.addTextChangedListener(textChangeWatcher);
			preserve_txt_result.addTextChangedListener(textChangeWatcher);
			preserve_btn_beginDate.addTextChangedListener(textChangeWatcher);
			preserve_btn_endDate.addTextChangedListener(textChangeWatcher);
			preserve_btn_relieveDate.addTextChangedListener(textChangeWatcher);
			preserve_btn_relieveTime.addTextChangedListener(textChangeWatcher);
			preserve_txt_fileNo.addTextChangedListener(textChangeWatcher);
			preserve_txt_arbitrator.addTextChangedListener(textChangeWatcher);
			preserve_txt_arbitratorContact
					.addTextChangedListener(textChangeWatcher);
			preserve_txt_clerk.addTextChangedListener(textChangeWatcher);
			preserve_txt_clerkContact.addTextChangedListener(textChangeWatcher);
			preserve_btn_addInfoPath.addTextChangedListener(textChangeWatcher);

			// Runs whether or not a bean was found, so the dialog is closed in every case.
			progressDialog.dismiss();
		}

	}
}
