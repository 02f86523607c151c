/*
 * Builds and edits the basic record of a legal case, with its main client, files, reason, status
 * and note, and gathers its lawyer services, charges and logs through helper objects. onCreate
 * clears the static temp stores, creates one service per table and wires each helper to its views.
 * It then starts InitUIAsyncTask, which reads the stored records in the background when a case key
 * was passed and fills the fields on the UI thread. Results from child screens come back through
 * onActivityResult by request code. Leaving goes through clickBack, which may save: a new case
 * runs add() and then saveTemp(), which moves the unsaved charges, logs and services into the
 * database under the new key; an existing case runs update().
 */
package com.quadano.activity.cases;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.cases.helper.ChargeGroupHelper;
import com.quadano.activity.cases.helper.ClientGroupHelper;
import com.quadano.activity.cases.helper.FilesGroupHelper;
import com.quadano.activity.cases.helper.LawyerServiceGroupHelper;
import com.quadano.activity.cases.helper.LogGroupHelper;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.temp.CaseChargeTemp;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.temp.lawservice.CheckTemp;
import com.quadano.component.temp.lawservice.DetectTemp;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.component.widget.MySpinnerChangeListener2;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.model.bo.CheckBack;
import com.quadano.model.bo.Client;
import com.quadano.model.bo.ContactEditText;
import com.quadano.model.bo.ContactInfo;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.bo.PreserveDeadLine;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.service.CaseClientService;
import com.quadano.service.CaseLogService;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgePartService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {根据案件基本信息，建立案件先关的信息，以及此基本信息}
 */
