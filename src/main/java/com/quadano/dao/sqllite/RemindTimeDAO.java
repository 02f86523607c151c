/*
 * Stores reminder-time records in the fls_remind_time table, turning RemindTimeDO beans into
 * column values on insert and cursor rows back into beans on query. Deletes, counts and cursor
 * queries go to BaseDAO helpers with this table's name. Updates find their row by remind_time_key,
 * which add fills in when the bean has none. Both add and update change the objects passed in: add
 * may set the bean's key, and update edits the caller's map.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemindTimeDAO extends BaseDAO<RemindTimeDO> {
	/**
	 * Every query in this class, whether run here or through a BaseDAO helper, uses this table.
	 */
	private final String TABLE_NAME = "fls_remind_time";

	public RemindTimeDAO(Context context) {
		super(context);
	}

	/**
	 * Inserts one row and returns its row id as an int, or -1 if anything throws. Create and
	 * update dates that are null or blank both fall back to the same current date string, so a new
	 * row with neither date gets equal values in both.
	 */
	@Override
	public int add(RemindTimeDO bean) {
		int id = -1;
		try {
			ContentValues values = new ContentValues();

			String currDate = DateUtil.getCurrDateStr();
			String createDate = currDate;
			String updateDate = currDate;

			if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
				createDate = bean.getCreateDate();
			}
			if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
				updateDate = bean.getUpdateDate();
			}

			//增加创建此对象时同时创建的remindTimeKey
			if (StringUtil.isNullOrBlank(bean.getRemindTimeKey())) {
				// The generated key is stored on the caller's bean, so after add the caller can
				// read it back to update or delete this row.
				bean.setRemindTimeKey(genKey());
			}
			
			values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			values.put(RemindTimeFields.case_key.toString(), bean.getCaseKey());
			values.put(RemindTimeFields.remind_time_key.toString(), bean.getRemindTimeKey());
			values.put(RemindTimeFields.data_key.toString(), bean.getDataKey());
			values.put(RemindTimeFields.type.toString(), bean.getType());
			values.put(RemindTimeFields.open_courd_time.toString(), bean.getOpenCourtTime());
			values.put(RemindTimeFields.remind_time.toString(), bean.getRemindTime());
			values.put(RemindTimeFields.if_remind.toString(), bean.getIfRemind());
			values.put(RemindTimeFields.alarm_type.toString(), bean.getAlarmType());
			values.put(RemindTimeFields.expand_date1.toString(), bean.getExpandDate1());
			values.put(RemindTimeFields.expand_date2.toString(), bean.getExpandDate2());
			values.put(RemindTimeFields.expand_note.toString(), bean.getExpandNote());
			values.put(RemindTimeFields.create_date.toString(), createDate);
			values.put(RemindTimeFields.update_date.toString(), updateDate);

			long insertRowId = writableDB.insert(TABLE_NAME, null, values);
			// The long row id is narrowed to int, so ids above Integer.MAX_VALUE would wrap.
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
	 * Returns the affected row count, or -1 without touching the database when the map has no
	 * remind_time_key. Unlike add, exceptions are not caught here and reach the caller.
	 */
	@Override
	public int update(Map<String, Object> paramsEquals) {
		int rows = -1;

		// 本方法是要求必须指定主键进行更新
		if (!paramsEquals.containsKey(RemindTimeFields.remind_time_key.toString())) {
			rows = -1;
		} else {
			String whereKey = "" + RemindTimeFields.remind_time_key.toString() + "=?";
			// The value becomes text by string concatenation, so a null key turns into the literal
			// "null".
			String[] whereValue = new String[] { "" + paramsEquals.get(RemindTimeFields.remind_time_key.toString()) };

			//删除不能更改的属性
			paramsEquals.remove(RemindTimeFields.remind_time_key.toString());
			// The key is already held in whereValue, so removing it keeps it out of the SET list.
			// Because case_key and data_key are also removed, update can never change them. These
			// removals change the caller's map.
			paramsEquals.remove(RemindTimeFields.case_key.toString());
			paramsEquals.remove(RemindTimeFields.data_key.toString());

			// 自动把更新日期设置为当前日期,如外部没指定
			if (!paramsEquals.containsKey(CommonFields.update_date.toString())) {
				// Example: {remind_time_key=k1, remind_time=t} becomes SET remind_time=t,
				// update_date=now WHERE remind_time_key='k1'.
				paramsEquals.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
			}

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
	 * Reads every row into a RemindTimeDO and then closes the cursor. Returns null when no cursor
	 * comes back and an empty list when nothing matches.
	 */
	@Override
	public List<RemindTimeDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
			Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		if (cur != null) {
			List<RemindTimeDO> list = new ArrayList<RemindTimeDO>();

			while (cur.moveToNext()) {
				RemindTimeDO bean = new RemindTimeDO();

				// Columns are found by name, so their order in the query does not matter; type,
				// if_remind and alarm_type are read as int.
				bean.setId(cur.getInt(cur.getColumnIndex(RemindTimeFields.id.toString())));
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				bean.setAlarmType(cur.getInt(cur.getColumnIndex(RemindTimeFields.alarm_type.toString())));
				bean.setExpandDate1(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_date1.toString())));
				bean.setExpandDate2(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_date2.toString())));
				bean.setExpandNote(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_note.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(RemindTimeFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(RemindTimeFields.update_date.toString())));

				list.add(bean);
			}
			cur.close();
			return list;
		} else
			return null;
	}

	/**
	 * Callers that use the cursor directly own it and must close it.
	 */
	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike, Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
	}
}
