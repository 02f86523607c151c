/*
 * Shows and edits one judgment record for a legal service stage, chosen by the type extra:
 * arbitration or one of three trial levels. onCreate binds the views and builds one helper per
 * section (court times, clients, judge parts, files, charges, logs). InitUIAsyncTask then loads
 * the record off the main thread and fills the helpers. It reads from the case services when
 * caseKey is set and from JudgeTempVariables when it is not. save writes the same fields back
 * along the same split, and onActivityResult routes picked files, contacts, charge results and log
 * results to the matching helper.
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
import com.quadano.component.temp.lawservice.JudgeTempVariables;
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
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * caseKey, resultCode, emptyType, textChangeWatcher and the service objects are used here but not
 * declared, so they come from the base class; save and canSave override its hooks.
 */
public class JudgeActivity extends BaseLaweryServiceActivity {

    private Button btn_openDate;

    private EditText txt_fileNo;

    private LinearLayout openCourtTime_container;

    private RelativeLayout btn_addOpenCourtTime;

    /**
     * Owns the open court time rows inside openCourtTime_container; canSave asks it whether every
     * row can be stored, and save reads its rows.
     */
    private OpenCourtTimeGroupHelper remindsHelper;

    /**
     * Set by the background task from remindTimeService or JudgeTempVariables; stays null when
     * there is no caseKey and no temp data, and is handed to the helper unchanged.
     */
    private List<RemindTimeDO> remindList = null;

    private LinearLayout baseClientContainer;

    private RelativeLayout btnBaseAddClient;

    /**
     * Besides the client rows, keeps the row that started a contact pick, which request 21 fills
     * in.
     */
    private ClientGroupHelper clientsHelper;

    private List<CaseClientDO> clientList = null;

    public LinearLayout judgeInfoContainer;

    public RelativeLayout btnAddJudgeInfo;

    private JudgeGroupHelper judgePartsHelper;

    /**
     * Loaded judge part rows; like remindList it can stay null and is passed to the helper as is.
     */
    private List<JudgePartDO> judgePartList = null;

    private EditText txt_judgeResult;

    private TextView btnAddInfoPath;
    private TextView txtInfoPathInfo;
    private ListView listInfoPath;
    private ImageView btnShowOrHideInfoPath;

    private FilesGroupHelper filesGroupHelper;

    /**
     * Serialized file list of the record: the bean's value, an empty string when the case has no
     * judgment yet, or null when neither source has data.
     */
    private String infoPathJson;

    private TextView btnAddCharge;
    private TextView txtChargeInfo;
    private ListView listCharge;
    private ImageView btnShowOrHideCharge;

    /**
     * Charge section, keyed by caseKey and the page type; deletes come from the context menu and
     * new entries from request 24.
     */
    private ChargeGroupHelper chargeGroupHelper;

    private TextView btnAddLog;
    private TextView txtLogInfo;
    private ListView listLog;
    private ImageView btnShowOrHideLog;
    private TextView btnExport;

    /**
     * Log section, built like the charge helper; new entries arrive through request 25.
     */
    private LogGroupHelper logGroupHelper;

    /**
     * Key of the stored judgment; null means not stored yet. save clears it when every field is
     * empty and sets it from addJudge's result.
     */
    private String judgeKey = null;

    /**
     * Loaded or just-added record; null sends save down the add path, non-null down the update
     * path.
     */
    private JudgeDO bean = null;

    /**
     * Stage being edited; it picks the banner, the page type and the service queries.
     */
    private LawyerServiceTypeConstant type = null;

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type extra falls back to -1 when it is absent. A type that does not resolve ends
        // setup here, after the base setup and before any view is bound.
        type = LawyerServiceTypeConstant.getTypeById(getIntent().getIntExtra(JudgeFields.type.toString(), -1));
        // setContentView comes before super.onCreate in both branches, so the base setup always
        // runs with the layout set; the error branch then shows a toast and binds nothing else.
        if (type == null) {
            setContentView(R.layout.activity_lawsuit_judge);
            super.onCreate(savedInstanceState);
            ToastUtils.showToast(getBaseContext(), "参数错误");
            return;
        }
        setContentView(R.layout.activity_lawsuit_judge);

