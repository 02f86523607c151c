/*
 * Keeps work notes in the fls_note table and maps them to NoteDO beans, with filtering, counting
 * and deletion done by the inherited BaseDAO helpers. add generates a key when the bean has none
 * and defaults both dates to the current date string, and it logs any exception and rethrows it as
 * QuadanoRuntimeException instead of returning -1. update locates the note by its key and adds
 * update_date when missing. findAll maps each row from findAllCursor, including order_num, and
 * closes the cursor.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.component.exception.QuadanoRuntimeException;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.model.db.NoteDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工作笔记DAO
 */
public class NoteDAO extends BaseDAO<NoteDO> {
    private final String TABLE_NAME = "fls_note";

    public NoteDAO(Context mContext) {
        super(mContext);
    }

    @Override
    public int add(NoteDO bean) {
    	// Kept as a long so the insert result is narrowed to int only once, at the return.
    	long rs = -1;
    	try {
    		ContentValues cv = new ContentValues();
            String currDateStr = DateUtil.getCurrDateStr();
            String updateDate = currDateStr;
            String createDate = currDateStr;
            if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
                createDate = bean.getCreateDate();
            }
            if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
                updateDate = bean.getUpdateDate();
            }
            if (StringUtil.isNullOrBlank(bean.getNoteKey())) {
                // The generated key is stored on the bean, so the caller can learn which key the
                // note was saved under.
                bean.setNoteKey(genKey());
            }
    		cv.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
    		cv.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
            cv.put(NoteFields.note_key.toString(), bean.getNoteKey());
    		// order_num is not written here; findAll later reads whatever the table holds for that
    		// column.
    		cv.put(NoteFields.handle_affair_date.toString(), bean.getHandleAffairDate());
    		cv.put(NoteFields.content.toString(), bean.getContent());
    		cv.put(NoteFields.info_path_json.toString(), bean.getInfoPathJson());
            cv.put(NoteFields.create_date.toString(), createDate);
            cv.put(NoteFields.update_date.toString(), updateDate);
            rs = writableDB.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			Log.e(exceptionTag, e.getMessage(), e);
			// Rethrowing means callers get an unchecked exception rather than -1 when building or
			// inserting the row fails.
			throw new QuadanoRuntimeException(e);
		}
        return (int) rs;
    }

    @Override
    public int delete(Map<String, Object> params) {
        return deleteByTableName(params, TABLE_NAME);
    }

    @Override
    public int update(Map<String, Object> params) {
        int result = -1;
        // No note key means no row to target, so -1 is returned before params is touched.
        if (!params.containsKey(NoteFields.note_key.toString())) {
            return result;
        }

        String whereClause = NoteFields.note_key.toString() + "=?";
        String[] whereArgs = {params.get(NoteFields.note_key.toString()) + ""};
        // The key leaves the caller's map so it is matched on, not set, e.g. {note_key: n1,
        // content: x} becomes {content: x, update_date: now}.
        params.remove(NoteFields.note_key.toString());
        // A caller-supplied update_date is kept as it is.
        if(!params.containsKey(CommonFields.update_date.toString())){
            params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
        }

        ContentValues cv = changeMapToContentValues(params);
        return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
    }

    @Override
    public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween) {
        return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
    }

    @Override
    public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        // The cursor is handed to the caller still open, and the caller must close it.
        return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
    }

    @Override
    public List<NoteDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
        Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
        // Returns null, not an empty list, when findAllCursor gives null.
        if (cur == null) {
            return null;
        }
        List<NoteDO> results = new ArrayList<NoteDO>();
        while (cur.moveToNext()) {
            NoteDO item = new NoteDO();
            item.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
            item.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
            item.setNoteKey(cur.getString(cur.getColumnIndex(NoteFields.note_key.toString())));
            // order_num is the only column of a note row read as an int.
            item.setOrderNum(cur.getInt(cur.getColumnIndex(NoteFields.order_num.toString())));
            item.setHandleAffairDate(cur.getString(cur.getColumnIndex(NoteFields.handle_affair_date.toString())));
            item.setContent(cur.getString(cur.getColumnIndex(NoteFields.content.toString())));
            item.setInfoPathJson(cur.getString(cur.getColumnIndex(NoteFields.info_path_json.toString())));
            item.setCreateDate(cur.getString(cur.getColumnIndex(NoteFields.create_date.toString())));
            item.setUpdateDate(cur.getString(cur.getColumnIndex(NoteFields.update_date.toString())));
            results.add(item);
        }
        // Closing here releases the cursor once every row has been copied into the list.
        cur.close();
        return results;
    }
}
