/*
 * Maps PreserveDO beans to rows of the fls_preserve table and back, on top of BaseDAO, which
 * supplies writableDB, exceptionTag and the generic table helpers. Inserts build ContentValues
 * from the bean column by column, filling in a key and timestamps when they are blank. Updates
 * find their row by preserve_key taken from a parameter map. Delete, count and cursor queries pass
 * TABLE_NAME to BaseDAO helpers, and findAll turns that cursor back into beans.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.PreserveFields;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreserveDAO extends BaseDAO<PreserveDO> {

	/**
	 * Table name handed to every BaseDAO helper and used directly by the insert and update calls
	 * below.
	 */
	private final String TABLE_NAME = "fls_preserve";

	public PreserveDAO(Context context) {
		super(context);
	}

	/**
	 * Inserts one row and returns SQLite's row id narrowed to int. -1 means either that insert
	 * reported failure or that an exception was thrown and logged, since both leave insertNum at
	 * -1.
	 */
	@Override
	public int add(PreserveDO bean) {

		int insertNum = -1;

		try {

			ContentValues values = new ContentValues();

			// Both timestamps default to one current-time string, so a new row with neither set
			// gets create_date equal to update_date. Non-blank values already on the bean take
			// precedence.
			String createDate = DateUtil.getCurrDateStr();
			String updateDate = createDate;

			if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
				createDate = bean.getCreateDate();
			}
			if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
				updateDate = bean.getUpdateDate();
			}

			// A blank key is replaced by genKey() and written back onto the bean, so after the
			// call the caller can read the new row's key from the bean it passed in.
			if (StringUtil.isNullOrBlank(bean.getPreserveKey())) {
				bean.setPreserveKey(this.genKey());
			}

			values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(CommonFields.lawyer_login_name.toString(),
					bean.getLawyerName());

			values.put(PreserveFields.case_key.toString(), bean.getCaseKey());

			values.put(PreserveFields.preserve_key.toString(),
					bean.getPreserveKey());
			values.put(PreserveFields.accept_time.toString(),
					bean.getAcceptTime());
			values.put(PreserveFields.amount.toString(), bean.getAmount());
			values.put(PreserveFields.guaranty.toString(), bean.getGuaranty());
			values.put(PreserveFields.result.toString(), bean.getResult());
			values.put(PreserveFields.begin_time.toString(), bean.getBeginTime());
			values.put(PreserveFields.end_time.toString(), bean.getEndTime());
			values.put(PreserveFields.filed_no.toString(), bean.getFiledNo());
			values.put(PreserveFields.arbitrator.toString(), bean.getArbitrator());
			values.put(PreserveFields.arbitrator_contact.toString(), bean.getArbitratorContact());
			values.put(PreserveFields.clerk.toString(), bean.getClerk());
			values.put(PreserveFields.clerk_contact.toString(), bean.getClerkContact());
			values.put(PreserveFields.info_path_json.toString(),
					bean.getInfoPathJson());

			values.put(PreserveFields.create_date.toString(), createDate);
			values.put(PreserveFields.update_date.toString(), updateDate);

			long num = writableDB.insert(TABLE_NAME, null, values);
			insertNum = (int) num;

		} catch (Exception e) {
			Log.e(this.exceptionTag, e.getMessage(), e);
		}

		return insertNum;

	}

	/**
	 * Removes the rows that match the conditions in params, through BaseDAO, and returns what that
	 * helper returns.
	 */
	@Override
	public int delete(Map<String, Object> params) {
		return this.deleteByTableName(params, TABLE_NAME);
	}

	/**
	 * Changes only rows whose preserve_key equals the map's preserve_key entry. Without that entry
	 * nothing runs and -1 is returned.
	 */
	@Override
	public int update(Map<String, Object> params) {
		int updateNum = -1;

		if (!params.containsKey(PreserveFields.preserve_key.toString())) {
			return updateNum;
		}

		String where = PreserveFields.preserve_key.toString() + "=?";
		String[] whereArgs = new String[] { "" + params.get(
				PreserveFields.preserve_key.toString()) };

		// The caller's map is changed here and below: the key is removed so it is not also written
		// as a SET column, and update_date is added with the current time when absent. Every
		// remaining entry becomes a column to set, so each map key must name a column of this
		// table.
		params.remove(PreserveFields.preserve_key.toString());

		if (!params.containsKey(CommonFields.update_date.toString())) {
			params.put(CommonFields.update_date.toString(),
					DateUtil.getCurrDateStr());
		}

		ContentValues cv = this.changeMapToContentValues(params);
		// Returns the number of rows changed, which is 0 when no row has that key.
		updateNum = writableDB.update(TABLE_NAME, cv, where, whereArgs);

		return updateNum;
	}
	
	@Override
	public int count(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween) {
		return this.countByTableName(TABLE_NAME, paramsEquals, paramsLike,
				paramsBetween);
	}

	/**
	 * Returns null when BaseDAO yields no cursor; otherwise it returns a list, possibly empty, in
	 * cursor order. The cursor is closed here once every row has been read.
	 */
	@Override
	public List<PreserveDO> findAll(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween,
			List<QueryOrder> orderBys, Page page) {
		
		Cursor cur = this.findAllCursor(paramsEquals, paramsLike, paramsBetween,
				orderBys, page);
		if (cur != null) {
			List<PreserveDO> list = new ArrayList<PreserveDO>();
			while (cur.moveToNext()) {
				PreserveDO bean = new PreserveDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(PreserveFields.case_key.toString())));
				bean.setPreserveKey(cur.getString(cur.getColumnIndex(PreserveFields.preserve_key.toString())));
				bean.setAcceptTime(cur.getString(cur.getColumnIndex(PreserveFields.accept_time.toString())));
				// amount is the only column read as a number; all other fields are copied as
				// strings.
				bean.setAmount(cur.getFloat(cur.getColumnIndex(PreserveFields.amount.toString())));
				bean.setGuaranty(cur.getString(cur.getColumnIndex(PreserveFields.guaranty.toString())));
				bean.setResult(cur.getString(cur.getColumnIndex(PreserveFields.result.toString())));
				bean.setBeginTime(cur.getString(cur.getColumnIndex(PreserveFields.begin_time.toString())));
				bean.setEndTime(cur.getString(cur.getColumnIndex(PreserveFields.end_time.toString())));
				bean.setFiledNo(cur.getString(cur.getColumnIndex(PreserveFields.filed_no.toString())));
				bean.setArbitrator(cur.getString(cur.getColumnIndex(PreserveFields.arbitrator.toString())));
				bean.setArbitratorContact(cur.getString(cur.getColumnIndex(PreserveFields.arbitrator_contact.toString())));
				bean.setClerk(cur.getString(cur.getColumnIndex(PreserveFields.clerk.toString())));
				bean.setClerkContact(cur.getString(cur.getColumnIndex(PreserveFields.clerk_contact.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(PreserveFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(PreserveFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(PreserveFields.update_date.toString())));
				list.add(bean);
			}
			cur.close();
			return list;
		}
		return null;
	}

	/**
	 * Returns an open cursor that the caller must close; findAll above closes the cursors it gets
	 * from here.
	 */
	@Override
	public Cursor findAllCursor(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween,
			List<QueryOrder> orderBys, Page page) {
		return this.findAllCursorByTableName(TABLE_NAME, paramsEquals,
				paramsLike, paramsBetween, orderBys, page);
	}

}
