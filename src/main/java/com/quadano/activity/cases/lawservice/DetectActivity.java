/*
 * Edits the detention record of one lawyer service on a case: two dates, a reminder date, a
 * remark, attached files, clients, reply reminders, and charge and log lists. onCreate reads the
 * service type and case key from the intent, hands each group of views to its own helper, then
 * loads stored data with InitUIAsyncTask. save either updates the stored record when one has been
 * loaded with a key, inserts a new one when only a case key exists, or keeps everything as a draft
 * in DetectTemp. Results from child activities and list context menus are routed to the helper
 * that owns the matching list.
 */
package com.quadano.activity.cases.lawservice;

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
import com.quadano.activity.cases.helper.CheckBackGroupHelper;
import com.quadano.activity.cases.helper.ClientGroupHelper;
import com.quadano.activity.cases.helper.FilesGroupHelper;
import com.quadano.activity.cases.helper.LogGroupHelper;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.temp.lawservice.DetectTemp;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.MyDateTimeFactory;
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
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.List;

/**
 * Saving, validation and the service objects come from BaseLaweryServiceActivity; this class fills
 * in save and canSave and owns the view wiring.
 */
public class DetectActivity extends BaseLaweryServiceActivity {
	/**
	 * Filled by InitUIAsyncTask from the database or from the DetectTemp draft, then handed to
	 * clientsHelper.loadClient; stays null when neither source has data.
	 */
	private List<CaseClientDO> clientList = null;

	/**
	 * Reply reminder times, loaded the same way as clientList and handed to checkBackHelper.load.
	 */
	private List<RemindTimeDO> remindList = null;

	private Button btn_detain_begin_date;// 羁押开始日期
	private Button btn_arrest_end_date;// 逮捕截至日期
	private Button btn_detect_remind_date;// 提醒日期
	private EditText txt_remark;// 备注
	/**
	 * These four views form the attached-files group and are driven only through filesGroupHelper.
	 */
	private TextView btnAddInfoPath;
	private TextView txtInfoPathInfo;
	private ImageView btnShowOrHideInfoPath;// 展开或关闭图标
	private ListView listInfoPath;

	/**
	 * Set in the background task: the stored record's JSON, "" when the case has no record yet, or
	 * the draft's JSON; stays null when there is no case key and no draft.
	 */
	private String infoPathJson;

	// control the member of client
	private LinearLayout baseClientContainer;// 委托人容器
	private RelativeLayout btnBaseAddClient;// 添加委托人按钮

	private RelativeLayout btnAddCheckBack;// 添加答复信息
	private LinearLayout checkBackContainer;// 答复容器

	private TextView btnAddCharge;
	private TextView txtChargeInfo;
	private ImageView btnShowOrHideCharge;// 展开或关闭图标
	private ListView listCharge;

	private TextView btnAddLog;
	private TextView txtLogInfo;
	private ImageView btnShowOrHideLog;// 展开或关闭图标
	private ListView listLog;
	private TextView btnExport;// 导出日志

	/**
	 * The loaded or newly inserted record; whether it is null decides in save between updating and
	 * inserting.
	 */
	private DetectDO bean = null;

	/**
	 * Key of the stored record, taken from bean after loading or from addDetect after an insert;
	 * non-null together with bean makes save update instead of insert.
	 */
	private String detectKey = null;

	private ClientGroupHelper clientsHelper;

	private CheckBackGroupHelper checkBackHelper;

	private FilesGroupHelper filesGroupHelper;

	private ChargeGroupHelper chargeGroupHelper;

	private LogGroupHelper logGroupHelper;

