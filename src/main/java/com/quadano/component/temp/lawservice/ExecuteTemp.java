/*
 * Holds one in-progress execution-stage form in static fields shared by every caller in the
 * process, so only one such draft exists at a time. setData stores every value at once and keeps
 * the caller's map and lists by reference. getDbBean, getRemindTimeDbBeans, getCaseClientDO and
 * getJudgePartDO turn that state into database objects, reading the current text of the widget
 * objects held in the lists. isSet() decides from the stored values and the execute-page charge
 * and log drafts whether anything has been entered, and clearTemp resets everything.
 */
package com.quadano.component.temp.lawservice;

import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.bo.Client;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecuteTemp {
    /**
     * Set to true by setData and back to false by clearTemp; the no-argument isSet() method never
     * reads this flag and checks the stored values instead.
     */
    public static boolean isSet = false;

    public static String openTime = "";
    public static String closeTime = "";
    public static String filedNo = "";
    public static String arbitrator = "";
    public static String arbitratorContact = "";
    public static String clerk = "";
    public static String clerkContact = "";
    public static String result = "";

    /**
     * Serialized to JSON by getDbBean and getInfoPathJson; entries are whatever the caller put in
     * before handing the map to setData.
     */
    public static Map<String, String> files = new HashMap<String, String>();
    /**
     * Each entry's open date, remind date and address widgets are read only when
     * getRemindTimeDbBeans runs, so the values saved are those shown at that moment.
     */
    public static List<OpenCourtTime> reminds = new ArrayList<OpenCourtTime>();
    public static List<Client> clients = new ArrayList<Client>();
    public static List<JudgeInfo> judgeInfos = new ArrayList<JudgeInfo>();

    /**
     * Copies the eight string fields unchanged and adds the files map as JSON; reminds, clients
     * and judge infos are not part of this bean and go through their own converters.
     */
    public static ExecuteDO getDbBean() {
        ExecuteDO bean = new ExecuteDO();
        bean.setOpenTime(openTime);
        bean.setCloseTime(closeTime);
        bean.setFiledNo(filedNo);
        bean.setArbitrator(arbitrator);
        bean.setArbitratorContact(arbitratorContact);
        bean.setClerk(clerk);
        bean.setClerkContact(clerkContact);
        bean.setResult(result);
        // A null map, which setData can store, gives an empty string instead of a serialized
        // value.
        if (files != null) {
            bean.setInfoPathJson(JsonUtil.toJSON(files));
        } else {
            bean.setInfoPathJson("");
        }

        return bean;
    }

    /**
     * Keeps the caller's map and lists by reference, so later changes on either side are shared.
     */
    public static void setData(String openTime, String closeTime, String filedNo, String arbitrator, String arbitratorContact,
                               String clerk, String clerkContact, String result, Map<String, String> files,
                               List<OpenCourtTime> reminds, List<Client> clients, List<JudgeInfo> judgeInfos) {
        ExecuteTemp.openTime = openTime;
        ExecuteTemp.closeTime = closeTime;
        ExecuteTemp.filedNo = filedNo;
        ExecuteTemp.arbitrator = arbitrator;
        ExecuteTemp.arbitratorContact = arbitratorContact;
        ExecuteTemp.clerk = clerk;
        ExecuteTemp.clerkContact = clerkContact;
        ExecuteTemp.result = result;
        ExecuteTemp.files = files;
        ExecuteTemp.reminds = reminds;
        ExecuteTemp.clients = clients;
        ExecuteTemp.judgeInfos = judgeInfos;
        isSet = true;
    }

    /**
     * The collections are emptied in place rather than replaced, so any map or list handed to
     * setData is emptied for its owner as well.
     */
    public static void clearTemp() {
        openTime = "";
        closeTime = "";
        filedNo = "";
        arbitrator = "";
        arbitratorContact = "";
        clerk = "";
        clerkContact = "";
        result = "";

        files.clear();
        reminds.clear();
        clients.clear();
        judgeInfos.clear();
        isSet = false;
    }

    /**
     * True as soon as any one source holds data. For example, all strings blank and every
     * collection empty except one reminds entry gives true. Charge records and logs are looked up
     * with an empty first argument and the execute page type id.
     */
    public static boolean isSet() {
        List<ChargeRecordDO> chargeRecords = CaseChargeTempVariables.getDbCaseCharges("", PageTypeConstant.Case_Service_Execute.getId());
        List<CaseLogDO> caseLogs = CaseLogTempVariables.getDbLogs("", PageTypeConstant.Case_Service_Execute.getId());


        return ((chargeRecords != null && chargeRecords.size() > 0)
                || (caseLogs != null && caseLogs.size() > 0)
                || !StringUtil.isNullOrBlank(openTime)
                || !StringUtil.isNullOrBlank(closeTime)
                || !StringUtil.isNullOrBlank(filedNo)
                || !StringUtil.isNullOrBlank(arbitrator)
                || !StringUtil.isNullOrBlank(arbitratorContact)
                || !StringUtil.isNullOrBlank(clerk)
                || !StringUtil.isNullOrBlank(clerkContact)
                || !StringUtil.isNullOrBlank(result)
                || files.size() > 0
                || reminds.size() > 0
                || clients.size() > 0
                || judgeInfos.size() > 0);
    }


    /**
     * A null reminds list gives null, while an empty list gives an empty result list, so callers
     * must handle both.
     */
    public static List<RemindTimeDO> getRemindTimeDbBeans() {

        List<OpenCourtTime> list = reminds;
        if (list != null) {
            List<RemindTimeDO> list1 = new ArrayList<RemindTimeDO>();
            for (OpenCourtTime t : list) {
                RemindTimeDO bean = new RemindTimeDO();
                bean.setRemindTimeKey(t.getKey());
                String openDate = t.getOpenDate().getText().toString();
                String clockDate = t.getRemindDate().getText().toString();
                bean.setOpenCourtTime(openDate);
                bean.setRemindTime(clockDate);
                bean.setExpandNote(t.getAddress().getText().toString());
                list1.add(bean);
            }
            return list1;
        }
        return null;
    }

    /**
     * Both a null and an empty clients list give null rather than an empty list.
     */
    public static List<CaseClientDO> getCaseClientDO() {
        List<Client> clients = ExecuteTemp.clients;
        if (clients != null && clients.size() > 0) {
            List<CaseClientDO> list = new ArrayList<CaseClientDO>();
            for (Client client : clients) {
                CaseClientDO d = new CaseClientDO();
                d.setClientName(client.getName().getText().toString());
                d.setClientPhone(client.getPhone().getText().toString());
                // The lawsuit widget's selected item must be a SpinnerFactory.SpinnerSelectedItem,
                // or this cast throws ClassCastException; its id is stored as the status.
                d.setLawsuitesStatus(((SpinnerFactory.SpinnerSelectedItem) client.getLawsuit().getSelectedItem()).getId());
                d.setIfMain(client.getIfMain());
                // Every row gets the same fixed key string "-1" instead of a value taken from the
                // client.
                d.setClientKey("-1");
                list.add(d);
            }
            return list;
        }
        return null;
    }

    /**
     * Returns null when there are no judge infos; otherwise each entry's three date widgets are
     * read as text, in order.
     */
    public static List<JudgePartDO> getJudgePartDO() {
        List<JudgeInfo> list = judgeInfos;

        if (list.size() > 0) {
            List<JudgePartDO> list1 = new ArrayList<JudgePartDO>();
            for (JudgeInfo judgeInfo : list) {
                JudgePartDO d = new JudgePartDO();
                String judgeDate = judgeInfo.getJudgeDate().getText().toString();
                String signDate = judgeInfo.getSignDate().getText().toString();
                String effectDate = judgeInfo.getEffectDate().getText().toString();

                d.setJudgeTime(judgeDate);
                d.setSignTime(signDate);
                d.setEffectTime(effectDate);
                d.setJudgePartKey("-1");
                list1.add(d);
            }
            return list1;
        }
        return null;
    }

    /**
     * Unlike getDbBean, this serializes the map directly and has no branch for a null map.
     */
    public static String getInfoPathJson() {
        return JsonUtil.toJSON(files);
    }

}
