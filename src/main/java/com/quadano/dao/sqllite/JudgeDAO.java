/*
 * Stores and reads rows of the fls_judge SQLite table, mapping each row to a JudgeDO bean and
 * back. add defaults the create and update dates to the current time and generates a judge key
 * when the bean has none, then inserts the row. update matches a row on judge_key alone and writes
 * the remaining map entries as columns, first removing the two key fields and adding update_date
 * if absent. delete, count and the cursor query pass this table's name to helpers inherited from
 * BaseDAO. findAll copies cursor rows into beans column by column, so any column added to add must
 * also be read back there.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JudgeDAO extends BaseDAO<JudgeDO> {

	/**
	 * Each query and write below passes this name to the inherited helper it calls or to
	 * writableDB directly.
	 */
	private final String TABLE_NAME = "fls_judge";
	
	public JudgeDAO(Context context) {
		super(context);
	}
	
	/**
	 * Returns the id of the inserted row narrowed to int, or -1 when SQLiteDatabase.insert reports
	 * failure or any step in the try block throws.
	 */
	@Override
	public int add(JudgeDO bean) {
		int result = -1;
		
		try {
			ContentValues cv	=	new ContentValues();
			
			// A blank date on the bean falls back to the shared current timestamp, so an empty
			// bean gets the same create and update date. Only the row receives these defaults; the
			// bean keeps its blank dates.
			String	currDate = DateUtil.getCurrDateStr();
			String	createDate = currDate;
			String	updateDate = currDate;
			if(!StringUtil.isNullOrBlank(bean.getCreateDate()))	createDate = bean.getCreateDate();
			if(!StringUtil.isNullOrBlank(bean.getUpdateDate())){
				updateDate = bean.getUpdateDate();
			}
			
			// The generated key is stored on the bean, so after add returns the caller can read
			// which key the new row got.
			if(StringUtil.isNullOrBlank(bean.getJudgeKey())){
				bean.setJudgeKey(genKey());
			}
			
			cv.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			cv.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			
			cv.put(JudgeFields.case_key.toString(), bean.getCaseKey());
			cv.put(JudgeFields.judge_key.toString(), bean.getJudgeKey());
			cv.put(JudgeFields.open_time.toString(), bean.getOpenTime());
			// type is the one column in this table that findAll reads back as an int rather than a
			// string.
			cv.put(JudgeFields.type.toString(), bean.getType());
			cv.put(JudgeFields.apply_time.toString(), bean.getApplyTime());
			cv.put(JudgeFields.filed_no.toString(), bean.getFiledNo());
			cv.put(JudgeFields.arbitrator.toString(), bean.getArbitrator());
			cv.put(JudgeFields.arbitrator_contact.toString(), bean.getArbitratorContact());
			cv.put(JudgeFields.clerk.toString(), bean.getClerk());
			cv.put(JudgeFields.clerk_contact.toString(), bean.getClerkContact());
			cv.put(JudgeFields.judge_time.toString(), bean.getJudgeTime());
			cv.put(JudgeFields.sign_time.toString(), bean.getSignTime());
			cv.put(JudgeFields.effect_time.toString(), bean.getEffectTime());
			cv.put(JudgeFields.judge_result.toString(), bean.getJudgeResult());
			cv.put(JudgeFields.info_path_json.toString(), bean.getInfoPathJson());
			cv.put(JudgeFields.create_date.toString(), createDate);
			cv.put(JudgeFields.update_date.toString(), updateDate);
			
			long id = writableDB.insert(TABLE_NAME, null, cv);
			
			result = (int)id;
		} catch (Exception e) {
			// The exception is logged and not rethrown, so a failed insert shows up only as -1.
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
	 * Returns the row count from SQLiteDatabase.update, or -1 when judge_key is missing from the
	 * map. The map is changed in place, so a caller that reuses it will find both keys gone and
	 * possibly an added update_date.
	 */
	@Override
	public int update(Map<String, Object> params) {
		if(!params.containsKey(JudgeFields.judge_key.toString()))
			return -1;
		
		String whereClause = JudgeFields.judge_key.toString()+"=?";
		// Concatenation turns the value into text, so a judge_key mapped to null is matched as the
		// literal text null.
		String[] whereArgs = {params.get(JudgeFields.judge_key.toString())+""};
		
		// Dropping case_key and judge_key here keeps an update from reassigning the row to another
		// case or changing its key.
		params.remove(JudgeFields.case_key.toString());
		params.remove(JudgeFields.judge_key.toString());
		
		if(!params.containsKey(CommonFields.update_date.toString())){
			params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
		}
		
		// Whatever entries remain in the map, besides the two removed keys, become the SET columns
		// of the update.
		ContentValues cv = changeMapToContentValues(params);
		
		return writableDB.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	@Override
	public int count(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween) {
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike,
				paramsBetween);
	}

	/**
	 * Returns null when findAllCursor yields no cursor, otherwise a list in cursor order that may
	 * be empty.
	 */
	@Override
	public List<JudgeDO> findAll(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
			Page page) {
		Cursor	cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		if(cur != null){
			List<JudgeDO>	list	=	new ArrayList<JudgeDO>();
			
			// Each row becomes a fresh bean, filled by looking up every column by name, so each
			// name must appear in the cursor.
			while(cur.moveToNext()){
				JudgeDO	bean	=	new JudgeDO();
				
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				
				bean.setCaseKey(cur.getString(cur.getColumnIndex(JudgeFields.case_key.toString())));
				bean.setJudgeKey(cur.getString(cur.getColumnIndex(JudgeFields.judge_key.toString())));
				bean.setOpenTime(cur.getString(cur.getColumnIndex(JudgeFields.open_time.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(JudgeFields.type.toString())));
				bean.setApplyTime(cur.getString(cur.getColumnIndex(JudgeFields.apply_time.toString())));
				bean.setFiledNo(cur.getString(cur.getColumnIndex(JudgeFields.filed_no.toString())));
				bean.setArbitrator(cur.getString(cur.getColumnIndex(JudgeFields.arbitrator.toString())));
				bean.setArbitratorContact(cur.getString(cur.getColumnIndex(JudgeFields.arbitrator_contact.toString())));
				bean.setClerk(cur.getString(cur.getColumnIndex(JudgeFields.clerk.toString())));
				bean.setClerkContact(cur.getString(cur.getColumnIndex(JudgeFields.clerk_contact.toString())));
				bean.setJudgeTime(cur.getString(cur.getColumnIndex(JudgeFields.judge_time.toString())));
				bean.setSignTime(cur.getString(cur.getColumnIndex(JudgeFields.sign_time.toString())));
				bean.setEffectTime(cur.getString(cur.getColumnIndex(JudgeFields.effect_time.toString())));
				bean.setJudgeResult(cur.getString(cur.getColumnIndex(JudgeFields.judge_result.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(JudgeFields.info_path_json.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(JudgeFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(JudgeFields.update_date.toString())));
				list.add(bean);
			}
			
			// The cursor is closed after the last row is copied; a cursor taken straight from
			// findAllCursor is the caller's to close.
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
