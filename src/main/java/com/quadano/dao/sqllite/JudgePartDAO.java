/*
 * Stores and reads rows of the fls_judge_part SQLite table, mapping each row to a JudgePartDO bean
 * and back. add fills in the create and update dates and the judge part key when the bean leaves
 * them blank, then inserts the row. update matches a row on judge_part_key alone and writes the
 * other map entries as column values. delete, count and the cursor query pass this table's name to
 * helpers inherited from BaseDAO. findAll reads each row back by column name, with service_type
 * and order_num read as ints.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.JudgePartFields;
import com.quadano.model.db.JudgePartDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JudgePartDAO extends BaseDAO<JudgePartDO> {

	/**
	 * Each query and write below passes this name to the inherited helper it calls or to
	 * writableDB directly.
	 */
	private final String	TABLE_NAME = "fls_judge_part";
	
	public JudgePartDAO(Context context) {
		super(context);
	}


	/**
	 * Gives back the new row id as an int, or -1 when the insert fails or any step before it
	 * throws.
	 */
	@Override
	public int add(JudgePartDO bean) {
		int result = -1;
		
		try {
			ContentValues cv	=	new ContentValues();
			
			// Each date falls back to the one current timestamp only when the bean's own value is
			// blank. The fallback goes into the row but not onto the bean.
			String	currDate = DateUtil.getCurrDateStr();
			String	createDate = currDate;
			String	updateDate = currDate;
			if(!StringUtil.isNullOrBlank(bean.getCreateDate()))	createDate = bean.getCreateDate();
			if(!StringUtil.isNullOrBlank(bean.getUpdateDate())){
				updateDate = bean.getUpdateDate();
			}
			
			// The generated key is written onto the bean, so the caller learns the new row's key
			// from it after add returns.
			if(StringUtil.isNullOrBlank(bean.getJudgePartKey())){
				bean.setJudgePartKey(genKey());
			}
			
			cv.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			cv.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			
			cv.put(JudgePartFields.case_key.toString(), bean.getCaseKey());
			cv.put(JudgePartFields.judge_part_key.toString(), bean.getJudgePartKey());
			cv.put(JudgePartFields.data_key.toString(), bean.getDataKey());
			cv.put(JudgePartFields.service_type.toString(), bean.getServiceType());
			cv.put(JudgePartFields.judge_time.toString(), bean.getJudgeTime());
			cv.put(JudgePartFields.sign_time.toString(), bean.getSignTime());
			cv.put(JudgePartFields.effect_time.toString(), bean.getEffectTime());
			cv.put(JudgePartFields.create_date.toString(), createDate);
			cv.put(JudgePartFields.update_date.toString(), updateDate);
			// order_num is written from the bean like any other column; findAll reads it back as
			// an int.
			cv.put(JudgePartFields.order_num.toString(), bean.getOrderNum());
			
			long id = writableDB.insert(TABLE_NAME, null, cv);
			
			result = (int)id;
		} catch (Exception e) {
			// A logged exception leaves -1 as the only signal to the caller.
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
	 * Returns the number of updated rows, or -1 when judge_part_key is absent. The map is edited
	 * in place: the two keys are removed and update_date may be added.
	 */
	@Override
	public int update(Map<String, Object> params) {
		if(!params.containsKey(JudgePartFields.judge_part_key.toString()))
			return -1;
		
		String whereClause = JudgePartFields.judge_part_key.toString()+"=?";
		// The value becomes text by concatenation, so a key mapped to null is matched as the text
		// null.
		String[] whereArgs = {params.get(JudgePartFields.judge_part_key.toString())+""};
		
		// With case_key and judge_part_key removed, an update cannot move a part to another case
		// or change its key.
		params.remove(JudgePartFields.case_key.toString());
		params.remove(JudgePartFields.judge_part_key.toString());
		
		// Keeps a caller-supplied update_date; otherwise stamps the current time.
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
		return countByTableName(TABLE_NAME, paramsEquals, paramsLike,
				paramsBetween);
	}

	/**
	 * Returns null when there is no cursor; otherwise every row in cursor order, as an empty list
	 * when nothing matched.
	 */
	@Override
	public List<JudgePartDO> findAll(Map<String, Object> paramsEquals,
			Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys,
			Page page) {
		Cursor	cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		if(cur != null){
			List<JudgePartDO>	list	=	new ArrayList<JudgePartDO>();
			
			// Columns are looked up by name, so the order of the selected columns does not matter,
			// but each name must be present.
			while(cur.moveToNext()){
				JudgePartDO	bean	=	new JudgePartDO();
				
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				
				bean.setCaseKey(cur.getString(cur.getColumnIndex(JudgePartFields.case_key.toString())));
				bean.setJudgePartKey(cur.getString(cur.getColumnIndex(JudgePartFields.judge_part_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(JudgePartFields.data_key.toString())));
				bean.setServiceType(cur.getInt(cur.getColumnIndex(JudgePartFields.service_type.toString())));
				bean.setOrderNum(cur.getInt(cur.getColumnIndex(JudgePartFields.order_num.toString())));
				bean.setJudgeTime(cur.getString(cur.getColumnIndex(JudgePartFields.judge_time.toString())));
				bean.setSignTime(cur.getString(cur.getColumnIndex(JudgePartFields.sign_time.toString())));
				bean.setEffectTime(cur.getString(cur.getColumnIndex(JudgePartFields.effect_time.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(JudgePartFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(JudgePartFields.update_date.toString())));
				list.add(bean);
			}
			
			// The cursor is closed once all rows are copied; a cursor taken from findAllCursor
			// directly is left for its caller to close.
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
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike,
				paramsBetween, orderBys, page);
	}

}
