/*
 * Edits the execution-stage record of a case for one lawyer-service type, which it reads from the
 * launching intent. onCreate looks up the form views and wires the date and time pickers. It also
 * builds one helper per repeating group (files, open-court times, clients, judge parts, charges,
 * logs). It then starts InitUIAsyncTask, which reads stored data off the main thread and fills the
 * form on it. save writes the form through the database services when a case key exists, or keeps
 * it in ExecuteTemp when it does not, while bean and executeKey decide whether it adds, updates or
 * only stores temporarily.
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
import com.quadano.activity.cases.helper.ClientGroupHelper;
import com.quadano.activity.cases.helper.FilesGroupHelper;
import com.quadano.activity.cases.helper.JudgeGroupHelper;
import com.quadano.activity.cases.helper.LogGroupHelper;
import com.quadano.activity.cases.helper.OpenCourtTimeGroupHelper;
import com.quadano.component.helper.ContactHelper;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.bo.ContactEditText;
import com.quadano.model.bo.ContactInfo;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExecuteActivity extends BaseLaweryServiceActivity {


    private RelativeLayout btn_addOpenCourtTime;
    private LinearLayout openCourtTime_container;
    /**
     * Holds the open-court time rows; its list is what save passes to saveOpenCourtTimes and one
     * of the lists counted when deciding allowEmpty.
     */
    private OpenCourtTimeGroupHelper remindsHelper;
    /**
     * remindList, clientList and judgePartList are filled by InitUIAsyncTask.doInBackground and
     * handed to their helpers in onPostExecute; they stay null when there is neither a case key
     * nor temp data.
     */
    private List<RemindTimeDO> remindList = null;
    private List<CaseClientDO> clientList = null;
    private List<JudgePartDO> judgePartList = null;

    private Button execute_btn_openDate;
    private Button execute_btn_closeDate;
    private Button execute_btn_closeTime;

    private EditText execute_txt_fileNo;
    private EditText execute_txt_arbitrator;
    private EditText execute_txt_arbitratorContact;
    private EditText execute_txt_clerk;
    private EditText execute_txt_clerkContact;
    private EditText execute_txt_result;

    private TextView btnAddInfoPath;
    private TextView txtInfoPathInfo;
    private ImageView btnShowOrHideInfoPath;
    private ListView listInfoPath;
    private FilesGroupHelper filesGroupHelper;
    /**
     * File list as JSON, taken from the stored record or from ExecuteTemp, or set to an empty
     * string when a case key exists but no record; passed to
     * filesGroupHelper.loadFromInfoPathJson.
     */
    private String infoPathJson;

    private LinearLayout baseClientContainer;
    private RelativeLayout btnBaseAddClient;
    private ClientGroupHelper clientsHelper;

    public LinearLayout judgeInfoContainer;
    public RelativeLayout btnAddJudgeInfo;
    private JudgeGroupHelper judgePartsHelper;

    private TextView btnAddCharge;
    private ImageView btnShowOrHideCharge;
    private TextView txtChargeInfo;
    private ListView listCharge;
    private ChargeGroupHelper chargeGroupHelper;

    private TextView btnAddLog;
    private TextView txtLogInfo;
    private ImageView btnShowOrHideLog;
    private ListView listLog;
    private LogGroupHelper logGroupHelper;
    private TextView btnExport;

    /**
     * Key of the stored execute record; null until a record is loaded or addExecute returns a key,
     * and save uses it to choose between updating and the temp store.
     */
    private String executeKey = null;


    /**
     * Loaded or freshly re-read record; null means nothing is stored yet, which sends save down
     * the add path.
     */
    private ExecuteDO bean = null;
    /**
     * Service type resolved from the intent's integer extra, read with a default of -1; it scopes
     * the open-court times and judge parts when they are read and written.
     */
    private LawyerServiceTypeConstant type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout already exists while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_lawsuit_execution);
        super.onCreate(savedInstanceState);
        type = LawyerServiceTypeConstant.getTypeById(getIntent().getIntExtra(JudgeFields.type.toString(), -1));
        // An unknown or missing type only shows a toast; no views or helpers are set up and no
        // loading starts.
        if(null==type) {
            ToastUtils.showToast(getBaseContext(), "参数错误");
        }else {
            caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());

            execute_btn_openDate = (Button) findViewById(R.id.lawsuit_execute_btn_openDate);
            MyDateTimeFactory aptdateTimeFactory = new MyDateTimeFactory(this, execute_btn_openDate);
            aptdateTimeFactory.build();
            // Close date and close time are two buttons: the date launcher is given the time
            // button as well, and the time button starts disabled.
            execute_btn_closeDate = (Button) findViewById(R.id.lawsuit_execute_btn_closeDate);
            execute_btn_closeTime = (Button) findViewById(R.id.lawsuit_execute_btn_closeTime);
            execute_btn_closeDate.setOnClickListener(new DatePickerLauncher(this, execute_btn_closeDate, execute_btn_closeTime));
            execute_btn_closeTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, execute_btn_closeTime));
            execute_btn_closeTime.setEnabled(false);

            execute_txt_fileNo = (EditText) findViewById(R.id.lawsuit_execute_txt_fileNo);
            execute_txt_arbitrator = (EditText) findViewById(R.id.lawsuit_execute_txt_arbitrator);
            execute_txt_arbitratorContact = (EditText) findViewById(R.id.lawsuit_execute_txt_arbitratorContact);
            execute_txt_clerk = (EditText) findViewById(R.id.lawsuit_execute_txt_clerk);
            execute_txt_clerkContact = (EditText) findViewById(R.id.lawsuit_execute_txt_clerkContact);
            execute_txt_result = (EditText) findViewById(R.id.lawsuit_execute_txt_result);

            btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);
            txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);
            btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
            listInfoPath = (ListView) findViewById(R.id.listInfoPath);
            // Each group helper is handed the views of its section; the files group gets no case
            // key here and is filled later from infoPathJson in onPostExecute.
            filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath, txtInfoPathInfo, btnShowOrHideInfoPath, listInfoPath);


            openCourtTime_container = (LinearLayout) findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
            btn_addOpenCourtTime = (RelativeLayout) findViewById(R.id.lawsuit_arbitrate_btn_addOpenCourtTime);
            remindsHelper = new OpenCourtTimeGroupHelper(this, openCourtTime_container, btn_addOpenCourtTime, type);

            baseClientContainer = (LinearLayout) findViewById(R.id.caseBase_client_container);
            btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
            clientsHelper = new ClientGroupHelper(this, baseClientContainer, btnBaseAddClient);


            judgeInfoContainer = (LinearLayout) findViewById(R.id.lawsuit_arbitrate_judgeInfo_container);
            btnAddJudgeInfo = (RelativeLayout) findViewById(R.id.lawsuit_arbitrate_btn_addJudgeInfo);
            judgePartsHelper = new JudgeGroupHelper(this, judgeInfoContainer, btnAddJudgeInfo);


            btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);
            btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);
            txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);
            listCharge = (ListView) findViewById(R.id.listCharge);
            // Charges and logs are loaded right away with the case key, outside the background
            // task, unlike the other groups.
            chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge, txtChargeInfo, btnShowOrHideCharge, listCharge, caseKey, PageTypeConstant.Case_Service_Execute, CaseChargeTempVariables.caseChargeHelperName);
            chargeGroupHelper.loadChargeRecord();

            btnAddLog = (TextView) findViewById(R.id.btnAddLog);
            txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);
            btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
            listLog = (ListView) findViewById(R.id.listLog);
            btnExport = (TextView) findViewById(R.id.btnExport);
            logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo, btnShowOrHideLog, listLog, btnExport, caseKey, PageTypeConstant.Case_Service_Execute, CaseLogTempVariables.logHelperName);
            logGroupHelper.load();

            // The background load starts last, after every helper exists, because onPostExecute
            // calls into all of them.
            initEditContent();
        }

    }

    /**
     * Starts a new InitUIAsyncTask on each call, since an AsyncTask instance can be executed only
     * once.
     */
    private void initEditContent(){

        new InitUIAsyncTask().execute();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:
                if (-1 == resultCode) {
                    // The picked content URI is turned into a filesystem path and a file name
                    // before being added to the files group, and setResult(RESULT_OK) marks the
                    // screen as changed for its caller.
                    Uri uri = data.getData();
                    String path = FUtil.getPath(this, uri);
                    String fileName = FileUtil.getFileName(path);

                    if(null !=caseKey){
                        filesGroupHelper.addFile(fileName, path, true, false);
                    }else {
                        filesGroupHelper.addFile(fileName, path, true, false);
                    }
                    setResult(RESULT_OK);
                }

                break;
            case 21:
                if (-1 == resultCode) {
                    Uri uri = data.getData();

                    // The contact id is the last segment of the returned contact URI. Fields are
                    // filled only if clientsHelper has a pending ContactEditText, and phone and
                    // name each only when not blank, so a missing value keeps whatever was typed.
                    String contactId = uri.getLastPathSegment();
                    ContactInfo contactInfo = ContactHelper.getContactByContactId(this, contactId);
                    ContactEditText contactEditText = clientsHelper.getPhoneReturnText();
                    if(null!=contactEditText){
                        String phone = contactInfo.getPhone();
                        if(!StringUtil.isNullOrBlank(phone)){
                            EditText editText = contactEditText.getPhoneEditText();
                            if(null!=editText){
                                contactEditText.getPhoneEditText().setText(phone);
                            }
                        }
                        String name = contactInfo.getName();
                        if(!StringUtil.isNullOrBlank(name)){
                            EditText editText = contactEditText.getNameEditText();
                            if(null!=editText){
                                editText.setText(name);
                            }
                        }
                    }
                }
                break;
            case 24:
                if (-1 == resultCode) {
                    // Stores the request code in resultCode before handing the result to the
                    // charge helper; the log branch below does the same with 25.
                    this.resultCode = requestCode;
                    chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 25:
                if (-1 == resultCode) {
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
        // The menu info's position is the row index in the list the menu was opened on, and each
        // group's delete takes it as the item to remove.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int groupId = item.getGroupId();
        int itemId = item.getItemId();
        int pos = info.position;
        if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
            if (itemId == ContextMenuItemConstant.DELETE.getId()) {

                filesGroupHelper.deleteFile(pos);
                setResult(RESULT_OK);
            }
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId()) {
            if (itemId == ContextMenuItemConstant.DELETE.getId()) {
                chargeGroupHelper.deleteCharge(pos);
                setResult(RESULT_OK);
            }
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
            if (itemId == ContextMenuItemConstant.DELETE.getId()) {
                logGroupHelper.delete(pos);
                setResult(RESULT_OK);
            }
        }
        // Returns false whichever branch ran.
        return false;
    }

    /**
     * Reads every form field, then takes one of four paths: update when a record and its key
     * exist, temp store when a record exists without a key, add when there is no record but a case
     * key, and temp store when there is neither.
     */
    @Override
    protected void save() {
        String openDate = execute_btn_openDate.getText().toString();
        String fileNo = execute_txt_fileNo.getText().toString();
        String result = execute_txt_result.getText().toString();
        // Date and time are joined with a space and trimmed, so both blank gives a blank string
        // and a date with no time keeps just the date, e.g. "D" + " " + "" becomes "D".
        String closeTime = (execute_btn_closeDate.getText() + " " + execute_btn_closeTime.getText()).trim();
        String arbitrator = execute_txt_arbitrator.getText().toString();
        String arbitratorContact = execute_txt_arbitratorContact.getText().toString();
        String clerk = execute_txt_clerk.getText().toString();
        String clerkContact = execute_txt_clerkContact.getText().toString();

        if(null!=bean) {
                if(null!=executeKey) {
                    boolean allowEmpty = false;
                    // allowEmpty is true only when all three lists are empty, every text field is
                    // blank and no file is attached, as when every field of a stored record is
                    // cleared; any one filled field leaves it false.
                    if(clientsHelper.getClients().size()==0&&judgePartsHelper.getJudgeInfos().size()==0&&remindsHelper.getOpenCourtTimes().size()==0&&StringUtil.isNullOrBlank(openDate)&&StringUtil.isNullOrBlank(fileNo)&&StringUtil.isNullOrBlank(result)&&StringUtil.isNullOrBlank(closeTime)&&StringUtil.isNullOrBlank(arbitrator)&&StringUtil.isNullOrBlank(arbitratorContact)&&StringUtil.isNullOrBlank(clerk)&&StringUtil.isNullOrBlank(clerkContact)&&filesGroupHelper.getFiles().size()==0){
                        allowEmpty=true;
                    }
                    // The record is updated first, then open-court times, clients and judge parts
                    // are saved under the same executeKey.
                    executeService.updateExecute(executeKey, openDate, closeTime, fileNo, arbitrator, arbitratorContact, clerk, clerkContact, result, filesGroupHelper.getFiles(), allowEmpty);
                    remindTimeService.saveOpenCourtTimes(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, executeKey, type, remindsHelper.getOpenCourtTimes());
                    clientsHelper.updateToDB(lawyerService, caseClientService, caseKey, executeKey, PageTypeConstant.Case_Service_Execute);
                    if(null!=judgePartsHelper.getJudgeInfos()) {
                        List<JudgeInfo> needToUpdate = new ArrayList<>();
                        List<JudgeInfo> needToAddClient = new ArrayList<>();
                        // an id of "-1" marks an entry that is not stored yet
                        for (JudgeInfo judgeInfo : judgePartsHelper.getJudgeInfos()) {
                            if (judgeInfo.getId().getText().toString().equals("-1")) {
                                needToAddClient.add(judgeInfo);
                            } else {
                                needToUpdate.add(judgeInfo);
                            }
                        }
                        // New judge entries are added, existing ones updated, and those the helper
                        // has marked for removal deleted, in that order.
                        judgePartService.batchAddJudgePart(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(),caseKey, executeKey, needToAddClient, type);
                        judgePartService.batchUpdateJudgePart(needToUpdate);
                        judgePartService.batchDelJudgePart(judgePartsHelper.getNeedToRemoveJudgeInfos());
                    }
                }else {
                    ExecuteTemp.setData(openDate, closeTime, fileNo, arbitrator, arbitratorContact, clerk, clerkContact, result, filesGroupHelper.getFiles(), remindsHelper.getOpenCourtTimes(), clientsHelper.getClients(), judgePartsHelper.getJudgeInfos());
                }
        }else {
            if (null != caseKey) {
                boolean allowEmpty = false;
                // Here allowEmpty turns true when any client, judge part or open-court time is
                // present, e.g. one client with every text field blank still lets addExecute run
                // with allowEmpty set.
                if(clientsHelper.getClients().size()>0||judgePartsHelper.getJudgeInfos().size()>0||remindsHelper.getOpenCourtTimes().size()>0){
                    allowEmpty=true;
                }
                        // The returned key is used as the new record's key below; a null result
                        // means no key came back and the else branch runs.
                        String esistedId = executeService.addExecute(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(),caseKey, openDate, closeTime, fileNo, arbitrator, arbitratorContact, clerk, clerkContact, result, filesGroupHelper.getFiles(), allowEmpty);
                        if (null != esistedId) {
                            executeKey = esistedId;
                            // Re-reading the record sets bean, so the next save on this screen
                            // takes the update branch instead of adding again.
                            bean = executeService.getExecuteByCaseKey(caseKey);
                            remindTimeService.saveOpenCourtTimes(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, esistedId, type, remindsHelper.getOpenCourtTimes());
                            // A new record uses addToDB for clients and batchAddJudgePart for
                            // every judge info, since none of them is stored yet.
                            clientsHelper.addToDB(lawyerService, caseClientService, caseKey, executeKey, PageTypeConstant.Case_Service_Execute);
                            judgePartService.batchAddJudgePart(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(),caseKey, executeKey, judgePartsHelper.getJudgeInfos(), type);

                        } else {
                            // Open-court times are saved even when addExecute returns no key.
                            remindTimeService.saveOpenCourtTimes(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, esistedId, type, remindsHelper.getOpenCourtTimes());
                        }
            } else {
                // Without a case key the form goes to ExecuteTemp, which InitUIAsyncTask reads
                // back when the screen opens again without a case key.
                ExecuteTemp.setData(openDate, closeTime, fileNo, arbitrator, arbitratorContact, clerk, clerkContact, result, filesGroupHelper.getFiles(), remindsHelper.getOpenCourtTimes(), clientsHelper.getClients(), judgePartsHelper.getJudgeInfos());
            }
        }
    }

    @Override
    protected boolean canSave() {
        // Saving is never blocked here; save itself decides between the database and the temp
        // store.
        return true;
    }

    /**
     * Loads the record and its groups off the main thread, then fills the form on the main thread
     * while a loading dialog is shown.
     */
    class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {

        private ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ExecuteActivity.this, null, ExecuteActivity.this.getResources().getString(R.string.TOAST_MSG_LOADING));
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // A case key means data comes from the services; otherwise ExecuteTemp supplies it if
            // set, and if neither holds, the fields keep their earlier values.
            if (null != caseKey) {
                bean = executeService.getExecuteByCaseKey(caseKey);
                remindList = remindTimeService.getRemindsTimeByCaseKey(caseKey, type);
                clientList = caseClientService.getCaseClientsByCaseKey(caseKey, PageTypeConstant.Case_Service_Execute);
                judgePartList = judgePartService.getJudgePartByCaseKeyAndType(caseKey, type);
                if(null!=bean){
                    infoPathJson = bean.getInfoPathJson();
                }else {
                    infoPathJson = "";
                }
            } else if (ExecuteTemp.isSet()) {
                bean = ExecuteTemp.getDbBean();
                remindList = ExecuteTemp.getRemindTimeDbBeans();
                clientList = ExecuteTemp.getCaseClientDO();
                judgePartList = ExecuteTemp.getJudgePartDO();
                infoPathJson = ExecuteTemp.getInfoPathJson();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // executeKey is taken from the loaded bean so save can update that record; with no
            // bean the text fields keep their layout defaults.
            if (null != bean) {
                executeKey = bean.getExecuteKey();
                execute_btn_openDate.setText(bean.getOpenTime());
                // The stored close time is handed to setDateTime together with both buttons, the
                // reverse of how save joins them.
                setDateTime(bean.getCloseTime(), execute_btn_closeDate, execute_btn_closeTime);
                execute_txt_fileNo.setText(bean.getFiledNo());
                execute_txt_arbitrator.setText(bean.getArbitrator());
                execute_txt_arbitratorContact.setText(bean.getArbitratorContact());
                execute_txt_clerk.setText(bean.getClerk());
                execute_txt_clerkContact.setText(bean.getClerkContact());
                execute_txt_result.setText(bean.getResult());
            }
            // Helpers are loaded even when nothing was found, so they may receive null lists or an
            // empty JSON string.
            remindsHelper.loadOpenCourtTime(remindList);
            clientsHelper.loadClient(clientList);
            judgePartsHelper.loadJudgeInfos(judgePartList);
            filesGroupHelper.loadFromInfoPathJson(infoPathJson);

            // Watchers are attached only after the fields are filled, so the text set above does
            // not reach textChangeWatcher as an edit.
            execute_btn_openDate.addTextChangedListener(textChangeWatcher);
            execute_btn_closeDate.addTextChangedListener(textChangeWatcher);
            execute_btn_closeTime.addTextChangedListener(textChangeWatcher);
            execute_txt_fileNo.addTextChangedListener(textChangeWatcher);
            execute_txt_arbitrator.addTextChangedListener(textChangeWatcher);
            execute_txt_arbitratorContact.addTextChangedListener(textChangeWatcher);
            execute_txt_clerk.addTextChangedListener(textChangeWatcher);
            execute_txt_clerkContact.addTextChangedListener(textChangeWatcher);
            execute_txt_result.addTextChangedListener(textChangeWatcher);
            // The dialog shown in onPreExecute closes only after all loading and listener wiring
            // is done.
            progressDialog.dismiss();
        }
    }
}
