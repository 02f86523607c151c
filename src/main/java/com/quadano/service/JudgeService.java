/*
 * Keeps a case's judgment records in local storage in step with what the app and the server say
 * about them, through the JudgeDAO set up in the constructor. Each read or write builds a
 * column-name-to-value map and hands it to the DAO's findOne, findAll, add, update or delete.
 * addJudge inserts a record. updateJudge either removes the record or writes only the columns that
 * changed. upsert merges a full record pulled from elsewhere, and deleteByServerKeys removes local
 * rows the server no longer lists. onDestory closes the database when the service is done.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.dao.sqllite.JudgeDAO;
import com.quadano.model.db.JudgeDO;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JudgeService extends BaseService<JudgeDO> {
    /**
     * Same as the two-argument constructor with initInnerService set to true.
     */
    public JudgeService (Context context) {
        this(context, true);
    }

    public JudgeService (Context context, boolean initInnerService) {
        super(context, initInnerService);
        // The DAO is assigned right after the base constructor, and every method below reads
        // this.dao, so none of them can run before this point.
        dao = new JudgeDAO(context);
    }



    /**
     * Matches on the judge_key column alone and returns the single record findOne picks.
     */
    public JudgeDO getJudgeByKey(String judgeKey) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put(JudgeFields.judge_key.toString(), judgeKey);
        return this.dao.findOne(queryMap);
    }

    /**
     * Narrows the case's records to one judgment type; type must not be null because its value is
     * read directly.
     */
    public JudgeDO getJudgeByCaseKey(String caseKey, LawyerServiceTypeConstant type) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put(JudgeFields.case_key.toString(), caseKey);
        queryMap.put(JudgeFields.type.toString(), type.getValue());
        return this.dao.findOne(queryMap);
    }

    /**
     * Returns the case's records of every type, unlike the two-argument overload.
     */
    public List<JudgeDO> getJudgeByCaseKey(String caseKey) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put(JudgeFields.case_key.toString(), caseKey);
        return this.dao.findAll(queryMap);
    }

    /**
     * Returns the new judge key, or null in three cases: caseKey is blank, all optional inputs are
     * empty and isAllowAllNull is false, or the DAO reports no row id above zero. For example,
     * openTime "", filedNo null, judgeResult "  " and an empty files map leave isAllNull true, so
     * with isAllowAllNull false nothing is inserted.
     */
    public String addJudge(
            String lawyerKey,
            String lawyerName,
            String caseKey,
            LawyerServiceTypeConstant judgeType,
            String openTime,
            String filedNo,
            String judgeResult,
            Map<String, String> files,
            boolean isAllowAllNull) {
        String retJudgeKey = null;
        if(StringUtil.isNullOrBlank(caseKey)) {
            return null;
        }

        // Starts as true and turns false as soon as any one of the optional inputs carries a
        // value.
        boolean isAllNull = true;
        if(!StringUtil.isNullOrBlank(openTime)) { isAllNull = false; }
        if(!StringUtil.isNullOrBlank(filedNo)) { isAllNull = false; }
        if(!StringUtil.isNullOrBlank(judgeResult)) { isAllNull = false; }
        // Defaults to an empty string, so a record with no files stores "" in info_path_json
        // instead of JSON.
        String infoPath = "";
        if(files != null && files.size() > 0) {
            infoPath = JsonUtil.toJSON(files);
            isAllNull = false;
        }

        if(!isAllNull || isAllowAllNull) {
            JudgeDO bean = new JudgeDO();
            bean.setLawyerKey(lawyerKey);
            bean.setLawyerName(lawyerName);
            bean.setCaseKey(caseKey);
            bean.setOpenTime(openTime);
            // judgeType is dereferenced even when it is not needed for the emptiness check, so it
            // must not be null once an insert is going ahead.
            bean.setType(judgeType.getValue());
            bean.setFiledNo(filedNo);
            bean.setJudgeResult(judgeResult);
            bean.setInfoPathJson(infoPath);
            // One timestamp feeds both create and update dates, so a new record starts with them
            // equal.
            String currDateStr = DateUtil.getCurrDateStr();
            bean.setCreateDate(currDateStr);
            bean.setUpdateDate(currDateStr);

            long rowId = this.dao.add(bean);
            // The key is never set in this method; the value returned is whatever the bean holds
            // after dao.add.
            if (rowId > 0) {
                retJudgeKey = bean.getJudgeKey();
            }
        }

        return retJudgeKey;
    }

    /**
     * Looks the record up by caseKey and judgeType, not by the judgeKey argument. It returns 1
     * when no record matches or nothing changed, and otherwise returns the DAO's delete or update
     * result.
     */
    public int updateJudge(
            String caseKey,
            String judgeKey,
            LawyerServiceTypeConstant judgeType,
            String openTime,
            String filedNo,
            String judgeResult,
            Map<String, String> files,
            boolean allEmpty) {
        int retUpdateFlg = 1;

        JudgeDO judgeDO =  this.getJudgeByCaseKey(caseKey, judgeType);
        if(judgeDO != null) {
            Map<String, Object> updateColumnMap = new HashMap<String, Object>();
            // all fields empty: remove the record instead of updating it
            if(allEmpty) {
                updateColumnMap.put(JudgeFields.case_key.toString(), caseKey);
                updateColumnMap.put(JudgeFields.judge_key.toString(), judgeDO.getJudgeKey());
                retUpdateFlg = this.dao.delete(updateColumnMap);
                return retUpdateFlg;
            }

            // Each column is written only when the new value is non-blank and differs from the
            // stored one, so a blank argument never clears a stored value here.
            if(!StringUtil.isNullOrBlank(openTime) && !openTime.equals(judgeDO.getOpenTime())) {
                updateColumnMap.put(JudgeFields.open_time.toString(), openTime);
            }
            if(!StringUtil.isNullOrBlank(filedNo) && !filedNo.equals(judgeDO.getFiledNo())) {
                updateColumnMap.put(JudgeFields.filed_no.toString(), filedNo);
            }
            if(!StringUtil.isNullOrBlank(judgeResult) && !judgeResult.equals(judgeDO.getJudgeResult())) {
                updateColumnMap.put(JudgeFields.judge_result.toString(), judgeResult);
            }

            // The files map is serialized and compared as a string, so content that serializes to
            // the same text as info_path_json causes no write.
            String updateInfoPath = JsonUtil.toJSON(files);
            if(!StringUtil.isNullOrBlank(updateInfoPath) && !updateInfoPath.equals(judgeDO.getInfoPathJson())) {
                updateColumnMap.put(JudgeFields.info_path_json.toString(), updateInfoPath);
            }

            // case_key and judge_key are added only after this size check, so they never count as
            // a change on their own; they identify the row for the DAO.
            if(updateColumnMap != null && updateColumnMap.size() > 0) {
                updateColumnMap.put(JudgeFields.case_key.toString(), caseKey);
                updateColumnMap.put(JudgeFields.judge_key.toString(), judgeDO.getJudgeKey());
                retUpdateFlg = this.dao.update(updateColumnMap);
            }
            return retUpdateFlg;
        }

        return retUpdateFlg;
    }

    /**
     * Returns -1 when no record has this judge key; otherwise it returns the DAO's update result.
     */
    public int updateInfoPath(
            String judgeKey,
            Map<String, String> files) {
        int updateUp = -1;
        JudgeDO judgeDO =  this.getJudgeByKey(judgeKey);
        if(judgeDO != null) {
            Map<String, Object> updateColumnMap = new HashMap<String, Object>();
            String updateInfoPath = JsonUtil.toJSON(files);
            if(!StringUtil.isNullOrBlank(updateInfoPath) && !updateInfoPath.equals(judgeDO.getInfoPathJson())) {
                updateColumnMap.put(JudgeFields.info_path_json.toString(), updateInfoPath);
            }

            if(updateColumnMap.size() > 0) {
                updateColumnMap.put(JudgeFields.judge_key.toString(), judgeKey);
            }

            updateUp = this.dao.update(updateColumnMap);
        }

        return updateUp;
    }

    /**
     * Removes every record of the case regardless of type and reports true when the DAO deletes at
     * least one row.
     */
    public boolean deleteJudgeByCaseKey(String caseKey) {
        Map<String, Object> deleteColumnMap = new HashMap<String, Object>();
        deleteColumnMap.put(JudgeFields.case_key.toString(), caseKey);
        return this.dao.delete(deleteColumnMap) > 0;
    }

    /**
     * Same as above but limited to one judgment type.
     */
    public boolean deleteJudgeByCaseKey(String caseKey, LawyerServiceTypeConstant type) {
        Map<String, Object> deleteColumnMap = new HashMap<String, Object>();
        deleteColumnMap.put(JudgeFields.case_key.toString(), caseKey);
        deleteColumnMap.put(JudgeFields.type.toString(), type.getValue());
        return this.dao.delete(deleteColumnMap) > 0;
    }


    /**
     * Returns true only when the record did not exist and was inserted; the update path leaves the
     * result false. Unlike updateJudge, a blank incoming field is written as "", which clears the
     * stored column. For example, an incoming blank clerk over a stored non-empty clerk sets clerk
     * to "". Non-blank values equal to the stored ones are skipped.
     */
    public boolean upsert(JudgeDO judgeDO) {
        boolean retFlg = false;
        JudgeDO dbJudgeDO = this.getByKey(JudgeFields.judge_key.toString(), judgeDO.getJudgeKey());
        if(dbJudgeDO != null) {
            Map<String, Object> updateMap = new HashMap<>();
            if (!StringUtil.isNullOrBlank(judgeDO.getOpenTime())) {
                if (!judgeDO.getOpenTime().equals(dbJudgeDO.getOpenTime())) {
                    updateMap.put(JudgeFields.open_time.toString(), judgeDO.getOpenTime());
                }
            } else {
                updateMap.put(JudgeFields.open_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getApplyTime())) {
                if (!judgeDO.getApplyTime().equals(dbJudgeDO.getApplyTime())) {
                    updateMap.put(JudgeFields.apply_time.toString(), judgeDO.getApplyTime());
                }
            } else {
                updateMap.put(JudgeFields.apply_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getFiledNo())) {
                if (!judgeDO.getFiledNo().equals(dbJudgeDO.getFiledNo())) {
                    updateMap.put(JudgeFields.filed_no.toString(), judgeDO.getFiledNo());
                }
            } else {
                updateMap.put(JudgeFields.filed_no.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getArbitrator())) {
                if (!judgeDO.getArbitrator().equals(dbJudgeDO.getArbitrator())) {
                    updateMap.put(JudgeFields.arbitrator.toString(), judgeDO.getArbitrator());
                }
            } else {
                updateMap.put(JudgeFields.arbitrator.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getArbitratorContact())) {
                if (!judgeDO.getArbitratorContact().equals(dbJudgeDO.getArbitratorContact())) {
                    updateMap.put(JudgeFields.arbitrator_contact.toString(), judgeDO.getArbitratorContact());
                }
            } else {
                updateMap.put(JudgeFields.arbitrator_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getClerk())) {
                if (!judgeDO.getClerk().equals(dbJudgeDO.getClerk())) {
                    updateMap.put(JudgeFields.clerk.toString(), judgeDO.getClerk());
                }
            } else {
                updateMap.put(JudgeFields.clerk.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getClerkContact())) {
                if (!judgeDO.getClerkContact().equals(dbJudgeDO.getClerkContact())) {
                    updateMap.put(JudgeFields.clerk_contact.toString(), judgeDO.getClerkContact());
                }
            } else {
                updateMap.put(JudgeFields.clerk_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getJudgeTime())) {
                if (!judgeDO.getJudgeTime().equals(dbJudgeDO.getJudgeTime())) {
                    updateMap.put(JudgeFields.judge_time.toString(), judgeDO.getJudgeTime());
                }
            } else {
                updateMap.put(JudgeFields.judge_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getSignTime())) {
                if (!judgeDO.getSignTime().equals(dbJudgeDO.getSignTime())) {
                    updateMap.put(JudgeFields.sign_time.toString(), judgeDO.getSignTime());
                }
            } else {
                updateMap.put(JudgeFields.sign_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getEffectTime())) {
                if (!judgeDO.getEffectTime().equals(dbJudgeDO.getEffectTime())) {
                    updateMap.put(JudgeFields.effect_time.toString(), judgeDO.getEffectTime());
                }
            } else {
                updateMap.put(JudgeFields.effect_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getJudgeResult())) {
                if (!judgeDO.getJudgeResult().equals(dbJudgeDO.getJudgeResult())) {
                    updateMap.put(JudgeFields.judge_result.toString(), judgeDO.getJudgeResult());
                }
            } else {
                updateMap.put(JudgeFields.judge_result.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(judgeDO.getInfoPathJson())) {
                if (!judgeDO.getInfoPathJson().equals(dbJudgeDO.getInfoPathJson())) {
                    updateMap.put(JudgeFields.info_path_json.toString(), judgeDO.getInfoPathJson());
                }
            } else {
                updateMap.put(JudgeFields.info_path_json.toString(), "");
            }
            // getCreateDate and getUpdateDate on the incoming record are called with no null
            // check, so both must be set.
            if (!judgeDO.getCreateDate().equals(dbJudgeDO.getCreateDate())) {
                updateMap.put(CommonFields.create_date.toString(), judgeDO.getCreateDate());
            }
            // update_date is put in both branches, so on this path the map is never empty and the
            // update below always runs.
            if (!judgeDO.getUpdateDate().equals(dbJudgeDO.getUpdateDate())) {
                updateMap.put(CommonFields.update_date.toString(), judgeDO.getUpdateDate());
            } else if (judgeDO.getUpdateDate().equals(dbJudgeDO.getUpdateDate())) {
                updateMap.put(CommonFields.update_date.toString(), judgeDO.getUpdateDate());
            }
            if(judgeDO.getLawyerName() != dbJudgeDO.getLawyerName()) {
                updateMap.put(CommonFields.lawyer_login_name.toString(), judgeDO.getLawyerName());
            }

            if (updateMap.size() > 0) {
                // The key columns are added last so that they identify the row the DAO updates.
                updateMap.put(JudgeFields.case_key.toString(), judgeDO.getCaseKey());
                updateMap.put(JudgeFields.judge_key.toString(), judgeDO.getJudgeKey());
                this.dao.update(updateMap);
            }
        }
        else {
            long rowId = this.dao.add(judgeDO);
            if(rowId > 0) {
                retFlg = true;
            }
        }
        return retFlg;
    }

    /**
     * With a null or empty key set, every record of the case is deleted. Otherwise only local
     * records whose judge key is missing from the set are removed. For example, local keys {a, b,
     * c} and server keys {a, c} delete b alone.
     */
    public void deleteByServerKeys(String lawyerKey, String caseKey, Set<String> serverKeys) {
        if(serverKeys == null || serverKeys.size() <= 0) {
            this.deleteJudgeByCaseKey(caseKey);
            return;
        }
        // remove local records that no longer exist on the server
        List<JudgeDO> judgeDOList = this.getJudgeByCaseKey(caseKey);
        if(judgeDOList != null && judgeDOList.size() > 0) {
            for(JudgeDO bean : judgeDOList) {
                if(!serverKeys.contains(bean.getJudgeKey())) {
                    Map<String, Object> deleteColumnMap = new HashMap<String, Object>();
                    // The match also includes lawyer_key, so a row is deleted only when it belongs
                    // to this lawyer as well as this case and key.
                    deleteColumnMap.put(CaseFields.lawyer_key.toString(), lawyerKey);
                    deleteColumnMap.put(JudgeFields.case_key.toString(), caseKey);
                    deleteColumnMap.put(JudgeFields.judge_key.toString(), bean.getJudgeKey());
                    this.dao.delete(deleteColumnMap);
                }
            }
        }
    }

    @Override
    public void onDestory() {
        this.closeDB();
    }
}
