/*
 * Reads and writes fls_sync_time rows, converting between SyncTimeDO beans and the columns named
 * by SyncTimeFields. Delete, count and the cursor query pass the table name to inherited helpers,
 * and findAll turns the resulting cursor into beans.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.SyncTimeFields;
import com.quadano.model.db.SyncTimeDO;
import com.quadano.model.more.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncTimeDAO extends BaseDAO<SyncTimeDO> {

	public SyncTimeDAO(Context context) {
		super(context);
	}
	/**
	 * Must stay equal to SyncTimeSqlite.TABLE_NAME, which is the name used to create this table.
	 */
	private final String TABLE_NAME = "fls_sync_time";
	
	@Override
	public int add(SyncTimeDO bean) {
		try {
			ContentValues values = new ContentValues();
			values.put(SyncTimeFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(SyncTimeFields.last_sync_date.toString(), bean.getLastSyncDate());
			// insert returns the new row id, or -1 on failure, for example on a duplicate
			// lawyer_key primary key; a thrown exception also ends in -1.
			long id = writableDB.insert(TABLE_NAME, null, values);
			return (int) id;
		}catch (Exception e){
			Log.e(exceptionTag,e.getMessage(),e);
		}
		return -1;
	}
	@Override
	public int delete(Map<String, Object> params) {
		return deleteByTableName(params, TABLE_NAME);
	}
	@Override
	public int update(Map<String, Object> params) {
//		将Map转成ContentValues 修改数据
		if(!params.containsKey(SyncTimeFields.lawyer_key.toString())){
			// Without a lawyer key there is no row to target, so nothing is updated.
			return -1;
		}
		String whereClause = SyncTimeFields.lawyer_key.toString() + "=?";
		// Appending "" turns any key value into a string, so Integer 5 becomes "5".
		String[] whereArgs = new String[] {params.get(SyncTimeFields.lawyer_key.toString())+""};
		
		// Removing the key changes the caller's map and keeps lawyer_key out of the SET values.
		// For example, {lawyer_key=k1, last_sync_date=d} updates only last_sync_date in the row
		// whose lawyer_key is k1.
		params.remove(SyncTimeFields.lawyer_key.toString());
		ContentValues values = changeMapToContentValues(params);
		int record = writableDB.update(TABLE_NAME, values, whereClause, whereArgs);
		return record;
	}
	@Override
	public int count(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween) {
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
	}
	@Override
	public List<SyncTimeDO> findAll(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween,
			List<QueryOrder> orderBys, Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike,
				paramsBetween, orderBys, page);
		// A null cursor gives null, while a query that finds no rows gives an empty list.
		if(cur != null){
			List<SyncTimeDO> list = new ArrayList<SyncTimeDO>();
			while(cur.moveToNext()){
				SyncTimeDO bean = new SyncTimeDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(SyncTimeFields.lawyer_key.toString())));
				bean.setLastSyncDate(cur.getString(cur.getColumnIndex(SyncTimeFields.last_sync_date.toString())));
				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}
	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween,
			List<QueryOrder> orderBys, Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike,
				paramsBetween, orderBys, page);
	}

}
