/*
 * Stores and edits the non-lawsuit service records of a case in the local SQLite table through a
 * NonLawsuitDAO that the constructor assigns to the inherited dao field. Records are looked up by
 * case key or by their own nonlawsuit key. addNonLawsuit inserts a record. updateNonLawsuit and
 * updateNonLawsuitInfoPath load the stored row first and send only the columns that differ, so the
 * row must already exist. upsert merges a whole bean from elsewhere: it diffs against the stored
 * row when one exists and inserts otherwise. deleteByServerKeys and onDestory are the hooks the
 * base service calls for removal and shutdown.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NonLawsuitFields;
import com.quadano.dao.sqllite.NonLawsuitDAO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 非诉讼服务类
 */
public class NonLawsuitService extends BaseService<NonLawsuitDO>{

    /**
     * Delegates with initInnerService set to true.
     */
    public NonLawsuitService(Context context) {
        this(context, true);
    }
    
    public NonLawsuitService(Context context, boolean initInnerService){
        super(context, initInnerService);
        // Every query and write in this class goes through this DAO.
        dao = new NonLawsuitDAO(context);
    }

    /**
     * 根据案件Key,获取非诉讼服务
     * @param caseKey
     * @return
     */
    public NonLawsuitDO getNonLawsuitByCaseKey(String caseKey){
        NonLawsuitDO nldo = null;
        // A null or blank case key returns null without touching the database.
        if (StringUtil.isNullOrBlank(caseKey)) {
            return nldo;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(NonLawsuitFields.case_key.toString(), caseKey);
        // Matches on case_key alone; if several rows share the key, findOne decides which one is
        // returned.
        nldo = dao.findOne(params);
        return nldo;
    }
    
    /**
     * 
     * @Description: 如果非诉讼服务所有字段都为空，且allowEmpty值为false，则不插入，返回空.
     * @param lawyerKey
     * @param lawyerName
     * @param caseKey
     * @param serviceTime
     * @param type
     * @param beginTime
     * @param endTime
     * @param serviceContent
     * @param files
     * @param allowEmpty
     * @return
     */
    public String addNonLawsuit(String lawyerKey, String lawyerName, String caseKey, String serviceTime, int type, String beginTime, String endTime,
                              String serviceContent, Map<String, String> files, boolean allowEmpty){
        String result = null;
        // A case key is required; without one nothing is inserted and null is returned.
        if (StringUtil.isNullOrBlank(caseKey)) {
            return result;
        }
        // isAllNull stays true only when every content field is empty; a type of 0 or below counts
        // as empty, and lawyer key and name are not checked. Example: serviceTime "", type 0, no
        // files and allowEmpty false returns null, while type 2 alone is enough to insert.
        boolean isAllNull = true;
        if (!StringUtil.isNullOrBlank(serviceTime)) {
            isAllNull = false;
        }
        if(type>0){
            isAllNull = false;
        }
        if (!StringUtil.isNullOrBlank(beginTime)) {
            isAllNull = false;
        }
        if (!StringUtil.isNullOrBlank(endTime)) {
            isAllNull = false;
        }
        if (!StringUtil.isNullOrBlank(serviceContent)) {
            isAllNull = false;
        }
        // Defaults to "", so a record without files stores an empty string rather than null in
        // info_path_json.
        String infoPathJson = "";
        if (files != null && files.size() > 0) {
            infoPathJson = JsonUtil.toJSON(files);
            isAllNull = false;
        }
        if (isAllNull&&!allowEmpty) {//字段值都为空且不允许插入空记录
            return result;
        }
        NonLawsuitDO bean = new NonLawsuitDO();
        bean.setLawyerKey(lawyerKey);
        bean.setLawyerName(lawyerName);
        bean.setCaseKey(caseKey);
        // The service time argument is stored as the sign time.
        bean.setSignTime(serviceTime);
        bean.setType(type);
        bean.setBeginTime(beginTime);
        bean.setEndTime(endTime);
        bean.setServiceContent(serviceContent);
        bean.setInfoPathJson(infoPathJson);
        // Creation and update dates get the same timestamp string on insert.
        String dateStr = DateUtil.getCurrDateStr();
        bean.setCreateDate(dateStr);
        bean.setUpdateDate(dateStr);
        // The bean's key is returned only when add reports at least one row; otherwise the result
        // stays null.
        if (dao.add(bean)>0) {
            result = bean.getNonLawsuitKey();
        }
        return result;
    }
    
    /**
     * @Description: 修改非诉讼服务
     *               1.如果allEmpty=true，表示整个非诉讼服务各个字段都为空(不作为数据库空值处理，是指空的Object)或者空字符串。
     *               删除database所有相应记录
     * @param nonlawsuitKey
     * @param type
     * @param serviceTime
     * @param beginTime
     * @param endTime
     * @param serviceContent
     * @return 修改或者删除的条数;-1表示未修改或错误
     */
    public int updateNonLawsuit(String nonlawsuitKey, int type, String serviceTime, String beginTime, String endTime, String serviceContent,Map<String, String> files,
                              boolean allEmpty){
        // -1 is returned for a blank key, a missing row, or when no column differs.
        int result = -1;
        if (StringUtil.isNullOrBlank(nonlawsuitKey)) {
            return result;
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(NonLawsuitFields.nonlawsuit_key.toString(), nonlawsuitKey);
        //如果整个非诉讼服务为空,则执行删除操作
        if (allEmpty) {
            // With allEmpty set, the other arguments are ignored and the delete count for this key
            // is returned.
            result = dao.delete(params);
            return result;
        }
        NonLawsuitDO bean = dao.findOne(params);
        if (bean == null) {
            return result;
        }
        // The map is reused so it holds only the changed columns.
        params.clear();
        //更新新字段
        if (type!=bean.getType()) {
            params.put(NonLawsuitFields.type.toString(), type);
        }
        // serviceTime, beginTime, endTime and serviceContent must be non-null, because equals is
        // called on each of them.
        if (!serviceTime.equals(bean.getSignTime())) {
            params.put(NonLawsuitFields.sign_time.toString(), serviceTime);
        }
        if (!beginTime.equals(bean.getBeginTime())) {
            params.put(NonLawsuitFields.begin_time.toString(), beginTime);
        }
        if (!endTime.equals(bean.getEndTime())) {
            params.put(NonLawsuitFields.end_time.toString(), endTime);
        }
        if (!serviceContent.equals(bean.getServiceContent())) {
            params.put(NonLawsuitFields.service_content.toString(), serviceContent);
        }
        // A null or empty files map leaves the stored attachment JSON as it is.
        if(files != null && files.size()>0){
            String infoPathJson = JsonUtil.toJSON(files);
            if(!StringUtil.isNullOrBlank(infoPathJson)){
                params.put(NonLawsuitFields.info_path_json.toString(), infoPathJson);
            }
        }
        //如果没有字段修改
        if (params.size() <= 0) {
            return result;
        }
        // The key is added after the emptiness check, so that check counts only changed columns;
        // the DAO receives the key and the new values in one map.
        params.put(NonLawsuitFields.nonlawsuit_key.toString(), nonlawsuitKey);
        result = dao.update(params);
        return result;
    }
    
    /**
     * 修改非诉讼服务附件，首先通过nonlawsuitKey查询数据库，如果照片列表为空，则不修改
     * @param nonlawsuitKey
     * @param files 照片列表(绝对路径，服务器路径)
     * @return
     */
    public int updateNonLawsuitInfoPath(String nonlawsuitKey, Map<String, String> files) {
        int result = -1;
        if (StringUtil.isNullOrBlank(nonlawsuitKey)) {
            return result;
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(NonLawsuitFields.nonlawsuit_key.toString(), nonlawsuitKey);
        // The row must exist; a missing row returns -1 before any write.
        NonLawsuitDO bean = dao.findOne(params);
        if (bean == null) {
            return result;
        }
        params.clear();
        //更新新字段
        if(files != null && files.size()>0){
            String infoPathJson = JsonUtil.toJSON(files);
            if(!StringUtil.isNullOrBlank(infoPathJson)){
                params.put(NonLawsuitFields.info_path_json.toString(), infoPathJson);
            }
        }
        //如果没有字段修改
        if (params.size() <= 0) {
            return result;
        }
        params.put(NonLawsuitFields.nonlawsuit_key.toString(), nonlawsuitKey);
        result = dao.update(params);
        return result;
    }
    
    /**
     * 根据案件Key,删除相应的非诉讼服务
     * @param caseKey
     * @return
     */
    public boolean deleteNonLawsuitByCaseKey(String caseKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Deletes every row with this case key and reports true when at least one was removed.
        params.put(NonLawsuitFields.case_key.toString(), caseKey);
        return dao.delete(params)>0;
    }

    public boolean upsert(NonLawsuitDO bean) {
        boolean result = false;
        // An existing row is updated column by column; a missing one is inserted.
        NonLawsuitDO old = getByKey(NonLawsuitFields.nonlawsuit_key.toString(), bean.getNonLawsuitKey());
        if (old != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            
            // A non-blank incoming value is written only when it differs, and a blank one
            // overwrites the stored value with "", so blanks clear the column rather than keep it.
            if (!StringUtil.isNullOrBlank(bean.getSignTime())) {
                if (!bean.getSignTime().equals(old.getSignTime())) {
                    params.put(NonLawsuitFields.sign_time.toString(), bean.getSignTime());
                }
            } else {
                params.put(NonLawsuitFields.sign_time.toString(), "");
            }
            
            if (!StringUtil.isNullOrBlank(bean.getServiceContent())) {
                if (!bean.getServiceContent().equals(old.getServiceContent())) {
                    params.put(NonLawsuitFields.service_content.toString(), bean.getServiceContent());
                }
            } else {
                params.put(NonLawsuitFields.service_content.toString(), "");
            }
            
            if (bean.getType() != old.getType()) {
                params.put(NonLawsuitFields.type.toString(), bean.getType());
            }
            
            if (!StringUtil.isNullOrBlank(bean.getBeginTime())) {
                // The begin time is passed through DateUtil.formatDate with the "yyyy-MM-dd HH:mm"
                // and "yyyy-MM-dd" patterns, and the stored value is compared against that
                // converted string.
                String beginTime = DateUtil.formatDate(bean.getBeginTime(), "yyyy-MM-dd HH:mm",
                                "yyyy-MM-dd");
                if (!beginTime.equals(old.getBeginTime())) {
                    params.put(NonLawsuitFields.begin_time.toString(), beginTime);
                }
            } else {
                params.put(NonLawsuitFields.begin_time.toString(), "");
            }
            
            if (!StringUtil.isNullOrBlank(bean.getEndTime())) {
                String endTime = DateUtil.formatDate(bean.getEndTime(), "yyyy-MM-dd HH:mm",
                                "yyyy-MM-dd");
                if (!endTime.equals(old.getEndTime())) {
                    params.put(NonLawsuitFields.end_time.toString(), endTime);
                }
            } else {
                params.put(NonLawsuitFields.end_time.toString(), "");
            }
            
            if (!StringUtil.isNullOrBlank(bean.getInfoPathJson())) {
                if (!bean.getInfoPathJson().equals(old.getInfoPathJson())) {
                    params.put(NonLawsuitFields.info_path_json.toString(), bean.getInfoPathJson());
                }
            } else {
                params.put(NonLawsuitFields.info_path_json.toString(), "");
            }
            
            if (!StringUtil.isNullOrBlank(bean.getServiceContent())) {
                if (!bean.getServiceContent().equals(old.getServiceContent())) {
                    params.put(NonLawsuitFields.service_content.toString(), bean.getServiceContent());
                }
            } else {
                params.put(NonLawsuitFields.service_content.toString(), "");
            }
            
            // The incoming create and update dates must be non-null, because equals is called on
            // them.
            if (!bean.getCreateDate().equals(old.getCreateDate())) {
                params.put(CommonFields.create_date.toString(), bean.getCreateDate());
            }
            
            // update_date is put in both branches, so params is never empty for an existing row
            // and the update below always runs.
            if (!bean.getUpdateDate().equals(old.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            } else if (bean.getUpdateDate().equals(old.getUpdateDate())) {
                params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
            }
            
            if (bean.getLawyerName() != old.getLawyerName()) {
                // The lawyer name is written to the lawyer_login_name column.
                params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            }
            
            if (params.size() > 0) {
                params.put(NonLawsuitFields.nonlawsuit_key.toString(), bean.getNonLawsuitKey());
                // result is not set on this path, so upsert returns false for an existing row even
                // after it is updated.
                dao.update(params);
            }
        } else {
            // An insert normalises begin and end times the same way as the update path, and blank
            // values become "".
            if (!StringUtil.isNullOrBlank(bean.getBeginTime())) {
                String beginTime = DateUtil.formatDate(bean.getBeginTime(), "yyyy-MM-dd HH:mm",
                                "yyyy-MM-dd");
                bean.setBeginTime(beginTime);
            } else {
                bean.setBeginTime("");
            }
            if (!StringUtil.isNullOrBlank(bean.getEndTime())) {
                String endTime = DateUtil.formatDate(bean.getEndTime(), "yyyy-MM-dd HH:mm",
                                "yyyy-MM-dd");
                bean.setEndTime(endTime);
            } else {
                bean.setEndTime("");
            }
            if (dao.add(bean) > 0) {
                result = true;
            }
        }
        return result;
    }

    public void deleteByServerKeys(String lawyerKey, String caseKey) {
        // Only the case key is used; rows are removed through deleteNonLawsuitByCaseKey.
        this.deleteNonLawsuitByCaseKey(caseKey);
    }

    @Override
    public void onDestory() {
        // Releases the database through the base service's closeDB.
        closeDB();
    }

}
