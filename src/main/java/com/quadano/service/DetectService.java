/*
 * Keeps the local SQLite table of a case's detect records, with a detain begin date, an arrest end
 * date and a remind date, in step with form edits and incoming records, and keeps one DetectExpire
 * reminder per record. addDetect and updateDetect turn the form's label literals into empty dates,
 * write through the dao from BaseService, then add or update the reminder through
 * RemindTimeService for the lawyer given by LawyerService. upsert merges an incoming record field
 * by field or inserts it, and deleteByServerKeys drops local records of a case absent from a given
 * key set. The inner services are built only when initInnerService is true, which the add and
 * update paths need.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.DetectFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.DetectDAO;
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetectService extends BaseService<DetectDO> {
    /**
     * Null unless the instance is built with initInnerService true, in which case both services
     * are built with false.
     */
    private LawyerService lawyerService = null;
    private RemindTimeService remindTimeService = null;

    public DetectService(Context context , boolean initInnerService){
        super(context, initInnerService);
        dao = new DetectDAO(context);
        if(initInnerService) {
            lawyerService = new LawyerService(context,false);
            remindTimeService = new RemindTimeService(context,false);
        }
    }
    /**
     * Default form builds the inner services that addDetect and updateDetect rely on.
     */
    public DetectService(Context context){
        this(context,true);
    }
    /**
     * Returns null for a null or blank case key without querying; otherwise the row findOne yields
     * for that key.
     */
    public DetectDO getDetectByCaseKey(String caseKey){
        DetectDO ddo = null;
        if(!StringUtil.isNullOrBlank(caseKey)){
            Map<String,Object> params = new HashMap<>();
            params.put(DetectFields.case_key.toString(),caseKey);
            ddo = dao.findOne(params);
        }
        return ddo;
    }
    /**
     * Returns the new detect key, or null when caseKey is blank, when every value is empty and
     * allowEmpty is false, or when the add reports no rows. For example a detain date and remind
     * date with a blank arrest date save a row but make no reminder.
     */
    public String addDetect(String caseKey, String detainBeginDate, String arrestEndDate, String detectRemindDate, String remark,
                            Map<String, String> files, boolean allowEmpty ){
        String key = null;
        if(!StringUtil.isNullOrBlank(caseKey)){
            boolean isAllNull = true;
            // A null, blank or label-literal date counts as absent and is stored as an empty
            // string; each date has its own label.
            if(!StringUtil.isNullOrBlank(detainBeginDate) && !detainBeginDate.equals("拘留日期")) isAllNull = false;
            else detainBeginDate = "";
            if(!StringUtil.isNullOrBlank(arrestEndDate) && !arrestEndDate.equals("逮捕日期")) isAllNull = false;
            else arrestEndDate = "";
            // The remind date and remark only decide isAllNull; the remind date is stored as given
            // and a null remark as empty.
            if(!StringUtil.isNullOrBlank(detectRemindDate))  isAllNull = false;
            if(!StringUtil.isNullOrBlank(remark)) isAllNull = false;
            String infoPathJson = "";
            // Files become one JSON string; a null or empty map leaves the column empty.
            if(files !=null && files.size() >0) {
                isAllNull = false;
                infoPathJson = JsonUtil.toJSON(files);
            }
            if(!isAllNull || allowEmpty){
                DetectDO bean = new DetectDO();
                bean.setCaseKey(caseKey);
                bean.setDetainBeginDate(detainBeginDate);
                bean.setArrestEndDate(arrestEndDate);
                bean.setDetectExpireDate(detectRemindDate);
                bean.setRemark(remark ==null?"":remark);
                bean.setInfoJsonPath(infoPathJson);
                bean.setLawyerKey(lawyerService.getLoginLawyerKey());
                bean.setLawyerName(lawyerService.getLawyerLoginName());
                if(dao.add(bean) >0 ){
                    // The key is read back from the bean after a successful add.
                    key = bean.getDetectKey();
                    // A reminder is added only when the key and all three dates are non-blank.
                    if(!StringUtil.isNullOrBlank(key) && !StringUtil.isNullOrBlank(detectRemindDate) && !StringUtil.isNullOrBlank(detainBeginDate)&&!StringUtil.isNullOrBlank(arrestEndDate)) {
                        remindTimeService.addDetectExpireTime(lawyerService.getLoginLawyerKey(),lawyerService.getLawyerLoginName(),caseKey,key,
                                RemindTypeConstant.DetectExpire,detainBeginDate,arrestEndDate,detectRemindDate);
                    }
                }
            }
        }
        return key;
    }

    /**
     * With allEmpty true, deletes the row matching case key and detect key and returns the dao's
     * count. Otherwise it loads that row, queues changed columns, syncs the reminder, and returns
     * dao.update's result, or 1 when no row matches or nothing was queued.
     */
    public int updateDetect(String caseKey, String detectKey, String detainBeginDate, String arrestEndDate, String detectRemindDate, String remark,
                    Map<String,String> files,boolean allEmpty){
        Map<String,Object> paramsEquals = new HashMap<>();
        paramsEquals.put(DetectFields.case_key.toString(),caseKey);
        paramsEquals.put(DetectFields.detect_key.toString(),detectKey);
        if(allEmpty){
            return dao.delete(paramsEquals);
        }else {
            //update
            DetectDO bean = dao.findOne(paramsEquals);
            if(bean !=null){
                // The key filters are cleared so the same map can carry only changed columns.
                paramsEquals.clear();
                // Label literals are mapped to empty first so they compare equal to a stored empty
                // date and are never saved as dates.
                if("拘留日期".equals(detainBeginDate)) detainBeginDate = "";
                if("逮捕日期".equals(arrestEndDate)) arrestEndDate = "";
                // Unlike the check service, a detain date changed to blank is queued too, clearing
                // the stored value.
                if(!bean.getDetainBeginDate().equals(detainBeginDate)) paramsEquals.put(DetectFields.detain_begin_date.toString(),detainBeginDate);
                if(!bean.getArrestEndDate().equals(arrestEndDate))   paramsEquals.put(DetectFields.arrest_end_date.toString(),arrestEndDate);
                //处理提醒
                if(!StringUtil.isNullOrBlank(detectRemindDate) && !StringUtil.isNullOrBlank(detainBeginDate) && !StringUtil.isNullOrBlank(arrestEndDate) ) {
                    paramsEquals.put(DetectFields.detect_expire_date.toString(),detectRemindDate);
                    // The case's DetectExpire reminders are searched for the one of this detect key.
                    List<RemindTimeDO> list = remindTimeService.getRemindsTimeByCaseKeyWithType(caseKey,
                            RemindTypeConstant.DetectExpire);
                    RemindTimeDO remind = null;
                    // If several reminders share this data key, the last one in list order is
                    // used.
                    if(list!=null) for(RemindTimeDO r : list) if(detectKey.equals(r.getDataKey())) remind = r;
                    // An existing reminder is updated by its own key; otherwise one is added for
                    // the logged-in lawyer.
                    if(remind!=null){
                        remindTimeService.updateDetectExpireTime(remind.getRemindTimeKey(),
                                RemindTypeConstant.DetectExpire,detainBeginDate,arrestEndDate,detectRemindDate);
                    }else {
                        remindTimeService.addDetectExpireTime(lawyerService.getLoginLawyerKey(),lawyerService.getLawyerLoginName(),caseKey,detectKey,
                                RemindTypeConstant.DetectExpire,detainBeginDate,arrestEndDate,detectRemindDate);
                    }
                }
                // A blank remark always queues an empty remark, so dao.update runs even when no
                // other column changed.
                if(!StringUtil.isNullOrBlank(remark) ){
                    if(!remark.equals(bean.getRemark())) paramsEquals.put(DetectFields.remark.toString(),remark);
                }else paramsEquals.put(DetectFields.remark.toString(),"");;
                String fileInfoJson ="";
                if(files !=null&&files.size() >0) fileInfoJson=JsonUtil.toJSON(files);
                // A null or empty files map compares as the empty string, clearing any stored
                // paths.
                if(!bean.getInfoJsonPath().equals(fileInfoJson)) {
                    paramsEquals.put(DetectFields.info_json_path.toString(),fileInfoJson);

                }

                if(paramsEquals.size() >0 ){
                    // The detect key is added after the size test as the row selector, so it alone
                    // never triggers an update.
                    paramsEquals.put(DetectFields.detect_key.toString(),detectKey);
                    return dao.update(paramsEquals);
                }
            }
            return 1;
        }
    }

    @Override
    public void onDestory() {

    }

    /**
     * Lists every detect record of a case; the filter column name comes from RemindTimeFields.
     */
    public List<DetectDO> getDetectListByCaseKey(String caseKey){
        Map<String,Object> params  =new HashMap<>();
        params.put(RemindTimeFields.case_key.toString(),caseKey);
        return dao.findAll(params);
    }

    /**
     * Returns true only when a new row was inserted; updating an existing row leaves success
     * false.
     */
    public boolean upsert(DetectDO bean){
        boolean success =false;
        DetectDO oldDetect = getByKey(DetectFields.detect_key.toString(),bean.getDetectKey());
        if(oldDetect !=null) {
            Map<String,Object> params =new HashMap<>();
            // Each non-blank value that differs from the stored one is written, and each blank
            // value writes an empty string. Dates pass through DateUtil.formatDate with the
            // patterns "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" first.
            if(!StringUtil.isNullOrBlank(bean.getDetainBeginDate())) {
                if (!bean.getDetainBeginDate().equals(oldDetect.getDetainBeginDate()) ) {
                    String time = DateUtil.formatDate(bean.getDetainBeginDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(DetectFields.detain_begin_date.toString(), time);
                }
            }else params.put(DetectFields.detain_begin_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getArrestEndDate())){
                if(!bean.getArrestEndDate().equals(oldDetect.getArrestEndDate())) {
                    String time = DateUtil.formatDate(bean.getArrestEndDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(DetectFields.arrest_end_date.toString(), time);
                }
            }else params.put(DetectFields.arrest_end_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getDetectExpireDate())){
                if(!bean.getDetectExpireDate().equals(oldDetect.getDetectExpireDate())) {
                    String time = DateUtil.formatDate(bean.getDetectExpireDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(DetectFields.detect_expire_date.toString(), time);
                }
            }else params.put(DetectFields.detect_expire_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getRemark())){
                if(!bean.getRemark().equals(oldDetect.getRemark()))
                    params.put(DetectFields.remark.toString(),bean.getRemark());
            }else params.put(DetectFields.remark.toString(),"");
            if(!StringUtil.isNullOrBlank(bean.getInfoJsonPath())){
                if(!bean.getInfoJsonPath().equals(oldDetect.getInfoJsonPath()))
                    params.put(DetectFields.info_json_path.toString(),bean.getInfoJsonPath());
            }else params.put(DetectFields.info_json_path.toString(),"");
            if(!StringUtil.isNullOrBlank(bean.getCreateDate())){
                if(!bean.getCreateDate().equals(oldDetect.getCreateDate()))
                    params.put(DetectFields.create_date.toString(),bean.getCreateDate());
            }else params.put(DetectFields.create_date.toString(),"");
            // A non-blank update date is queued whether changed or not, and a blank one queues an
            // empty string, so params is never empty and every existing row gets dao.update.
            if(!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                if (!bean.getUpdateDate().equals(oldDetect.getUpdateDate())) {
                    params.put(DetectFields.update_date.toString(), bean.getUpdateDate());
                }else if(bean.getUpdateDate().equals(oldDetect.getUpdateDate()))
                    params.put(CommonFields.update_date.toString(),bean.getUpdateDate());
            }else params.put(DetectFields.update_date.toString(), "");
            if(params.size()>0){
                params.put(DetectFields.detect_key.toString(),bean.getDetectKey());
                dao.update(params);
            }
        }else{
            // Unlike the check service's upsert, a blank lawyer name is inserted as given.
            if(dao.add(bean) >0)success = true;
        }
        return success;
    }
    /**
     * Deletes local detect records of the case whose keys are missing from serverKeys; serverKeys
     * {A} with local A and B deletes B. A null or empty set deletes every record of the case.
     */
    public void deleteByServerKeys(String lawyerKey,String caseKey,Set<String> serverKeys){
        if(serverKeys!=null && serverKeys.size() >0 ) {
            List<DetectDO> list = getDetectListByCaseKey(caseKey);
            if(list !=null&& list.size() >0) {

                for (DetectDO detectDO : list) {
                    if(!serverKeys.contains(detectDO.getDetectKey())){
                        // The delete also filters by lawyerKey, so a matching record stored under
                        // another lawyer key stays.
                        deleteDetectByKey(detectDO.getDetectKey(),lawyerKey,caseKey);
                    }
                }
            }
        }else{
            // This path deletes by case key alone, ignoring lawyerKey.
            deleteAllByCaseKey(caseKey);
        }
    }
    private boolean deleteAllByCaseKey(String caseKey){
        Map<String, Object> params = new HashMap<>();
        params.put(DetectFields.case_key.toString(), caseKey);
        return dao.delete(params) >0;
    }

    /**
     * Returns true when at least one row matched detect key, lawyer key and case key together.
     */
    private boolean deleteDetectByKey(String detectKey,String lawyerKey,String caseKey) {
        Map<String, Object> params = new HashMap<>();
        params.put(DetectFields.detect_key.toString(), detectKey);
        params.put(CaseFields.lawyer_key.toString(),lawyerKey);
        params.put(DetectFields.case_key.toString(),caseKey);
        return dao.delete(params) >0;
    }
}
