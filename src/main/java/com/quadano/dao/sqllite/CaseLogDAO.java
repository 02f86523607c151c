/*
 * Persists CaseLogDO entries in the fls_case_log table, each tied to a case by case_key and
 * identified by its own case_log_key. add defaults the two timestamps and generates a log key when
 * it is blank. update matches one row by case_log_key, and findAll copies each row of the
 * inherited cursor query into a bean. Delete, count and cursor creation go through BaseDAO helpers
 * that receive the table name.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseLogDAO extends BaseDAO<CaseLogDO> {	
	private final String TABLE_NAME = "fls_case_log";

	public CaseLogDAO(Context ctx) {
		super(ctx);
	}

	@Override
	public int add(CaseLogDO bean) {
		int result = 0;
		try {
			ContentValues values = new ContentValues();
			
			String currDateStr = DateUtil.getCurrDateStr();
			// Both dates start from a single current date string, and a non-blank date on the bean
			// replaces it.
			String createDate = currDateStr, updateDate = currDateStr;
			if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
				createDate = bean.getCreateDate();
			}
			if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
				updateDate = bean.getUpdateDate();
			}
			
			// The generated log key is stored on the bean, so the caller can use it after add
			// returns.
			if (StringUtil.isNullOrBlank(bean.getCaseLogKey())) {
				bean.setCaseLogKey(genKey());
			}
			
			values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			values.put(CaseLogFields.case_key.toString(), bean.getCaseKey());
			values.put(CaseLogFields.case_log_key.toString(), bean.getCaseLogKey());
			values.put(CaseLogFields.title.toString(), bean.getTitle());
			values.put(CaseLogFields.start_time.toString(), bean.getStartTime());
			values.put(CaseLogFields.content.toString(), bean.getContent());
			values.put(CaseLogFields.type.toString(), bean.getType());
			values.put(CaseLogFields.create_date.toString(), createDate);
			values.put(CaseLogFields.update_date.toString(), updateDate);
			
			// The row id is narrowed to int. insert returns -1 on failure, and the catch block
			// below also maps thrown exceptions to -1.
			long row = writableDB.insert(TABLE_NAME, null, values);
			result = (int) row;
		} catch (Exception e) {
			Log.e(exceptionTag, e.getMessage(), e);
			result = -1;
		}
		
		return result;
	}

	@Override
	public int delete(Map<String, Object> params) {
		return deleteByTableName(params, TABLE_NAME);
	}

	@Override
	public int update(Map<String, Object> params) {
		int result = 0;
		
		// When case_log_key is missing, -1 is returned and nothing is written.
		if (!params.containsKey(CaseLogFields.case_log_key.toString())) {//没有id，不能更新
			result = -1;
		} else {
			StringBuilder whereClauseBuilder = new StringBuilder();
			whereClauseBuilder.append(CaseLogFields.case_log_key.toString())
				.append("=?");
			
			String[] whereArgs = new String[1];
			// The key is turned into text by concatenation, so a null value becomes the string
			// "null".
			whereArgs[0] = params.get(CaseLogFields.case_log_key.toString()) + "";
			
			// Removing the key from the caller's map keeps it out of the SET values. It also
			// mutates the caller's map.
			params.remove(CaseLogFields.case_log_key.toString());
			
			// The CaseFields update_date entry is set unconditionally here, replacing any value
			// the caller put under that name. The check that follows only adds the CommonFields
			// key when it is still absent.
			params.put(CaseFields.update_date.toString(), DateUtil.getCurrDateStr());
			
			if (!params.containsKey(CommonFields.update_date.toString())) {
				params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
			}

			ContentValues values = changeMapToContentValues(params);
			
			// Returns the number of rows changed for the given log key.
			result = writableDB.update(TABLE_NAME, values, whereClauseBuilder.toString(), whereArgs);
		}
		
		return result;
	}
	
	@Override
	public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween) {
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
	}
	
	@Override
	public List<CaseLogDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
				
		// Callers get null, not an empty list, when no cursor is returned. The cursor is closed
		// only after the loop finishes.
		if (cur != null) {
			List<CaseLogDO> list = new ArrayList<CaseLogDO>();
			CaseLogDO bean = null;
			while (cur.moveToNext()) {
				bean = new CaseLogDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseLogFields.case_key.toString())));
				bean.setCaseLogKey(cur.getString(cur.getColumnIndex(CaseLogFields.case_log_key.toString())));
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseLogFields.title.toString())));
				bean.setContent(cur.getString(cur.getColumnIndex(CaseLogFields.content.toString())));
				bean.setStartTime(cur.getString(cur.getColumnIndex(CaseLogFields.start_time.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(CaseLogFields.type.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseFields.update_date.toString())));
				
				list.add(bean);
			}
			cur.close();
			return list;
		} else {
			return null;
		}
	}
	
	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
	}
}
