/*
 * Keeps judgment-stage records for a case, holding judge, sign and effect times, each tied to a
 * data key and a service type, in a JudgePartDAO. Form rows arrive as JudgeInfo objects whose
 * fields are read through getText() and turned into insert, update or delete batches, and add and
 * update skip any row whose three times are all blank. upsert merges one incoming record into the
 * local table, and deleteServerJudgePart removes local rows of a case whose keys are missing from
 * a given key set. Reads return the rows of a case sorted by creation date ascending.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgePartFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.JudgePartDAO;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.db.JudgePartDO;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JudgePartService extends BaseService<JudgePartDO> {

    /**
     * Delegates with initInnerService set to true, as handled by BaseService.
     */
    public JudgePartService(Context context) {
        this(context, true);
    }

    public JudgePartService(Context context, boolean initInnerService) {
        super(context, initInnerService);
        // Assigned after the base constructor, so every method that reads dao depends on this
        // line.
        dao = new JudgePartDAO(context);
    }

    /**
     * 批量增加判决合议阶段信息
     *
     * @param lawyerKey
     * @param lawyerName
     * @param caseKey     案件关键字
     * @param dataKey     代理或者咨询阶段关键字
     * @param judgeInfos  判决信息
     * @param serviceType 阶段类型
     */
    public boolean batchAddJudgePart(String lawyerKey, String lawyerName, String caseKey, String dataKey, List<JudgeInfo> judgeInfos, LawyerServiceTypeConstant serviceType) {

        if (judgeInfos != null && judgeInfos.size() > 0) {
            List<JudgePartDO> beans = new ArrayList<>();
            for (JudgeInfo judgeInfo : judgeInfos) {
                // Each value is read through getText().toString(), so these getters must return
                // non-null views for every row.
                String judgeTimeStr = judgeInfo.getJudgeDate().getText().toString();
                String signTimeStr = judgeInfo.getSignDate().getText().toString();
                String effectTimeStr = judgeInfo.getEffectDate().getText().toString();
                // A row with all three times blank is skipped; if every row is skipped, batchadd
                // receives an empty list.
                if (StringUtil.isNullOrBlank(judgeTimeStr) && StringUtil.isNullOrBlank(signTimeStr)
                        && StringUtil.isNullOrBlank(effectTimeStr)) {
                    continue;
                }

                JudgePartDO bean = new JudgePartDO();
                bean.setCaseKey(caseKey);
                bean.setLawyerKey(lawyerKey);
                bean.setLawyerName(lawyerName);
                bean.setDataKey(dataKey);
                // serviceType must be non-null because its value is read for every stored row.
                bean.setServiceType(serviceType.getValue());
                bean.setJudgeTime(judgeTimeStr);
                bean.setSignTime(signTimeStr);
                bean.setEffectTime(effectTimeStr);
                beans.add(bean);
            }
            return dao.batchadd(beans);
        }

        // A null or empty list returns true with no DAO call.
        return true;
    }

    /**
     * 批量更新判决合议阶段信息
     *
     * @param judgeInfos 判决信息
     */
    public boolean batchUpdateJudgePart(List<JudgeInfo> judgeInfos) {
        if (judgeInfos != null && judgeInfos.size() > 0) {
            List<Map<String, Object>> params = new ArrayList<>();
            for (JudgeInfo judgeInfo : judgeInfos) {
                // The id field's text is sent as judge_part_key together with the three times.
                String judgePartKey = judgeInfo.getId().getText().toString();
                String judgeTimeStr = judgeInfo.getJudgeDate().getText().toString();
                String signTimeStr = judgeInfo.getSignDate().getText().toString();
                String effectTimeStr = judgeInfo.getEffectDate().getText().toString();
                if (StringUtil.isNullOrBlank(judgeTimeStr) && StringUtil.isNullOrBlank(signTimeStr) && StringUtil.isNullOrBlank(effectTimeStr)) {
                    continue;
                }
                Map<String, Object> param = new HashMap<>();
                param.put(JudgePartFields.judge_part_key.toString(), judgePartKey);
                param.put(JudgePartFields.judge_time.toString(), judgeTimeStr);
                param.put(JudgePartFields.sign_time.toString(), signTimeStr);
                param.put(JudgePartFields.effect_time.toString(), effectTimeStr);
                // Every kept row gets the current date string as its update date, and all three
                // times are written, blank ones included.
                param.put(JudgePartFields.update_date.toString(), DateUtil.getCurrDateStr());
                params.add(param);
            }
            return dao.batchUpdate(params);
        }
        // Unlike batchAddJudgePart, a null or empty list returns false here.
        return false;
    }

    /**
     * 批量删除标记删除的判决合议阶段信息
     *
     * @param judgeInfos 需要删除的判决合议阶段
     */
    public boolean batchDelJudgePart(List<JudgeInfo> judgeInfos) {

        // judgeInfos must be non-null because the loop reads it directly; an empty list passes an
        // empty batch to batchDelete.
        List<Map<String, Object>> params = new ArrayList<>();
        for (JudgeInfo judgeInfo : judgeInfos) {
            Map<String, Object> param = new HashMap<>();
            param.put(JudgePartFields.judge_part_key.toString(), judgeInfo.getId().getText().toString());
            params.add(param);
        }

        return dao.batchDelete(params);
    }


    /**
     * 根据案件关键字，查询出判决合议阶段信息
     *
     * @param caseKey       案件关键字
     * @param laywerService 代理阶段或者咨询阶段，为null时查询全部
     * @return 判决合议阶段信息
     */
    public List<JudgePartDO> getJudgePartByCaseKeyAndType(String caseKey, LawyerServiceTypeConstant laywerService) {
        // The case_key condition is always set; service_type is added only when a service type is
        // given, so null selects every type.
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(JudgePartFields.case_key.toString(), caseKey);
        if (laywerService != null) {
            paramsEquals.put(JudgePartFields.service_type.toString(), laywerService.getValue());
        }

        List<BaseDAO.QueryOrder> orderBys = new ArrayList<>();
        // The ordering column name is taken from CaseClientFields.create_date.
        BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(CaseClientFields.create_date.toString(), BaseDAO.OrderType.ASC);
        orderBys.add(order);
        return dao.findAll(paramsEquals, null, null, orderBys, null);
    }

    /**
     * 销毁时，执行的方法
     */
    @Override
    public void onDestory() {
        closeDB();
    }

    /**
     * 同步数据时，更新数据的方法
     *
     * @param bean 同步的数据实体
     */
    public boolean upsert(JudgePartDO bean) {
        // The existing row is found by judge part key; when none exists the bean is added, and
        // only a positive add count makes the method return true.
        JudgePartDO oldJudgePart = getByKey(JudgePartFields.judge_part_key.toString(), bean.getJudgePartKey());
        boolean flag = false;
        if (oldJudgePart != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // A blank or null incoming time is always written as "", while a non-blank one is
            // written only when it differs from the stored value.
            if (!StringUtil.isNullOrBlank(bean.getJudgeTime())) {
                if (!bean.getJudgeTime().equals(oldJudgePart.getJudgeTime())) {
                    params.put(JudgePartFields.judge_time.toString(), bean.getJudgeTime());
                }
            } else {
                params.put(JudgePartFields.judge_time.toString(), "");
            }
            if (bean.getServiceType() != oldJudgePart.getServiceType()) {
                params.put(JudgePartFields.service_type.toString(), bean.getServiceType());
            }
            if (bean.getDataKey() != oldJudgePart.getDataKey()) {
                params.put(JudgePartFields.data_key.toString(), bean.getDataKey());
            }
            if (!StringUtil.isNullOrBlank(bean.getSignTime())) {
                if (!bean.getSignTime().equals(oldJudgePart.getSignTime())) {
                    params.put(JudgePartFields.sign_time.toString(), bean.getSignTime());
                }
            } else {
                params.put(JudgePartFields.sign_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getEffectTime())) {
                if (!bean.getEffectTime().equals(oldJudgePart.getEffectTime())) {
                    params.put(JudgePartFields.effect_time.toString(), bean.getEffectTime());
                }
            } else {
                params.put(JudgePartFields.effect_time.toString(), "");
            }
            if (bean.getOrderNum() != oldJudgePart.getOrderNum()) {
                params.put(JudgePartFields.order_num.toString(), bean.getOrderNum());
            }
            // A blank incoming create date is written as "".
            if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
                if (!bean.getCreateDate().equals(oldJudgePart.getCreateDate())) {
                    params.put(JudgePartFields.create_date.toString(), bean.getCreateDate());
                } else if (bean.getUpdateDate().equals(oldJudgePart.getUpdateDate())) {
                    params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
                }
            } else {
                params.put(JudgePartFields.create_date.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                if (!bean.getUpdateDate().equals(oldJudgePart.getUpdateDate())) {
                    params.put(JudgePartFields.update_date.toString(), bean.getUpdateDate());
                }
            } else {
                params.put(JudgePartFields.update_date.toString(), "");
            }
            if (params.size() > 0) {
                // The key is added after the size check, as the row condition for the update.
                params.put(JudgePartFields.judge_part_key.toString(), bean.getJudgePartKey());
                dao.update(params);
            }
        } else {
            if (dao.add(bean) > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 同步数据时，删除顶层数据的方法
     *
     * @param newKeys 服务器同步过来的数据主键数组
     */
    public void deleteServerJudgePart(String lawyerKey, String caseKey, Set<String> newKeys) {
        // A null or empty key set deletes every row of the case through deleteAll.
        if (newKeys != null && newKeys.size() > 0) {
            // Loads the rows of every service type for the case and deletes each one whose key is
            // not in newKeys. Example: local rows A, B and C with newKeys {A, C} delete only B,
            // using lawyer_key, case_key and judge_part_key as the condition.
            List<JudgePartDO> list = getJudgePartByCaseKeyAndType(caseKey, null);
            if (list != null && list.size() > 0) {
                Map<String, Object> params;
                for (JudgePartDO judgePartDO : list) {
                    if (!newKeys.contains(judgePartDO.getJudgePartKey())) {
                        params = new HashMap<String, Object>();
                        params.put(CaseFields.lawyer_key.toString(), lawyerKey);
                        params.put(JudgePartFields.case_key.toString(), caseKey);
                        params.put(JudgePartFields.judge_part_key.toString(), judgePartDO.getJudgePartKey());
                        dao.delete(params);
                    }
                }
            }

        } else {
            deleteAll(caseKey);
        }
    }

    /**
     * 删除案件下的所有判决合议阶段信息
     *
     * @param caseKey 案件关键字
     */
    private boolean deleteAll(String caseKey) {
        // Deletes every row of the case whatever its lawyer or service type; true when at least
        // one row was removed.
        Map<String, Object> params = new HashMap<>();
        params.put(JudgePartFields.case_key.toString(), caseKey);
        return dao.delete(params) > 0;
    }
}
