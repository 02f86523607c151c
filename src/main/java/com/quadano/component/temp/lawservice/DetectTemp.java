/*
 * Holds the detect page's unsaved form state in static fields: dates, remark, chosen files, client
 * widgets and check-back rows. It builds DetectDO, CaseClientDO and RemindTimeDO beans from that
 * state. It shares the charge and log stores with other pages and counts only entries typed with
 * the detect page id. Call setData before reading, and clearTemp to reset.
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
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectTemp {

    public static String detainBeginDate;
    public static String arrestEndDate;
    public static String detectRemindDate;
    public static String remark;

    /**
     * Keyed by file path with the display name as value, so repeated paths collapse to one entry.
     */
    public static Map<String, String> files = new HashMap<String, String>();
    public static List<Client> clients = new ArrayList<Client>();
    public static List<CheckBack> checkBacks = new ArrayList<CheckBack>();

    /**
     * Keeps the passed map and lists themselves, not copies; null collections would make isSet,
     * clearTemp and the file methods throw.
     */
    public static void setData(String begin, String end, String remindDate,
                               String remark, Map<String, String> files, List<Client> clients, List<CheckBack> backs) {
        DetectTemp.detainBeginDate = begin;
        DetectTemp.arrestEndDate = end;
        DetectTemp.detectRemindDate = remindDate;
        DetectTemp.remark = remark;
        DetectTemp.files = files;
        DetectTemp.clients = clients;
        DetectTemp.checkBacks = backs;


    }

    /**
     * Any one filled item is enough for true. Charges and logs count only when their type equals
     * the detect page id, because a non-client id makes the stores filter by type.
     */
    public static boolean isSet() {
        List<ChargeRecordDO> charges = CaseChargeTempVariables.getDbCaseCharges("",
                PageTypeConstant.Case_Service_Detect.getId());
        List<CaseLogDO> logs = CaseLogTempVariables.getDbLogs("",
                PageTypeConstant.Case_Service_Detect.getId());
        if ((charges != null && charges.size() > 0) || (logs != null && logs.size() > 0)
                || !StringUtil.isNullOrBlank(detainBeginDate)
                || !StringUtil.isNullOrBlank(arrestEndDate)
                || !StringUtil.isNullOrBlank(detectRemindDate)
                || !StringUtil.isNullOrBlank(remark)
                || (files.size() > 0)
                || (clients.size() > 0) || (checkBacks.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Resets the strings to empty rather than null and empties the held collections in place.
     */
    public static void clearTemp() {

        detainBeginDate = "";
        arrestEndDate = "";
        detectRemindDate = "";
        remark = "";

        files.clear();
        clients.clear();
        checkBacks.clear();
    }

    /**
     * detectRemindDate is written to the detect expire-date column, and the file map becomes JSON
     * through JsonUtil.
     */
    public static DetectDO getDbBean() {

        DetectDO bean = new DetectDO();
        bean.setDetainBeginDate(detainBeginDate);
        bean.setArrestEndDate(arrestEndDate);
        bean.setDetectExpireDate(detectRemindDate);
        bean.setRemark(remark);
        if (DetectTemp.files != null) {
            String json = JsonUtil.toJSON(DetectTemp.files);
            bean.setInfoJsonPath(json);
        } else {
            bean.setInfoJsonPath("");
        }

        return bean;
    }

    public static void deleteFile(String path) {
        DetectTemp.files.remove(path);
    }

    /**
     * Re-adding a held path only shows a toast; the stored name is not replaced.
     */
    public static void addFile(String path, String name, Activity act) {
        if (DetectTemp.files.containsKey(path)) {
            ToastUtils.showToast(act, R.string.TOAST_MSG_FILE_HAS_CHOOSED);
        } else {
            files.put(path, name);
        }
    }

    /**
     * Builds one row per client from the current widget text and spinner selection, with client
     * key "-1". An empty client list gives null, so callers must check for null.
     */
    public static List<CaseClientDO> getCaseClientDO() {
        List<Client> cs = DetectTemp.clients;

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
     * Only rows with a non-blank check-back begin date become beans, carrying remind time, begin
     * date and end date; blank-begin rows are dropped.
     */
    public static List<RemindTimeDO> getRemindTimeDbBeans() {

        List<CheckBack> skccs = DetectTemp.checkBacks;

        if (skccs != null) {
            List<RemindTimeDO> reminds = new ArrayList<RemindTimeDO>();

            for (CheckBack t : skccs) {

                RemindTimeDO bean = new RemindTimeDO();
                bean.setRemindTimeKey(t.getId().getText().toString());

                String clockDate = t.getRemindDate().getText().toString();

                String date1 = t
                        .getCheckBackBeginDate().getText()
                        .toString();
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

    /**
     * Gives the same JSON of the file map that getDbBean stores.
     */
    public static String getInfoPathJson() {
        return JsonUtil.toJSON(DetectTemp.files);
    }

}
