/*
 * Maps CaseClientDO beans to and from rows of the fls_case_client table, and leaves delete, count
 * and cursor queries to helpers inherited from BaseDAO. add fills in missing timestamps and a
 * missing client key before inserting. update matches one row by the client_key taken from the
 * caller's map. findAll copies each cursor row into a new bean. The writable database handle, the
 * exception tag and the key generator all come from the superclass, and the constructor only
 * forwards the context to it.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.component.exception.QuadanoRuntimeException;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseClientDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseClientDAO extends BaseDAO<CaseClientDO> {	
	/**
	 * Every method of this class passes this table name to the inherited helpers or to the
	 * database handle, so changing it moves all reads and writes together.
	 */
	private final String TABLE_NAME = "fls_case_client";

	public CaseClientDAO(Context ctx) {
		super(ctx);
	}
	
	@Override
	public int add(CaseClientDO bean) {
		int result = 0;
		try {
			ContentValues values = new ContentValues();
			
			// One timestamp is taken and used for both dates, so a new row with neither date set
			// gets the same create and update value. A non-blank date already on the bean wins
			// over it.
			String currDateStr = DateUtil.getCurrDateStr();
			String createDate = currDateStr, updateDate = currDateStr;
			if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
				createDate = bean.getCreateDate();
			}
			if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
				updateDate = bean.getUpdateDate();
			}
			
			// The generated key is written back into the bean, so once add returns the caller can
			// read the key the row was stored under.
			if (StringUtil.isNullOrBlank(bean.getClientKey())) {
				bean.setClientKey(genKey());
			}
			
			values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			values.put(CaseClientFields.case_key.toString(), bean.getCaseKey());
			values.put(CaseClientFields.client_key.toString(), bean.getClientKey());
			values.put(CaseClientFields.client_name.toString(), bean.getClientName());
			values.put(CaseClientFields.client_phone.toString(), bean.getClientPhone());
			values.put(CaseClientFields.lawsuits_status.toString(), bean.getLawsuitesStatus());
			values.put(CaseClientFields.if_main.toString(), bean.getIfMain());
			values.put(CaseClientFields.create_date.toString(), createDate);
			values.put(CaseClientFields.update_date.toString(), updateDate);
			values.put(CaseClientFields.page_type.toString(), bean.getPageType());
			values.put(CaseClientFields.order_num.toString(), bean.getOrderNum());
			values.put(CaseClientFields.data_key.toString(), bean.getDataKey());
			
			// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
			// so -1 can come back from here without reaching the catch block. The long row id is
			// narrowed to int.
			long row = writableDB.insert(TABLE_NAME, null, values);
			result = (int) row;
		} catch (Exception e) {
			//运行异常不再处理
			Log.e(exceptionTag, e.getMessage(), e);
			// Unlike the other DAOs here, add does not turn failures into -1. Any exception is
			// logged and rethrown wrapped, so callers must be ready for QuadanoRuntimeException.
			throw new QuadanoRuntimeException(e);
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
		
		// Without client_key in the map nothing is written and -1 is returned, which callers must
		// tell apart from 0, meaning no row matched.
		if (!params.containsKey(CaseClientFields.client_key.toString())) {//没有id，不能更新
			result = -1;
		} else {
			StringBuilder whereClauseBuilder = new StringBuilder();
			whereClauseBuilder.append(CaseClientFields.client_key.toString())
				.append("=?");
			
			String[] whereArgs = new String[1];
			// The key is turned into text by concatenation, so a key mapped to null becomes the
			// string "null" and is matched as that text.
			whereArgs[0] = "" + params.get(CaseClientFields.client_key.toString());
			
			// Removing the key stops it from being written as a column value. This removal and the
			// update_date insertion below both change the map the caller passed in, so that map
			// has to be mutable.
			params.remove(CaseClientFields.client_key.toString());
			
			if (!params.containsKey(CommonFields.update_date.toString())) {
				params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
			}

			ContentValues values = changeMapToContentValues(params);
			
			// Returns the number of rows changed. When client keys are unique this is 0 or 1.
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
	public List<CaseClientDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
			
		// A null cursor from the helper yields null, not an empty list, so callers need a null
		// check. The cursor is closed only on the non-null path, after all rows are read.
		if (cur != null) {
			List<CaseClientDO> list = new ArrayList<CaseClientDO>();
			CaseClientDO bean = null;
			while (cur.moveToNext()) {
				bean = new CaseClientDO();
				
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseClientFields.case_key.toString())));
				bean.setClientKey(cur.getString(cur.getColumnIndex(CaseClientFields.client_key.toString())));
				bean.setClientName(cur.getString(cur.getColumnIndex(CaseClientFields.client_name.toString())));
				bean.setClientPhone(cur.getString(cur.getColumnIndex(CaseClientFields.client_phone.toString())));
				bean.setLawsuitesStatus(cur.getInt(cur.getColumnIndex(CaseClientFields.lawsuits_status.toString())));
				bean.setIfMain(cur.getInt(cur.getColumnIndex(CaseClientFields.if_main.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseClientFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseClientFields.update_date.toString())));
				bean.setPageType(cur.getInt(cur.getColumnIndex(CaseClientFields.page_type.toString())));
				bean.setOrderNum(cur.getInt(cur.getColumnIndex(CaseClientFields.order_num.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(CaseClientFields.data_key.toString())));
				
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