public class CaseBaseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Null means the case is not yet in the database. add() sets it only after the insert returns
	 * a non-blank key, and save() uses it to choose between inserting and updating.
	 */
	private String caseKey = null;
	private Button btn_save, btn_back;
	private CaseService caseService;
	private CaseClientService caseClientService;
	private ChargeRecordService chargeRecordService;
	private JudgeService judgeService;
	private RemindTimeService remindTimeService;
	private PreserveService preserveService;
	private ExecuteService executeService;
	private DetectService detectService;
	private CheckService checkService;
	private NonLawsuitService nonLawsuitService;
	private CaseLogService caseLogService;
	private JudgePartService judgParteService;
	private LawyerService lawyerService;
	/**
	 * Filled by the background task for an existing case, then handed to clientsHelper in
	 * onPostExecute.
	 */
	private List<CaseClientDO> clientList = null;
	/**
	 * Set only by a successful add(). clickBack reads it so a case that was already inserted is
	 * not saved a second time.
	 */
	private boolean isSaved = false;
	/**
	 * Holds this instance's toString(). It keys the static charge and log temp stores, so records
	 * staged by this screen are read and cleared under the same name in saveTemp.
	 */
	private String className;

	private RelativeLayout btnBaseAddClient;
	private LinearLayout baseClientContainer;
	private ClientGroupHelper clientsHelper;
	/**
	 * Written by the background task from the loaded case and read in onPostExecute to fill the
	 * file list. add() and update() use local variables of the same name rather than this field.
	 */
	private String infoPathJson;
	private TextView btnAddInfoPath, txtInfoPathInfo;
	private ImageView btnShowOrHideInfoPath;
	private ListView listInfoPath;
	private FilesGroupHelper filesGroupHelper;
	public EditText txtReason, txtBaseCaseNote;
	public Spinner spinCaseStatus;

	private RelativeLayout btnAddLawyerService;
	private RelativeLayout btn_nonelawsuit;
	private RelativeLayout btn_detect;
	private RelativeLayout btn_check;
	private RelativeLayout btn_arbitrate;
	private RelativeLayout btn_firstTrial;
	private RelativeLayout btn_secondTrial;
	private RelativeLayout btn_thirdTrial;
	private RelativeLayout btn_preserve;
	private RelativeLayout btn_execute;
	private LawyerServiceGroupHelper lawyerServiceGroupHelper;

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

	protected ContactEditText contactEditText;

	/**
	 * Tied to the save button id. It is attached to the reason and note fields only at the end of
	 * onPostExecute, after the loaded values have been set.
	 */
	public MyTextChangeWatcher textChangeWatcher = null;

	public ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_base);
		// This extra is absent when a new case is being created, which leaves caseKey null.
		caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());

		className = this.toString();

		// Registers this instance as the current owner of the shared charge store and drops any
		// charges left under its name. The log store gets the same two steps just below.
		CaseChargeTempVariables.caseChargeHelperName = className;
		CaseChargeTempVariables.clearCharges(className);

		CaseLogTempVariables.logHelperName = className;
		CaseLogTempVariables.clearLogs(className);

		// Empties the static store of each service type, including every court-stage type, so
		// nothing staged on an earlier screen carries into this one. This runs whether the case is
		// new or existing.
		NoneLawsuitTemp.clearTemp();
		DetectTemp.clearTemp();
		CheckTemp.clearTemp();
		JudgeTempVariables.clearTemp(LawyerServiceTypeConstant.Arbitrate);// 仲裁
		JudgeTempVariables.clearTemp(LawyerServiceTypeConstant.FirstTrial);// 一审
		JudgeTempVariables.clearTemp(LawyerServiceTypeConstant.SecondTrial);// 二审
		JudgeTempVariables.clearTemp(LawyerServiceTypeConstant.ThirdTrial);// 再审
		PreserveTemp.clearTemp();
		ExecuteTemp.clearTemp();

		// Each service is built on the base context. The screen uses them on the UI thread in add,
		// update and saveTemp, and the background task uses them in doInBackground.
		caseService = new CaseService(getBaseContext());
		caseClientService = new CaseClientService(getBaseContext());
		chargeRecordService = new ChargeRecordService(getBaseContext());
		judgeService = new JudgeService(getBaseContext());
		remindTimeService = new RemindTimeService(getBaseContext());
		preserveService = new PreserveService(getBaseContext());
		executeService = new ExecuteService(getBaseContext());
		detectService = new DetectService(getBaseContext());
		checkService = new CheckService(getBaseContext());
		nonLawsuitService = new NonLawsuitService(getBaseContext());
		caseLogService = new CaseLogService(getBaseContext());
		lawyerService = new LawyerService(getBaseContext());
		judgParteService = new JudgePartService(getBaseContext());

		// Created before any view exists. It is not attached to a field until the initial load has
		// finished.
		textChangeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_back = (Button) findViewById(R.id.btn_back);
		// Only the back button is registered with this listener here. Its clicks go through
		// onClick to clickBack.
		btn_back.setOnClickListener(this);

		// ------------------业务相对人---------------------
		btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
		baseClientContainer = (LinearLayout) findViewById(R.id.caseBase_client_container);
		clientsHelper = new ClientGroupHelper(this, baseClientContainer,
				btnBaseAddClient);
		// Adds the first client row. add(), update(), notFillClientName() and fouceClientName()
		// all read index 0 of the helper's list as the main client, so this row must exist before
		// any of them runs.
		clientsHelper.addClient(true);

		// --------------------客户信息来源(文件)---------------------------------------------
		btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);// 添加案件文件
		txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);// 文件列表信息
		btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
		listInfoPath = (ListView) findViewById(R.id.listInfoPath);
		// The helper owns the add button, the summary text, the show/hide toggle and the list of
		// case files.
		filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath,
				txtInfoPathInfo, btnShowOrHideInfoPath, listInfoPath);

		// -----------------------案由
		// ----------------------------------------------------
		txtReason = (EditText) findViewById(R.id.txtReason);

		// ---------------------------------案件状态
		spinCaseStatus = (Spinner) findViewById(R.id.spinCaseStatus);
		// The status spinner lists the caseStatus array. onPostExecute selects bean.getStatus() -
		// 1, so stored status values count from 1: status 1 shows position 0.
		SpinnerFactory.loadFromResource(this.getBaseContext(), spinCaseStatus,
				R.array.caseStatus);

		// ---------------------------------案件信息备注
		txtBaseCaseNote = (EditText) findViewById(R.id.caseBase_txt_caseNote);

		// ---------------滚动条---------------
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Starts the form at the top.
		scrollView.scrollTo(0, 0);

		// --------------------律师服务
		btnAddLawyerService = (RelativeLayout) findViewById(R.id.btnAddLawyerService);
		btn_nonelawsuit = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_nonelawsuit);// 非诉讼
		btn_detect = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_detect);
		btn_check = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_check);
		btn_arbitrate = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_arbitrate);
		btn_firstTrial = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_firstTrial);
		btn_secondTrial = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_secondTrial);// 二审
		btn_thirdTrial = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_thirdTrial);// 再审
		btn_preserve = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_preserve);
		btn_execute = (RelativeLayout) findViewById(R.id.caseLawsuit_btn_execute);
		// The case key may be null here, which is the new-case path. LoadFrom.CASE_BASE tells the
		// helper which screen it is loading for.
		lawyerServiceGroupHelper = new LawyerServiceGroupHelper(this, caseKey,
				btnAddLawyerService, btn_nonelawsuit, btn_detect, btn_check,
				btn_arbitrate, btn_firstTrial, btn_secondTrial, btn_thirdTrial,
				btn_preserve, btn_execute, LawyerServiceGroupHelper.LoadFrom.CASE_BASE);
		lawyerServiceGroupHelper.load();

		// --------------------------------------收费记录
		btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);// 添加收费记录
		btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);// 显示/隐藏收费明细
		txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);// 收费信息
		listCharge = (ListView) findViewById(R.id.listCharge);
		// Given className so that it stages charges under the same key that saveTemp later reads
		// and clears.
		chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge,
				txtChargeInfo, btnShowOrHideCharge, listCharge, caseKey,
				PageTypeConstant.Case_Client, className);
		// Called again in onPostExecute once an existing case has been loaded.
		chargeGroupHelper.loadChargeRecord();

		// ====================日志记录==========================
		btnAddLog = (TextView) findViewById(R.id.btnAddLog);// 添加案件日志
		txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);// 日志列表信息
		btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
		listLog = (ListView) findViewById(R.id.listLog);
		btnExport = (TextView) findViewById(R.id.btnExport);
		// Set up the same way as the charge helper, with the export button added. It stages logs
		// under className for saveTemp.
		logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo,
				btnShowOrHideLog, listLog, btnExport, caseKey,
				PageTypeConstant.Case_Client, className);
		logGroupHelper.load();

		// --------------------------------------------------------------------------------------
		initEditContent();
	}

	/**
	 * Routes each child screen's result by request code. Codes 20 and 21 are handled here, 24 and
	 * 25 go to one helper each, 26 goes to three helpers, and any other code goes to the log and
	 * charge helpers whatever its result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result of the file chooser: the returned Uri is turned into a path and a file name, and
		// the file is added to the file list.
		case 20:// 自定义文件管理页面
			if (RESULT_OK == resultCode) {
				// With RESULT_OK this expects a non-null data Intent that carries a Uri.
				Uri uri = data.getData();
				String filePath = FUtil.getPath(this, uri);
				String fileName = FileUtil.getFileName(filePath);
				if (caseKey != null) {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				} else {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				}

				// Records RESULT_OK as the pending result. A later setResult call, such as those
				// in clickBack, replaces it.
				setResult(RESULT_OK);
			}
			break;
		// Result of the contacts picker. The last path segment of the returned Uri is used as the
		// contact id for the lookup.
		case 21:// 通讯录页面
			if (RESULT_OK == resultCode) {
				Uri uri = data.getData();
				// Get the last path segment from the URI to show our contactId
				String contactId = uri.getLastPathSegment();
				ContactInfo contact = ContactHelper
						.getContactByContactId(this, contactId);

				// The client row waiting for a contact, if any. When none is waiting, the picked
				// contact is ignored.
				ContactEditText contactEditText = clientsHelper
						.getPhoneReturnText();
				if (contactEditText != null) {
					// phone--甲方联系电话
					String phone = contact.getPhone();
					// Only a non-blank phone or name overwrites a field, so a contact lacking one
					// of them leaves the current text in place.
					if (!StringUtil.isNullOrBlank(phone)) {
						EditText phonEditText = contactEditText
								.getPhoneEditText();
						if (phonEditText != null) {
							contactEditText.getPhoneEditText().setText(phone);
						}
					}

					// name--甲方联系姓名
					String name = contact.getName();
					if (!StringUtil.isNullOrBlank(name)) {
						EditText nameEditText = contactEditText
								.getNameEditText();
						if (nameEditText != null) {
							nameEditText.setText(name);
						}
					}
				}
			}
			break;
		// Charge and log results reach their helper only on RESULT_OK.
		case 24:// 添加收费记录
			if (resultCode == RESULT_OK) {
				chargeGroupHelper.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		case 25:// 添加日志记录
			if (resultCode == RESULT_OK) {
				logGroupHelper.onActivityResult(requestCode, resultCode, data);
			}
			break;
		// Result of CaseLawyerServiceActivity, started from onClick with code 26. Enabling the
		// save button matters because clickBack saves only while the button is enabled.
		case 26:// 添加或者修改律师服务
			if (resultCode == RESULT_OK) {
				btn_save.setEnabled(true);
				// 处理完lawyerServiceHelper然后在处理LogHelper和Charge
				lawyerServiceGroupHelper.onActivityResult(requestCode,
						resultCode, data);
				logGroupHelper.onActivityResult(requestCode, resultCode, data);
				chargeGroupHelper.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		// Other request codes reach both helpers whatever their result code, so each helper must
		// ignore codes it does not own.
		default:
			logGroupHelper.onActivityResult(requestCode, resultCode, data);
			chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	// --------------------------菜单处理-------------------------------------------------------------------
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		int selectedPosition = info.position;
		if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
			// 处理文件操作
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				filesGroupHelper.deleteFile(selectedPosition);
				setResult(RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS
				.getId()) {
			// 处理收费记录
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				chargeGroupHelper.deleteCharge(selectedPosition);
				setResult(RESULT_OK);
			}
		} else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
			// 处理日志记录
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				logGroupHelper.delete(selectedPosition);
				setResult(RESULT_OK);
			}
		}
		return false;
	}

	// --------------------------菜单处理(END)-------------------------------------------------------------------
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {

		/**
		 * Shown in onPreExecute and dismissed at the end of onPostExecute, so it stays up for the
		 * whole load.
		 */
		private ProgressDialog progressDialog = null;

		/**
		 * Stays null on the new-case path. onPostExecute fills the form fields only when it is
		 * set.
		 */
		private CaseDO bean = null;
		private NonLawsuitDO noneLawsuitDO = null;
		private CheckDO checkDO = null;
		private DetectDO detectDO = null;
		private List<JudgeDO> judges = null;
		private PreserveDO preserveDO = null;
		private ExecuteDO executeDO = null;

		private Map<String, String> noneLawsuitFiles = new HashMap<String, String>();
		private Map<String, String> checkFiles = new HashMap<String, String>();
		private Map<String, String> detectFiles = new HashMap<String, String>();
		private Map<String, String> zcFiles = new HashMap<String, String>();// 仲裁
		private Map<String, String> ysFiles = new HashMap<String, String>();// 一审
		private Map<String, String> esFiles = new HashMap<String, String>();// 二审
		private Map<String, String> zsFiles = new HashMap<String, String>();// 再审
		private Map<String, String> preserveFiles = new HashMap<String, String>();
		private Map<String, String> executeFiles = new HashMap<String, String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CaseBaseActivity.this, null,
					getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		/**
		 * For an existing case this reads the case, its clients and one record per service type.
		 * Each record's file JSON is parsed into a map only when the record exists and the JSON is
		 * not blank. For a new case it takes the maps straight from the static temp stores.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {
				bean = caseService.getCaseByCaseKey(caseKey);
				// Assumes a case exists for a non-null key. A missing case would make bean null
				// here.
				infoPathJson = bean.getInfoPathJson();
				clientList = caseClientService.getCaseClientsByCaseKey(caseKey,
						PageTypeConstant.Case_Client);
				noneLawsuitDO = nonLawsuitService
						.getNonLawsuitByCaseKey(caseKey);
				if (noneLawsuitDO != null
						&& !StringUtil.isNullOrBlank(noneLawsuitDO
								.getInfoPathJson())) {
					noneLawsuitFiles = JSONObject.parseObject(
							noneLawsuitDO.getInfoPathJson(), Map.class);
				}
				checkDO = checkService.getCheckByCaseKey(caseKey);
				if (checkDO != null
						&& !StringUtil.isNullOrBlank(checkDO.getInfoJsonPath())) {
					checkFiles = JSONObject.parseObject(
							checkDO.getInfoJsonPath(), Map.class);
				}
				detectDO = detectService.getDetectByCaseKey(caseKey);
				if (detectDO != null
						&& !StringUtil.isNullOrBlank(detectDO
								.getInfoJsonPath())) {
					detectFiles = JSONObject.parseObject(
							detectDO.getInfoJsonPath(), Map.class);
				}
				// Court-stage records share one table. Each record's type picks the map it fills,
				// and when two records have the same type the later one in the list replaces the
				// earlier map.
				judges = judgeService.getJudgeByCaseKey(caseKey);
				if (judges != null && judges.size() > 0) {
					for (JudgeDO judge : judges) {
						if (judge.getType() == LawyerServiceTypeConstant.Arbitrate
								.getValue()
								&& !StringUtil.isNullOrBlank(judge
										.getInfoPathJson())) {
							zcFiles = JSONObject.parseObject(
									judge.getInfoPathJson(), Map.class);
						} else if (judge.getType() == LawyerServiceTypeConstant.FirstTrial
								.getValue()
								&& !StringUtil.isNullOrBlank(judge
										.getInfoPathJson())) {
							ysFiles = JSONObject.parseObject(
									judge.getInfoPathJson(), Map.class);
						} else if (judge.getType() == LawyerServiceTypeConstant.SecondTrial
								.getValue()
								&& !StringUtil.isNullOrBlank(judge
										.getInfoPathJson())) {
							esFiles = JSONObject.parseObject(
									judge.getInfoPathJson(), Map.class);
						} else if (judge.getType() == LawyerServiceTypeConstant.ThirdTrial
								.getValue()
								&& !StringUtil.isNullOrBlank(judge
										.getInfoPathJson())) {
							zsFiles = JSONObject.parseObject(
									judge.getInfoPathJson(), Map.class);
						}
					}
				}
				preserveDO = preserveService.getPreserveByCaseKey(caseKey);
				if (preserveDO != null
						&& !StringUtil.isNullOrBlank(preserveDO
								.getInfoPathJson())) {
					preserveFiles = JSONObject.parseObject(
							preserveDO.getInfoPathJson(), Map.class);
				}
				executeDO = executeService.getExecuteByCaseKey(caseKey);
				if (executeDO != null
						&& !StringUtil.isNullOrBlank(executeDO
								.getInfoPathJson())) {
					executeFiles = JSONObject.parseObject(
							executeDO.getInfoPathJson(), Map.class);
				}
			} else {
				// These are the temp stores' own map references, not copies.
				noneLawsuitFiles = NoneLawsuitTemp.files;
				checkFiles = CheckTemp.files;
				detectFiles = DetectTemp.files;
				zcFiles = JudgeTempVariables
						.getFiles(LawyerServiceTypeConstant.Arbitrate);
				ysFiles = JudgeTempVariables
						.getFiles(LawyerServiceTypeConstant.FirstTrial);
				esFiles = JudgeTempVariables
						.getFiles(LawyerServiceTypeConstant.SecondTrial);
				zsFiles = JudgeTempVariables
						.getFiles(LawyerServiceTypeConstant.ThirdTrial);
				preserveFiles = PreserveTemp.files;
				executeFiles = ExecuteTemp.files;
			}
			return null;
		}

		/**
		 * Runs on the UI thread. When a case was loaded it fills the status, note and reason, then
		 * the clients, the files and the charges. The change listeners are attached on both paths.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bean != null) {
				// Example: a stored status of 3 selects spinner position 2.
				spinCaseStatus.setSelection(bean.getStatus() - 1, true);
				// Blank notes and reasons leave the empty fields untouched.
				if (!StringUtil.isNullOrBlank(bean.getCaseNote())) {
					txtBaseCaseNote.setText(bean.getCaseNote());
				}
				if (!StringUtil.isNullOrBlank(bean.getReason())) {
					txtReason.setText(bean.getReason());
				}

				// One entry per service type, keyed by the type's name, with that service's file
				// map serialized to JSON. It goes to filesGroupHelper together with the case's own
				// file JSON.
				Map<String, String> sonFiles = new HashMap<String, String>();
				sonFiles.put(LawyerServiceTypeConstant.NonLawsuit.getName(),
						JSONObject.toJSONString(noneLawsuitFiles));
				sonFiles.put(LawyerServiceTypeConstant.Detect.getName(),
						JSONObject.toJSONString(detectFiles));
				sonFiles.put(LawyerServiceTypeConstant.Check.getName(),
						JSONObject.toJSONString(checkFiles));
				sonFiles.put(LawyerServiceTypeConstant.Arbitrate.getName(),
						JSONObject.toJSONString(zcFiles));
				sonFiles.put(LawyerServiceTypeConstant.FirstTrial.getName(),
						JSONObject.toJSONString(ysFiles));
				sonFiles.put(LawyerServiceTypeConstant.SecondTrial.getName(),
						JSONObject.toJSONString(esFiles));
				sonFiles.put(LawyerServiceTypeConstant.ThirdTrial.getName(),
						JSONObject.toJSONString(zsFiles));
				sonFiles.put(LawyerServiceTypeConstant.Preserve.getName(),
						JSONObject.toJSONString(preserveFiles));
				sonFiles.put(LawyerServiceTypeConstant.Execute.getName(),
						JSONObject.toJSONString(executeFiles));

				caseClientService.getCaseClientsByCaseKey(caseKey);
				// Uses the client list read in the background. The second argument is true here,
				// as in the addClient(true) call in onCreate.
				clientsHelper.loadClient(clientList, true);
				filesGroupHelper.loadFromInfoPathJson(infoPathJson, sonFiles);
				chargeGroupHelper.loadChargeRecord();
			}

			// Attached after the setText calls above, so the loaded values do not pass through the
			// watcher. The spinner listener is likewise set after setSelection.
			txtReason.addTextChangedListener(textChangeWatcher);
			txtBaseCaseNote.addTextChangedListener(textChangeWatcher);
			spinCaseStatus
					.setOnItemSelectedListener(new MySpinnerChangeListener2(
							CaseBaseActivity.this, R.id.btn_save,
							spinCaseStatus));

			// Dismisses the dialog opened in onPreExecute.
			progressDialog.dismiss();
		}

	}

	/**
	 * Runs the load asynchronously, so the form fields are filled only after onCreate has
	 * returned.
	 */
	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * For a new case, saveTemp runs only when add() succeeded, because every staged record needs
	 * the key that add() stores. An existing case is updated instead.
	 */
	private void save() {
		if (caseKey == null) {
			if (add()) {
				saveTemp();
			}
		} else {
			update();
		}
	}

	/**
	 * Checks that the main client has a name, collects the form values and inserts the case. On
	 * success it stores the new key, marks the screen saved and writes the client rows. It returns
	 * true only when the insert gave a non-blank key. It expects at least one client row, because
	 * it reads index 0.
	 */
	private boolean add() {
		// 第一个必须是主业务相对人
		Client mainClient = clientsHelper.getClients().get(0);
		String mainClientName = mainClient.getName().getText().toString();

		if (StringUtil.isNullOrBlank(mainClientName)) {
			ToastUtils
					.showToast(getBaseContext(),
							R.string.TOAST_MSG_PLEAESE_FILL_CLIENT_NAME);
			return false;
		}

		// 案件关联业务客户
		String mainClientPhone = mainClient.getPhone().getText().toString();
		// The selected spinner item's id becomes the status passed to addCase.
		SpinnerFactory.SpinnerSelectedItem selectedItem = (SpinnerFactory.SpinnerSelectedItem) spinCaseStatus
				.getSelectedItem();
		// 案件备注
		String caseNote = txtBaseCaseNote.getText().toString();
		// 案由
		String reason = txtReason.getText().toString();
		// 文件路径信息
		String infoPathJson = filesGroupHelper.getFilePathsJson();

		// 案件关联来源等信息暂不设置
		String cause = "";
		String causeKey = "";
		int agentType = -1;
		int agentCost = -1;
		int lawArea = -1;
		int caseTrans = -1;
		// This local shadows the field. The field is set only below, after a non-blank key comes
		// back, so a failed insert leaves the screen on the new-case path.
		String caseKey = this.caseService.addCase(
				this.lawyerService.getLoginLawyerKey(),
				this.lawyerService.getLawyerLoginName(), cause, causeKey,
				agentType, agentCost, lawArea, caseTrans,
				selectedItem.getId(), mainClientName, mainClientPhone,
				caseNote, reason, infoPathJson);
		// A blank key counts as failure. The failure branch shows a toast and returns false, so
		// save() skips saveTemp.
		if (!StringUtil.isNullOrBlank(caseKey)) {
			this.isSaved = true;
			this.caseKey = caseKey;

			// The case key fills both key positions, as it also does in update(). saveTemp passes
			// the case key and the service's own key in those positions instead.
			clientsHelper.addToDB(lawyerService, caseClientService, caseKey,
					caseKey, PageTypeConstant.Case_Client);

			ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_SAVE_SUCCESS);
			return true;
		} else {
			// 新增案件失败
			ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_SAVE_FAILED);
			return false;
		}
	}

	/**
	 * Validates the main client name the same way add() does, then updates the case and its
	 * clients. Any exception from either call is caught, shown as a save-failed toast and logged.
	 * isSaved is not changed, and nothing is returned, so clickBack finishes either way.
	 */
	private void update() {
		// 第一个必须是主业务相对人
		Client mainClient = clientsHelper.getClients().get(0);
		String mainClientName = mainClient.getName().getText().toString();

		if (StringUtil.isNullOrBlank(mainClientName)) {
			ToastUtils
					.showToast(getBaseContext(),
							R.string.TOAST_MSG_PLEAESE_FILL_CLIENT_NAME);
			return;
		}

		// 案件关联业务客户
		String mainClientPhone = mainClient.getPhone().getText().toString();
		SpinnerFactory.SpinnerSelectedItem selectedItem = (SpinnerFactory.SpinnerSelectedItem) spinCaseStatus
				.getSelectedItem();
		// 案件备注
		String caseNote = txtBaseCaseNote.getText().toString();
		// 案由
		String caseReason = txtReason.getText().toString();
		// 文件路径信息
		String infoPathJson = filesGroupHelper.getFilePathsJson();

		// 案件关联来源等信息暂不设置
		String cause = "";
		String causeKey = "";
		int agentType = -1;
		int agentCost = -1;
		int lawArea = -1;
		int caseTrans = -1;

		// Taken from the id of the selected spinner item, in the same way as in add().
		int status = selectedItem.getId();
		try {
			// The case row is updated before the clients, so an exception from updateCaseBase
			// skips updateToDB.
			caseService.updateCaseBase(this.caseKey, cause, causeKey,
					agentType, agentCost, lawArea, caseTrans, status,
					mainClientName, mainClientPhone, caseNote, caseReason,
					infoPathJson);

			// 保存/修改业务相对人信息
			clientsHelper.updateToDB(lawyerService, caseClientService,
					this.caseKey, this.caseKey, PageTypeConstant.Case_Client);
			ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_SAVE_SUCCESS);
		} catch (Exception ex) {
			ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_SAVE_FAILED);
			Log.e("com.quadano.dbexception", "更新案件基本信息失败", ex);
		}
	}

	/**
	 * Runs after add() has set caseKey. It writes the charges and logs staged under className,
	 * then handles each service type whose temp store isSet: it inserts the service row, and when
	 * a key comes back it writes that service's reminders, clients and judge parts under that key.
	 * The names of the handled services are joined into stb and stored on the case.
	 */
	private void saveTemp() {

		String lawyerKey = lawyerService.getLoginLawyerKey();
		String lawyerName = lawyerService.getLawyerLoginName();

		// ---------------------------存储临时收费记录--------------------------------------------------------------------

		List<CaseChargeTemp> charges = CaseChargeTempVariables
				.getChargeTemps(className);
		// Each staged charge is inserted in turn, and the store for this name is cleared
		// afterwards. When there are none, the store is left untouched.
		if (charges != null && charges.size() > 0) {
			for (CaseChargeTemp charge : charges) {
				chargeRecordService.addChargeRecord(lawyerKey, lawyerName,
						caseKey, charge.getDateTime(), charge.getCharge(),
						charge.getNote(), charge.getType());
			}
			CaseChargeTempVariables.clearCharges(className);
		}
		// ---------------------------存储临时日志记录
		List<CaseLogDO> logs = CaseLogTempVariables.getDbLogs(className,
				PageTypeConstant.Case_Client.getId());
		if (logs != null && logs.size() > 0) {
			for (CaseLogDO log : logs) {
				caseLogService.addCaseLog(lawyerKey, lawyerName, caseKey,
						log.getStartTime(), log.getTitle(), log.getContent(),
						log.getType());
			}
			CaseLogTempVariables.clearLogs(className);
		}
		// ----------------------------------律师服务
		StringBuilder stb = new StringBuilder();
		if (NoneLawsuitTemp.isSet()) {
			NonLawsuitDO bean = NoneLawsuitTemp.getDbBean();
			String key = nonLawsuitService.addNonLawsuit(lawyerKey, lawyerName,
					caseKey, bean.getSignTime(), bean.getType(),
					bean.getBeginTime(), bean.getEndTime(),
					bean.getServiceContent(), NoneLawsuitTemp.files,
					NoneLawsuitTemp.clients.size() > 0);
			if (!StringUtil.isNullOrBlank(key)) {
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key, NoneLawsuitTemp.clients,
						PageTypeConstant.Case_Service_Nonlawsuit);
			}
			// Cleared whether or not the insert returned a key.
			NoneLawsuitTemp.clearTemp();
			stb.append(LawyerServiceTypeConstant.NonLawsuit.getName());
		}
		if (JudgeTempVariables.isSet(LawyerServiceTypeConstant.Arbitrate)) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.Arbitrate;
			JudgeDO bean = JudgeTempVariables.getDbBean(type);
			Map<String, String> files = JudgeTempVariables.getFiles(type);
			List<OpenCourtTime> reminds = JudgeTempVariables
					.getOpenCourtTime(type);
			List<JudgeInfo> judgeInfos = JudgeTempVariables.getJudgeInfos(type);
			List<Client> clients = JudgeTempVariables.getClients(type);
			// Becomes true when any of files, open-court reminders, judge infos or clients is
			// non-empty, and is passed to addJudge as allowAllNull. Example: a single reminder and
			// nothing else still gives true.
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (judgeInfos != null && judgeInfos.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = judgeService.addJudge(lawyerKey, lawyerName, caseKey,
					type, bean.getOpenTime(), bean.getFiledNo(),
					bean.getJudgeResult(), files, allowAllNull);
			// The reminders, clients and judge parts are written only under a non-blank key.
			// clearTemp is also inside this check, so this type's staged data stays in memory when
			// the insert returns a blank key.
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (OpenCourtTime remind : reminds) {
						remindTimeService.addOpenCourtTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getClients(type),
						PageTypeConstant.Case_Service_Arbitrate);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getJudgeInfos(type), type);
				JudgeTempVariables.clearTemp(type);
			}
			// A comma is added only when stb already holds a name, so the joined list never starts
			// with one.
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.Arbitrate.getName());
		}
		// Same steps as arbitration. Only the service type and the client page type differ.
		if (JudgeTempVariables.isSet(LawyerServiceTypeConstant.FirstTrial)) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.FirstTrial;
			JudgeDO bean = JudgeTempVariables.getDbBean(type);
			Map<String, String> files = JudgeTempVariables.getFiles(type);
			List<OpenCourtTime> reminds = JudgeTempVariables
					.getOpenCourtTime(type);
			List<JudgeInfo> judgeInfos = JudgeTempVariables.getJudgeInfos(type);
			List<Client> clients = JudgeTempVariables.getClients(type);
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (judgeInfos != null && judgeInfos.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = judgeService.addJudge(lawyerKey, lawyerName, caseKey,
					type, bean.getOpenTime(), bean.getFiledNo(),
					bean.getJudgeResult(), files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (OpenCourtTime remind : reminds) {
						remindTimeService.addOpenCourtTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getClients(type),
						PageTypeConstant.Case_Service_FirstTrial);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getJudgeInfos(type), type);
				JudgeTempVariables.clearTemp(type);
			}
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.FirstTrial.getName());
		}
		// Same steps as arbitration, for the second trial.
		if (JudgeTempVariables.isSet(LawyerServiceTypeConstant.SecondTrial)) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.SecondTrial;
			JudgeDO bean = JudgeTempVariables.getDbBean(type);
			Map<String, String> files = JudgeTempVariables.getFiles(type);
			List<OpenCourtTime> reminds = JudgeTempVariables
					.getOpenCourtTime(type);
			List<JudgeInfo> judgeInfos = JudgeTempVariables.getJudgeInfos(type);
			List<Client> clients = JudgeTempVariables.getClients(type);
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (judgeInfos != null && judgeInfos.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = judgeService.addJudge(lawyerKey, lawyerName, caseKey,
					type, bean.getOpenTime(), bean.getFiledNo(),
					bean.getJudgeResult(), files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (OpenCourtTime remind : reminds) {
						remindTimeService.addOpenCourtTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getClients(type),
						PageTypeConstant.Case_Service_SecondTrial);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getJudgeInfos(type), type);
				JudgeTempVariables.clearTemp(type);
			}
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.SecondTrial.getName());
		}
		// Same steps as arbitration, for the third trial.
		if (JudgeTempVariables.isSet(LawyerServiceTypeConstant.ThirdTrial)) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.ThirdTrial;
			JudgeDO bean = JudgeTempVariables.getDbBean(type);
			Map<String, String> files = JudgeTempVariables.getFiles(type);
			List<OpenCourtTime> reminds = JudgeTempVariables
					.getOpenCourtTime(type);
			List<JudgeInfo> judgeInfos = JudgeTempVariables.getJudgeInfos(type);
			List<Client> clients = JudgeTempVariables.getClients(type);
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (judgeInfos != null && judgeInfos.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = judgeService.addJudge(lawyerKey, lawyerName, caseKey,
					type, bean.getOpenTime(), bean.getFiledNo(),
					bean.getJudgeResult(), files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (OpenCourtTime remind : reminds) {
						remindTimeService.addOpenCourtTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getClients(type),
						PageTypeConstant.Case_Service_ThirdTrial);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getJudgeInfos(type), type);
				JudgeTempVariables.clearTemp(type);
			}
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.ThirdTrial.getName());
		}
		// Like the court stages but without judge infos. Its reminders are deadlines saved through
		// addPreserveExpireTime, and the store is cleared whether or not a key came back.
		if (PreserveTemp.isSet()) {
			PreserveDO bean = PreserveTemp.getDbBean();
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.Preserve;
			Map<String, String> files = PreserveTemp.files;
			List<PreserveDeadLine> reminds = PreserveTemp.reminds;
			List<Client> clients = PreserveTemp.clients;
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}

			String key = preserveService.addPreserve(lawyerKey, lawyerName,
					caseKey, bean.getAmount(), bean.getGuaranty(),
					bean.getResult(), PreserveTemp.files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (PreserveDeadLine remind : reminds) {
						remindTimeService.addPreserveExpireTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key, clients,
						PageTypeConstant.Case_Service_Preserve);
			}
			PreserveTemp.clearTemp();
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.Preserve.getName());
		}
		// Uses the court-stage steps with the execute record's own fields. Its judge infos come
		// from ExecuteTemp rather than JudgeTempVariables, and the store is cleared whether or not
		// a key came back.
		if (ExecuteTemp.isSet()) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.Execute;
			ExecuteDO bean = ExecuteTemp.getDbBean();
			Map<String, String> files = ExecuteTemp.files;
			List<OpenCourtTime> reminds = ExecuteTemp.reminds;
			List<JudgeInfo> judgeInfos = ExecuteTemp.judgeInfos;
			List<Client> clients = ExecuteTemp.clients;
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (judgeInfos != null && judgeInfos.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = executeService.addExecute(lawyerKey, lawyerName,
					caseKey, bean.getOpenTime(), bean.getCloseTime(), bean.getFiledNo(), bean.getArbitrator(),
					bean.getArbitratorContact(), bean.getClerk(), bean.getClerkContact(),
					bean.getResult(), ExecuteTemp.files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				if (reminds != null && reminds.size() > 0) {
					for (OpenCourtTime remind : reminds) {
						remindTimeService.addOpenCourtTime(lawyerKey,
								lawyerName, caseKey, key, type, remind);
					}
				}
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key, clients,
						PageTypeConstant.Case_Service_Execute);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key, judgeInfos, type);

			}
			ExecuteTemp.clearTemp();
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.Execute.getName());
		}
		// allowAllNull depends only on files and clients here. addDetect takes the case key but
		// not the lawyer key or name.
		if (DetectTemp.isSet()) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.Detect;
			Map<String, String> files = DetectTemp.files;
			List<Client> clients = DetectTemp.clients;
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = detectService.addDetect(caseKey,
					DetectTemp.detainBeginDate, DetectTemp.arrestEndDate,
					DetectTemp.detectRemindDate, DetectTemp.remark,
					DetectTemp.files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key, DetectTemp.clients,
						PageTypeConstant.Case_Service_Detect);
			}
			DetectTemp.clearTemp();
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.Detect.getName());
		}
		// The check-back list goes to saveDetectCheckBackTimes as one list, without a size check.
		// The judge parts come from JudgeTempVariables under the Check type, and that store is
		// cleared after they are written.
		if (CheckTemp.isSet()) {
			LawyerServiceTypeConstant type = LawyerServiceTypeConstant.Check;
			Map<String, String> files = CheckTemp.files;
			List<CheckBack> reminds = CheckTemp.checkBacks;
			List<Client> clients = CheckTemp.clients;
			boolean allowAllNull = false;
			if (files != null && files.size() > 0) {
				allowAllNull = true;
			}
			if (reminds != null && reminds.size() > 0) {
				allowAllNull = true;
			}
			if (clients != null && clients.size() > 0) {
				allowAllNull = true;
			}
			String key = checkService.addCheck(caseKey,
					CheckTemp.registerBeginDate, CheckTemp.registerEndDate,
					CheckTemp.registerRemindDate, CheckTemp.remark,
					CheckTemp.files, allowAllNull);
			if (!StringUtil.isNullOrBlank(key)) {
				remindTimeService.saveDetectCheckBackTimes(lawyerKey,
						lawyerName, caseKey, key, type, reminds);
				caseClientService.batchAddCaseClient(lawyerKey, lawyerName,
						caseKey, key, CheckTemp.clients,
						PageTypeConstant.Case_Service_Check);
				judgParteService.batchAddJudgePart(lawyerKey, lawyerName,
						caseKey, key,
						JudgeTempVariables.getJudgeInfos(type), type);
				JudgeTempVariables.clearTemp(type);
			}
			CheckTemp.clearTemp();
			if (stb.toString().length() > 0) {
				stb.append(",");
			}
			stb.append(LawyerServiceTypeConstant.Check.getName());
		}
		// The list of services is written to the case only when at least one name was collected
		// and a case key exists.
		String existServices = stb.toString();
		if (existServices.length() > 0 && caseKey != null) {
			caseService.updateExistService(caseKey, existServices);
		}

	}

	/**
	 * The back button leads to clickBack. btnAddLawyerService opens CaseLawyerServiceActivity with
	 * request code 26, whose result is handled in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			clickBack();
			break;
		case R.id.btnAddLawyerService:
			// 添加/编辑律师服务
			Intent intent = new Intent(CaseBaseActivity.this,
					CaseLawyerServiceActivity.class);
			startActivityForResult(intent, 26);
			break;
		}
	}

	/**
	 * The back key goes to clickBack. This method returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clickBack();
		}
		return false;
	}

	/**
	 * Returns true when the first client row is null or its name is blank. clickBack uses it to
	 * decide between saving and showing a dialog.
	 */
	public boolean notFillClientName() {
		// 第一个必须是主业务相对人
		Client mainClient = clientsHelper.getClients().get(0);
		if (mainClient != null) {
			String mainClientName = mainClient.getName().getText().toString();
			return StringUtil.isNullOrBlank(mainClientName);
		} else {
			return true;
		}
	}

	/**
	 * Moves focus to the main client's name field. clickBack calls it when the user picks "继续编辑"
	 * (the positive button).
	 */
	public void fouceClientName() {
		// 第一个必须是主业务相对人
		Client mainClient = clientsHelper.getClients().get(0);
		if (mainClient != null) {
			mainClient.getName().requestFocus();
		}
	}

	/**
	 * Saves only when the save button is enabled and nothing has been inserted yet. If the main
	 * client name is then missing, a dialog lets the user keep editing, which shows a toast and
	 * focuses the name field, or leave with RESULT_CANCELED. Every other path calls finish().
	 * Example: editing the note on a new case with a name filled in gives save(), RESULT_OK and
	 * finish.
	 */
	private void clickBack() {
		if (btn_save.isEnabled() && !isSaved) {
			if (notFillClientName()) {
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setMessage(
								getResources().getString(
										R.string.TOAST_MSG_SURE_SAVED2))
						.setPositiveButton("继续编辑",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										ToastUtils
												.showToast(getBaseContext(),
														R.string.TOAST_MSG_PLEAESE_FILL_CLIENT_NAME);
										fouceClientName();
									}
								})
						.setNegativeButton("退出",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Leaves without saving. The static temp stores keep their
										// data until the next onCreate clears them.
										setResult(RESULT_CANCELED,
												getIntent());

										finish();
									}
								}).create();
				alertDialog.show();
			} else {
				if (btn_save.isEnabled() && !isSaved) {
					save();

					// Set once save() returns, whether or not add() or update() succeeded.
					setResult(RESULT_OK, getIntent());

					finish();
				} else {
					setResult(RESULT_CANCELED, getIntent());
					finish();
				}
			}
		} else {
			// Nothing to save, because the button is disabled or the case was already inserted, so
			// the screen reports cancellation.
			setResult(RESULT_CANCELED, getIntent());
			finish();
		}
	}
}
