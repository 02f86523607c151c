/*
 * Holds an in-memory, static list of CaseLogTemp case-log entries and maps them to CaseLogDO
 * beans. Every method is synchronized on the class. Writes and key lookups run only when the
 * helper name equals logHelperName, while getDbLogs reads without that check. Duplicate keys are
 * allowed, and keyed operations act on the first match.
 */
package com.quadano.component.temp;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.model.db.CaseLogDO;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseLogTempVariables {

    private static List<CaseLogTemp> logs = new ArrayList<CaseLogTemp>();

    /**
     * Must be set before add, update, delete or lookup; a blank or different name makes those
     * calls return null or do nothing.
     */
    public static String logHelperName;

    /**
     * Returns a fresh bean carrying key, start time, content and type of the first matching entry;
     * the title is not copied here. Returns null on a failed gate, an empty list or no match.
     */
    public static synchronized CaseLogDO getDbLogByKey(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return null;
        }
        if (logs.size() <= 0) {
            return null;
        }

        for (CaseLogTemp log : logs) {
            if (log.getKey().equals(key)) {
                CaseLogDO bean = new CaseLogDO();
                bean.setCaseLogKey(log.getKey());
                bean.setStartTime(log.getDateTime());
                bean.setContent(log.getContent());
                bean.setType(log.getType());

                return bean;
            }
        }
        return null;
    }

    /**
     * Gives back the stored object itself, so changes to it alter the list.
     */
    public static synchronized CaseLogTemp getLogByKey(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return null;
        }
        if (logs.size() <= 0) {
            return null;
        }

        for (CaseLogTemp log : logs) {
            if (log.getKey().equals(key)) {
                return log;
            }
        }
        return null;
    }

    public static synchronized void addLog(String helperName, CaseLogTemp log) {

        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return;
        }

        if (log != null) {
            logs.add(log);
        }
    }

    public static synchronized void deleteLog(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return;
        }

        if (logs.size() <= 0) {
            return;
        }

        for (CaseLogTemp log : logs) {
            if (log.getKey().equals(key)) {
                // The immediate return keeps the loop from continuing over the changed list.
                logs.remove(log);
                return;
            }
        }
    }

    /**
     * Overwrites title, content, date, update date and type of the matched entry in place; newlog
     * must be non-null when a key matches.
     */
    public static synchronized void updateLog(String helperName, String key, CaseLogTemp newlog) {

        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return;
        }

        if (logs.size() <= 0) {
            return;
        }

        for (CaseLogTemp log : logs) {
            if (log.getKey().equals(key)) {
                log.setTitle(newlog.getTitle());
                log.setContent(newlog.getContent());
                log.setDateTime(newlog.getDateTime());
                log.setUpdateDate(newlog.getUpdateDate());
                log.setType(newlog.getType());
                return;
            }
        }
    }

    public static synchronized void clearLogs(String helperName) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(logHelperName)) {
            return;
        }

        logs.clear();

    }

    /**
     * A Case_Client type returns every log; any other type returns only logs of that type, each as
     * a new bean including title.
     */
    public static synchronized List<CaseLogDO> getDbLogs(String helperName, int type) {

        List<CaseLogDO> beans = new ArrayList<CaseLogDO>();

        for (CaseLogTemp log : logs) {
            CaseLogDO bean = new CaseLogDO();
            bean.setCaseLogKey(log.getKey());
            bean.setStartTime(log.getDateTime());
            bean.setContent(log.getContent());
            bean.setTitle(log.getTitle());
            bean.setType(log.getType());

            if (type == PageTypeConstant.Case_Client.getId()) {
                beans.add(bean);
            } else {
                if (type == log.getType()) {
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

}
