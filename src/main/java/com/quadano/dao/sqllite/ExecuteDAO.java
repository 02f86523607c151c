/*
 * Stores and reads rows of the fls_execute SQLite table, mapping each row to an ExecuteDO bean and
 * back. add fills in missing dates and a missing execute key, then inserts the row. update matches
 * a row on execute_key alone and turns the rest of the caller's map into column values. delete,
 * count and the cursor query pass this table's name to helpers inherited from BaseDAO. findAll
 * runs findAllCursor and copies each row into a new bean by column name, so the columns read there
 * must stay in step with those written by add.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.ExecuteFields;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExecuteDAO extends BaseDAO<ExecuteDO>{
	
	/**
	 * Each query and write below passes this name to the inherited helper it calls or to
	 * writableDB directly.
	 */
	private final String TABLE_NAME = "fls_execute";
	
	public ExecuteDAO(Context context){
		super(context);
	}
	
	/**
	 * Inserts one row built from the bean and returns the row id from SQLiteDatabase.insert,
	 * narrowed to int; the result is -1 when the insert fails or anything in the try block throws.
	 */
	@Override
	public int add(ExecuteDO bean) {
		int result = -1;
		
		try {
			ContentValues cv	=	new ContentValues();
			
			// Both dates start from one current timestamp, so a bean with neither date set gets
			// equal create_date and update_date. A non-blank date on the bean replaces each
			// default separately, and the defaults are never written back onto the bean.
			String	currDate = DateUtil.getCurrDateStr();
			String	createDate = currDate;
			String	updateDate = currDate;
			if(!StringUtil.isNullOrBlank(bean.getCreateDate()))	createDate = bean.getCreateDate();
			if(!StringUtil.isNullOrBlank(bean.getUpdateDate())){
				updateDate = bean.getUpdateDate();
			}
			
			// The generated key is set on the bean itself, so after add returns the caller can
			// read the key of the new row from the bean.
			if(StringUtil.isNullOrBlank(bean.getExecuteKey())){
				bean.setExecuteKey(genKey());
			}
			
			cv.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			cv.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			
			cv.put(ExecuteFields.case_key.toString(), bean.getCaseKey());
			cv.put(ExecuteFields.execute_key.toString(), bean.getExecuteKey());
			cv.put(ExecuteFields.open_time.toString(), bean.getOpenTime());
			cv.put(ExecuteFields.close_time.toString(), bean.getCloseTime());
			cv.put(ExecuteFields.filed_no.toString(), bean.getFiledNo());
			cv.put(ExecuteFields.arbitrator.toString(), bean.getArbitrator());
			cv.put(ExecuteFields.arbitrator_contact.toString(), bean.getArbitratorContact());
			cv.put(ExecuteFields.clerk.toString(), bean.getClerk());
			cv.put(ExecuteFields.clerk_contact.toString(), bean.getClerkContact());
			cv.put(ExecuteFields.result.toString(), bean.getResult());
			cv.put(ExecuteFields.info_path_json.toString(), bean.getInfoPathJson());
			cv.put(ExecuteFields.create_date.toString(), createDate);
			cv.put(ExecuteFields.update_date.toString(), updateDate);
			
			long id = writableDB.insert(TABLE_NAME, null, cv);
			
			result = (int)id;
		} catch (Exception e) {
			// Any exception is logged and swallowed; callers see only the -1 result.
			Log.e(exceptionTag, e.getMessage(), e);
			result = -1;
		}
		
		return result;
	}

	@Override
	public int delete(Map<String, Object> params) {
		return deleteByTableName(params, TABLE_NAME);
	}

	/**
	 * Returns the number of rows changed, or -1 without touching the database when the map has no
	 * execute_key. The caller's map is edited in place: both key entries are removed and
	 * update_date may be added.
	 */
	@Override
	public int update(Map<String, Object> params) {
		if(!params.containsKey(ExecuteFields.execute_key.toString()))
			return -1;
		
		String whereClause = ExecuteFields.execute_key.toString()+"=?";
		// The value is turned into text by concatenation, so a key mapped to null matches the
		// literal text null.
		String[] whereArgs = {params.get(ExecuteFields.execute_key.toString())+""};
		
		// Removing case_key and execute_key before conversion means an update can never move a row
		// to another case or rewrite its key.
		params.remove(ExecuteFields.case_key.toString());
		params.remove(ExecuteFields.execute_key.toString());
		
		// The caller's own update_date is kept; otherwise the current time is stamped.
		if(!params.containsKey(CommonFields.update_date.toString())){
			params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
		}
		
		ContentValues cv = changeMapToContentValues(params);
		
		return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	@Override
	public int count(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween) {
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
	}

	/**
	 * Returns null when findAllCursor gives no cursor; otherwise a list in cursor order, empty
	 * when no row matched.
	 */
	@Override
	public List<ExecuteDO> findAll(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
			Page page) {
		Cursor	cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		if(cur != null){
			List<ExecuteDO>	list	=	new ArrayList<ExecuteDO>();
			
			// Every column is looked up by name, so each name must exist in the cursor's result.
			while(cur.moveToNext()){
				ExecuteDO	bean	=	new ExecuteDO();
				
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				
				bean.setCaseKey(cur.getString(cur.getColumnIndex(ExecuteFields.case_key.toString())));
				bean.setExecuteKey(cur.getString(cur.getColumnIndex(ExecuteFields.execute_key.toString())));
				bean.setOpenTime(cur.getString(cur.getColumnIndex(ExecuteFields.open_time.toString())));
				bean.setCloseTime(cur.getString(cur.getColumnIndex(ExecuteFields.close_time.toString())));
				bean.setFiledNo(cur.getString(cur.getColumnIndex(ExecuteFields.filed_no.toString())));
				bean.setArbitrator(cur.getString(cur.getColumnIndex(ExecuteFields.arbitrator.toString())));
				bean.setArbitratorContact(cur.getString(cur.getColumnIndex(ExecuteFields.arbitrator_contact.toString())));
				bean.setClerk(cur.getString(cur.getColumnIndex(ExecuteFields.clerk.toString())));
				bean.setClerkContact(cur.getString(cur.getColumnIndex(ExecuteFields.clerk_contact.toString())));
				bean.setResult(cur.getString(cur.getColumnIndex(ExecuteFields.result.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(ExecuteFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(ExecuteFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(ExecuteFields.update_date.toString())));
				list.add(bean);
			}
			
			// The cursor is closed only after all rows are copied; callers using findAllCursor
			// directly must close their own.
			cur.close();
			return list;
		}
		return null;
	}

	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
			Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
	}

}
