/*
 * Edits the check-type lawyer service record attached to a case. The record holds register begin
 * and end dates, a remind time, a remark, attached files, clients, follow-up reminders, charges
 * and logs. onCreate reads the service type and case key from the intent, binds each section to
 * its group helper, then starts InitUIAsyncTask. That task loads the stored record, or the
 * CheckTemp holdings when there is no case key, off the UI thread and fills the views afterwards.
 * save() adds or updates through checkService and then writes clients and reminders under
 * checkKey, or stashes everything in CheckTemp when no record can be written yet.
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
import com.quadano.component.temp.lawservice.CheckTemp;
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
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.List;

public class CheckActivity extends BaseLaweryServiceActivity {
  
  private FilesGroupHelper filesGroupHelper;
  
  private LinearLayout baseClientContainer;
  
  private RelativeLayout btnBaseAddClient;
  
  private ClientGroupHelper clientsHelper;
  
  private EditText txt_remark;
  
  /**
   * Filled by InitUIAsyncTask from the database or CheckTemp; stays null when neither source
   * applies, and is then handed to clientsHelper.loadClient as is.
   */
  private List<CaseClientDO> clientList = null;
  
  private List<RemindTimeDO> remindList = null;
  
  /**
   * Key of the stored check record; together with bean it picks the update, add or
   * temporary-storage path in save().
   */
  private String checkKey = null;
  
  /**
   * Loaded check record; null means save() must add a new record instead of updating.
   */
  private CheckDO bean = null;
  
  private Button btn_register_begin_date;
  private Button btn_register_end_date;
  private Button btn_register_remind_date;
  
  /**
   * JSON of attached file paths, read in the background and passed to filesGroupHelper on the UI
   * thread.
   */
  private String infoPathJson;
  
  private TextView btnAddInfoPath;
  private TextView txtInfoPathInfo;
  private ImageView btnShowOrHideInfoPath;
  private ListView listInfoPath;
  
  private TextView btnAddLog;
  private TextView txtLogInfo;
  private ImageView btnShowOrHideLog;
  private ListView listLog;
  private TextView btnExport;
  private LogGroupHelper logGroupHelper;
  
  private TextView btnAddCharge;
  private ImageView btnShowOrHideCharge;
  private TextView txtChargeInfo;
  private ListView listCharge;
  private ChargeGroupHelper chargeGroupHelper;
  
  private RelativeLayout btnAddCheckBack;
  private LinearLayout checkBackContainer;
  private CheckBackGroupHelper checkBackHelper;
  
  /**
   * Service type resolved from the intent; also passed to the reminder service when loading and
   * saving reminders.
   */
  private LawyerServiceTypeConstant type = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before calling super, so the views already exist when the base onCreate
    // runs.
    setContentView(R.layout.activity_lawsuit_check);
    super.onCreate(savedInstanceState);
    
    // 取得服务类型
    int typeCode = getIntent().getIntExtra(JudgeFields.type.toString(), -1);
    // A missing extra gives -1; that code, like any unknown code, yields null.
    this.type = LawyerServiceTypeConstant.getTypeById(typeCode);
    // On a bad type the method returns before any view is bound or loaded, leaving a bare screen;
    // the activity is not finished here.
    if (this.type == null) {
      ToastUtils.showToast(getBaseContext(), "参数错误");
      return;
    }
    
    // 取得页面传值
    this.caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());
    
    // 注册期限
    this.btn_register_begin_date = (Button)this.findViewById(R.id.btn_register_begin_date);
    this.btn_register_end_date = (Button)this.findViewById(R.id.btn_register_end_date);
    // The begin-date launcher also receives the end-date button. The end button stays disabled
    // until a begin date exists, and onPostExecute re-enables it when a stored begin date is
    // loaded.
    this.btn_register_begin_date.setOnClickListener(new DatePickerLauncher(this, this.btn_register_begin_date, this.btn_register_end_date));
    this.btn_register_end_date.setOnClickListener(new DatePickerLauncher(this, this.btn_register_end_date));
    this.btn_register_end_date.setEnabled(false);
    
    // 提醒时间
    this.btn_register_remind_date = (Button) this.findViewById(R.id.btn_register_remind_date);
    // Attaches a date-time picker to the remind button; its text is what save() and canSave()
    // later read.
    new MyDateTimeFactory(this, this.btn_register_remind_date).build();
    
    // 备注
    this.txt_remark = (EditText)this.findViewById(R.id.txt_remark);
    
    // 信息
    this.btnAddInfoPath = (TextView) this.findViewById(R.id.btnAddInfoPath);
    this.txtInfoPathInfo = (TextView) this.findViewById(R.id.txtInfoPathInfo);
    this.btnShowOrHideInfoPath = (ImageView) this.findViewById(R.id.btnShowOrHideInfoPath);
    this.listInfoPath = (ListView) this.findViewById(R.id.listInfoPath);
    // 待插入相关文件
    this.filesGroupHelper = new FilesGroupHelper(this, this.btnAddInfoPath, this.txtInfoPathInfo,
        this.btnShowOrHideInfoPath, this.listInfoPath);
    
    // 客户信息
    this.baseClientContainer = (LinearLayout) this.findViewById(R.id.caseBase_client_container);
    this.btnBaseAddClient = (RelativeLayout) this.findViewById(R.id.caseBase_btn_addClient);
    this.clientsHelper = new ClientGroupHelper(this, this.baseClientContainer, this.btnBaseAddClient);
    
    // 回访
    this.btnAddCheckBack = (RelativeLayout) this.findViewById(R.id.btn_addCheckBack);
    this.checkBackContainer = (LinearLayout) this.findViewById(R.id.check_back_container);
    this.checkBackHelper = new CheckBackGroupHelper(this, this.checkBackContainer, this.btnAddCheckBack);
    
    // 相关费用
    this.btnAddCharge = (TextView) this.findViewById(R.id.btnAddCharge);
    this.btnShowOrHideCharge = (ImageView) this.findViewById(R.id.btnShowOrHideCharge);
    this.txtChargeInfo = (TextView) this.findViewById(R.id.txtChargeInfo);
    this.listCharge = (ListView) this.findViewById(R.id.listCharge);
    this.chargeGroupHelper = new ChargeGroupHelper(this, this.btnAddCharge, this.txtChargeInfo, this.btnShowOrHideCharge, this.listCharge, this.caseKey, PageTypeConstant.Case_Service_Check, CaseChargeTempVariables.caseChargeHelperName);
    // Charges load immediately against caseKey, unlike files and clients, which wait for
    // InitUIAsyncTask.
    this.chargeGroupHelper.loadChargeRecord();
    
    // 记录
    this.btnAddLog = (TextView) this.findViewById(R.id.btnAddLog);
    this.txtLogInfo = (TextView) this.findViewById(R.id.txtLogInfo);
    this.btnShowOrHideLog = (ImageView) this.findViewById(R.id.btnShowOrHideLog);
    this.listLog = (ListView) this.findViewById(R.id.listLog);
    this.btnExport = (TextView) this.findViewById(R.id.btnExport);
    this.logGroupHelper = new LogGroupHelper(this, this.btnAddLog, this.txtLogInfo, this.btnShowOrHideLog, this.listLog, this.btnExport, this.caseKey, PageTypeConstant.Case_Service_Check, CaseLogTempVariables.logHelperName);
    // Logs are loaded here too, independently of the async load.
    this.logGroupHelper.load();
    
    // Runs last so every helper used by onPostExecute already exists.
    initEditContent();
  }
  
  
  
  @Override
  protected void save() {
    final String registerBeginDate = this.btn_register_begin_date.getText().toString();
    final String registerEndDate = this.btn_register_end_date.getText().toString();
    final String registerRemindDate = this.btn_register_remind_date.getText().toString();
    final String remark = this.txt_remark.getText().toString();
    
    // Four paths: bean and checkKey mean update; bean without checkKey, or no bean and no caseKey,
    // means store in CheckTemp; no bean with a caseKey means add.
    if (this.bean != null) {// 存在DB数据：更新
      
      if (this.checkKey != null) {// 已新增记录
        // 执行更新
        boolean allEmpty = false;
        // allEmpty is true only when there are no clients, no follow-ups, no files and all three
        // dates are blank. The remark is not checked, so a record holding only a remark counts as
        // empty.
        if ((this.clientsHelper.getClients().size() == 0)
            && (this.checkBackHelper.getParts().size() == 0)
            && StringUtil.isNullOrBlank(registerBeginDate)
            && StringUtil.isNullOrBlank(registerEndDate)
            && StringUtil.isNullOrBlank(registerRemindDate)
            && (this.filesGroupHelper.getFiles().size() == 0)) {
          allEmpty = true;
        }
        // The record is updated first; the client links and reminders that follow are all keyed by
        // the same checkKey.
        this.checkService.updateCheck(this.caseKey, this.checkKey, registerBeginDate,
            registerEndDate, registerRemindDate, remark, this.filesGroupHelper.getFiles(), allEmpty);
        
        // 保存客户联动记录
        this.clientsHelper.updateToDB(this.lawyerService, this.caseClientService, this.caseKey,
            this.checkKey, PageTypeConstant.Case_Service_Check);
        
        // 回访提醒
        this.remindTimeService.saveDetectCheckBackTimes(this.lawyerService.getLoginLawyerKey(),
            this.lawyerService.getLawyerLoginName(), this.caseKey, this.checkKey, this.type,
            this.checkBackHelper.getParts());
      } else {// 未新增检查记录：存至临时变量中
        // The bean exists, for example from CheckTemp, but has no key yet, so nothing is written
        // to the database.
        CheckTemp.setData(registerBeginDate, registerEndDate, registerRemindDate, remark,
            this.filesGroupHelper.getFiles(), this.clientsHelper.getClients(),
            this.checkBackHelper.getParts());
      }
      
    } else {
      if (this.caseKey != null) {// 新建
        // 判断是否填写了内容
        boolean allowEmpty = false;
        // The reverse of allEmpty in the update path: true as soon as any client, follow-up, date
        // or file is present. The remark again is ignored.
        if ((this.clientsHelper.getClients().size() != 0)
            || (this.checkBackHelper.getParts().size() != 0)
            || !StringUtil.isNullOrBlank(registerBeginDate)
            || !StringUtil.isNullOrBlank(registerEndDate)
            || !StringUtil.isNullOrBlank(registerRemindDate)
            || this.filesGroupHelper.getFiles().size() != 0) {
          allowEmpty = true;
        }
        
        // addCheck returns the new key, or null on failure. On null nothing else is saved and bean
        // stays null, so the next save attempts an add again.
        final String _checkKey = this.checkService.addCheck(this.caseKey, registerBeginDate,
            registerEndDate, registerRemindDate, remark, this.filesGroupHelper.getFiles(),
            allowEmpty);
        if (_checkKey != null) {// 添加成功
          this.checkKey = _checkKey;
          
          // Reloading the bean moves later saves onto the update path.
          this.bean = this.checkService.getCheckByCaseKey(this.caseKey);
          
          // 回访提醒
          this.remindTimeService.saveDetectCheckBackTimes(this.lawyerService.getLoginLawyerKey(),
              this.lawyerService.getLawyerLoginName(), this.caseKey, this.checkKey, this.type,
              this.checkBackHelper.getParts());
          
          // 客户联动
          this.clientsHelper.addToDB(this.lawyerService, this.caseClientService, this.caseKey,
              this.checkKey, PageTypeConstant.Case_Service_Check);
        }
      } else {// 未新建检查记录：存至临时变量中
        // Without a case key nothing can be stored yet. InitUIAsyncTask reads these values back
        // when CheckTemp.isSet() and there is no case key.
        CheckTemp.setData(registerBeginDate, registerEndDate, registerRemindDate, remark,
            this.filesGroupHelper.getFiles(), this.clientsHelper.getClients(),
            this.checkBackHelper.getParts());
      }
    }
  }
  
  private void initEditContent() {
    // Each call starts a new task, which shows its own progress dialog.
    new InitUIAsyncTask().execute();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    
    switch (requestCode) {
    // Returns a picked file URI; it is resolved to a path and the path's file name before being
    // added.
    case 20:// 待插入信息
      if (RESULT_OK == resultCode) {
        Uri uri = data.getData();
        
        String filePath = FUtil.getPath(this, uri);
        String fileName = FileUtil.getFileName(filePath);
        // Both branches add the file with identical arguments.
        if (this.caseKey != null) {
          this.filesGroupHelper.addFile(fileName, filePath, true, false);
        } else {
          this.filesGroupHelper.addFile(fileName, filePath, true, false);
        }
        // Marks the result as OK for the activity that opened this screen, since the file list
        // changed.
        this.setResult(RESULT_OK);
      }
      break;
    case 21:// 联系人
      if (RESULT_OK == resultCode) {
        Uri uri = data.getData();
        // The contact id is the last path segment of the returned URI; contactInfo is used without
        // a null check.
        String contactId = uri.getLastPathSegment();
        ContactInfo contactInfo = ContactHelper.getContactByContactId(this, contactId);
        
        // 使用指定的控件进行填充：保存本次使用的控件的引用
        ContactEditText contactEditText = this.clientsHelper.getPhoneReturnText();
        if (contactEditText != null) {
          
          String phone = contactInfo.getPhone();
          if (!StringUtil.isNullOrBlank(phone)) {
            EditText phonEditText = contactEditText.getPhoneEditText();
            if (phonEditText != null) {
              contactEditText.getPhoneEditText().setText(phone);
            }
          }
          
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
    
    case 24:// 相关费用
      if (RESULT_OK == resultCode) {
        // Stores the request code, 24 here, in the activity's resultCode field before delegating
        // to the charge helper.
        this.resultCode = requestCode;
        this.chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
      }
      break;
    case 25:// 案件跟踪 
      if (RESULT_OK == resultCode) {
        this.resultCode = requestCode;
        // Same pattern for logs, with 25; this is the last case, so no break is needed.
        this.logGroupHelper.onActivityResult(requestCode, resultCode, data);
      }
    }
  }
  
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The cast assumes the menu was opened on an AdapterView row; position is the row index passed
    // to the helper's delete.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    int groupId = item.getGroupId();
    int itemId = item.getItemId();
    final int selectedPosition = info.position;
    
    // Menu groups route to the files, charges or logs helper; in each, only DELETE does anything,
    // and it also marks the result as OK.
    if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
      if (itemId == ContextMenuItemConstant.DELETE.getId()) {
        this.filesGroupHelper.deleteFile(selectedPosition);
        this.setResult(RESULT_OK);
      }
    } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId()) {
      if (itemId == ContextMenuItemConstant.DELETE.getId()) {
        this.chargeGroupHelper.deleteCharge(selectedPosition);
        this.setResult(RESULT_OK);
      }
    } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
      if (itemId == ContextMenuItemConstant.DELETE.getId()) {
        this.logGroupHelper.delete(selectedPosition);
        this.setResult(RESULT_OK);
      }
    }
    
    // Returns false for every item, including handled deletes.
    return false;
  }
  
  @Override
  protected boolean canSave() {
    boolean result = false;
    // A remind time is only valid with a register end date; a blank remind time skips this check.
    String remindTime = this.btn_register_remind_date.getText().toString();
    if (!StringUtil.isNullOrBlank(remindTime)) {
      String registerEndDate = this.btn_register_end_date.getText().toString();
      if (StringUtil.isNullOrBlank(registerEndDate)) {
        // emptyType records which rule failed, and the method returns false.
        this.emptyType = EmptyTypeEnum.EMPTY_REGISTER_END_DATE;
        return result;// 设置提醒时间时，必须设置生效结束日。
      }
    }
    // Every follow-up part must pass its own check; the end-date rule is tested first, so its
    // reason wins when both fail.
    if (!this.checkBackHelper.allCanSave()) {
      this.emptyType = EmptyTypeEnum.EMPTY_CHECK_BACK;
      return result;
    }
    return true;
  }
  
  /**
   * Loads the record in the background and fills the form on the UI thread; the progress dialog
   * spans both steps.
   */
  class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
    private ProgressDialog progressDialog = null;
    
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Shown on the UI thread before doInBackground starts, and dismissed at the end of
      // onPostExecute.
      progressDialog =
          ProgressDialog.show(CheckActivity.this, null, getResources().getString(
              R.string.TOAST_MSG_LOADING));
    }
    
    @Override
    protected Void doInBackground(Integer... params) {
      // A case key takes precedence over CheckTemp. With neither, every field keeps its previous
      // value, null on first load.
      if (caseKey != null) {// 取得新增的检查记录
        bean = checkService.getCheckByCaseKey(caseKey);
        remindList = remindTimeService.getRemindsTimeByCaseKey(caseKey, type);
        clientList =
            caseClientService.getCaseClientsByCaseKey(caseKey, PageTypeConstant.Case_Service_Check);
        
        if (bean != null) {
          infoPathJson = bean.getInfoJsonPath();
        } else {
          // When no stored record exists, the files helper receives an empty string rather than
          // null.
          infoPathJson = "";
        }
      } else if (CheckTemp.isSet()) {
        bean = CheckTemp.getDbBean();
        remindList = CheckTemp.getRemindTimeDbBeans();
        clientList = CheckTemp.getCaseClientDO();
        
        infoPathJson = CheckTemp.getInfoPathJson();
      }
      
      return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      
      if (bean != null) {
        checkKey = bean.getCheckKey();
        // The remind button shows the record's register expire date.
        btn_register_remind_date.setText(bean.getRegisterExpireDate());
        // The end-date button is enabled only when a begin date is stored, matching its disabled
        // state from onCreate.
        if (!StringUtil.isNullOrBlank(bean.getRegisterBeginDate())) {
          btn_register_begin_date.setText(bean.getRegisterBeginDate());
          btn_register_begin_date.setTextColor(getResources().getColor(R.color.black));
          btn_register_end_date.setEnabled(true);// 必须存在开始时间，结束时间才可用。
        }
        if (!StringUtil.isNullOrBlank(bean.getRegisterEndDate())) {
          btn_register_end_date.setText(bean.getRegisterEndDate());
          btn_register_end_date.setTextColor(getResources().getColor(R.color.black));
        }
        // The remark is set even when blank, which clears any earlier text.
        txt_remark.setText(bean.getRemark());
      }
      
      // 显示客户列表
      clientsHelper.loadClient(clientList);
      
      // 回访提醒
      checkBackHelper.load(remindList);
      
      // 加载操作记录文件路径
      filesGroupHelper.loadFromInfoPathJson(infoPathJson);
      
      /* Add Listener */
      btn_register_remind_date.addTextChangedListener(textChangeWatcher);
      btn_register_begin_date.addTextChangedListener(textChangeWatcher);
      btn_register_end_date.addTextChangedListener(textChangeWatcher);
      txt_remark.addTextChangedListener(textChangeWatcher);
      
      progressDialog.dismiss();
    }
  }
}
