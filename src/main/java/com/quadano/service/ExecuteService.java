/*
 * Stores and edits one execution-stage record per case through an ExecuteDAO, finding rows either
 * by execute key or by case key. The constructors put the DAO into the inherited dao field, which
 * every method then uses, and onDestory closes the database. addExecute inserts a row unless every
 * field is empty and the caller did not force insertion. updateExecute either deletes a row or
 * writes only the columns that changed, and upsert merges a complete record into the stored row or
 * adds it when none exists. Attached files travel as a map that is serialized to JSON in the info
 * path column.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.ExecuteFields;
import com.quadano.dao.sqllite.ExecuteDAO;
import com.quadano.model.db.ExecuteDO;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ExecuteService extends BaseService<ExecuteDO> {


    /**
     * Delegates with initInnerService set to true; what that flag does is decided in BaseService.
     */
    public ExecuteService(Context context) {
        this(context, true);
    }

    public ExecuteService(Context context, boolean initInnerService) {
        super(context, initInnerService);
        // The base constructor runs before this assignment, so anything it does cannot use this
        // DAO; every method below reads dao and needs it set here.
        dao = new ExecuteDAO(context);
    }

    /**
     * 根据案件关键主键获取实体对象
     *
     * @param caseKey 案件关键字
     * @return 执行的实体对象
     */
    public ExecuteDO getExecuteByCaseKey(String caseKey) {
        ExecuteDO edo;
        // A null or blank key returns null without touching the database; otherwise the result is
        // whatever single row findOne returns for the case_key condition.
        if (StringUtil.isNullOrBlank(caseKey)) {
            edo = null;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(ExecuteFields.case_key.toString(), caseKey);
            edo = dao.findOne(params);
        }
        return edo;
    }

    /**
     * 案件-执行阶段信息
     *
     * @param lawyerKey
     * @param lawyerName
     * @param caseKey       案件关键字
     * @param openTime      执行开庭时间
     * @param filedNo       立案号
     * @param result        执行结果
     * @param files
     * @param isNeedInserte 是否需要添加
     * @return 执行阶段关键字，未添加时为null
     */
    public String addExecute(String lawyerKey, String lawyerName, String caseKey, String openTime, String closeTime, String filedNo, String arbitrator, String arbitratorContact, String clerk, String clerkContact, String result, Map<String, String> files, boolean isNeedInserte) {
        String executeKey;
        // Without a case key nothing is inserted and null is returned, even when isNeedInserte is
        // true.
        if (StringUtil.isNullOrBlank(caseKey)) {
            executeKey = null;
        } else {
            // allIsNull stays true only when every text is blank and files is null or empty.
            boolean allIsNull = true;
            if (!StringUtil.isNullOrBlank(openTime)) {
                allIsNull = false;
            }
            if (!StringUtil.isNullOrBlank(filedNo)) {
                allIsNull = false;
            }
            // The other five texts are checked in one loop; any non-blank one marks the record as
            // having content.
            for (String text : new String[] { closeTime, arbitrator, arbitratorContact, clerk, clerkContact }) {
                if (!StringUtil.isNullOrBlank(text)) {
                    allIsNull = false;
                }
            }
            if (!StringUtil.isNullOrBlank(result)) {
                allIsNull = false;
            }
            // jsonStr stays "" when files is null or empty, so the column holds an empty string
            // rather than null; updateExecute builds the same "" for no files, so such records
            // compare equal there.
            String jsonStr = "";
            if (files != null && files.size() > 0) {
                allIsNull = false;
                jsonStr = JsonUtil.toJSON(files);
            }
            // Example: all texts blank, no files and isNeedInserte false gives null and no write;
            // the same input with isNeedInserte true inserts a row whose fields are all blank.
            if (allIsNull && !isNeedInserte) {
                executeKey = null;
            } else {
                ExecuteDO bean = new ExecuteDO();
                bean.setLawyerKey(lawyerKey);
                bean.setLawyerName(lawyerName);
                bean.setCaseKey(caseKey);
                bean.setOpenTime(openTime);
                bean.setCloseTime(closeTime);
                bean.setFiledNo(filedNo);
                bean.setArbitrator(arbitrator);
                bean.setArbitratorContact(arbitratorContact);
                bean.setClerk(clerk);
                bean.setClerkContact(clerkContact);
                bean.setResult(result);
                bean.setInfoPathJson(jsonStr);
                // The returned key is whatever the bean carries after dao.add, because this class
                // never sets it; an add count of zero or less yields null.
                if (dao.add(bean) > 0) {
                    executeKey = bean.getExecuteKey();
                } else {
                    executeKey = null;
                }
            }
        }
        return executeKey;
    }

    /**
     * 编辑案件-执行阶段信息
     *
     * @param executeKey 执行阶段关键字
     * @param openTime   执行开庭时间
     * @param filedNo    立案号
     * @param result     执行结果
     * @param files
     */
    public int updateExecute(String executeKey, String openTime, String closeTime, String filedNo, String arbitrator, String arbitratorContact, String clerk, String clerkContact, String result, Map<String, String> files, boolean isAllEmpty) {
        // The map first serves as the execute_key condition for the delete or the lookup, then is
        // cleared and reused to collect the changed columns.
        Map<String, Object> paramsEquals = new HashMap<>();
        int returnValue;
        paramsEquals.put(ExecuteFields.execute_key.toString(), executeKey);
        // When the caller marks everything empty, the row is deleted and the delete count
        // returned; the other arguments are not used.
        if (isAllEmpty) {
            returnValue = dao.delete(paramsEquals);
        } else {
            ExecuteDO bean = dao.findOne(paramsEquals);
            if (bean != null) {
                // Clearing drops the execute_key condition so that only changed columns count; the
                // key is put back just before the update.
                paramsEquals.clear();
                // Stored texts may be null and are compared null-safely. The stored JSON is the
                // receiver of equals and must be non-null here.
                if (bean.getOpenTime() == null ? openTime != null : !bean.getOpenTime().equals(openTime)) {
                    paramsEquals.put(ExecuteFields.open_time.toString(), openTime);
                }
                if (bean.getCloseTime() == null ? closeTime != null : !bean.getCloseTime().equals(closeTime)) {
                    paramsEquals.put(ExecuteFields.close_time.toString(), closeTime);
                }
                if (bean.getFiledNo() == null ? filedNo != null : !bean.getFiledNo().equals(filedNo)) {
                    paramsEquals.put(ExecuteFields.filed_no.toString(), filedNo);
                }
                if (bean.getArbitrator() == null ? arbitrator != null : !bean.getArbitrator().equals(arbitrator)) {
                    paramsEquals.put(ExecuteFields.arbitrator.toString(), arbitrator);
                }
                if (bean.getArbitratorContact() == null ? arbitratorContact != null : !bean.getArbitratorContact().equals(arbitratorContact)) {
                    paramsEquals.put(ExecuteFields.arbitrator_contact.toString(), arbitratorContact);
                }
                if (bean.getClerk() == null ? clerk != null : !bean.getClerk().equals(clerk)) {
                    paramsEquals.put(ExecuteFields.clerk.toString(), clerk);
                }
                if (bean.getClerkContact() == null ? clerkContact != null : !bean.getClerkContact().equals(clerkContact)) {
                    paramsEquals.put(ExecuteFields.clerk_contact.toString(), clerkContact);
                }
                if (bean.getResult() == null ? result != null : !bean.getResult().equals(result)) {
                    paramsEquals.put(ExecuteFields.result.toString(), result);
                }
                // Empty or null files map to "" exactly as in addExecute, so a record created and
                // edited without files shows no change in this column.
                String jsonStr = "";
                if (files != null && files.size() > 0) {
                    jsonStr = JsonUtil.toJSON(files);
                }
                if (!bean.getInfoPathJson().equals(jsonStr)) {
                    paramsEquals.put(ExecuteFields.info_path_json.toString(), jsonStr);
                }
                // Example: only result changed, so the map holds result plus execute_key and
                // dao.update runs; with nothing changed, 1 is returned without a write.
                if (paramsEquals.size() > 0) {
                    paramsEquals.put(ExecuteFields.execute_key.toString(), executeKey);
                    returnValue = dao.update(paramsEquals);
                } else {
                    returnValue = 1;
                }
            } else {
                // A missing row also reports 1, so by return value callers cannot tell it apart
                // from a successful edit.
                returnValue = 1;
            }
        }
        return returnValue;
    }


    /**
     * 编辑案件-执行阶段信息
     *
     * @param caseKey 案件关键字
     * @return 更新的条数，未找到执行信息时为-1
     */
    public int updateInfoPath(String caseKey, Map<String, String> files) {
        // A blank case key yields a null bean here and therefore -1.
        ExecuteDO bean = getExecuteByCaseKey(caseKey);

        int rtnInt;
        if (bean != null) {
            Map<String, Object> paramsEquals = new HashMap<>();
            // Unlike the other methods, files is serialized even when null or empty; the JSON is
            // written only when it is non-blank and differs from the stored text.
            String info_path_json = JsonUtil.toJSON(files);
            if (!StringUtil.isNullOrBlank(info_path_json) && !info_path_json.equals(bean.getInfoPathJson())) {
                paramsEquals.put(ExecuteFields.info_path_json.toString(), info_path_json);
            }
            if (paramsEquals.size() > 0) {
                // case_key is added as the update condition only when a change was found.
                paramsEquals.put(ExecuteFields.case_key.toString(), caseKey);
            }
            rtnInt = dao.update(paramsEquals);
        } else {
            rtnInt = -1;
        }

        return rtnInt;
    }


    /**
     * 删除案件-执行阶段信息
     *
     * @param caseKey 案件关键字
     * @return 是否删除成功
     */
    public boolean deleteExecuteByCaseKey(String caseKey) {
        // Removes every execute row that has this case key; true when at least one row was
        // deleted.
        Map<String, Object> params = new HashMap<>();
        params.put(ExecuteFields.case_key.toString(), caseKey);
        return dao.delete(params) > 0;
    }

    /**
     * 更新执行信息(含添加)
     *
     * @param bean 执行信息
     */
    public boolean upsert(ExecuteDO bean) {
        // The existing row is found by execute key through BaseService.getByKey; if none exists
        // the bean is added, and true is returned only when add reports a positive count, while
        // the update path always returns false.
        ExecuteDO oldBean = getByKey(ExecuteFields.execute_key.toString(), bean.getExecuteKey());
        boolean returnFlag = false;
        if (oldBean != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // For each text field, a non-blank value is written only when it differs from the
            // stored one, and a blank or null value is always written as "", so blank fields in
            // the incoming bean clear the stored column.
            if (!StringUtil.isNullOrBlank(bean.getOpenTime())) {
                if (!bean.getOpenTime().equals(oldBean.getOpenTime())) {
                    params.put(ExecuteFields.open_time.toString(), bean.getOpenTime());
                }
            } else {
                params.put(ExecuteFields.open_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getCloseTime())) {
                if (!bean.getCloseTime().equals(oldBean.getCloseTime())) {
                    params.put(ExecuteFields.close_time.toString(), bean.getCloseTime());
                }
            } else {
                params.put(ExecuteFields.close_time.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getFiledNo())) {
                if (!bean.getFiledNo().equals(oldBean.getFiledNo())) {
                    params.put(ExecuteFields.filed_no.toString(), bean.getFiledNo());
                }
            } else {
                params.put(ExecuteFields.filed_no.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getArbitrator())) {
                if (!bean.getArbitrator().equals(oldBean.getArbitrator())) {
                    params.put(ExecuteFields.arbitrator.toString(), bean.getArbitrator());
                }
            } else {
                params.put(ExecuteFields.arbitrator.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getArbitratorContact())) {
                if (!bean.getArbitratorContact().equals(oldBean.getArbitratorContact())) {
                    params.put(ExecuteFields.arbitrator_contact.toString(), bean.getArbitratorContact());
                }
            } else {
                params.put(ExecuteFields.arbitrator_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getClerk())) {
                if (!bean.getClerk().equals(oldBean.getClerk())) {
                    params.put(ExecuteFields.clerk.toString(), bean.getClerk());
                }
            } else {
                params.put(ExecuteFields.clerk.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getClerkContact())) {
                if (!bean.getClerkContact().equals(oldBean.getClerkContact())) {
                    params.put(ExecuteFields.clerk_contact.toString(), bean.getClerkContact());
                }
            } else {
                params.put(ExecuteFields.clerk_contact.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getResult())) {
                if (!bean.getResult().equals(oldBean.getResult())) {
                    params.put(ExecuteFields.result.toString(), bean.getResult());
                }
            } else {
                params.put(ExecuteFields.result.toString(), "");
            }
            if (!StringUtil.isNullOrBlank(bean.getInfoPathJson())) {
                if (!bean.getInfoPathJson().equals(oldBean.getInfoPathJson())) {
                    params.put(ExecuteFields.info_path_json.toString(), bean.getInfoPathJson());
                }
            } else {
                params.put(ExecuteFields.info_path_json.toString(), "");
            }
            // The dates are compared by calling equals on the incoming bean, so its create and
            // update dates must be non-null.
            if (!bean.getCreateDate().equals(oldBean.getCreateDate())) {
                params.put(CommonFields.create_date.toString(), bean.getCreateDate());
            }
            if (!bean.getUpdateDate().equals(oldBean.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            } else if (bean.getUpdateDate().equals(oldBean.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            }
            if (bean.getLawyerName() != oldBean.getLawyerName()) {
                params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            }
            if (params.size() > 0) {
                // execute_key is added after the size check, as the row condition, so that it does
                // not count as a change.
                params.put(ExecuteFields.execute_key.toString(), bean.getExecuteKey());
                dao.update(params);
            }
        } else if (dao.add(bean) > 0) {
            returnFlag = true;
        }

        return returnFlag;
    }

    /**
     * 根据服务器关键字删除数据(公共删除接口,便于其他服务调用)
     *
     * @param caseKey 案件关键字
     */
    public void deleteByServerKeys(String lawyerKey, String caseKey) {
        // Deletion uses the case key alone.
        deleteExecuteByCaseKey(caseKey);
    }

    /**
     * 销毁时，执行的方法
     */
    @Override
    public void onDestory() {
        // Releases the database held by the base service when this service is destroyed.
        closeDB();
    }
}
