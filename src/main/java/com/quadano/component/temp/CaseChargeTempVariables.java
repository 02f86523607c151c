/*
 * Holds an in-memory, process-wide list of CaseChargeTemp charge entries and turns them into
 * ChargeRecordDO beans. Every method is static and synchronized on the class, so they share one
 * lock over the one list. Writes and single-key lookups act only when the caller passes the name
 * held in caseChargeHelperName, so that field must be set first. The list readers take a helper
 * name but do not check it.
 */
package com.quadano.component.temp;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseChargeTempVariables {

    /**
     * Keeps insertion order. Repeated keys are allowed, and lookups, updates and deletes act on
     * the first entry whose key matches.
     */
    private static List<CaseChargeTemp> charges = new ArrayList<CaseChargeTemp>();

    /**
     * Gate for the checked methods: a blank name, or any name not equal to this one, makes them
     * return null or do nothing, silently.
     */
    public static String caseChargeHelperName;

    /**
     * Builds a new bean from the first entry whose key matches, filling only key, receive time,
     * amount (narrowed to int by cast) and note. Returns null when the gate fails, the list is
     * empty or no key matches.
     */
    public static synchronized ChargeRecordDO getDbChargeByKey(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return null;
        }
        if (charges.size() <= 0) {
            return null;
        }

        for (CaseChargeTemp charge : charges) {
            if (charge.getKey().equals(key)) {
                ChargeRecordDO bean = new ChargeRecordDO();
                bean.setChargeNum((int) charge.getCharge());
                bean.setReceiveTime(charge.getDateTime());
                bean.setChargeRecordKey(charge.getKey());
                bean.setNote(charge.getNote());

                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the stored entry itself, so changing the result changes the list.
     */
    @Deprecated
    public static synchronized CaseChargeTemp getChargeByKey(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return null;
        }
        if (charges.size() <= 0) {
            return null;
        }

        for (CaseChargeTemp charge : charges) {
            if (charge.getKey().equals(key)) {
                return charge;
            }
        }
        return null;
    }

    /**
     * A null charge is dropped, and a key already in the list is not rejected.
     */
    public static synchronized void addCharge(String helperName, CaseChargeTemp charge) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return;
        }

        if (charge != null) {
            charges.add(charge);
        }
    }

    public static synchronized void deleteCharge(String helperName, String key) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return;
        }

        if (charges.size() <= 0) {
            return;
        }

        for (CaseChargeTemp charge : charges) {
            if (charge.getKey().equals(key)) {
                // Returning right after the removal stops the loop from going on over a list it
                // has just changed, which would fail the iterator.
                charges.remove(charge);
                return;
            }
        }
    }

    /**
     * Copies time, amount, type and note onto the matched entry in place and keeps its key.
     * newCharge must be non-null once a key matches.
     */
    public static synchronized void updateCharge(String helperName, String key, CaseChargeTemp newCharge) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return;
        }

        if (charges.size() <= 0) {
            return;
        }

        for (CaseChargeTemp charge : charges) {
            if (charge.getKey().equals(key)) {
                charge.setDateTime(newCharge.getDateTime());
                charge.setCharge(newCharge.getCharge());
                charge.setType(newCharge.getType());
                charge.setNote(newCharge.getNote());

                return;
            }
        }
    }

    public static synchronized void clearCharges(String helperName) {
        if (StringUtil.isNullOrBlank(helperName) || !helperName.equals(caseChargeHelperName)) {
            return;
        }

        charges.clear();
    }

    /**
     * Returns the backing list, not a copy, so edits through it change the shared store.
     */
    public static synchronized List<CaseChargeTemp> getChargeTemps(String helperName) {
        return charges;
    }

    /**
     * With the Case_Client page id every entry is kept. For any other id only entries whose type
     * equals it are kept; for example, a check page id drops detect charges.
     */
    public static synchronized List<ChargeRecordDO> getDbCaseCharges(String helperName, int pageType) {
        List<ChargeRecordDO> beans = new ArrayList<ChargeRecordDO>();
        for (CaseChargeTemp charge : charges) {
            ChargeRecordDO bean = new ChargeRecordDO();
            bean.setChargeRecordKey(charge.getKey());
            bean.setReceiveTime(charge.getDateTime());
            bean.setChargeNum((int) charge.getCharge());
            bean.setNote(charge.getNote());
            bean.setType(charge.getType());
            if (pageType == PageTypeConstant.Case_Client.getId()) {
                beans.add(bean);
            } else {
                if (pageType == charge.getType()) {
                    beans.add(bean);
                }
            }

        }
        return beans;
    }

    @Deprecated
    public static synchronized List<Map<String, Object>> getCharges(String helperName) {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int index = 1;

        for (CaseChargeTemp charge : charges) {
            Map<String, Object> data = new HashMap<String, Object>();

            String fieldName = "chargeRecord";

            data.put(ChargeRecordFields.charge_record_key.toString(), charge.getKey());
            data.put(ChargeRecordFields.charge_num.toString(), charge.getCharge());

            data.put(fieldName, charge.getKey());
            StringBuilder stb = new StringBuilder(index + ". ");

            stb.append("，收款" + charge.getCharge() + "元");
            if (!StringUtil.isNullOrBlank(charge.getNote())) {
                stb.append("，" + charge.getNote());
            }
            // This put replaces the key stored under the same name earlier, so the map ends up
            // holding the label, numbered from 1 in list order.
            data.put(fieldName, stb.toString());

            index++;
            list.add(data);
        }

        return list;
    }

}