        super.onCreate(savedInstanceState);

        // A null caseKey means the case is not saved yet, so loading and saving go through
        // JudgeTempVariables instead of the services.
        caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());

        imageView = (ImageView) findViewById(R.id.topBanner);
        // Any other type would leave the banner unchanged, but only these four reach here in
        // practice.
        if (type == LawyerServiceTypeConstant.Arbitrate) {// 仲裁
            imageView.setBackgroundResource(R.drawable.banner_arbitrate);
        } else if (type == LawyerServiceTypeConstant.FirstTrial) {// 一审
            imageView.setBackgroundResource(R.drawable.banner_first_trial);
        } else if (type == LawyerServiceTypeConstant.SecondTrial) {// 二审
            imageView.setBackgroundResource(R.drawable.banner_second_trial);
        } else if (type == LawyerServiceTypeConstant.ThirdTrial) {// 再审
            imageView.setBackgroundResource(R.drawable.banner_third_trial);
        }

        btn_openDate = (Button) findViewById(R.id.lawsuit_arbitrate_btn_openDate);

        // Attaches a date/time picker to the button; the text it shows becomes openTime in save
        // and is watched for changes.
        new MyDateTimeFactory(this, btn_openDate).build();

        txt_fileNo = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_fileNo);

        openCourtTime_container = (LinearLayout) this
                .findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
        btn_addOpenCourtTime = (RelativeLayout) findViewById(R.id.lawsuit_arbitrate_btn_addOpenCourtTime);
        remindsHelper = new OpenCourtTimeGroupHelper(this, openCourtTime_container, btn_addOpenCourtTime, type);

        baseClientContainer = (LinearLayout) this
                .findViewById(R.id.caseBase_client_container);
        btnBaseAddClient = (RelativeLayout) findViewById(R.id.caseBase_btn_addClient);
        clientsHelper = new ClientGroupHelper(this, baseClientContainer, btnBaseAddClient);

        judgeInfoContainer = (LinearLayout) this
                .findViewById(R.id.lawsuit_arbitrate_judgeInfo_container);
        btnAddJudgeInfo = (RelativeLayout) findViewById(R.id.lawsuit_arbitrate_btn_addJudgeInfo);
        judgePartsHelper = new JudgeGroupHelper(this, judgeInfoContainer, btnAddJudgeInfo);

        txt_judgeResult = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_judgeResult);

        btnAddInfoPath = (TextView) findViewById(R.id.btnAddInfoPath);
        txtInfoPathInfo = (TextView) findViewById(R.id.txtInfoPathInfo);
        btnShowOrHideInfoPath = (ImageView) findViewById(R.id.btnShowOrHideInfoPath);
        listInfoPath = (ListView) findViewById(R.id.listInfoPath);
        filesGroupHelper = new FilesGroupHelper(this, btnAddInfoPath, txtInfoPathInfo,
                btnShowOrHideInfoPath,
                listInfoPath);

        btnAddCharge = (TextView) findViewById(R.id.btnAddCharge);
        btnShowOrHideCharge = (ImageView) findViewById(R.id.btnShowOrHideCharge);
        txtChargeInfo = (TextView) findViewById(R.id.txtChargeInfo);
        listCharge = (ListView) findViewById(R.id.listCharge);
        // Charges load right away on the main thread, unlike clients, judge parts, court times and
        // files, which wait for InitUIAsyncTask.
        chargeGroupHelper = new ChargeGroupHelper(this, btnAddCharge, txtChargeInfo,
                btnShowOrHideCharge, listCharge, caseKey,
                getPageTypeByJudgeType(type), CaseChargeTempVariables.caseChargeHelperName);
        chargeGroupHelper.loadChargeRecord();

        btnAddLog = (TextView) findViewById(R.id.btnAddLog);
        txtLogInfo = (TextView) findViewById(R.id.txtLogInfo);
        btnShowOrHideLog = (ImageView) findViewById(R.id.btnShowOrHideLog);
        listLog = (ListView) findViewById(R.id.listLog);
        btnExport = (TextView) findViewById(R.id.btnExport);
        logGroupHelper = new LogGroupHelper(this, btnAddLog, txtLogInfo, btnShowOrHideLog,
                listLog, btnExport, caseKey, getPageTypeByJudgeType(type),
                CaseLogTempVariables.logHelperName);
        logGroupHelper.load();
        // 初始化界面的内容
        this.initEditContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 20 is a picked file, 21 a picked contact, 24 a charge result, 25 a log
        // result; other codes do nothing beyond the super call.
        switch (requestCode) {
            case 20: {
                if (RESULT_OK == resultCode) {
                    // 获取文件的Uri
                    Uri uri = data.getData();
                    // The Uri is turned into a file path, and the display name is then taken from
                    // that path.
                    String filePath = FUtil.getPath(this, uri);

                    String fileName = FileUtil.getFileName(filePath);
                    if (caseKey != null) {
                        filesGroupHelper.addFile(fileName, filePath, true, false);
                    } else {
                        filesGroupHelper.addFile(fileName, filePath, true, false);
                    }
                    // Tells the activity that opened this one that the data changed.
                    setResult(RESULT_OK);
                }
                break;
            }
            case 21: {
                if (RESULT_OK == resultCode) {

                    Uri contactUri = data.getData();
                    // The contact id is the last Uri segment; a Uri ending in /contacts/42 gives
                    // "42".
                    String contactID = contactUri.getLastPathSegment();
                    ContactInfo contactInfo = ContactHelper.getContactByContactId(this,
                            contactID);

                    ContactEditText contactEditText = clientsHelper.getPhoneReturnText();

                    // A null row means no pending pick, and the result is dropped; a blank phone
                    // or name leaves that field as it was.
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
            }
            case 24: {
                if (RESULT_OK == resultCode) {
                    // Stores the request code (24 here, 25 below), not RESULT_OK, in the base
                    // field before the helper handles the data.
                    this.resultCode = requestCode;
                    chargeGroupHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            case 25: {
                if (RESULT_OK == resultCode) {
                    this.resultCode = requestCode;
                    logGroupHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The cast expects the menu to come from an AdapterView list; info.position is the row
        // index in the list that opened it.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int groupId = item.getGroupId();
        int ItemId = item.getItemId();
        int selectedPosition = info.position;

        // The group id tells which list the menu belongs to; only DELETE is handled, and each
        // delete also sets RESULT_OK for the caller.
        if (groupId == ContextMenuGroupConstant.MENU_GROUP_FILES.getId()) {
            // 附件菜单
            if (ItemId == ContextMenuItemConstant.DELETE.getId()) {
                filesGroupHelper.deleteFile(selectedPosition);
                setResult(RESULT_OK);

            }
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId()) {// 缴费记录菜单
            if (ItemId == ContextMenuItemConstant.DELETE.getId()) {
                chargeGroupHelper.deleteCharge(selectedPosition);
                setResult(RESULT_OK);

            }
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_LOGS.getId()) {
            // 日志列表
            if (ItemId == ContextMenuItemConstant.DELETE.getId()) {
                logGroupHelper.delete(selectedPosition);
                setResult(RESULT_OK);
            }
        }

        // Returns false in every case, including after a handled delete.
        return false;
    }

    /**
     * Loading runs asynchronously, so the fields stay empty until onPostExecute runs.
     */
    private void initEditContent() {
        (new InitUIAsyncTask()).execute();
    }

    /**
     * onPreExecute shows a loading dialog, doInBackground only sets fields, and onPostExecute
     * touches the views on the main thread and then dismisses the dialog.
     */
    class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
        private ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog
                    .show(JudgeActivity.this, null, JudgeActivity.this.getResources().getString(
                            R.string.TOAST_MSG_LOADING));
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // 判断是否来自某个案子 如果来自某个案子则需要从案子获取相关内容
            if (caseKey != null) {
                // 获取案子的内容
                bean = judgeService.getJudgeByCaseKey(caseKey, type);
                clientList = caseClientService.getCaseClientsByCaseKey(caseKey,
                        getPageTypeByJudgeType(type));
                // 获取审理机关信息
                judgePartList = judgePartService.getJudgePartByCaseKeyAndType(caseKey,
                        type);

                remindList = remindTimeService.getRemindsTimeByCaseKey(caseKey, type);

                // A null bean means the case has no judgment of this type yet, so the file list
                // starts from an empty string.
                if (bean != null) {
                    infoPathJson = bean.getInfoPathJson();
                } else {
                    infoPathJson = "";
                }

            } else {
                // If nothing was stored for this type, every field stays null, and the helpers
                // later receive null lists.
                if (JudgeTempVariables.isSet(type)) {
                    bean = JudgeTempVariables.getDbBean(type);
                    clientList = JudgeTempVariables.getCaseClientDO(type);
                    judgePartList = JudgeTempVariables.getJudgePartDO(type);
                    remindList = JudgeTempVariables.getRemindTimeDbBeans(type);

                    infoPathJson = JudgeTempVariables.getInfoPathJson(type);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // judgeKey is only taken from a loaded bean, so it stays null for a new record.
            if (bean != null) {
                judgeKey = bean.getJudgeKey();
                btn_openDate.setText(bean.getOpenTime());
                txt_fileNo.setText(bean.getFiledNo());
                txt_judgeResult.setText(bean.getJudgeResult());
            }

            remindsHelper.loadOpenCourtTime(remindList);

            clientsHelper.loadClient(clientList);

            judgePartsHelper.loadJudgeInfos(judgePartList);

            filesGroupHelper.loadFromInfoPathJson(infoPathJson);

            // Watchers are added after the fields are filled, so the setText calls above do not
            // count as user edits.
            btn_openDate.addTextChangedListener(textChangeWatcher);
            txt_fileNo.addTextChangedListener(textChangeWatcher);
            txt_judgeResult.addTextChangedListener(textChangeWatcher);

            progressDialog.dismiss();
        }
    }

    @Override
    protected void save() {
        // The three text values are read once and shared by every branch below.
        String openTime = btn_openDate.getText().toString();
        String filedNo = txt_fileNo.getText().toString();
        String judgeResult = txt_judgeResult.getText().toString();

        // 如果是编辑案件 则说明 这个judge已经存在，更新
        if (bean != null) {
            // The update path goes to the services only when the loaded record has a key;
            // otherwise the edits go to temp storage.
            if (judgeKey != null) {

                // If the user has cleared every section, text field and file, judgeKey becomes
                // null, updateJudge gets allEmpty true, and the later calls below receive the null
                // key.
                boolean allEmpty = false;
                if (clientsHelper.getClients().size() == 0
                        && judgePartsHelper.getJudgeInfos().size() == 0
                        && remindsHelper.getOpenCourtTimes().size() == 0
                        && StringUtil.isNullOrBlank(openTime)
                        && StringUtil.isNullOrBlank(filedNo)
                        && StringUtil.isNullOrBlank(judgeResult)
                        && filesGroupHelper.getFiles().size() == 0) {

                    allEmpty = true;
                    judgeKey = null;
                }

                judgeService.updateJudge(caseKey,
                        judgeKey, type, openTime, filedNo, judgeResult,
                        filesGroupHelper.getFiles(),
                        allEmpty);
                // 更新开庭时间
                remindTimeService.saveOpenCourtTimes(
                        lawyerService.getLoginLawyerKey(),
                        lawyerService.getLawyerLoginName(),
                        caseKey,
                        judgeKey,
                        type,
                        remindsHelper.getOpenCourtTimes());
                clientsHelper.updateToDB(lawyerService, caseClientService, caseKey,
                        judgeKey, getPageTypeByJudgeType(type));

                // A row whose hidden id text is "-1" has not been stored yet, so it is added; any
                // other row is updated, and rows removed in the UI are deleted.
                if (judgePartsHelper.getJudgeInfos() != null) {
                    List<JudgeInfo> needToUpdate = new ArrayList<JudgeInfo>();
                    List<JudgeInfo> needToAddClient = new ArrayList<JudgeInfo>();
                    for (JudgeInfo judgeInfo : judgePartsHelper.getJudgeInfos()) {
                        if (judgeInfo.getId().getText().toString().equals("-1")) {
                            needToAddClient.add(judgeInfo);
                        } else {
                            needToUpdate.add(judgeInfo);
                        }
                    }

                    judgePartService.batchAddJudgePart(
                            lawyerService.getLoginLawyerKey(),
                            lawyerService.getLawyerLoginName(),
                            caseKey,
                            judgeKey,
                            needToAddClient,
                            type);

                    judgePartService.batchUpdateJudgePart(needToUpdate);

                    judgePartService.batchDelJudgePart(judgePartsHelper
                            .getNeedToRemoveJudgeInfos());
                }

            } else {
                // 没有judgeKey 则保存到临时变量
                JudgeTempVariables.updateJudge(type,
                        openTime,
                        filedNo,
                        judgeResult,
                        filesGroupHelper.getFiles(),
                        remindsHelper.getOpenCourtTimes(),
                        clientsHelper.getClients(),
                        judgePartsHelper.getJudgeInfos());
            }

            // 添加新的
        } else {

            if (caseKey != null) {
                // allowEmpty becomes true when clients, judge parts or court times have at least
                // one row; text fields and files are not counted.
                boolean allowEmpty = false;
                if (clientsHelper.getClients().size() > 0
                        || judgePartsHelper.getJudgeInfos().size() > 0
                        || remindsHelper.getOpenCourtTimes().size() > 0) {
                    allowEmpty = true;
                }

                String tempJudgeKey = judgeService.addJudge(
                        lawyerService.getLoginLawyerKey(),
                        lawyerService.getLawyerLoginName(),
                        caseKey,
                        type,
                        openTime,
                        filedNo,
                        judgeResult,
                        filesGroupHelper.getFiles(), allowEmpty);

                // A returned key means the record was stored; reloading bean sends the next save
                // down the update path.
                if (tempJudgeKey != null) {
                    judgeKey = tempJudgeKey;
                    bean = judgeService.getJudgeByKey(tempJudgeKey);
                    // 保存开庭时间
                    remindTimeService.saveOpenCourtTimes(
                            lawyerService.getLoginLawyerKey(),
                            lawyerService.getLawyerLoginName(),
                            caseKey,
                            judgeKey,
                            type,
                            remindsHelper.getOpenCourtTimes());
                    // 保存当事人信息
                    clientsHelper.addToDB(lawyerService, caseClientService,
                            caseKey, judgeKey,
                            getPageTypeByJudgeType(type));
                    // 保存审理机关信息
                    judgePartService.batchAddJudgePart(
                            lawyerService.getLoginLawyerKey(),
                            lawyerService.getLawyerLoginName(),
                            caseKey, judgeKey, judgePartsHelper.getJudgeInfos(),
                            type);
                } else {
                    // 保存开庭时间
                    remindTimeService.saveOpenCourtTimes(
                            lawyerService.getLoginLawyerKey(),
                            lawyerService.getLawyerLoginName(),
                            caseKey,
                            judgeKey,
                            type,
                            remindsHelper.getOpenCourtTimes());

                }
            } else {
                // With no case, everything is held in JudgeTempVariables until the case itself is
                // saved.
                JudgeTempVariables.addJudge(type, openTime, filedNo, judgeResult,
                        filesGroupHelper.getFiles(),
                        remindsHelper.getOpenCourtTimes(),
                        clientsHelper.getClients(),
                        judgePartsHelper.getJudgeInfos());
            }
        }
    }

    /**
     * Maps each of the four stages to its page type and anything else to null; onCreate returns
     * early on a null type, so the switch never sees null here.
     */
    private PageTypeConstant getPageTypeByJudgeType(LawyerServiceTypeConstant type) {
        PageTypeConstant pageType;
        switch (type) {
            case Arbitrate:
                pageType = PageTypeConstant.Case_Service_Arbitrate;
                break;
            case FirstTrial:
                pageType = PageTypeConstant.Case_Service_FirstTrial;
                break;
            case SecondTrial:
                pageType = PageTypeConstant.Case_Service_SecondTrial;
                break;
            case ThirdTrial:
                pageType = PageTypeConstant.Case_Service_ThirdTrial;
                break;
            default:
                pageType = null;
                break;
        }
        return pageType;
    }

    // 开庭时间是否都可以保存
    @Override
    protected boolean canSave() {
        // A court time row that cannot be stored blocks the save, and emptyType records that court
        // times were the reason.
        if (!remindsHelper.allCanSave()) {
            emptyType = EmptyTypeEnum.EMPTY_OPENCOURT;
            return false;
        }
        return true;
    }

}
