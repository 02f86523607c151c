/*
 * Shows and edits a case's non-lawsuit service record: type, sign time, begin and end dates,
 * service content, clients, attached files, charges and logs. onCreate reads the service type from
 * the intent, wires each screen section to its helper object, and then starts InitUIAsyncTask.
 * That task loads the record either from the services (by case key) or from the static
 * NoneLawsuitTemp holder (when there is no case key), and fills the views. save writes the fields
 * back the same way, updating or inserting in the database or storing them in NoneLawsuitTemp.
 * Context-menu deletes and activity results are passed on to the matching helper.
 */
package com.quadano.activity.cases.lawservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.helper.ChargeGroupHelper;
import com.quadano.activity.cases.helper.ClientGroupHelper;
import com.quadano.activity.cases.helper.FilesGroupHelper;
import com.quadano.activity.cases.helper.LogGroupHelper;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.NonLawsuitFields;
import com.quadano.model.bo.ContactEditText;
import com.quadano.model.bo.ContactInfo;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.List;

public class NoneLawsuitActivity extends BaseLaweryServiceActivity {

	private Spinner spin_type;
	private EditText text_service_content;
	private RelativeLayout btnBaseAddClient;
	private LinearLayout baseClientContainer;

	private String infoPathJson;

	private ListView listInfoPath;
	private ListView listCharge;
	private ListView listLog;

	private TextView txtInfoPathInfo;
	private TextView txtChargeInfo;
	private TextView txtLogInfo;

	private TextView btnAddInfoPath;
	private TextView btnAddCharge;
	private TextView btnAddLog;

	private ImageView btnShowOrHideInfoPath;
	private ImageView btnShowOrHideCharge;
	private ImageView btnShowOrHideLog;

	private TextView btnExport;

	private ClientGroupHelper clientsHelper;
	private FilesGroupHelper filesGroupHelper;
	private ChargeGroupHelper chargeGroupHelper;
	private LogGroupHelper logGroupHelper;

	private List<CaseClientDO> clientList = null;
	private NonLawsuitDO bean = null;