	/**
	 * Service type read from the intent; it is passed along with reminder times so they are saved
	 * and loaded per type.
	 */
	private LawyerServiceTypeConstant type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_lawsuit_detect);

		super.onCreate(savedInstanceState);

		// 判断律师服务类型
		type = LawyerServiceTypeConstant.getTypeById(getIntent().getIntExtra(
				JudgeFields.type.toString(), -1));
		// With an unknown type id the method returns before any view is bound or any data is
		// loaded.
		if (type == null) {
			ToastUtils.showToast(this.getBaseContext(), "参数错误");
			return;
		}

		// A null case key means the case itself is not stored yet, so every save goes to
		// DetectTemp instead of the database.
		caseKey = this.getIntent().getStringExtra(CaseFields.case_key.toString());

		btn_detain_begin_date = (Button) findViewById(R.id.btn_detain_begin_date);
		btn_arrest_end_date = (Button) findViewById(R.id.btn_arrest_end_date);
		// The begin-date picker is also given the end-date button, while the end-date button
		// starts disabled; onPostExecute enables it when a stored begin date exists.
		btn_detain_begin_date.setOnClickListener(new DatePickerLauncher(this,
				btn_detain_begin_date, btn_arrest_end_date));
		btn_arrest_end_date.setOnClickListener(new DatePickerLauncher(this,
				btn_arrest_end_date));
		btn_arrest_end_date.setEnabled(false);

		btn_detect_remind_date = (Button) findViewById(R.id.btn_detect_remind_date);
		new MyDateTimeFactory(this, btn_detect_remind_date).build();

		txt_remark = (EditText) findViewById(R.id.txt_remark);

		btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);
		txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);
		btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
		listInfoPath = (ListView) findViewById(R.id.listInfoPath);
		filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath,
				txtInfoPathInfo, btnShowOrHideInfoPath, listInfoPath);

		// control the member of client
		baseClientContainer = (LinearLayout) findViewById(R.id.caseBase_client_container);
		btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
		clientsHelper = new ClientGroupHelper(this, baseClientContainer,
				btnBaseAddClient);

		btnAddCheckBack = (RelativeLayout) findViewById(R.id.btn_addCheckBack);
		checkBackContainer = (LinearLayout) findViewById(R.id.check_back_container);
		checkBackHelper = new CheckBackGroupHelper(this, checkBackContainer,
				btnAddCheckBack);

		btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);
		btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);
		txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);
		listCharge = (ListView) findViewById(R.id.listCharge);
		// The charge and log helpers load their own lists here by case key, separately from the
		// async load of the detection record.
		chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge,
				txtChargeInfo, btnShowOrHideCharge, listCharge, caseKey,PageTypeConstant.Case_Service_Detect,
				CaseChargeTempVariables.caseChargeHelperName);
		chargeGroupHelper.loadChargeRecord();

		btnAddLog = (TextView) findViewById(R.id.btnAddLog);
		txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);
		btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
		listLog = (ListView) findViewById(R.id.listLog);
		btnExport = (TextView) findViewById(R.id.btnExport);
		logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo,
				btnShowOrHideLog, listLog, btnExport, caseKey,
				PageTypeConstant.Case_Service_Detect, CaseLogTempVariables.logHelperName);
		logGroupHelper.load();

		// init content
		initEditContent();

	}

	@Override
	protected void save() {
		// 羁押开始日期
		String detainBeginDate = btn_detain_begin_date.getText().toString();

		String arrestEndDate = btn_arrest_end_date.getText().toString();

		String detectRemindDate = btn_detect_remind_date.getText().toString();

		String remark = txt_remark.getText().toString();


		if (bean != null) {
			if (detectKey != null) {// 如果是detect页面，已经存了一次记录，则应该是修改，同时修改提醒消息。
				boolean removeTable = false;
				// removeTable is true only when clients, replies, files and all three dates are
				// empty; the remark is not checked, so a record holding only a remark still gives
				// true.
				if (clientsHelper.getClients().size() == 0
						&& checkBackHelper.getParts().size() == 0
						&& StringUtil.isNullOrBlank(detainBeginDate)
						&& StringUtil.isNullOrBlank(arrestEndDate)
						&& StringUtil.isNullOrBlank(detectRemindDate)
						&& filesGroupHelper.getFiles().size() == 0) {
					removeTable = true;
				}
				// Update, client rows and reminder times all use the same detectKey, so the record
				// and its child rows stay linked.
				detectService.updateDetect(caseKey, detectKey, detainBeginDate,
						arrestEndDate, detectRemindDate, remark,
						filesGroupHelper.getFiles(), removeTable);
				clientsHelper.updateToDB(lawyerService, caseClientService, caseKey,
						detectKey, PageTypeConstant.Case_Service_Detect);
				remindTimeService.saveDetectCheckBackTimes(
						lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, detectKey,
						type, checkBackHelper.getParts());
			} else {
				// A bean without a key can only be a draft bean from DetectTemp, so the data is
				// again kept as a draft rather than written to the database.
				DetectTemp
						.setData(detainBeginDate, arrestEndDate,
								detectRemindDate, remark,
								filesGroupHelper.getFiles(),
								clientsHelper.getClients(),
								checkBackHelper.getParts());
			}
		} else if (caseKey != null) {
			// keepCheckBack is the opposite of the removeTable test in the update path: any
			// client, reply, file or date makes it true, and the remark is again ignored.
			boolean keepCheckBack = false;
			if (clientsHelper.getClients().size() != 0
					|| checkBackHelper.getParts().size() != 0
					|| !StringUtil.isNullOrBlank(detainBeginDate)
					|| !StringUtil.isNullOrBlank(arrestEndDate)
					|| !StringUtil.isNullOrBlank(detectRemindDate)
					|| filesGroupHelper.getFiles().size() != 0) {
				keepCheckBack = true;
			}
			String key = detectService.addDetect(caseKey, detainBeginDate,
					arrestEndDate, detectRemindDate, remark,
					filesGroupHelper.getFiles(), keepCheckBack);

			// 只有添加办案详情这一行成功了，再添加其它的表项目
			if (key != null) {
				detectKey = key;
				// 为了更新infopathjson
				bean = detectService.getDetectByCaseKey(caseKey);
				// Reminders and clients are written only after the key exists because both are
				// stored under detectKey.
				remindTimeService.saveDetectCheckBackTimes(
						lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, detectKey,
						type, checkBackHelper.getParts());
				clientsHelper.addToDB(lawyerService, caseClientService, caseKey,
						detectKey, PageTypeConstant.Case_Service_Detect);
			}
		} else {
			// Without a case key everything goes into DetectTemp; InitUIAsyncTask reads it back
			// the next time the screen opens without a case key.
			DetectTemp
					.setData(detainBeginDate, arrestEndDate, detectRemindDate,
							remark, filesGroupHelper.getFiles(),
							clientsHelper.getClients(),
							checkBackHelper.getParts());
		}

	}

	/**
	 * 从数据库加载信息
	 */
	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * Reads the record, reminders, clients and file JSON off the UI thread, then fills the views
	 * and helpers in onPostExecute, with a progress dialog shown in between.
	 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		// 进度条
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(DetectActivity.this, null,
					DetectActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {
				bean = detectService.getDetectByCaseKey(caseKey);
				remindList = remindTimeService.getRemindsTimeByCaseKey(caseKey,
						type);
				clientList = caseClientService.getCaseClientsByCaseKey(caseKey,PageTypeConstant.Case_Service_Detect);
				if (bean != null) {
					infoPathJson = bean.getInfoJsonPath();
				} else {
					infoPathJson = "";
				}
			} else {
				// When no draft is set, every loaded field stays null and the helpers receive
				// nulls.
				if (DetectTemp.isSet()) {
					bean = DetectTemp.getDbBean();
					remindList = DetectTemp.getRemindTimeDbBeans();
					clientList = DetectTemp.getCaseClientDO();
					infoPathJson = DetectTemp.getInfoPathJson();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// 如果bean不为空，修改内容，bean为空，在添加前从草稿加载信息
			if (bean != null) {
				// Keeping the key lets the next save update this record rather than insert a
				// second one.
				detectKey = bean.getDetectKey();
				btn_detect_remind_date.setText(bean.getDetectExpireDate());
				if (!StringUtil.isNullOrBlank(bean.getDetainBeginDate())) {
					btn_detain_begin_date.setText((bean.getDetainBeginDate()));
					btn_detain_begin_date.setTextColor(getResources().getColor(
							R.color.black));
					// The end date can only be picked once a begin date is present, mirroring the
					// disabled state set in onCreate.
					btn_arrest_end_date.setEnabled(true);
				}
				if (!StringUtil.isNullOrBlank(bean.getArrestEndDate())) {
					btn_arrest_end_date.setText((bean.getArrestEndDate()));
					btn_arrest_end_date.setTextColor(getResources().getColor(
							R.color.black));
				}
				txt_remark.setText(bean.getRemark());
			}
			clientsHelper.loadClient(clientList);
			checkBackHelper.load(remindList);
			filesGroupHelper.loadFromInfoPathJson(infoPathJson);

			// Watchers are attached only after the fields are filled, so the setText calls above
			// are not reported as user edits.
			btn_detect_remind_date.addTextChangedListener(textChangeWatcher);
			btn_detain_begin_date.addTextChangedListener(textChangeWatcher);
			btn_arrest_end_date.addTextChangedListener(textChangeWatcher);

			txt_remark.addTextChangedListener(textChangeWatcher);

			// 关闭进度条
			progressDialog.dismiss();
		}

	}

	/**
	 * dispatch the result from the child activities
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 20 returns a picked file URI, 21 a picked contact URI, and 24 and 25 are
		// forwarded to the charge and log helpers.
		switch (requestCode) {
		case 20:
			if (RESULT_OK == resultCode) {
				// 相册图片执行结果
				Uri uri = data.getData();
				// The file path is resolved from the content URI and the displayed name is taken
				// from that path; both caseKey branches add the file with the same arguments.
				String filePath = FUtil.getPath(this, uri);
				String fileName = FileUtil.getFileName(filePath);
				if (caseKey != null) {
					filesGroupHelper.addFile(fileName, filePath, true, false);
				} else {
					filesGroupHelper.addFile(fileName, filePath, true,
							false);
				}
				// RESULT_OK tells the calling activity that this screen changed something.
				this.setResult(RESULT_OK);
			}
			break;

		case 21:
			if (RESULT_OK == resultCode) {
				// 联系人执行结果
				Uri uri = data.getData();
				// The last path segment of the returned contact URI is used as the contact id for
				// the lookup.
				String contactId = uri.getLastPathSegment();

				ContactInfo contactInfo = ContactHelper.getContactByContactId(
						DetectActivity.this, contactId);

				ContactEditText contactEditText = clientsHelper
						.getPhoneReturnText();
				// Fields are filled only when the client helper supplies a target; phone and name
				// are each copied only when non-blank, so an empty contact value never clears what
				// was typed.
				if (contactEditText != null) {
					String phone = contactInfo.getPhone();
					if (!StringUtil.isNullOrBlank(phone)) {
						EditText phonEditText = contactEditText
								.getPhoneEditText();
						if (phonEditText != null) {
							contactEditText.getPhoneEditText().setText(phone);
						}
					}
					String name = contactInfo.getName();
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
		case 24:
			if (RESULT_OK == resultCode) {
				// The request code, 24 or 25, is stored in the inherited resultCode field before
				// the result is passed to the helper that started that child activity.
				this.resultCode = requestCode;
				chargeGroupHelper.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		case 25:
			if (RESULT_OK == resultCode) {
				this.resultCode = requestCode;
				logGroupHelper.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the row of the list whose context menu was opened, used as the index to
		// delete.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// groupId
		int groupId = item.getGroupId();
		// itemId
		int itemId = item.getItemId();
		// 菜单对应的列表项
		int selectedPosition = info.position;

		// The menu group identifies which list opened the menu; in each group only DELETE is
		// handled, and each deletion reports RESULT_OK to the caller.
		if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
			if (itemId == ContextMenuItemConstant.DELETE.getId()) {

				// 删除列表
				filesGroupHelper.deleteFile(selectedPosition);

				// 通知结果
				this.setResult(RESULT_OK);
			}
		}else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS
				.getId()) {

			if (itemId == ContextMenuItemConstant.DELETE.getId()) {
				// 删除列表
				chargeGroupHelper.deleteCharge(selectedPosition);

				this.setResult(RESULT_OK);

			}
		}  else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS
				.getId()) {

			if (itemId == ContextMenuItemConstant.DELETE.getId()) {

				logGroupHelper.delete(selectedPosition);

				this.setResult(RESULT_OK);

			}
		}
		// Returning false lets normal context-menu processing continue after the deletion.
		return false;
	}

	@Override
	protected boolean canSave() {
		// A reminder date needs an arrest end date: with a reminder set and the end date blank,
		// emptyType becomes EMPTY_ARREST_END_DATE and the result is false; every other
		// combination, including all blank, returns true.
		String remindTime = btn_detect_remind_date.getText().toString();
		if (!StringUtil.isNullOrBlank(remindTime)) {
			String arrestEndDate = btn_arrest_end_date.getText().toString();
			if (StringUtil.isNullOrBlank(arrestEndDate)) {
				this.emptyType = EmptyTypeEnum.EMPTY_ARREST_END_DATE;
				return false;
			}
		}
		return true;
	}
}
