/*
 * Stores and maintains preserve records, each found by case key or preserve key, through the
 * PreserveDAO that the constructor puts in the inherited dao field. Local edits go through
 * addPreserve, which skips inserts carrying no content unless allowed, and updatePreserve, which
 * either deletes the row or writes only the columns that changed. upsert merges a PreserveDO2
 * received during sync into the stored row, or inserts it when none exists. Lookups use
 * getPreserveByCaseKey or the inherited getByKey, and onDestory closes the database.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.PreserveFields;
import com.quadano.dao.sqllite.PreserveDAO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.PreserveDO2;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PreserveService extends BaseService<PreserveDO> {

    /**
     * Defaults initInnerService to true for the base class.
     */
    public PreserveService(Context context) {
        this(context, true);
    }

    public PreserveService(Context context, boolean initInnerService) {
        super(context, initInnerService);
        // Assigned after the base constructor returns; every method below queries through this
        // DAO.
        dao = new PreserveDAO(context);
    }

    public PreserveDO getPreserveByCaseKey(String caseKey) {
        PreserveDO pdo = null;
        // A null or blank key returns null without querying.
        if (StringUtil.isNullOrBlank(caseKey)) {
            return pdo;
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(PreserveFields.case_key.toString(), caseKey);
            // findOne yields one match or null, and callers treat null as no preserve for the
            // case.
            pdo = dao.findOne(params);
            return pdo;
        }
    }

    /**
     * Inserts a preserve for a case and returns its preserve key. It returns null when the case
     * key is blank, when no content is given and allowAllNull is false, or when the insert gives
     * no positive row id. Content counts as given when amount is above 0 or guaranty, result or
     * files are non-empty. For example, amount 0, a blank guaranty, a null result and no files
     * with allowAllNull false return null and write nothing.
     */
    public String addPreserve(String lawyerKey, String lawyerName, String caseKey, float amount, String guaranty, String result, Map<String, String> files,
            boolean allowAllNull) {
        if (StringUtil.isNullOrBlank(caseKey)) {
            return null;
        }
        boolean isAllNull = true;
        if (amount > 0) {
            isAllNull = false;
        }
        if (!StringUtil.isNullOrBlank(guaranty)) {
            isAllNull = false;
        }
        if (!StringUtil.isNullOrBlank(result)) {
            isAllNull = false;
        }

        // An empty string rather than null when there are no files, which is the same default that
        // updatePreserve compares against.
        String infoPathJson = "";
        if (files != null && files.size() > 0) {
            isAllNull = false;
            infoPathJson = JsonUtil.toJSON(files);
        }
        if (isAllNull && !allowAllNull) {
            return null;
        }

        PreserveDO bean = new PreserveDO();
        bean.setLawyerKey(lawyerKey);
        bean.setLawyerName(lawyerName);
        bean.setCaseKey(caseKey);
        bean.setAmount(amount);
        bean.setGuaranty(guaranty);
        bean.setResult(result);
        bean.setInfoPathJson(infoPathJson);
        // The create and update dates take the same timestamp string.
        String dateStr = DateUtil.getCurrDateStr();
        bean.setCreateDate(dateStr);
        bean.setUpdateDate(dateStr);
        long id = dao.add(bean);
        if (id > 0) {
            // Returned only after a positive row id, using the key on the bean as it stands after
            // dao.add.
            return bean.getPreserveKey();
        }
        return null;
    }

    /**
     * Returns the DAO's delete count when allEmpty is true, the DAO's update result when at least
     * one column changed, and 1 when nothing changed or no row matches preserveKey.
     */
    public int updatePreserve(String preserveKey, float amount, String guaranty, String result, Map<String, String> files, boolean allEmpty) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(PreserveFields.preserve_key.toString(), preserveKey);

        if (allEmpty) {
            return dao.delete(paramsEquals);
        } else {
            PreserveDO bean = dao.findOne(paramsEquals);
            if (bean != null) {
                // The same map is reused: it is cleared so it collects only changed columns, and
                // the preserve key is put back last, only when there is something to write.
                paramsEquals.clear();

                // An exact float comparison, so any difference from the stored amount is written.
                if (bean.getAmount() != amount) {
                    paramsEquals.put(PreserveFields.amount.toString(), amount);
                }
                // The stored guaranty and result may be null and are compared null-safe. This
                // assumes the stored info path is non-null. The new values may be null.
                if (bean.getGuaranty() == null ? guaranty != null : !bean.getGuaranty().equals(guaranty)) {
                    paramsEquals.put(PreserveFields.guaranty.toString(), guaranty);
                }
                if (bean.getResult() == null ? result != null : !bean.getResult().equals(result)) {
                    paramsEquals.put(PreserveFields.result.toString(), result);
                }
                // Files are serialised as in addPreserve, so a null or empty map gives an empty
                // string, which matches a row stored with no files and queues nothing.
                String fileInfoJson = "";
                if (files != null && files.size() > 0) {
                    fileInfoJson = JsonUtil.toJSON(files);
                }
                if (!bean.getInfoPathJson().equals(fileInfoJson)) {
                    paramsEquals.put(PreserveFields.info_path_json.toString(), fileInfoJson);
                }
                if (paramsEquals.size() > 0) {
                    paramsEquals.put(PreserveFields.preserve_key.toString(), preserveKey);
                    return dao.update(paramsEquals);
                }
            }
            return 1;
        }
    }

    /**
     * Replaces the stored file-path JSON of the preserve found by case key and returns the DAO's
     * update result, or -1 when the case has no preserve. The JSON is only queued when it is
     * non-blank and differs from the stored value, and the case key is added only alongside it.
     */
    public int updateInfoPath(String caseKey, Map<String, String> files) {
        PreserveDO pdo = getPreserveByCaseKey(caseKey);
        if (pdo != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            String json = JsonUtil.toJSON(files);
            if (!StringUtil.isNullOrBlank(json) && !json.equals(pdo.getInfoPathJson())) {
                params.put(PreserveFields.info_path_json.toString(), json);
            }
            if (params.size() > 0) {
                params.put(PreserveFields.case_key.toString(), caseKey);
            }
            return dao.update(params);
        }
        return -1;
    }

    public boolean deletePreserveByCaseKey(String caseKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(PreserveFields.case_key.toString(), caseKey);
        // True when the DAO reports at least one deleted row.
        return dao.delete(params) > 0;
    }

    /**************************************************************************
     * 同步通用方法 *
     **************************************************************************/

    public boolean upsert(PreserveDO2 bean) {
        // Merges a synced PreserveDO2 into the row with the same preserve key and returns true
        // when the update or insert reports success. Accept time and amount are written only when
        // present and different. Any other text field that is non-blank and different is written,
        // and a blank one is written as an empty string, which clears the stored value.
        boolean success = false;
        PreserveDO old = getByKey(PreserveFields.preserve_key.toString(), bean.getPreserveKey());
        if (old != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            if (bean.getAcceptTime() != null) {
                if (!bean.getAcceptTime().equals(old.getAcceptTime())) {
                    params.put(PreserveFields.accept_time.toString(), bean.getAcceptTime());
                }
            }
            if (!StringUtil.isNullOrBlank(bean.getAmount())) {
                // The synced amount is text. A non-numeric value makes Float.parseFloat throw
                // NumberFormatException before any write, and a differing numeric value is stored
                // as the original string.
                float amountValue = Float.parseFloat(bean.getAmount());
                if (amountValue != old.getAmount()) {
                    params.put(PreserveFields.amount.toString(), bean.getAmount());
                }
            }
            if (!StringUtil.isNullOrBlank(bean.getGuaranty())) {
                if (!bean.getGuaranty().equals(old.getGuaranty())) {
                    params.put(PreserveFields.guaranty.toString(), bean.getGuaranty());
                }
            } else {
                params.put(PreserveFields.guaranty.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getResult())) {
                if (!bean.getResult().equals(old.getResult())) {
                    params.put(PreserveFields.result.toString(), bean.getResult());
                }
            } else {
                params.put(PreserveFields.result.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getBeginTime())) {
                if (!bean.getBeginTime().equals(old.getBeginTime())) {
                    params.put(PreserveFields.begin_time.toString(), bean.getBeginTime());
                }
            } else {
                params.put(PreserveFields.begin_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getEndTime())) {
                if (!bean.getEndTime().equals(old.getEndTime())) {
                    params.put(PreserveFields.end_time.toString(), bean.getEndTime());
                }
            } else {
                params.put(PreserveFields.end_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getFiledNo())) {
                if (!bean.getFiledNo().equals(old.getFiledNo())) {
                    params.put(PreserveFields.filed_no.toString(), bean.getFiledNo());
                }
            } else {
                params.put(PreserveFields.filed_no.toString(), "");
            }

            if (!StringUtil.isNullOrBlank(bean.getArbitrator())) {
                if (!bean.getArbitrator().equals(old.getArbitrator())) {
                    params.put(PreserveFields.arbitrator.toString(), bean.getArbitrator());
                }
            } else {
                params.put(PreserveFields.arbitrator.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getArbitratorContact())) {
                if (!bean.getArbitratorContact().equals(old.getArbitratorContact())) {
                    params.put(PreserveFields.arbitrator_contact.toString(), bean.getArbitratorContact());
                }
            } else {
                params.put(PreserveFields.arbitrator_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getClerk())) {
                if (!bean.getClerk().equals(old.getClerk())) {
                    params.put(PreserveFields.clerk.toString(), bean.getClerk());
                }
            } else {
                params.put(PreserveFields.clerk.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getClerkContact())) {
                if (!bean.getClerkContact().equals(old.getClerkContact())) {
                    params.put(PreserveFields.clerk_contact.toString(), bean.getClerkContact());
                }
            } else {
                params.put(PreserveFields.clerk_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getInfoPathJson())) {
                if (!bean.getInfoPathJson().equals(old.getInfoPathJson())) {
                    params.put(PreserveFields.info_path_json.toString(), bean.getInfoPathJson());
                }
            } else {
                params.put(PreserveFields.info_path_json.toString(), "");
            }
            if (!bean.getCreateDate().equals(old.getCreateDate())) {
                params.put(CommonFields.create_date.toString(), bean.getCreateDate());
            }
            // update_date is put in both branches, so for an existing row params is never empty
            // and an update is always issued, even when nothing else changed.
            if (!bean.getUpdateDate().equals(old.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            } else if (bean.getUpdateDate().equals(old.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            }

            // A null-safe comparison of the lawyer name, which is written to the lawyer login name
            // column.
            if (bean.getLawyerName() == null ? old.getLawyerName() != null : !bean.getLawyerName().equals(old.getLawyerName())) {
                params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            }

            if (params.size() > 0) {
                params.put(PreserveFields.preserve_key.toString(), bean.getPreserveKey());
                success = dao.update(params) > 0;
            }
        } else {
            // With no stored row, the sync bean is converted to a PreserveDO and inserted, and
            // success means a positive row id.
            PreserveDO DO = PreserveDO2.convert(bean);
            long id = dao.add(DO);
            if (id > 0) {
                success = true;
            }
        }
        return success;
    }

    public void deleteByServerKeys(String lawyerKey, String caseKey) {
        // Deletes by case key and drops the boolean result.
        deletePreserveByCaseKey(caseKey);
    }

    /**************************************************************************
     * OVERWRITE
     **************************************************************************/
    @Override
    public void onDestory() {
        // Releases the database held by the base service.
        closeDB();
    }

}
