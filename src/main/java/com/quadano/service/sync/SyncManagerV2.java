/*
 * Moves the logged-in lawyer's cases between the local database and the server. uploadCases sends
 * each local case, together with its clients, related parties, charge records, logs, judges,
 * execution, preservation, non-lawsuit and reminder rows, as one JSON payload per case.
 * downloadCases asks for cases changed since the stored sync time, then upserts every part locally
 * and moves the sync time forward as each case row is saved. Both public methods call runBefore to
 * build fresh service instances in the shared fields, and call runnished in finally to close their
 * databases. Those fields are therefore usable only inside one such call.
 */
package com.quadano.service.sync;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.component.helper.SyncTimeHelper;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.constants.enums.CaseStatusConstant;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseDO2;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.PreserveDO2;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.model.more.PushDataDO;
import com.quadano.service.CaseClientService;
import com.quadano.service.CaseLogService;
import com.quadano.service.CaseRelateService;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;
import com.quadano.service.SyncTimeService;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SyncManagerV2 {
    /**
     * Passed to every service that runBefore builds, and to SyncTimeHelper.
     */
    private Context context;

    public SyncManagerV2(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    /**
     * 上传案件到服务器，遇到上传失败的案件即停止；有案件未被接受时返回 false
     */
    public boolean uploadCases() {
        // Starts true so that an empty or missing case list counts as success. The loop stops at
        // the first case that pushOneDate rejects, so later cases wait for the next call.
        boolean allPushed = true;
        runBefore();
        try {
            // runBefore above must already have run, because the service fields are null until it
            // does.
            List<CaseDO> cases = caseServcie.getCasesByLawyerKey(lawyerService.getLoginLawyerKey());
            if (cases != null && cases.size() > 0) {
                for (CaseDO cas : cases) {
                    boolean pushSuc = pushOneDate(cas);
                    if (!pushSuc) {
                        allPushed = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading or pushing also reports failure. The finally block
            // closes the services on both paths.
            allPushed = false;
        } finally {
            runnished();
        }
        return allPushed;
    }

    /**
     * 从服务器下载服务器最后更新时间的案件中
     */
    public String downloadCases() {
        runBefore();
        try {
            // This is 0 when no sync row exists for the lawyer, so the request then covers
            // everything since zero.
            long lastSyncTimeInClient = syncTimeService.getLastSyncDateByLawyerKey(lawyerService.getLoginLawyerKey());
            SyncTimeHelper timeHelper = new SyncTimeHelper(context);
            //请求服务器
            String json = ServerRequestHelper.fetchCaseInfosByLastSyncTime2(lawyerService.getLoginLawyerKey(), lastSyncTimeInClient, lastSyncTimeInClient);
            Map<String, Object> responseMsg = JsonUtil.parseObject(json, Map.class);
            // A response that JsonUtil cannot turn into a map gives a fixed message instead of a
            // parse error.
            if (responseMsg == null) {
                return "抱歉，下载数据失败，云端无反应。";
            }
            // Only an ifSuc of 1 counts as success; any other value returns the server's msg text.
            // A missing ifSuc raises a NullPointerException, which the catch below turns into
            // "下载失败".
            boolean ifSuccess = Integer.parseInt(responseMsg.get("ifSuc").toString()) == 1;
            if (!ifSuccess) {
                return responseMsg.get("msg").toString();
            }
            // String.valueOf turns a missing data entry into the text "null", which is why the
            // next check also compares against "null".
            String datasJson = String.valueOf(responseMsg.get("data"));//获取数据
            if (StringUtil.isNullOrBlank(datasJson) || datasJson.toLowerCase().equals("null")) {
                return "抱歉，获取数据失败，请检查网络是否畅通。";
            } else {
                //插入数据
                Log.i("#####", "插入数据" + datasJson);
                importDatas(datasJson);
                // Recorded only after importDatas returns without throwing.
                // System.currentTimeMillis is in milliseconds.
                timeHelper.setDownloadTime(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported through UmengPluginHelper and the caller gets a generic
            // message. The finally block still closes every service.
            UmengPluginHelper.reportError(context, e);
            return "下载失败";
        } finally {
            runnished();
        }
        return "success";
    }

    /**
     * Assigned by runBefore and closed by runnished. Every helper method below reads these fields,
     * so it only works between those two calls.
     */
    CaseService caseServcie;
    CaseClientService caseClientService;
    CaseRelateService caseRelateService;
    CaseLogService caseLogService;
    ChargeRecordService chargeRecordService;
    ExecuteService executeService;
    JudgeService judgeService;
    NonLawsuitService nonLawsuitService;
    PreserveService preserveService;
    RemindTimeService remindTimeService;
    LawyerService lawyerService;
    SyncTimeService syncTimeService;

    /**
     * Builds one upload payload for a case. Each child list is turned element by element into JSON
     * strings, so the posted JSON holds JSON text inside it. A list with no rows is sent as an
     * empty list, not null, while the three single-object parts (execute, preserve, non-lawsuit)
     * stay unset when no row exists.
     */
    private boolean pushOneDate(CaseDO cas) {
        PushDataDO pushDataDO = new PushDataDO();
        String caseDoJson = JsonUtil.toJSON(cas);
        pushDataDO.setCaseDoJson(caseDoJson);

        String caseKey = cas.getCaseKey();
        List<CaseClientDO> caseClients = caseClientService.getCaseClientsByCaseKey(caseKey);
        List<String> caseClientsList = new ArrayList<String>();
        if (caseClients != null && caseClients.size() > 0) {
            for (CaseClientDO bean : caseClients) {
                caseClientsList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseClientsList(caseClientsList);

        List<CaseRelateDO> caseRelates = caseRelateService.getCaseRelateByCaseKey(caseKey);
        List<String> caseRelatesList = new ArrayList<String>();
        if (caseRelates != null && caseRelates.size() > 0) {
            for (CaseRelateDO bean : caseRelates) {
                caseRelatesList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseRelatesList(caseRelatesList);

        List<ChargeRecordDO> chargeRecords = chargeRecordService.getChargeRecordByCaseKey(caseKey);
        List<String> chargeRecordsList = new ArrayList<String>();
        if (chargeRecords != null && chargeRecords.size() > 0) {
            for (ChargeRecordDO bean : chargeRecords) {
                chargeRecordsList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseChargeRecordsList(chargeRecordsList);

        List<CaseLogDO> caseLogs = caseLogService.getAllCaseLogListByPage(caseKey);
        List<String> caseLogsList = new ArrayList<String>();
        if (caseLogs != null && caseLogs.size() > 0) {
            for (CaseLogDO bean : caseLogs) {
                caseLogsList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseLogsList(caseLogsList);

        List<JudgeDO> judges = judgeService.getJudgeByCaseKey(caseKey);
        List<String> judgesList = new ArrayList<String>();
        if (judges != null && judges.size() > 0) {
            for (JudgeDO bean : judges) {
                judgesList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseJudgeList(judgesList);

        ExecuteDO executeDo = executeService.getExecuteByCaseKey(caseKey);
        if (executeDo != null) {
            pushDataDO.setCaseExecuteJson(JsonUtil.toJSON(executeDo));
        }

        PreserveDO preserveDo = preserveService.getPreserveByCaseKey(caseKey);
        if (preserveDo != null) {
            pushDataDO.setCasePreserveJson(JsonUtil.toJSON(preserveDo));
        }

        NonLawsuitDO nonLawsuitDo = nonLawsuitService.getNonLawsuitByCaseKey(caseKey);
        if (nonLawsuitDo != null) {
            pushDataDO.setCaseNonLawsuitJson(JsonUtil.toJSON(nonLawsuitDo));
        }

        List<RemindTimeDO> remindTimes = remindTimeService.getRemindsTimeByCaseKey(caseKey, null);
        List<String> remindTimesList = new ArrayList<String>();
        if (remindTimes != null && remindTimes.size() > 0) {
            for (RemindTimeDO bean : remindTimes) {
                remindTimesList.add(JsonUtil.toJSON(bean));
            }
        }
        pushDataDO.setCaseRemindTimeList(remindTimesList);

        // The whole payload is serialized again as the request body.
        String postJson = JsonUtil.toJSON(pushDataDO);
        try {
            Map<String, Object> result = ServerRequestHelper.pushOneCaseInfosV2(lawyerService.getLoginLawyerKey(), postJson);
            if (result != null) {
                //如果本地状态是被删除的，就彻底从本地库删除
                if (cas.getStatus() == -1) { // CaseStatusConstant has no deleted status (cases are deleted outright), so no case matches
                    caseServcie.deleteCase(lawyerService.getLoginLawyerKey(), true);
                }
                // Returns true only when the server's ifSuc reads as 1. A null result or a
                // JSONException ends in false. A non-numeric ifSuc raises NumberFormatException,
                // which is not caught here but reaches uploadCases, and that method then returns
                // false.
                if (1 == Integer.parseInt("" + result.get("ifSuc"))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Expects datasJson to be a JSON array in which each element is a string that holds one case
     * object. For each case, child rows are upserted first and the case row last. The sync time
     * moves only when the case upsert returns true, so a case whose row was not saved does not
     * advance it.
     */
    private void importDatas(String datasJson) {
        boolean ifEmpty = StringUtil.isNullOrBlank(datasJson);

        try {
            JSONArray caseJsonArray;
            if (!ifEmpty) {
                List<String> casesJsonList = new ArrayList<String>();
                caseJsonArray = (JSONArray) JSONArray.parse(datasJson);
                if (caseJsonArray != null && caseJsonArray.size() > 0) {
                    for (Object obj : caseJsonArray) {
                        // Each element is cast to String, so it must be JSON text rather than a
                        // nested object. An object element raises ClassCastException, which is not
                        // a JSONException, so it leaves this method and is caught in
                        // downloadCases.
                        JSONObject jsonObj = JSONObject.parseObject((String) obj);
                        casesJsonList.add(jsonObj.toJSONString());
                    }
                }
                // Every element was parsed once above and is parsed again here. The blank and null
                // checks skip entries that yield nothing.
                if (casesJsonList != null && casesJsonList.size() > 0) {
                    for (String str : casesJsonList) {

                        if (StringUtil.isNullOrBlank(str))
                            continue;
                        JSONObject jsonObj = (JSONObject) JSONObject.parse(str);
                        if (jsonObj == null)
                            continue;
                        String caseDoJson = jsonObj.getString("caseDoJson");
                        CaseDO2 caseDo = JsonUtil.parseObject(caseDoJson, CaseDO2.class);

                        List<String> caseClientsJsons = new ArrayList<String>();
                        String caseClientStr = jsonObj.getString("caseClientsList");
                        // A missing key leaves no array, and that child section is skipped because
                        // of the null check.
                        JSONArray caseClientsJsonsArray = JSONArray.parseArray(caseClientStr);
                        if (caseClientsJsonsArray != null && caseClientsJsonsArray.size() > 0) {
                            for (Object obj : caseClientsJsonsArray) {
                                // Elements of the child arrays are used as JSONObject, unlike the
                                // outer array, which holds strings.
                                caseClientsJsons.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseClientsJsons != null && caseClientsJsons.size() > 0) {
                            for (String string : caseClientsJsons) {
                                CaseClientDO bean = JsonUtil.parseObject(string, CaseClientDO.class);
                                caseClientService.upsert(bean);
                            }
                        }

                        List<String> caseRelatesJsons = new ArrayList<String>();
                        String caseRelatesStr = jsonObj.getString("caseRelatesList");
                        JSONArray caseRelatesJsonsArray = JSONArray.parseArray(caseRelatesStr);
                        if (caseRelatesJsonsArray != null && caseRelatesJsonsArray.size() > 0) {
                            for (Object obj : caseRelatesJsonsArray) {
                                caseRelatesJsons.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseRelatesJsons != null && caseRelatesJsons.size() > 0) {
                            for (String string : caseRelatesJsons) {
                                CaseRelateDO bean = JsonUtil.parseObject(string, CaseRelateDO.class);
                                caseRelateService.upsert(bean);
                            }
                        }

                        List<String> caseLogsJsons = new ArrayList<String>();
                        String caseLogsStr = jsonObj.getString("caseLogsList");
                        JSONArray caseLogsJsonsArray = JSONArray.parseArray(caseLogsStr);
                        if (caseLogsJsonsArray != null && caseLogsJsonsArray.size() > 0) {
                            for (Object obj : caseLogsJsonsArray) {
                                caseLogsJsons.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseLogsJsons != null && caseLogsJsons.size() > 0) {
                            for (String string : caseLogsJsons) {
                                CaseLogDO bean = JsonUtil.parseObject(string, CaseLogDO.class);
                                caseLogService.upsert(bean);
                            }
                        }

                        List<String> caseChargeRecordsJsons = new ArrayList<String>();
                        String caseChargeRecordsStr = jsonObj.getString("caseChargeRecordsList");
                        JSONArray caseChargeRecordsJsonsArray = JSONArray.parseArray(caseChargeRecordsStr);
                        if (caseChargeRecordsJsonsArray != null && caseChargeRecordsJsonsArray.size() > 0) {
                            for (Object obj : caseChargeRecordsJsonsArray) {
                                caseChargeRecordsJsons.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseChargeRecordsJsons != null && caseChargeRecordsJsons.size() > 0) {
                            for (String string : caseChargeRecordsJsons) {
                                // Blank entries are skipped for charge records here, and for
                                // judges and reminders below. Clients, related parties and logs
                                // have no such check.
                                if(StringUtil.isNullOrBlank(string)){
                                    continue;
                                }
                                ChargeRecordDO bean = JsonUtil.parseObject(string, ChargeRecordDO.class);
                                chargeRecordService.upsert(bean);
                            }
                        }

                        String caseExecuteJson = jsonObj.getString("caseExecuteJson");
                        // Single-object parts are upserted only when their string is non-blank. A
                        // missing key leaves the existing local row untouched.
                        if (!StringUtil.isNullOrBlank(caseExecuteJson)) {
                            ExecuteDO bean = JsonUtil.parseObject(caseExecuteJson, ExecuteDO.class);
                            executeService.upsert(bean);
                        }

                        List<String> caseJudgesJson = new ArrayList<String>();
                        String caseJudgesStr = jsonObj.getString("caseJudgeList");
                        JSONArray caseJudgesJsonArray = JSONArray.parseArray(caseJudgesStr);
                        if (caseJudgesJsonArray != null && caseJudgesJsonArray.size() > 0) {
                            for (Object obj : caseJudgesJsonArray) {
                                caseJudgesJson.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseJudgesJson != null && caseJudgesJson.size() > 0) {
                            for (String string : caseJudgesJson) {
                                if (!StringUtil.isNullOrBlank(string)) {
                                    JudgeDO bean = JsonUtil.parseObject(string, JudgeDO.class);
                                    judgeService.upsert(bean);
                                }
                            }
                        }

                        String caseNonLawsuitJson = jsonObj.getString("caseNonLawsuitJson");
                        if (!StringUtil.isNullOrBlank(caseNonLawsuitJson)) {
                            NonLawsuitDO bean = JsonUtil.parseObject(caseNonLawsuitJson, NonLawsuitDO.class);
                            nonLawsuitService.upsert(bean);
                        }

                        String casePreserveJson = jsonObj.getString("casePreserveJson");
                        if (!StringUtil.isNullOrBlank(casePreserveJson)) {
                            // The downloaded case is read as CaseDO2 and preservation as
                            // PreserveDO2, while uploads serialize CaseDO and PreserveDO.
                            PreserveDO2 bean = JsonUtil.parseObject(casePreserveJson, PreserveDO2.class);
                            preserveService.upsert(bean);
                        }

                        List<String> caseRemindTimesJson = new ArrayList<String>();
                        String caseRemindTimesStr = jsonObj.getString("caseRemindTimeList");
                        JSONArray caseRemindTimesJsonArray = JSONArray.parseArray(caseRemindTimesStr);
                        if (caseRemindTimesJsonArray != null && caseRemindTimesJsonArray.size() > 0) {
                            for (Object obj : caseRemindTimesJsonArray) {
                                caseRemindTimesJson.add(((JSONObject) obj).toJSONString());
                            }
                        }
                        if (caseRemindTimesJson != null && caseRemindTimesJson.size() > 0) {
                            for (String string : caseRemindTimesJson) {
                                if (!StringUtil.isNullOrBlank(string)) {
                                    RemindTimeDO bean = JsonUtil.parseObject(string, RemindTimeDO.class);
                                    remindTimeService.upsert(bean);
                                }
                            }
                        }

                        // The case's own updateDate becomes the candidate sync time. Because
                        // upsertSyncTime moves only forward, the order of cases in the array does
                        // not matter: cases updated at 10:00 and then 09:00 leave 10:00 stored.
                        if(caseServcie.upsert(caseDo)){
                            syncTimeService.upsertSyncTime(caseDo.getLawyerKey(), caseDo.getUpdateDate() );
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces every service field with a new instance. The matching runnished in the
     * caller's finally block closes them, so the two must stay paired.
     */
    private void runBefore() {
        caseServcie = new CaseService(getContext());
        caseClientService = new CaseClientService(getContext());
        caseRelateService = new CaseRelateService(getContext());
        caseLogService = new CaseLogService(getContext());
        chargeRecordService = new ChargeRecordService(getContext());
        executeService = new ExecuteService(getContext());
        judgeService = new JudgeService(getContext());
        nonLawsuitService = new NonLawsuitService(getContext());
        preserveService = new PreserveService(getContext());
        remindTimeService = new RemindTimeService(getContext());
        lawyerService = new LawyerService(getContext());
        syncTimeService = new SyncTimeService(getContext());
    }

    /**
     * Closes the database of each service. The null checks skip any field that was never assigned.
     */
    private void runnished() {
        if (caseServcie != null) {
            caseServcie.closeDB();
        }
        if (caseClientService != null) {
            caseClientService.closeDB();
        }
        if (caseRelateService != null) {
            caseRelateService.closeDB();
        }
        if (caseLogService != null) {
            caseLogService.closeDB();
        }
        if (chargeRecordService != null) {
            chargeRecordService.closeDB();
        }
        if (executeService != null) {
            executeService.closeDB();
        }
        if (judgeService != null) {
            judgeService.closeDB();
        }
        if (nonLawsuitService != null) {
            nonLawsuitService.closeDB();
        }
        if (preserveService != null) {
            preserveService.closeDB();
        }
        if (remindTimeService != null) {
            remindTimeService.closeDB();
        }
        if (lawyerService != null) {
            lawyerService.closeDB();
        }
        if (syncTimeService != null) {
            syncTimeService.closeDB();
        }
    }
}
