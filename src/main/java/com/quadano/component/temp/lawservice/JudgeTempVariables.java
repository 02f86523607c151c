/*
 * Keeps one JudgeTemp draft for each lawyer service type in a static map, so drafts for different
 * service types stay apart. addJudge or setTemp create an entry, while updateJudge changes only an
 * entry that already exists. Both addJudge and updateJudge pass the reminders to saveRemindTime,
 * which rebuilds the two reminder lists. The converters read an entry and build JudgeDO,
 * RemindTimeDO, CaseClientDO and JudgePartDO objects. isSet checks for entered data against both
 * the entry and the charge and log drafts of the matching page type, and clearTemp removes one
 * entry or all of them.
 */
package com.quadano.component.temp.lawservice;

import com.quadano.activity.cases.lawservice.BaseLaweryServiceActivity;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.model.bo.Client;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JudgeTempVariables {

    /**
     * Static and shared process-wide; each type maps to at most one JudgeTemp, and a later put
     * replaces it.
     */
    private static Map<LawyerServiceTypeConstant, JudgeTemp> temps = new HashMap<LawyerServiceTypeConstant, JudgeTemp>();

    /**
     * Gets the page type from the service type, then checks that page's charge and log drafts
     * along with every field of the stored draft.
     */
    public static boolean isSet(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        int pageType = BaseLaweryServiceActivity.getPageTypeByLawyerServiceType(type);
        List<ChargeRecordDO> chargeRecords = CaseChargeTempVariables.getDbCaseCharges("", pageType);
        List<CaseLogDO> caseLogs = CaseLogTempVariables.getDbLogs("", pageType);


        // A stored draft is required: with no entry for the type the result is false even when
        // charge records or logs exist for that page.
        return (temp != null
                && ((chargeRecords != null && chargeRecords.size() > 0)
                || (caseLogs != null && caseLogs.size() > 0)
                || !StringUtil.isNullOrBlank(temp.getOpenTime())
                || !StringUtil.isNullOrBlank(temp.getApplyTime())
                || temp.getType() != -1
                || !StringUtil.isNullOrBlank(temp.getFiledNo())
                || !StringUtil.isNullOrBlank(temp.getArbitrator())
                || !StringUtil.isNullOrBlank(temp.getArbitratorContact())
                || !StringUtil.isNullOrBlank(temp.getClerk())
                || !StringUtil.isNullOrBlank(temp.getClerkContact())
                || !StringUtil.isNullOrBlank(temp.getJudgeTime())
                || !StringUtil.isNullOrBlank(temp.getSignTime())
                || !StringUtil.isNullOrBlank(temp.getEffectTime())
                || !StringUtil.isNullOrBlank(temp.getJudgeResult())
                || temp.getFiles().size() > 0
                || temp.getOpenTimes().size() > 0
                || temp.getClients().size() > 0
                || temp.getJudgeInfos().size() > 0));
    }

    /**
     * A null type clears the drafts of every type, not just one.
     */
    public static void clearTemp(LawyerServiceTypeConstant type) {
        if (type != null) {
            temps.remove(type);
        } else {
            temps.clear();
        }
    }

    public static void setTemp(LawyerServiceTypeConstant type, JudgeTemp temp) {
        temps.put(type, temp);
    }

    /**
     * Returns null when no draft exists for the type; otherwise it copies the scalar fields and
     * the files map as JSON.
     */
    public static JudgeDO getDbBean(LawyerServiceTypeConstant type) {
        JudgeDO jdo = null;
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            jdo = new JudgeDO();
            jdo.setApplyTime(temp.getApplyTime());
            jdo.setArbitrator(temp.getArbitrator());
            jdo.setArbitratorContact(temp.getArbitratorContact());
            jdo.setClerk(temp.getClerk());
            jdo.setClerkContact(temp.getClerkContact());
            jdo.setEffectTime(temp.getEffectTime());
            jdo.setFiledNo(temp.getFiledNo());
            jdo.setInfoPathJson(JsonUtil.toJSON(temp.getFiles()));
            jdo.setJudgeResult(temp.getJudgeResult());
            jdo.setJudgeTime(temp.getJudgeTime());
            jdo.setOpenTime(temp.getOpenTime());
            jdo.setSignTime(temp.getSignTime());
            jdo.setType(temp.getType());
        }
        return jdo;
    }

    /**
     * Builds beans from the extracted openTimes strings rather than the widget objects, so the
     * values are those captured by the last saveRemindTime call.
     */
    public static List<RemindTimeDO> getRemindTimeDbBeans(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {

            List<CourtTimeTemp> list = temp.getOpenTimes();
            if (list != null) {
                List<RemindTimeDO> list1 = new ArrayList<RemindTimeDO>();
                for (CourtTimeTemp t : list) {
                    RemindTimeDO bean = new RemindTimeDO();
                    bean.setRemindTimeKey(t.getKey());
                    bean.setOpenCourtTime(t.getOpenCourtTime());
                    bean.setRemindTime(t.getClockTime());
                    bean.setExpandNote(t.getAddress());
                    list1.add(bean);
                }
                return list1;
            }
        }
        return null;
    }

    /**
     * Does nothing when no draft exists for the type, so the reminders are not saved either; use
     * addJudge to create a draft.
     */
    public static void updateJudge(LawyerServiceTypeConstant type,
                                   String openTime, String filedNo,
                                   String judgeResult, Map<String, String> files,
                                   List<OpenCourtTime> reminds, List<Client> clients, List<JudgeInfo> judgeInfos) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            temp.setOpenTime(openTime);
            temp.setFiledNo(filedNo);
            temp.setJudgeResult(judgeResult);
            temp.setFiles(files);
            temp.setClients(clients);
            temp.setJudgeInfos(judgeInfos);
            temps.put(type, temp);

            saveRemindTime(type, reminds);
        }
    }

    /**
     * Reuses the existing draft or creates a new one, sets the given fields, then replaces the
     * reminder lists through saveRemindTime. The draft is put into the map first so that
     * saveRemindTime finds it.
     */
    public static void addJudge(LawyerServiceTypeConstant type,
                                String openTime,
                                String filedNo, String judgeResult,
                                Map<String, String> files,
                                List<OpenCourtTime> reminds,
                                List<Client> clients,
                                List<JudgeInfo> judgeInfos) {
        JudgeTemp temp = temps.get(type);
        if (temp == null) {
            temp = new JudgeTemp();
        }
        temp.setOpenTime(openTime);
        temp.setFiledNo(filedNo);
        temp.setJudgeResult(judgeResult);
        temp.setFiles(files);
        temp.setClients(clients);
        temp.setJudgeInfos(judgeInfos);
        temps.put(type, temp);

        saveRemindTime(type, reminds);
    }

    /**
     * Returns the number of reminders converted. For example, three entries give 3, and a null or
     * empty list gives 0.
     */
    public static int saveRemindTime(LawyerServiceTypeConstant type, List<OpenCourtTime> openCourtTimes) {
        JudgeTemp temp = temps.get(type);
        int sucNum = 0;
        if (openCourtTimes != null && openCourtTimes.size() > 0) {
            List<CourtTimeTemp> times = new ArrayList<CourtTimeTemp>();

            for (OpenCourtTime t : openCourtTimes) {
                // The open and remind dates are read from the widgets' current text now and stored
                // as strings in the new CourtTimeTemp.
                String openTime = t.getOpenDate().getText().toString();
                String clockTime = t.getRemindDate().getText().toString();
                CourtTimeTemp tt = new CourtTimeTemp();
                tt.setKey(t.getKey());
                tt.setOpenCourtTime(openTime);
                tt.setClockTime(clockTime);
                times.add(tt);
                sucNum++;
            }

            // A draft is created here only when there is at least one reminder, so calling with an
            // empty list never adds an entry for the type.
            if (sucNum > 0 && temp == null) {
                temp = new JudgeTemp();
            }
            if (temp != null) {
                temp.setOpenTimes(times);
                temp.setOpenCourtTime(openCourtTimes);
                temps.put(type, temp);
            }
        } else {
            // An empty or null list resets both reminder lists of an existing draft to new empty
            // lists.
            if (temp != null) {
                temp.setOpenTimes(new ArrayList<CourtTimeTemp>());
                temp.setOpenCourtTime(new ArrayList<OpenCourtTime>());
                temps.put(type, temp);
            }
        }

        return sucNum;
    }

    /**
     * Matches by key with equals, so each reminder's key must be non-null. The first reminder
     * whose key matches is removed from openCourtTime, while openTimes stays as it was.
     */
    public static void deleteRemindTime(LawyerServiceTypeConstant type, OpenCourtTime openCourtTime) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {

            List<OpenCourtTime> openCourtTimes = temp.getOpenCourtTime();
            if (openCourtTimes != null && openCourtTimes.size() > 0) {
                for (OpenCourtTime opt : openCourtTimes) {
                    if (opt.getKey().equals(openCourtTime.getKey())) {

                        // This is the same list the outer loop walks; breaking right after the
                        // removal ends both loops before the iterator is used again.
                        List<OpenCourtTime> list1 = temp.getOpenCourtTime();
                        for (OpenCourtTime ot : list1) {
                            if (ot.getKey().equals(openCourtTime.getKey())) {
                                list1.remove(ot);
                                break;
                            }
                        }
                        break;

                    }
                }
            }
        }
    }

    /**
     * Returns the draft's live map, or null when no draft exists.
     */
    public static Map<String, String> getFiles(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            return temp.getFiles();
        } else {
            return null;
        }
    }

    public static List<OpenCourtTime> getOpenCourtTime(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            return temp.getOpenCourtTime();
        }
        return null;
    }

    /**
     * Returns null when no draft exists or the draft has no clients. The rules for each row are
     * the same as in ExecuteTemp.getCaseClientDO: the selected spinner item is cast to read its
     * id, and every row gets the fixed key "-1".
     */
    public static List<CaseClientDO> getCaseClientDO(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {

            List<Client> clients = temp.getClients();
            if (clients.size() > 0) {
                List<CaseClientDO> list = new ArrayList<CaseClientDO>();
                for (Client client : clients) {
                    CaseClientDO d = new CaseClientDO();
                    d.setClientName(client.getName().getText().toString());
                    d.setClientPhone(client.getPhone().getText().toString());
                    d.setLawsuitesStatus(((SpinnerFactory.SpinnerSelectedItem) client.getLawsuit().getSelectedItem()).getId());
                    d.setIfMain(client.getIfMain());
                    d.setClientKey("-1");
                    list.add(d);
                }
                return list;
            }
        }
        return null;
    }

    public static List<Client> getClients(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            return temp.getClients();
        }
        return null;
    }

    /**
     * Returns null when no draft exists or the list is empty; otherwise the judge, sign and effect
     * date widgets are read as text for each entry.
     */
    public static List<JudgePartDO> getJudgePartDO(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            List<JudgeInfo> list = temp.getJudgeInfos();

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
        }
        return null;
    }

    public static List<JudgeInfo> getJudgeInfos(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        if (temp != null) {
            return temp.getJudgeInfos();
        }
        return null;
    }

    /**
     * A missing draft gives an empty string rather than null.
     */
    public static String getInfoPathJson(LawyerServiceTypeConstant type) {
        JudgeTemp temp = temps.get(type);
        return temp != null ? JsonUtil.toJSON(temp.getFiles()) : "";
    }

}
