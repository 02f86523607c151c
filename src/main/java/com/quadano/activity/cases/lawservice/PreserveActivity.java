/*
 * Android screen for entering and editing a case's property-preservation record, together with its
 * clients, expiry reminders, attached files, charges and logs. onCreate checks the service type
 * passed in the intent, binds the date buttons and text fields, and builds one helper per
 * repeating group; an AsyncTask then loads the record and fills the form. When the case has a key,
 * the data comes from the services; otherwise it comes from the static PreserveTemp holder, which
 * is also where save() puts its values while the case has no key. save() chooses between updating
 * an existing record, inserting a new one, or writing to PreserveTemp. canSave() only allows
 * saving when every expiry-reminder row can be saved.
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
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.helper.ChargeGroupHelper;
import com.quadano.activity.cases.helper.ClientGroupHelper;
import com.quadano.activity.cases.helper.FilesGroupHelper;
import com.quadano.activity.cases.helper.LogGroupHelper;
import com.quadano.activity.cases.helper.PreserveDeadLineGroupHelper;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.EmptyTypeEnum;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.bo.ContactEditText;
import com.quadano.model.bo.ContactInfo;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.List;

public class PreserveActivity extends BaseLaweryServiceActivity {

	private Button preserve_btn_applyDate, preserve_btn_applyTime, preserve_btn_beginDate, preserve_btn_endDate,
			preserve_btn_relieveDate, preserve_btn_relieveTime;
	private EditText preserve_txt_amount, preserve_txt_guaranty, preserve_txt_result, preserve_txt_fileNo,
			preserve_txt_arbitrator, preserve_txt_arbitratorContact, preserve_txt_clerk, preserve_txt_clerkContact;

	/**
	 * Written by the background load and read by onPostExecute on the UI thread; they stay null
	 * when nothing was found or PreserveTemp is unset.
	 */
	private List<RemindTimeDO> reminds = null;
	private List<CaseClientDO> clientList = null;

	/**
	 * Set from the loaded record or from the key returned by addPreserve; save() updates the
	 * database only while this is non-null.
	 */
	private String preserveKey = null;// 保全的主键
	/**
	 * Null means no record was found yet, which sends save() down the insert or PreserveTemp path.
	 */
	private PreserveDO bean = null;
	private LawyerServiceTypeConstant type = null;

	private TextView btnAddInfoPath;
	private TextView txtInfoPathInfo;
	private ImageView btnShowOrHideInfoPath;
	private ListView listInfoPath;

	/**
	 * Set to "" when the case has a key but no record exists; it stays null when there is no case
	 * key and PreserveTemp is unset.
	 */
	private String infoPathJson;
	private LinearLayout baseClientContainer;
	private RelativeLayout btnBaseAddClient;

	private LinearLayout expireRemindContainer;
	private RelativeLayout btnAddExpireRemind;

	private FilesGroupHelper filesGroupHelper;
	private ClientGroupHelper clientsHelper;
	private PreserveDeadLineGroupHelper preserveDeadLineHelper;

	private TextView btnAddCharge;
	private TextView txtChargeInfo;
	private ImageView btnShowOrHideCharge;
	private ListView listCharge;
	private ChargeGroupHelper chargeGroupHelper;

	private TextView btnAddLog;
	private TextView txtLogInfo;
	private ImageView btnShowOrHideLog;
	private ListView listLog;

	private LogGroupHelper logGroupHelper;

	private TextView btnExport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookups the base class makes there
		// already find this layout's views.
		setContentView(R.layout.activity_lawsuit_preservation);

		super.onCreate(savedInstanceState);

		// A missing extra gives the default -1; an id that getTypeById cannot resolve yields null,
		// and onCreate then returns with no listeners, helpers or load task set up.
		type = LawyerServiceTypeConstant.getTypeById(getIntent().getIntExtra(JudgeFields.type.toString(), -1));
		if (type == null) {
			ToastUtils.showToast(getBaseContext(), "参数错误");
			return;
		}

		// A null key means the case has not been stored yet, and it switches both loading and
		// saving over to PreserveTemp.
		caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());

		preserve_btn_applyDate = (Button) findViewById(R.id.lawsuit_preserve_btn_applyDate);// 提交申请时间
		preserve_btn_applyTime = (Button) findViewById(R.id.lawsuit_preserve_btn_applyTime);
		// The date launcher is also handed the time button, which starts disabled on the next
		// lines.
		preserve_btn_applyDate.setOnClickListener(new DatePickerLauncher(this,
				preserve_btn_applyDate, preserve_btn_applyTime));
		preserve_btn_applyTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this,
				preserve_btn_applyTime));
		preserve_btn_applyTime.setEnabled(false);

		preserve_txt_amount = (EditText) findViewById(R.id.lawsuit_preserve_txt_amount);// 保全金额
		preserve_txt_guaranty = (EditText) findViewById(R.id.lawsuit_preserve_txt_guaranty);// 担保
		preserve_txt_result = (EditText) findViewById(R.id.lawsuit_preserve_txt_result);// 申请保全结果

		preserve_btn_beginDate = (Button) findViewById(R.id.lawsuit_preserve_btn_beginDate);// 保全起始时间
		preserve_btn_endDate = (Button) findViewById(R.id.lawsuit_preserve_btn_endDate);
		// The begin-date launcher also receives the end-date button, which starts disabled.
		preserve_btn_beginDate.setOnClickListener(new DatePickerLauncher(this,
				preserve_btn_beginDate, preserve_btn_endDate));
		preserve_btn_endDate.setOnClickListener(new DatePickerLauncher(this, preserve_btn_endDate));
		preserve_btn_endDate.setEnabled(false);

		preserve_btn_relieveDate = (Button) findViewById(R.id.lawsuit_preserve_btn_relieveDate);// 保全解除时间
		preserve_btn_relieveTime = (Button) findViewById(R.id.lawsuit_preserve_btn_relieveTime);
		preserve_btn_relieveDate.setOnClickListener(new DatePickerLauncher(this,
				preserve_btn_relieveDate, preserve_btn_relieveTime));
		preserve_btn_relieveTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this,
				preserve_btn_relieveTime));
		preserve_btn_relieveTime.setEnabled(false);

		preserve_txt_fileNo = (EditText) findViewById(R.id.lawsuit_preserve_txt_fileNo);// 保全案号

		preserve_txt_arbitrator = (EditText) findViewById(R.id.lawsuit_preserve_txt_arbitrator);// 首席仲裁员
		preserve_txt_arbitratorContact = (EditText) findViewById(R.id.lawsuit_preserve_txt_arbitratorContact);// 首席仲裁员联系方式
		preserve_txt_clerk = (EditText) findViewById(R.id.lawsuit_preserve_txt_clerk);// 书记员
		preserve_txt_clerkContact = (EditText) findViewById(R.id.lawsuit_preserve_txt_clerkContact);// 书记员联系方式

		btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);
		txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);
		btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
		listInfoPath = (ListView) findViewById(R.id.listInfoPath);

		filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath, txtInfoPathInfo, btnShowOrHideInfoPath,
				listInfoPath);

		baseClientContainer = (LinearLayout) findViewById(R.id.caseBase_client_container);
		btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
		clientsHelper = new ClientGroupHelper(this, baseClientContainer, btnBaseAddClient);

		expireRemindContainer = (LinearLayout) findViewById(R.id.lawsuit_preserve_remind_container);
		btnAddExpireRemind = (RelativeLayout) findViewById(R.id.lawsuit_preserve_btn_addRemind);
		preserveDeadLineHelper = new PreserveDeadLineGroupHelper(this, expireRemindContainer, btnAddExpireRemind);

		btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);
		btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);
		txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);
		listCharge = (ListView) findViewById(R.id.listCharge);

		chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge, txtChargeInfo, btnShowOrHideCharge, listCharge,
				caseKey, PageTypeConstant.Case_Service_Preserve, CaseChargeTempVariables.caseChargeHelperName);
		// Charges and logs are loaded here on the main thread, not by InitUIAsyncTask.
		chargeGroupHelper.loadChargeRecord();

		btnAddLog = (TextView) findViewById(R.id.btnAddLog);
		txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);
		btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
		listLog = (ListView) findViewById(R.id.listLog);

		btnExport = (TextView) findViewById(R.id.btnExport);

		logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo, btnShowOrHideLog, listLog, btnExport, caseKey,
				PageTypeConstant.Case_Service_Preserve, CaseLogTempVariables.logHelperName);
		logGroupHelper.load();

		initEditContent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 20, 21, 24 and 25 are handled; any other code is ignored.
		switch (requestCode) {
		case 20:
			if (Activity.RESULT_OK == resultCode) {
				// The picked content URI is resolved to a file path, and the file name is taken
				// from that path.
				Uri uri = data.getData();
				String filePath = FUtil.getPath(this, uri);
				String fileName = FileUtil.getFileName(filePath);

				if (caseKey != null) {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				} else {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				}

				// Gives the calling screen RESULT_OK after a file is added.
				this.setResult(Activity.RESULT_OK);
			}
			break;
		case 21:
			if (Activity.RESULT_OK == resultCode) {
				Uri uri = data.getData();
				// The contact id is the last segment of the returned contact URI.
				String id = uri.getLastPathSegment();
				ContactInfo contact = ContactHelper.getContactByContactId(this, id);

				// Fills the name and phone fields of the client row that started the contact pick;
				// if no row is waiting, the result is dropped.
				ContactEditText clientText = clientsHelper.getPhoneReturnText();
				if (clientText != null) {
					String contactPhone = contact.getPhone();
					// A blank phone or name never overwrites what the user already typed.
					if (!StringUtil.isNullOrBlank(contactPhone) && clientText.getPhoneEditText() != null) {
						clientText.getPhoneEditText().setText(contactPhone);
					}

					String contactName = contact.getName();
					if (!StringUtil.isNullOrBlank(contactName) && clientText.getNameEditText() != null) {
						clientText.getNameEditText().setText(contactName);
					}
				}
			}
			break;
		case 24:
			if (Activity.RESULT_OK == resultCode) {
				// Records the request code in the inherited resultCode field before handing the
				// result to the charge helper.
				this.resultCode = requestCode;
				chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 25:
			if (Activity.RESULT_OK == resultCode) {
				this.resultCode = requestCode;
				logGroupHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		// The position of the long-pressed row, used as the index to delete within the group that
		// owns the menu.
		int position = info.position;
		if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				filesGroupHelper.deleteFile(position);
				setResult(Activity.RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId()) {
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				chargeGroupHelper.deleteCharge(position);
				setResult(Activity.RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				logGroupHelper.delete(position);
				setResult(Activity.RESULT_OK);
			}
		}
		// Returns false in every case, including after a delete.
		return false;
	}

	/**
	 * 初始化
	 */
	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * 初始化ui的异步任务
	 * 
	 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(PreserveActivity.this, null,
					getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {

				// Runs three queries: the record, its clients and its reminders, all looked up by
				// case key.
				bean = preserveService.getPreserveByCaseKey(caseKey);
				clientList = caseClientService.getCaseClientsByCaseKey(caseKey, PageTypeConstant.Case_Service_Preserve);
				reminds = remindTimeService.getRemindsTimeByCaseKey(caseKey, LawyerServiceTypeConstant.Preserve);

				if (bean != null) {
					infoPathJson = bean.getInfoPathJson();
				} else {
					infoPathJson = "";
				}

			} else// 当前案件没有主键，说明还未添加，那么判断临时变量是否有值，有值的话就取出显示。
			{
				// If PreserveTemp is unset, every field stays null and the form opens empty.
				if (PreserveTemp.isSet()) {
					bean = PreserveTemp.getDbBean();
					clientList = PreserveTemp.getCaseClientDO();
					reminds = PreserveTemp.getRemindTimeDO();
					infoPathJson = PreserveTemp.getInfoPathJson();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (bean != null) {
				preserveKey = bean.getPreserveKey();

				// The stored accept time is shown on the apply date and time buttons.
				setDateTime(bean.getAcceptTime(), preserve_btn_applyDate, preserve_btn_applyTime);

				// An amount of 0 leaves the field blank; a positive amount such as 1500 is shown
				// through float concatenation as "1500.0".
				if (bean.getAmount() > 0.0f) {
					preserve_txt_amount.setText(bean.getAmount() + "");
				}
				preserve_txt_guaranty.setText(bean.getGuaranty());
				preserve_txt_result.setText(bean.getResult());

				preserve_btn_beginDate.setText(bean.getBeginTime());
				preserve_btn_endDate.setText(bean.getEndTime());

				preserve_txt_fileNo.setText(bean.getFiledNo());
				preserve_txt_arbitrator.setText(bean.getArbitrator());
				preserve_txt_arbitratorContact.setText(bean.getArbitratorContact());
				preserve_txt_clerk.setText(bean.getClerk());
				preserve_txt_clerkContact.setText(bean.getClerkContact());
			}

			// The helpers are loaded even when the background step found nothing, so they may
			// receive null lists and a null JSON string.
			clientsHelper.loadClient(clientList);
			preserveDeadLineHelper.load(reminds);
			filesGroupHelper.loadFromInfoPathJson(infoPathJson);

			/* 每个信息改变都判断一次是否能够保存 */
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
			preserve_txt_arbitratorContact.addTextChangedListener(textChangeWatcher);
			preserve_txt_clerk.addTextChangedListener(textChangeWatcher);
			preserve_txt_clerkContact.addTextChangedListener(textChangeWatcher);
			progressDialog.dismiss();
		}
	}

	@Override
	protected void save() {
		// A blank amount counts as 0. Text that does not parse as a float, such as a lone sign or
		// decimal point, also counts as 0.
		String amount_s = preserve_txt_amount.getText().toString();
		float amount = 0;
		if (!StringUtil.isNullOrBlank(amount_s)) {
			try {
				amount = Float.parseFloat(amount_s);
			} catch (NumberFormatException e) {
				amount = 0;
			}
		}

		String guaranty = preserve_txt_guaranty.getText().toString();
		String result = preserve_txt_result.getText().toString();

		// Four paths: update a stored record, keep a keyless record in PreserveTemp, insert a new
		// record for a stored case, or keep everything in PreserveTemp while the case has no key.
		if (bean != null) {
			if (preserveKey != null) {
				// allowEmpty is true only when every part is empty: no clients, no reminders, no
				// files, blank guaranty and result, and an amount of 0 or less. For example,
				// amount "0" with nothing else entered gives true, and a single attached file
				// gives false.
				boolean allowEmpty = false;

				if (clientsHelper.getClients().size() == 0 && preserveDeadLineHelper.getParts().size() == 0
						&& StringUtil.isNullOrBlank(guaranty) && StringUtil.isNullOrBlank(result)
						&& filesGroupHelper.getFiles().size() == 0 && amount <= 0.0f) {
					allowEmpty = true;
				}

				preserveService.updatePreserve(preserveKey, amount, guaranty, result, filesGroupHelper.getFiles(),
						allowEmpty);

				// Clients and expiry reminders are written against the same preserveKey as the
				// record update.
				clientsHelper.updateToDB(lawyerService, caseClientService, caseKey, preserveKey,
						PageTypeConstant.Case_Service_Preserve);

				remindTimeService.savePreserveExpireTimes(lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, preserveKey, type,
						preserveDeadLineHelper.getParts());
			} else {
				// Values are kept in PreserveTemp until the record has a key, and InitUIAsyncTask
				// reads them back from there.
				PreserveTemp.setData(amount, guaranty, result, filesGroupHelper.getFiles(), clientsHelper.getClients(),
						preserveDeadLineHelper.getParts());
			}
		} else {
			if (caseKey != null) {
				boolean allowEmpty = false;

				// For an insert, allowEmpty is true when at least one client, reminder or file
				// exists. For example, one file with blank text fields gives true, and nothing at
				// all gives false.
				if (clientsHelper.getClients().size() > 0 || preserveDeadLineHelper.getParts().size() > 0
						|| filesGroupHelper.getFiles().size() > 0) {
					allowEmpty = true;
				}

				String key = preserveService.addPreserve(lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, amount, guaranty, result,
						filesGroupHelper.getFiles(), allowEmpty);

				// If addPreserve returns null, no clients or reminders are saved, and bean stays
				// null, so the next save tries the insert again.
				if (key != null) {
					preserveKey = key;
					// Reloading the record here makes later saves take the update path.
					bean = preserveService.getPreserveByCaseKey(caseKey);

					clientsHelper.addToDB(lawyerService, caseClientService, caseKey, preserveKey,
							PageTypeConstant.Case_Service_Preserve);

					remindTimeService.savePreserveExpireTimes(lawyerService.getLoginLawyerKey(),
							lawyerService.getLawyerLoginName(), caseKey, preserveKey, type,
							preserveDeadLineHelper.getParts());
				}
			} else {
				PreserveTemp.setData(amount, guaranty, result, filesGroupHelper.getFiles(), clientsHelper.getClients(),
						preserveDeadLineHelper.getParts());
			}
		}
	}

	@Override
	protected boolean canSave() {
		// Only the expiry-reminder rows are checked; when one fails, the inherited emptyType
		// records which part blocked saving.
		if (!preserveDeadLineHelper.allCanSave()) {
			emptyType = EmptyTypeEnum.EMPTY_PRESERVE_DEAD_LINE;
			return false;
		}
		return true;
	}

}
