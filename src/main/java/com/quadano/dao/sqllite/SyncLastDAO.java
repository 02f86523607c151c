/*
 * Stores sync timestamps in the fls_synch_last table, turning SyncLastDO beans into columns on
 * insert and rows back into beans on query. Rows are matched by lawyer_key for update, and delete,
 * count and cursor queries go through BaseDAO helpers with this table's name. No key is generated
 * here, so the caller sets lawyer_key before add.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.SyncLastFields;
import com.quadano.model.db.SyncLastDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncLastDAO extends BaseDAO<SyncLastDO> {
	private final String TABLE_NAME = "fls_synch_last";

	public SyncLastDAO(Context context) {
		super(context);
	}

	/**
	 * Inserts one row and returns its row id as an int, or -1 on any exception. Only create_date
	 * gets a default, the current date string, and that default is written onto the caller's bean;
	 * the other dates are stored as given, null included.
	 */
	@Override
	public int add(SyncLastDO bean) {
		int id = -1;
		try {
			ContentValues values = new ContentValues();

			String currDate = DateUtil.getCurrDateStr();
			if (StringUtil.isNullOrBlank(bean.getCreateDate())) {
				bean.setCreateDate(currDate);
			}

			values.put(SyncLastFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(SyncLastFields.last_upload_success_date.toString(), bean.getLastUploadSuccessDate());
			values.put(SyncLastFields.last_upload_note_success_date.toString(), bean.getLastUploadNoteSuccessDate());
			values.put(SyncLastFields.last_down_success_date.toString(), bean.getLastDownSuccessDate());
			values.put(SyncLastFields.last_down_note_success_date.toString(), bean.getLastDownNoteSuccessDate());
			values.put(SyncLastFields.last_upload_date.toString(), bean.getLastUploadDate());
			values.put(SyncLastFields.last_down_date.toString(), bean.getLastDownDate());
			values.put(SyncLastFields.create_date.toString(), bean.getCreateDate());

			long insertRowId = writableDB.insert(TABLE_NAME, null, values);
			id = (int) insertRowId;

		} catch (Exception ex) {
			Log.e(exceptionTag, ex.getMessage(), ex);
			id = -1;
		}
		return id;
	}

	@Override
	public int delete(Map<String, Object> paramsEquals) {
		return deleteByTableName(paramsEquals, TABLE_NAME);
	}

	/**
	 * Updates every row whose lawyer_key equals the map's value and returns the affected row
	 * count. Without lawyer_key it returns -1 and runs no query. No update date is added here, so
	 * only the columns in the map change, and exceptions reach the caller.
	 */
	@Override
	public int update(Map<String, Object> paramsEquals) {
		int rows = -1;

		//本方法是要求必须指定主键进行更新
		if (!paramsEquals.containsKey(SyncLastFields.lawyer_key.toString())) {
			rows = -1;
		} else {
			String whereKey = "" + SyncLastFields.lawyer_key.toString() + "=?";
			String[] whereValue = new String[] { "" + paramsEquals.get(SyncLastFields.lawyer_key.toString()) };

			//删除不能更改的主键
			paramsEquals.remove(SyncLastFields.lawyer_key.toString());

			// lawyer_key was removed from the caller's map above, so it appears only in the WHERE
			// clause. Example: {lawyer_key=L1, last_down_date=d} becomes SET last_down_date=d
			// WHERE lawyer_key='L1'.
			ContentValues values = changeMapToContentValues(paramsEquals);
			rows = writableDB.update(TABLE_NAME, values, whereKey, whereValue);
		}
		return rows;
	}

	@Override
	public int count(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween) {
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween);
	}

	/**
	 * Reads each row into a SyncLastDO and closes the cursor after the last row. Returns null when
	 * no cursor is produced and an empty list when nothing matches. create_date is not read, so
	 * these beans do not carry it.
	 */
	@Override
	public List<SyncLastDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		if (cur != null) {
			List<SyncLastDO> list = new ArrayList<SyncLastDO>();

			while (cur.moveToNext()) {
				SyncLastDO bean = new SyncLastDO();

				bean.setLawyerKey(cur.getString(cur.getColumnIndex(SyncLastFields.lawyer_key.toString())));
				bean.setLastUploadSuccessDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_upload_success_date.toString())));
				bean.setLastUploadNoteSuccessDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_upload_note_success_date.toString())));
				bean.setLastDownSuccessDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_down_success_date.toString())));
				bean.setLastDownNoteSuccessDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_down_note_success_date.toString())));
				bean.setLastUploadDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_upload_date.toString())));
				bean.setLastDownDate(cur.getString(cur.getColumnIndex(SyncLastFields.last_down_date.toString())));

				list.add(bean);
			}
			cur.close();
			return list;
		} else
			return null;
	}

	/**
	 * Callers that take the cursor directly must close it themselves.
	 */
	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
	}
}
