/*
 * Manages memo notes in the local fls_note table for the logged-in lawyer. LawyerService supplies
 * the lawyer key used to filter paged lists and counts. getNotesExtFromOnePage builds a first page
 * from notes handled today or later, then fills it with earlier notes, through a raw query that
 * left-joins fls_remind_time to attach reminder times. upsert, getNoteByLastUpdateDate and
 * deleteServerNotes merge, select and prune notes by key and update date, and topNoteByKey moves a
 * note ahead by raising its order number.
 */
package com.quadano.service;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.NoteDAO;
import com.quadano.model.db.NoteDO;
import com.quadano.model.ext.NoteExtDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NoteService extends BaseService<NoteDO> {

    /**
     * Declared here, this field hides the inherited dao inside this class, and every method below
     * uses this NoteDAO.
     */
    private NoteDAO dao;

    /**
     * Stays null unless initInnerService is true; getNotesByPage,
     * getNotesExtByPageAndHandleAffairDate and countNotesExt call it, so they need an instance
     * built with true.
     */
    private LawyerService lawyerService = null;

    private RemindTimeService remindTimeService;

    public NoteService(Context context, boolean initInnerService) {
        super(context, initInnerService);
        dao = new NoteDAO(context);
        if (initInnerService) {
            lawyerService = new LawyerService(context, false);
        }
        remindTimeService = new RemindTimeService(context);
    }
    
    public NoteService(Context context) {
        this(context, true);
    }
    
    public NoteDO  getNoteByKey( String noteKey){
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(NoteFields.note_key.toString(), noteKey);
        // Matches on note_key alone.
        NoteDO noteDO = dao.findOne(paramsEquals);
        return noteDO;
    }

    /**
     * 根据分页对象获取备忘录
     *
     * @param page
     * @return
     */
    public List<NoteDO> getNotesByPage(Page page) {
        // Returns null when no lawyer is logged in, so callers must handle null as well as an
        // empty list.
        String lawyerKey = lawyerService.getLoginLawyerKey();
        if (!StringUtil.isNullOrBlank(lawyerKey)) {
            Map<String, Object> paramsEquals = new HashMap<String, Object>();
            paramsEquals.put(CommonFields.lawyer_key.toString(), lawyerKey);

            List<NoteDO> list = dao.findAll(paramsEquals, page);
            return list;
        }
        return null;
    }

    /**
     * 获取第一页备忘录数据（包含闹铃)
     *
     * @return
     */
    public List<NoteExtDO> getNotesExtFromOnePage(int pageSize) {
        // The date is compared as a "yyyy-MM-dd" string, so a note dated today counts as today or
        // later.
        String curDate = DateUtil.convertDateToStr(new Date(), "yyyy-MM-dd");
        Page page = new Page(1, pageSize);// 第一页的参数
        List<NoteExtDO> noteList1 = getNotesExtByPageAndHandleAffairDate(page, curDate, null);
        // The first pass takes notes from today onward in ascending date order.
        if (noteList1 == null || noteList1.size() < 1) {
            // 今天及以后没有记录时，取今天之前的记录
            noteList1 = getNotesExtByPageAndHandleAffairDate(page, null, curDate);
        } else if (noteList1.size() < pageSize) {// 一页数据不能完全满足
            // Example: pageSize 10 with 4 notes from today onward gives leftNum 6, so up to 6
            // earlier notes are fetched from row 1 and appended after the current ones.
            int leftNum = pageSize - noteList1.size();
            List<NoteExtDO> noteList2 = getNotesExtByPageAndHandleAffairDate(new Page(1, leftNum),
                            null, curDate);
            noteList1.addAll(noteList2);
        }
        return noteList1;
    }

    /**
     *
     * @Description: 分页获取备忘录列表
     *               注意：handleAffairDateEqualsGreater和handleAffairDateLess是互斥条件
     * @param page 当前分页
     * @param handleAffairDateEqualsGreater 起始处理日期,大于等于此值
     * @param handleAffairDateLess 起始处理日期，小于次值
     * @return
     */
    private List<NoteExtDO> getNotesExtByPageAndHandleAffairDate(Page page,
                    String handleAffairDateEqualsGreater, String handleAffairDateLess) {

        // Both bounds together would produce two ORDER BY clauses, so that combination throws
        // instead.
        if (!StringUtil.isNullOrBlank(handleAffairDateEqualsGreater)
                        && !StringUtil.isNullOrBlank(handleAffairDateLess)) {
            throw new RuntimeException("handleAffairDateEqualsGreater与handleAffairDateLess两个参数不能同时有值。");
        }
        StringBuilder sql = new StringBuilder();
        // LEFT JOIN keeps notes that have no reminder row; for those the reminder columns come
        // back null.
        sql.append("SELECT * "
                        + "FROM fls_note n LEFT JOIN fls_remind_time r ON n." + NoteFields.note_key
                        + "=r." + RemindTimeFields.data_key);
        sql.append(" where n.lawyer_key=?  ");

        // 处理日期大于等于指定值的条件
        if (!StringUtil.isNullOrBlank(handleAffairDateEqualsGreater)) {
            // The date is joined into the SQL as a quoted literal and compared as text, which
            // orders correctly for zero-padded "yyyy-MM-dd" values.
            sql.append(" and n." + NoteFields.handle_affair_date + " >= '"
                            + handleAffairDateEqualsGreater + "' ");
            sql.append(" ORDER BY " + NoteFields.handle_affair_date + " asc ");
        }

        // 处理日期小于指定值的条件
        if (!StringUtil.isNullOrBlank(handleAffairDateLess)) {
            sql.append(" and n." + NoteFields.handle_affair_date + " < '"
                            + handleAffairDateLess + "' ");
            // Earlier notes are sorted descending, so the ones closest to today come first.
            sql.append(" ORDER BY " + NoteFields.handle_affair_date + " desc ");
        }

        if (page != null) {// 分页程序
            // Uses SQLite's "LIMIT offset,count" form with the page's begin row and size.
            sql.append(" LIMIT " + page.getBeginRow() + "," + page.getPageSize());

        }
        // The lawyer key is bound as the only ? parameter; String.valueOf turns a null key into
        // the text "null".
        Cursor cur = dao.rawQuery(sql.toString(),
                        new String[] {String.valueOf(lawyerService.getLoginLawyerKey())});

        if (cur != null) {
            List<NoteExtDO> list = new ArrayList<NoteExtDO>();
            while (cur.moveToNext()) {
                NoteExtDO bean = new NoteExtDO();
                bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key
                                .toString())));
                bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name
                                .toString())));
                bean.setNoteKey(cur.getString(cur.getColumnIndex(NoteFields.note_key.toString())));
                bean.setHandleAffairDate(cur.getString(cur
                                .getColumnIndex(NoteFields.handle_affair_date.toString())));
                bean.setContent(cur.getString(cur.getColumnIndex(NoteFields.content.toString())));
                bean.setInfoPathJson(cur.getString(cur.getColumnIndex(NoteFields.info_path_json
                                .toString())));
                bean.setCreateDate(cur.getString(cur
                                .getColumnIndex(NoteFields.create_date.toString())));
                bean.setUpdateDate(cur.getString(cur
                                .getColumnIndex(NoteFields.update_date.toString())));
                // Null for notes that have no matching reminder row.
                bean.setRemindTime((cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time
                                .toString()))));
                list.add(bean);
            }
            // The cursor is closed once every row has been copied into beans.
            cur.close();
            return list;
        }
        return null;
    }

    /**
     * @Description: 统计备忘录记录数
     * @return
     */
    public int countAll() {
        int count = 0;
        // Counts every note in the table, without a lawyer filter.
        String sql = "select count(*)  from fls_note";
        Cursor cur = dao.rawQuery(sql.toString(), null);
        if (cur != null) {
            if (cur.moveToFirst()) {
                count = cur.getInt(0);
            }
            cur.close();
        }
        return count;
    }

    /**
     *
     * @Description: 统计当前登录律师的备忘录记录数(关联闹铃)
     * @return
     */
    public int countNotesExt() {
        int count = 0;
        StringBuilder sql = new StringBuilder();
        // Counts joined rows, so a note matched by two reminder rows counts twice, the same rows
        // the paged query would return.
        sql.append("SELECT COUNT(*) FROM fls_note n "
                        + "LEFT JOIN fls_remind_time r ON n." + NoteFields.note_key + "=r."
                        + RemindTimeFields.data_key);
        sql.append(" WHERE n.lawyer_key=?");

        String countSql = sql.toString();
        Cursor cur = dao.rawQuery(countSql + "",
                        new String[] {String.valueOf(lawyerService.getLoginLawyerKey())});
        if (cur != null) {
            if (cur.moveToFirst()) {
                count = cur.getInt(0);
            }
            cur.close();
        }
        return count;
    }

    /**
     * 新增备忘录
     *
     * @param noteDO
     */
    public boolean addNote(NoteDO noteDO) {
        boolean result = false;
        try {
            if (dao.add(noteDO) > 0) {
                result = true;
            }
        } catch (Exception e) {
            // Failures are reported and logged instead of thrown, and the method returns false.
            UmengPluginHelper.reportError(context, e);
            Log.e("note", "插入笔记出现异常。", e);
        }
        return result;
    }

    /**
     * 删除备忘录
     *
     * @param noteKey
     */
    public boolean deleteNoteByKey(String noteKey) {
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        paramsEquals.put(NoteFields.note_key.toString(), noteKey);
        // Returns true when at least one row with this key was deleted.
        return dao.delete(paramsEquals) > 0;
    }

    /**
     * @Description: 置顶备忘录
     * @param noteKey
     */
    public boolean topNoteByKey(String noteKey) {
        // MAX spans all notes, not only the current lawyer's. Example: a largest order_num of 7
        // gives this note 8, putting it above the rest.
        String sql = "SELECT MAX(" + NoteFields.order_num.toString() + ") FROM fls_note ORDER BY "
                        + NoteFields.order_num.toString() + " DESC";
        Cursor cur = dao.rawQuery(sql, null);
        if (cur != null) {
            int maxOrderNum = 0;
            if (cur.moveToFirst()) {
                maxOrderNum = cur.getInt(0);
            }
            cur.close();

            Map<String, Object> paramsEquals = new HashMap<String, Object>();
            paramsEquals.put(NoteFields.note_key.toString(), noteKey);
            paramsEquals.put(NoteFields.order_num.toString(), maxOrderNum + 1);
            // The key and the new order number go to the DAO in a single map.
            dao.update(paramsEquals);
        }
        // Returns true whether or not the cursor or the update succeeded.
        return true;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void onDestory() {
    }
    
    /**
     *
     * @Description: 用UpdateDate去检索最后更新过的备忘录
     * @param loginLawyerKey
     * @param uploadTime
     * @return
     */
    public List<NoteDO> getNoteByLastUpdateDate(String loginLawyerKey, String uploadTime){
        Map<String, Object> paramsEquals = new HashMap<String, Object>();
        // Filters on the lawyer_key and update_date column names taken from CaseFields.
        paramsEquals.put(CaseFields.lawyer_key.toString(), loginLawyerKey);
         
        Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();
        List<String> updateDateRange = new ArrayList<String>();
        updateDateRange.add(uploadTime);
        // The upper bound of the range is null; how an open bound is handled is up to findAll.
        updateDateRange.add(null);
        paramsBetween.put(CaseFields.update_date.toString(), updateDateRange);
        
        List<NoteDO> result = dao.findAll(paramsEquals, null, paramsBetween,null,null);
        
        return result;
    }

    public boolean upsert(NoteDO newNoteBean) {
        boolean result = true;

        NoteDO oldNote = this.getNoteByKey(newNoteBean.getNoteKey());
        if (oldNote != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // A blank lawyer key or name keeps the stored value, unlike the fields below, where a
            // blank clears the column to "".
            if(!StringUtil.isNullOrBlank(newNoteBean.getLawyerKey())){                
                if (!newNoteBean.getLawyerKey().equals(oldNote.getLawyerKey())){
                    params.put(CommonFields.lawyer_key.toString(),
                                    newNoteBean.getLawyerKey());
                }
            }
            if(!StringUtil.isNullOrBlank(newNoteBean.getLawyerName())){
                if(!newNoteBean.getLawyerName().equals(oldNote.getLawyerName())){
                    params.put(CommonFields.lawyer_login_name.toString(),
                                    newNoteBean.getLawyerName());
                }
            }
            if(!StringUtil.isNullOrBlank(newNoteBean.getHandleAffairDate())){
                if(!newNoteBean.getHandleAffairDate().equals(oldNote.getHandleAffairDate())){
                    params.put(NoteFields.handle_affair_date.toString(),
                                    newNoteBean.getHandleAffairDate());
                }
            }else{
                params.put(NoteFields.handle_affair_date
                                .toString(), "");
            }
            if(!StringUtil.isNullOrBlank(newNoteBean.getContent())){
                if(!newNoteBean.getContent().equals(oldNote.getContent())){
                    params.put(NoteFields.content.toString(),
                                    newNoteBean.getContent());
                }
            }else{
                params.put(NoteFields.content
                                .toString(), "");
            }
            if(!StringUtil.isNullOrBlank(newNoteBean.getInfoPathJson())){
                if(!newNoteBean.getInfoPathJson().equals(oldNote.getInfoPathJson())){
                    params.put(NoteFields.info_path_json.toString(),
                                    newNoteBean.getInfoPathJson());
                }
            }else{
                params.put(NoteFields.info_path_json
                                .toString(), "");
            }
            if(!StringUtil.isNullOrBlank(newNoteBean.getCreateDate())){                
                if(!newNoteBean.getCreateDate().equals(oldNote.getCreateDate())){
                    params.put(NoteFields.create_date.toString(),
                                    newNoteBean.getCreateDate());
                }
            }else{
                params.put(NoteFields.create_date
                                .toString(), "");
            }
            // update_date is put whether or not it changed, so params always has at least that
            // column and the update always runs for an existing note.
            if(!StringUtil.isNullOrBlank(newNoteBean.getUpdateDate())){                
                if(!newNoteBean.getUpdateDate().equals(oldNote.getUpdateDate())){
                    params.put(NoteFields.update_date.toString(),
                                    newNoteBean.getUpdateDate());
                }else if(newNoteBean.getUpdateDate().equals(oldNote.getUpdateDate())){
                    params.put(NoteFields.update_date.toString(),
                                    newNoteBean.getUpdateDate());
                }
            }else{
                params.put(NoteFields.update_date
                                .toString(), "");
            }
            if (params.size() > 0) {
                params.put(NoteFields.note_key.toString(), newNoteBean.getNoteKey());
                // Any count above -1, including 0 rows, counts as success.
                if (dao.update(params) > -1) {
                    result = true;
                }else {
                    result = false;
                }
            } else {
                result = false;
            }

        } else {
            // An unknown key is inserted as a new note.
            if (dao.add(newNoteBean) > 0) {
                result = true;
            }else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 删除本地存在而服务器已不存在的备忘录；服务器无记录时删除全部
     * @param newKeys 服务器上的备忘录Key
     */
    public void deleteServerNotes(Set<String> newKeys) {
        // Example: local notes a, b, c with newKeys {a, c} delete only b, one row per key.
        if(newKeys!=null&&newKeys.size()>0){
            // Loads every local note, whatever lawyer it belongs to.
            List<NoteDO> list = this.dao.findAll();
            if(list!=null&&list.size()>0){
                for (NoteDO noteDO : list) {
                    if(!newKeys.contains(noteDO.getNoteKey())){
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put(NoteFields.note_key.toString(), noteDO.getNoteKey());
                        dao.delete(params);
                    }
                }
            }
        }else{
            dao.delete(null);
        }
    }
}
