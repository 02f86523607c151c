/*
 * Keeps the check page's unsaved form state in static fields and converts it into database beans.
 * setData fills the fields, isSet asks whether anything is entered, and clearTemp resets
 * everything. The getters build a CheckDO, client rows and remind-time rows from the held values
 * and widgets. Charges and logs live in the shared CaseChargeTempVariables and
 * CaseLogTempVariables stores, filtered by the check page id.
 */
package com.quadano.component.temp.lawservice;

import android.app.Activity;

import com.quadano.R;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.bo.CheckBack;
import com.quadano.model.bo.Client;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckTemp {

    public static String registerBeginDate;
    public static String registerEndDate;
    public static String registerRemindDate;
    public static String remark;

    /**
     * Maps each chosen file path to its name, so one path is held at most once.
     */
    public static Map<String, String> files = new HashMap<String, String>();
    public static List<Client> clients = new ArrayList<Client>();
    public static List<CheckBack> checkBacks = new ArrayList<CheckBack>();

    /**
     * Stores the caller's map and lists by reference, so later changes on either side are shared.
     * Passing null collections makes isSet and clearTemp throw.
     */
    public static void setData(String beginDate, String endDate, String remindDate,
                               String remark, Map<String, String> files, List<Client> clients, List<CheckBack> backs) {
        CheckTemp.registerBeginDate = beginDate;
        CheckTemp.registerEndDate = endDate;
        CheckTemp.registerRemindDate = remindDate;
        CheckTemp.remark = remark;
        CheckTemp.files = files;
        CheckTemp.clients = clients;
        CheckTemp.checkBacks = backs;

    }

    /**
     * Returns true if any field is non-blank, any collection is non-empty, or the shared stores
     * hold a charge or log of the check page type. The empty helper name still works because those
     * list readers do not check it.
     */
    public static boolean isSet() {
        List<ChargeRecordDO> charges = CaseChargeTempVariables.getDbCaseCharges("",
                PageTypeConstant.Case_Service_Check.getId());
        List<CaseLogDO> logs = CaseLogTempVariables.getDbLogs("",
                PageTypeConstant.Case_Service_Check.getId());
        if ((charges != null && charges.size() > 0) || (logs != null && logs.size() > 0)
                || !StringUtil.isNullOrBlank(registerBeginDate)
                || !StringUtil.isNullOrBlank(registerEndDate)
                || !StringUtil.isNullOrBlank(registerRemindDate)
                || !StringUtil.isNullOrBlank(remark)
                || (files.size() > 0)
                || (clients.size() > 0) || (checkBacks.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Clears the held collections in place, which also empties any caller lists passed to setData.
     */
    public static void clearTemp() {

        registerBeginDate = "";
        registerEndDate = "";
        registerRemindDate = "";
        remark = "";

        files.clear();
        clients.clear();
        checkBacks.clear();
    }


    /**
     * The remind date goes into the expire-date column, and the file map is stored as its JSON
     * text.
     */
    public static CheckDO getDbBean() {

        CheckDO bean = new CheckDO();

        bean.setRegisterBeginDate(registerBeginDate);
        bean.setRegisterEndDate(registerEndDate);
        bean.setRegisterExpireDate(registerRemindDate);
        bean.setRemark(remark);

        if (CheckTemp.files != null) {
            String json = JsonUtil.toJSON(CheckTemp.files);
            bean.setInfoJsonPath(json);
        } else {
            bean.setInfoJsonPath("");
        }


        return bean;
    }


    public static void deleteFile(String path) {
        CheckTemp.files.remove(path);
    }

    /**
     * A path already chosen shows a toast and keeps the existing name.
     */
    public static void addFile(String path, String name, Activity act) {
        if (CheckTemp.files.containsKey(path)) {
            ToastUtils.showToast(act, R.string.TOAST_MSG_FILE_HAS_CHOOSED);
        } else {
            files.put(path, name);
        }
    }

    /**
     * Reads name and phone text and the selected lawsuit spinner item from each client's widgets;
     * the item must be a SpinnerSelectedItem or the cast throws. Each row gets client key "-1".
     * Returns null, not an empty list, when there are no clients.
     */
    public static List<CaseClientDO> getCaseClientDO() {
        List<Client> cs = CheckTemp.clients;

        if (cs.size() > 0) {

            List<CaseClientDO> list = new ArrayList<CaseClientDO>();

            for (Client c : cs) {
                CaseClientDO d = new CaseClientDO();
                d.setClientName(c.getName().getText().toString());
                d.setClientPhone(c.getPhone().getText().toString());
                SpinnerFactory.SpinnerSelectedItem item =
                        (SpinnerFactory.SpinnerSelectedItem) c.getLawsuit().getSelectedItem();
                d.setLawsuitesStatus(item.getId());
                d.setIfMain(c.getIfMain());
                d.setClientKey("-1");

                list.add(d);
            }
            return list;
        }


        return null;
    }

    /**
     * Returns null only when checkBacks is null; otherwise it returns a list, possibly empty.
     */
    public static List<RemindTimeDO> getRemindTimeDbBeans() {

        List<CheckBack> skccs = CheckTemp.checkBacks;

        if (skccs != null) {
            List<RemindTimeDO> reminds = new ArrayList<RemindTimeDO>();

            for (CheckBack t : skccs) {

                RemindTimeDO bean = new RemindTimeDO();
                bean.setRemindTimeKey(t.getId().getText().toString());

                String clockDate = t.getRemindDate().getText().toString();

                String date1 = t
                        .getCheckBackBeginDate().getText()
                        .toString();
                // Rows with a blank begin date are skipped entirely, so their remind date and end
                // date are read but never stored.
                if (!StringUtil.isNullOrBlank(date1)) {
                    bean.setRemindTime(clockDate);
                    bean.setExpandDate1(date1);
                    bean.setExpandDate2(t
                            .getCheckBackEndDate().getText()
                            .toString());
                } else {
                    continue;
                }

                reminds.add(bean);

            }
            return reminds;
        }

        return null;
    }

    public static String getInfoPathJson() {
        return JsonUtil.toJSON(CheckTemp.files);
    }

}
