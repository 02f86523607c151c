/*
 * Keeps the local SQLite table of a case's check records in step with form edits and with incoming
 * records, and keeps one CheckExpire reminder per check. addCheck and updateCheck clean the form
 * values, write through the dao inherited from BaseService, then add or update the matching
 * reminder through RemindTimeService, stamped with the logged-in lawyer from LawyerService. upsert
 * merges a whole incoming record into an existing row or inserts it, and deleteByServerKeys
 * removes local checks of a case that are absent from a given key set. The two inner services
 * exist only when the constructor gets initInnerService true, so the add and update paths need
 * that form.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CheckFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.CheckDAO;
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckService extends BaseService<CheckDO> {
    /**
     * Both inner services stay null unless the instance is built with initInnerService true; they
     * are themselves built with false.
     */
    private LawyerService lawyerService = null;
    private RemindTimeService remindTimeService = null;

    public CheckService(Context context , boolean initInnerService){
        super(context, initInnerService);
        dao = new CheckDAO(context);
        if(initInnerService) {
            lawyerService = new LawyerService(context,false);
            remindTimeService = new RemindTimeService(context,false);
        }
    }
    /**
     * Default form builds the inner services, which addCheck and updateCheck rely on for the
     * lawyer and the reminders.
     */
    public CheckService(Context context){
        this(context,true);
    }
    /**
     * Returns null for a null or blank key without querying; otherwise whatever row findOne yields
     * for that case key.
     */
    public CheckDO getCheckByCaseKey(String caseKey){
        CheckDO cdo = null;
        if(!StringUtil.isNullOrBlank(caseKey)){
            Map<String,Object> params = new HashMap<>();
            params.put(CheckFields.case_key.toString(),caseKey);
            cdo = dao.findOne(params);
        }
        return cdo;
    }
    /**
     * Returns the new check key, or null when caseKey is blank, when every value is empty and
     * allowEmpty is false, or when the add reports no rows. For example begin "2020-01-01", a
     * blank end, no remind date, no remark and no files give isAllNull false, so a row is saved,
     * but no reminder is made because the end date is blank.
     */
    public String addCheck(String caseKey,String registerBeginDate,String registerEndDate,String registerRemindDate,
                           String remark,Map<String,String> files,boolean allowEmpty ){
        String key = null;
        if(!StringUtil.isNullOrBlank(caseKey)){
            boolean isAllNull = true;
            // A begin date equal to the fixed label literal counts as absent and is stored as an
            // empty string, as is a null or blank one; the end date follows the same rule with its
            // own label.
            if(!StringUtil.isNullOrBlank(registerBeginDate) && !registerBeginDate.equals("立案日期")) isAllNull = false;
            else registerBeginDate= "";
            if(!StringUtil.isNullOrBlank(registerEndDate) && !registerEndDate.equals("结束日期")) isAllNull = false;
            else registerEndDate= "";
            // The remind date and remark only affect isAllNull here; a null remark is stored as
            // empty below, while the remind date is stored as given.
            if(!StringUtil.isNullOrBlank(registerRemindDate))  isAllNull = false;
            if(!StringUtil.isNullOrBlank(remark)) isAllNull = false;
            String infoPathJson = "";
            // Files are stored as one JSON string; a null or empty map leaves that column empty.
            if(files !=null && files.size() >0) {
                isAllNull = false;
                infoPathJson = JsonUtil.toJSON(files);
            }
            if(!isAllNull || allowEmpty){
                CheckDO bean = new CheckDO();
                bean.setCaseKey(caseKey);
                bean.setRegisterBeginDate(registerBeginDate);
                bean.setRegisterEndDate(registerEndDate);
                bean.setRegisterExpireDate(registerRemindDate);
                bean.setRemark(remark ==null?"":remark);
                bean.setInfoJsonPath(infoPathJson);
                // Relies on lawyerService, which exists only when built with initInnerService
                // true.
                bean.setLawyerKey(lawyerService.getLoginLawyerKey());
                bean.setLawyerName(lawyerService.getLawyerLoginName());
                if(dao.add(bean) >0 ){
                    // The key is read back from the bean after a successful add.
                    key = bean.getCheckKey();
                    // The reminder needs the key and the remind, begin and end dates all
                    // non-blank; since label dates were turned into empty strings above, a label
                    // date also blocks the reminder.
                    if(!StringUtil.isNullOrBlank(key) && !StringUtil.isNullOrBlank(registerRemindDate) && !StringUtil.isNullOrBlank(registerBeginDate)&&!StringUtil.isNullOrBlank(registerEndDate)) {
                        remindTimeService.addDetectExpireTime(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey, key, RemindTypeConstant.CheckExpire, registerBeginDate, registerEndDate, registerRemindDate);
                    }
                }
            }
        }
        return key;
    }

    /**
     * With allEmpty true, deletes the row matching both case key and check key and returns the
     * dao's count. Otherwise it loads that row, queues only changed columns, syncs the reminder,
     * and returns dao.update's result; it returns 1 when no row matches or nothing was queued.
     */
    public int updateCheck(String caseKey, String checkKey, String registerBeginDate, String registerEndDate, String registerRemindDate, String remark,
                           Map<String,String> files,boolean allEmpty){
        Map<String,Object> paramsEquals = new HashMap<>();
        paramsEquals.put(CheckFields.case_key.toString(),caseKey);
        paramsEquals.put(CheckFields.check_key.toString(),checkKey);
        if(allEmpty){
            return dao.delete(paramsEquals);
        }else {
            //update
            CheckDO bean = dao.findOne(paramsEquals);
            if(bean !=null){
                // The same map is reused for the changed columns, so the key filters must be
                // cleared first or they would be written as values.
                paramsEquals.clear();
                // The begin date is queued only when it changed and is non-blank; the end date is
                // queued whenever it changed, even to blank.
                if(!bean.getRegisterBeginDate().equals(registerBeginDate)){
                    if(!StringUtil.isNullOrBlank(registerBeginDate))
                    paramsEquals.put(CheckFields.register_begin_date.toString(),registerBeginDate);
                }
                if(!bean.getRegisterEndDate().equals(registerEndDate))   paramsEquals.put(CheckFields.register_end_date.toString(),registerEndDate);
                //处理提醒
                if(!StringUtil.isNullOrBlank(registerRemindDate)) {
                    // A non-blank remind date is written even when unchanged, and unlike addCheck
                    // the reminder is synced without requiring begin and end dates.
                    paramsEquals.put(CheckFields.register_expire_date.toString(),registerRemindDate);
                    // The case's CheckExpire reminders are searched for the one of this check key.
                    List<RemindTimeDO> list = remindTimeService.getRemindsTimeByCaseKeyWithType(caseKey,
                            RemindTypeConstant.CheckExpire);
                    RemindTimeDO remind = null;
                    // If several reminders share this data key, the last one in list order is
                    // used.
                    if(list!=null) for(RemindTimeDO r : list) if(checkKey.equals(r.getDataKey())) remind = r;
                    // An existing reminder is updated by its own key; otherwise one is added for
                    // the logged-in lawyer, so a check saved earlier without a reminder gains one
                    // here.
                    if(remind!=null){
                        remindTimeService.updateDetectExpireTime(remind.getRemindTimeKey(),
                                RemindTypeConstant.CheckExpire,registerBeginDate,registerEndDate,registerRemindDate);
                    }else {
                        remindTimeService.addDetectExpireTime(lawyerService.getLoginLawyerKey(),lawyerService.getLawyerLoginName(),caseKey,checkKey,
                                RemindTypeConstant.CheckExpire,registerBeginDate,registerEndDate,registerRemindDate);
                    }
                }
                // A blank remark always queues an empty remark, so the update runs even when
                // nothing else changed: a null remark with the same dates and files still calls
                // dao.update with remark "" and the check key.
                if(!StringUtil.isNullOrBlank(remark) ){
                    if(!remark.equals(bean.getRemark())) paramsEquals.put(CheckFields.remark.toString(),remark);
                }else paramsEquals.put(CheckFields.remark.toString(),"");;
                String fileInfoJson ="";
                if(files !=null&&files.size() >0) fileInfoJson=JsonUtil.toJSON(files);
                // A null or empty files map compares as the empty string, so it clears stored
                // paths when any were present.
                if(!bean.getInfoJsonPath().equals(fileInfoJson)) {
                    paramsEquals.put(CheckFields.info_json_path.toString(),fileInfoJson);

                }

                if(paramsEquals.size() >0 ){
                    // The check key goes in after the size test, as the row selector, so a map
                    // holding only the key never triggers an update.
                    paramsEquals.put(CheckFields.check_key.toString(),checkKey);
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
     * Lists every check of a case; the filter column name is taken from RemindTimeFields.
     */
    public List<CheckDO> getCheckListByCaseKey(String caseKey){
        Map<String,Object> params  =new HashMap<>();
        params.put(RemindTimeFields.case_key.toString(),caseKey);
        return dao.findAll(params);
    }
    /**
     * Returns true only when a new row was added; an existing row is updated in place and false is
     * returned whatever the update result.
     */
    public boolean upsert(CheckDO bean){
        CheckDO oldCheck = getByKey(CheckFields.check_key.toString(),bean.getCheckKey());
        if(oldCheck !=null) {
            Map<String,Object> params =new HashMap<>();
            // For each field, a non-blank value that differs from the stored one is written and a
            // blank value writes an empty string, so blanks in bean clear stored values. Dates
            // pass through DateUtil.formatDate with the patterns "yyyy-MM-dd HH:mm" and
            // "yyyy-MM-dd" before storing.
            if(!StringUtil.isNullOrBlank(bean.getRegisterBeginDate())) {
                if (!bean.getRegisterBeginDate().equals(oldCheck.getRegisterBeginDate())) {
                    String time = DateUtil.formatDate(bean.getRegisterBeginDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(CheckFields.register_begin_date.toString(), time);
                }
            }else params.put(CheckFields.register_begin_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getRegisterEndDate())){
                if(!bean.getRegisterEndDate().equals(oldCheck.getRegisterEndDate())) {
                    String time = DateUtil.formatDate(bean.getRegisterEndDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(CheckFields.register_end_date.toString(), time);
                }
            }else params.put(CheckFields.register_end_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getRegisterExpireDate())){
                if(!bean.getRegisterExpireDate().equals(oldCheck.getRegisterExpireDate())) {
                    String time = DateUtil.formatDate(bean.getRegisterExpireDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                    params.put(CheckFields.register_expire_date.toString(), time);
                }
            }else params.put(CheckFields.register_expire_date.toString(), "");
            if(!StringUtil.isNullOrBlank(bean.getRemark())){
                if(!bean.getRemark().equals(oldCheck.getRemark()))
                    params.put(CheckFields.remark.toString(),bean.getRemark());
            }else params.put(CheckFields.remark.toString(),"");
            if(!StringUtil.isNullOrBlank(bean.getInfoJsonPath())){
                if(!bean.getInfoJsonPath().equals(oldCheck.getInfoJsonPath()))
                    params.put(CheckFields.info_json_path.toString(),bean.getInfoJsonPath());
            }else params.put(CheckFields.info_json_path.toString(),"");
            if(!StringUtil.isNullOrBlank(bean.getCreateDate())){
                if(!bean.getCreateDate().equals(oldCheck.getCreateDate()))
                    params.put(CheckFields.create_date.toString(),bean.getCreateDate());
            }else params.put(CheckFields.create_date.toString(),"");
            // A non-blank update date is queued whether or not it changed, and a blank one queues
            // an empty string, so params is never empty and dao.update always runs for an existing
            // row.
            if(!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                if (!bean.getUpdateDate().equals(oldCheck.getUpdateDate())) {
                    params.put(CheckFields.update_date.toString(), bean.getUpdateDate());
                }else if(bean.getUpdateDate().equals(oldCheck.getUpdateDate()))
                    params.put(CommonFields.update_date.toString(),bean.getUpdateDate());
            }else params.put(CheckFields.update_date.toString(), "");
            if(params.size()>0){
                params.put(CheckFields.check_key.toString(),bean.getCheckKey());
                dao.update(params);
            }
            return false;
        }else{
            // Only on insert is a blank lawyer name replaced by an empty string, which changes the
            // caller's bean.
            if(StringUtil.isNullOrBlank(bean.getLawyerName())) bean.setLawyerName("");
            if(dao.add(bean) >0)return true;
            else return false;
        }
    }
    /**
     * Removes local checks of the case whose keys are not in serverKeys; for example serverKeys
     * {A, B} with local checks A and C deletes only C. A null or empty set deletes every check of
     * the case.
     */
    public void deleteByServerKeys(String lawyerKey,String caseKey,Set<String> serverKeys){
        if(serverKeys!=null && serverKeys.size() >0 ) {
            List<CheckDO> list = getCheckListByCaseKey(caseKey);
            if(list !=null&& list.size() >0) {

                for (CheckDO detectDO : list) {
                    if(!serverKeys.contains(detectDO.getCheckKey())){
                        // The delete also filters by lawyerKey, so a check of the case stored
                        // under another lawyer key is kept.
                        deleteCheckByKey(detectDO.getCheckKey(),lawyerKey,caseKey);
                    }
                }
            }
        }else{
            // This path filters by case key only, with no lawyer key.
            deleteAllByCaseKey(caseKey);
        }
    }
    private boolean deleteAllByCaseKey(String caseKey){
        Map<String, Object> params = new HashMap<>();
        params.put(CheckFields.case_key.toString(), caseKey);
        return dao.delete(params) >0;
    }

    /**
     * Returns true when at least one row matched check key, lawyer key and case key together.
     */
    private boolean deleteCheckByKey(String detectKey,String lawyerKey,String caseKey) {
        Map<String, Object> params = new HashMap<>();
        params.put(CheckFields.check_key.toString(), detectKey);
        params.put(CaseFields.lawyer_key.toString(),lawyerKey);
        params.put(CheckFields.case_key.toString(),caseKey);
        return dao.delete(params) >0;
    }
}