	private String noneLawsuitKey;
	private LawyerServiceTypeConstant type = null;
	private Button btnServiceDateTime;
	private Button btn_beginDate;
	private Button btn_endDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lawsuit_nonelawsuit);
		super.onCreate(savedInstanceState);

		// A missing extra gives the default -1, which is passed to getTypeById; a null result
		// means the type is unknown.
		type = LawyerServiceTypeConstant.getTypeById(getIntent().getIntExtra(JudgeFields.type.toString(), -1));

		if (type == null) {
			// On this branch only the toast is shown: no views, helpers or loading task are set
			// up.
			ToastUtils.showToast(getBaseContext(), "参数错误");
		} else {
			// caseKey may be null here; later every load and save checks it to choose between the
			// database and NoneLawsuitTemp.
			caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());
			baseClientContainer = (LinearLayout) findViewById(R.id.caseBase_client_container);
			btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
			clientsHelper = new ClientGroupHelper(this, baseClientContainer, btnBaseAddClient);

			btn_beginDate = (Button) findViewById(R.id.nonelawsuit_btn_beginDate);

			btnServiceDateTime = (Button) findViewById(R.id.nonelawsuit_spin_time);
			new MyDateTimeFactory(this, btnServiceDateTime).build();

			btn_beginDate = (Button) findViewById(R.id.nonelawsuit_btn_beginDate);
			btn_endDate = (Button) findViewById(R.id.nonelawsuit_btn_endDate);
			// The end-date button starts disabled; the begin-date picker is also given the end
			// button, while the end picker only gets its own button.
			btn_endDate.setEnabled(false);
			btn_beginDate.setOnClickListener(new DatePickerLauncher(this, btn_beginDate, btn_endDate));
			btn_endDate.setOnClickListener(new DatePickerLauncher(this, btn_endDate));

			spin_type = (Spinner) findViewById(R.id.nonelawsuit_spin_type);
			// 设置非诉讼类型
			SpinnerFactory.loadFromResource(getBaseContext(), spin_type, R.array.noneLawsuitType);
			// This listener is attached again in InitUIAsyncTask.onPostExecute, after the stored
			// type has been selected.
			spin_type.setOnItemSelectedListener(new MySpinnerChangeListener(this, R.id.btn_save, spin_type));

			text_service_content = (EditText) findViewById(R.id.nonelawsuit_txt_service_content);

			// 收费信息相关页面元素
			this.btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);
			this.btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);
			this.txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);
			this.listCharge = (ListView) findViewById(R.id.listCharge);
			// Charges are loaded right away from caseKey and the page type; they do not wait for
			// the background task.
			this.chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge, txtChargeInfo, btnShowOrHideCharge, listCharge, caseKey, PageTypeConstant.Case_Service_Nonlawsuit, CaseChargeTempVariables.caseChargeHelperName);
			this.chargeGroupHelper.loadChargeRecord();

			// 日志相关
			this.btnAddLog = (TextView) findViewById(R.id.btnAddLog);
			this.txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);
			this.btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
			listLog = (ListView) findViewById(R.id.listLog);
			this.btnExport = (TextView) findViewById(R.id.btnExport);
			// The log section also gets the export button; like charges, its records are loaded at
			// once by case key.
			this.logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo, btnShowOrHideLog, listLog, btnExport, caseKey, PageTypeConstant.Case_Service_Nonlawsuit, CaseLogTempVariables.logHelperName);
			this.logGroupHelper.load();

			// 信息路径
			this.btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);
			this.txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);
			this.btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
			listInfoPath = (ListView) findViewById(R.id.listInfoPath);
			// The file helper gets no case key; its list is filled later from infoPathJson in
			// onPostExecute.
			this.filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath, txtInfoPathInfo, btnShowOrHideInfoPath, listInfoPath);

			// Called last because the task's onPostExecute uses every view and helper assigned
			// above.
			initEditContent();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// 获取点击项在listview中的位置
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		// The position indexes the list of whichever helper owns the menu group, so the row
		// clicked is the row deleted.
		int selectedPosition = info.position;
		// 文件
		if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				filesGroupHelper.deleteFile(selectedPosition);
				// RESULT_OK tells the calling screen that the data changed; each delete branch
				// sets it.
				this.setResult(Activity.RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId()) {
			// 收费记录
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				chargeGroupHelper.deleteCharge(selectedPosition);
				this.setResult(Activity.RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
			// 日志
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				logGroupHelper.delete(selectedPosition);
				this.setResult(Activity.RESULT_OK);
			}
		}

		// Always returns false, even after handling a delete.
		return false;
	}

	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * Runs the reads on a worker thread and then fills the views on the UI thread, with a progress
	 * dialog shown from onPreExecute to the end of onPostExecute.
	 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {

		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = ProgressDialog.show(NoneLawsuitActivity.this, null, NoneLawsuitActivity.this.getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {
				// bean and clientList are written by the worker thread and read in onPostExecute,
				// which AsyncTask runs after doInBackground returns.
				bean = nonLawsuitService.getNonLawsuitByCaseKey(caseKey);
				clientList = caseClientService.getCaseClientsByCaseKey(caseKey, PageTypeConstant.Case_Service_Nonlawsuit);
				if (bean != null) {
					infoPathJson = bean.getInfoPathJson();
				} else {
					// With a case key but no stored record, the file list is loaded from an empty
					// JSON string.
					infoPathJson = "";
				}
			} else {
				// With no case key and no temp data set, bean, clientList and infoPathJson keep
				// their current values, which are null on first load.
				if (NoneLawsuitTemp.isSet()) {
					bean = NoneLawsuitTemp.getDbBean();
					clientList = NoneLawsuitTemp.getCaseClientDO();
					infoPathJson = NoneLawsuitTemp.getInfoPathJson();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (bean != null) {
				// The key is kept so that save can update this record.
				NoneLawsuitActivity.this.noneLawsuitKey = bean.getNonLawsuitKey();
				spin_type.setSelection(bean.getType(), true);
				btnServiceDateTime.setText(bean.getSignTime());
				btn_beginDate.setText(bean.getBeginTime());
				btn_endDate.setText(bean.getEndTime());
				text_service_content.setText(bean.getServiceContent());
			}

			// 加载当事人
			clientsHelper.loadClient(clientList);

			// 文件
			filesGroupHelper.loadFromInfoPathJson(infoPathJson);
			// 添加监听器
			btnServiceDateTime.addTextChangedListener(textChangeWatcher);
			// The text watchers are added only after the loaded values are set, so filling the
			// form does not pass through textChangeWatcher.
			btn_beginDate.addTextChangedListener(textChangeWatcher);
			btn_endDate.addTextChangedListener(textChangeWatcher);
			text_service_content.addTextChangedListener(textChangeWatcher);
			spin_type.setOnItemSelectedListener(new MySpinnerChangeListener(NoneLawsuitActivity.this, R.id.btn_save, spin_type));
			this.progressDialog.dismiss();
		}

	}

	@Override
	protected boolean canSave() {
		// Saving is never blocked by validation on this screen.
		return true;
	}

	@Override
	public void save() {

		SpinnerFactory.SpinnerSelectedItem spinTypeItem = (SpinnerFactory.SpinnerSelectedItem) spin_type.getSelectedItem();

		// Uses the id of the selected spinner item, not its position.
		int type = spinTypeItem.getId();
		String serviceDateTime = btnServiceDateTime.getText().toString();
		String beginTime = btn_beginDate.getText().toString();
		String endTime = btn_endDate.getText().toString();
		String serviceContent = text_service_content.getText().toString();

		// 修改
		if (bean != null) {
			if (caseKey != null) {
				// allEmpty is true only when all of these are empty: no clients, blank begin, end
				// and content, type below zero, and no files. The sign time is not checked. For
				// example, one attached file alone keeps it false.
				boolean allEmpty = false;
				if (clientsHelper.getClients().size() == 0 && StringUtil.isNullOrBlank(beginTime) && StringUtil.isNullOrBlank(endTime) && StringUtil.isNullOrBlank(serviceContent) && type < 0
						&& filesGroupHelper.getFiles().size() == 0) {
					allEmpty = true;
				}
				// The update uses noneLawsuitKey, which was set from the loaded bean or by an
				// earlier insert.
				nonLawsuitService.updateNonLawsuit(noneLawsuitKey, type, serviceDateTime, beginTime, endTime, serviceContent, filesGroupHelper.getFiles(), allEmpty);
				// 更新客户信息到数据库
				clientsHelper.updateToDB(lawyerService, caseClientService, caseKey, noneLawsuitKey, PageTypeConstant.Case_Service_Nonlawsuit);
			} else {
				// Without a case key, the values go to the static NoneLawsuitTemp holder instead
				// of the database; the new-record branch below does the same.
				NoneLawsuitTemp.setData(serviceDateTime, type, beginTime, endTime, serviceContent, filesGroupHelper.getFiles(), clientsHelper.getClients());
			}
		} else {
			if (caseKey != null) {
				boolean allowEmpty = false;
				// allowEmpty is true as soon as at least one client has been added, whatever the
				// other fields contain.
				if (clientsHelper.getClients().size() > 0) {
					allowEmpty = true;
				}
				// 保存
				String tmpKey = nonLawsuitService.addNonLawsuit(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, serviceDateTime, type, beginTime, endTime, serviceContent,
						filesGroupHelper.getFiles(), allowEmpty);
				// A blank key means nothing was inserted, so no clients are saved and bean stays
				// null; the next save then tries the insert again.
				if (!StringUtil.isNullOrBlank(tmpKey)) {
					noneLawsuitKey = tmpKey;
					// Reloading bean makes the next save take the update branch instead of
					// inserting a second record.
					bean = nonLawsuitService.getByKey(NonLawsuitFields.nonlawsuit_key.toString(), tmpKey);
					// 保存客户信息到数据库
					clientsHelper.addToDB(lawyerService, caseClientService, caseKey, noneLawsuitKey, PageTypeConstant.Case_Service_Nonlawsuit);
				}
			} else {
				NoneLawsuitTemp.setData(serviceDateTime, type, beginTime, endTime, serviceContent, filesGroupHelper.getFiles(), clientsHelper.getClients());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 如果返回数据
		switch (requestCode) {
		case 20:// 选择文件
			if (Activity.RESULT_OK == resultCode) {
				Uri uri = data.getData();
				// The content Uri is turned into a file-system path, and the file name is taken
				// from that path.
				String filePath = FUtil.getPath(this, uri);
				String fileName = FileUtil.getFileName(filePath);
				if (caseKey != null) {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				} else {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				}
				this.setResult(Activity.RESULT_OK);
			}
			break;
		case 21:// 选择联系人
			if (Activity.RESULT_OK == resultCode) {
				Uri uri = data.getData();
				// The last path segment of the returned contact Uri is used as the contact id.
				String contactId = uri.getLastPathSegment();

				ContactInfo contactInfo = ContactHelper.getContactByContactId(this, contactId);
				// The helper returns the name and phone fields of the client row that started the
				// picker; if it returns null, nothing is filled in.
				ContactEditText contactEditText = clientsHelper.getPhoneReturnText();
				if (contactEditText != null) {
					// 设置电话号码
					String phone = contactInfo.getPhone();
					// Blank values from the contact are skipped, so existing text in the form is
					// not cleared.
					if (!StringUtil.isNullOrBlank(phone)) {
						EditText phonEditText = contactEditText.getPhoneEditText();
						if (phonEditText != null) {
							contactEditText.getPhoneEditText().setText(phone);
						}
					}

					// 设置联系人姓名
					String name = contactInfo.getName();
					if (!StringUtil.isNullOrBlank(name)) {
						EditText nameEditText = contactEditText.getNameEditText();
						if (nameEditText != null) {
							nameEditText.setText(name);
						}
					}
				}
			}
			break;
		case 24:// 收费
			if (Activity.RESULT_OK == resultCode) {
				// The request code is stored in the inherited resultCode field before the helper
				// handles the returned data.
				this.resultCode = requestCode;
				this.chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 25:// 日志管理界面
			if (Activity.RESULT_OK == resultCode) {
				this.resultCode = requestCode;
				// Log results follow the same pattern as charges: the code is recorded, then the
				// data goes to the log helper.
				this.logGroupHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
}
