/*
 * Stores CaseDO beans in the fls_case table and reads them back. add defaults the two timestamps
 * and generates a case key when it is blank. update targets one row by case_key, and findAll turns
 * the inherited cursor query into a list of beans. Deletes, counts and cursor building are passed
 * to BaseDAO helpers together with the table name. One further method uses raw SQL to rewrite the
 * lawyer key and login name on every row at once.
 */
package com.quadano.dao.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseDAO extends BaseDAO<CaseDO> {
	private final String TABLE_NAME = "fls_case";
	
	public CaseDAO(Context ctx) {
		super(ctx);
	}
	
	@Override
	public int add(CaseDO bean) {
		int result = 0;
		try {
			ContentValues values = new ContentValues();
			
			// A bean with blank create and update dates gets the same current date string in both
			// columns. Any non-blank value on the bean is stored as given.
			String currDateStr = DateUtil.getCurrDateStr();
			String createDate = currDateStr, updateDate = currDateStr;
			if (!StringUtil.isNullOrBlank(bean.getCreateDate())) {
				createDate = bean.getCreateDate();
			}
			if (!StringUtil.isNullOrBlank(bean.getUpdateDate())) {
				updateDate = bean.getUpdateDate();
			}
			
			// The generated case key is set on the bean itself, so the caller holds the stored key
			// after add returns.
			if (StringUtil.isNullOrBlank(bean.getCaseKey())) {
				bean.setCaseKey(genKey());
			}
			
			values.put(CommonFields.lawyer_key.toString(), bean.getLawyerKey());
			values.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			values.put(CaseFields.case_key.toString(), bean.getCaseKey());
			values.put(CaseFields.title.toString(), bean.getTitle());
			values.put(CaseFields.involved_time.toString(), bean.getInvolvedTime());
			values.put(CaseFields.main_client_name.toString(), bean.getMainClientName());
			values.put(CaseFields.main_client_phone.toString(), bean.getMainClientPhone());
			values.put(CaseFields.service_type.toString(), bean.getServiceType());
			values.put(CaseFields.business_area1.toString(), bean.getBusinessArea1());
			values.put(CaseFields.business_area2.toString(), bean.getBusinessArea2());
			values.put(CaseFields.involved_step.toString(), bean.getInvolvedStep());
			values.put(CaseFields.case_note.toString(), bean.getCaseNote());
			values.put(CaseFields.total_charge_num.toString(), bean.getTotalChargeNum());
			values.put(CaseFields.order_num.toString(), bean.getOrderNum());
			values.put(CaseFields.status.toString(), bean.getStatus());
			values.put(CaseFields.info_path_json.toString(), bean.getInfoPathJson());
			values.put(CaseFields.charge_record_info_path_json.toString(), bean.getChargeRecordInfoPathJson());
			values.put(CaseFields.contract_sign_time.toString(), bean.getContractSignTime());
			values.put(CaseFields.agree_note.toString(), bean.getAgreeNote());
			values.put(CaseFields.exist_services.toString(), bean.getExistServices());
			values.put(CaseFields.reason.toString(), bean.getReason());
			values.put(CaseFields.create_date.toString(), createDate);
			values.put(CaseFields.update_date.toString(), updateDate);
			
			// The row id from insert is narrowed to int. insert itself returns -1 when the row
			// cannot be written.
			long row = writableDB.insert(TABLE_NAME, null, values);
			result = (int) row;
		} catch (Exception e) {
			// Any exception is logged and turned into -1, the same value insert returns on
			// failure. The caller therefore sees one failure code, and the cause appears only in
			// the log.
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
	 * 将本表所有记录的律师关键字及登录名改为指定值
	 */
	public void updateAllLawyerKeyAndLoginName(String currentLawyerKey, String currentLawyerLoginName){
		// The statement has no WHERE clause, so it sets both columns on every row of fls_case
		// whatever lawyer values those rows held before. The new values are passed as bound
		// arguments rather than pasted into the SQL text.
		StringBuilder sqlSB = new StringBuilder(); 
		
		sqlSB.append("update ").append(TABLE_NAME).append(" set ")
			.append(CaseFields.lawyer_key.toString()).append("=?,")
			.append(CaseFields.lawyer_login_name.toString()).append("=? ");
		
		String[] values = new String[2];
		values[0] = currentLawyerKey;
		values[1] = currentLawyerLoginName;
		// execSQL returns nothing, so the caller gets no count of changed rows. An SQL error comes
		// out as an exception, not as a return code.
		writableDB.execSQL(sqlSB.toString(), values);
	}
	
	@Override
	public int update(Map<String, Object> params) {
		int result = 0;
		
		// When case_key is missing, -1 is returned and the database is not touched.
		if (!params.containsKey(CaseFields.case_key.toString())) {//没有id，不能更新
			result = -1;
		} else {
			StringBuilder whereClauseBuilder = new StringBuilder();
			whereClauseBuilder.append(CaseFields.case_key.toString())
				.append("=?");
			
			String[] whereArgs = new String[1];
			// Concatenating with "" turns any key type into text. For example, an Integer 42
			// becomes "42", and a null value becomes "null".
			whereArgs[0] = "" + params.get(CaseFields.case_key.toString());
			
			// The key is taken out of the caller's map so that it ends up only in the WHERE
			// arguments. This changes the caller's map, which must allow removal.
			params.remove(CaseFields.case_key.toString());
			
			// An update_date supplied by the caller is kept. Otherwise the current date string is
			// added, so each update refreshes the column.
			if (!params.containsKey(CommonFields.update_date.toString())) {
				params.put(CommonFields.update_date.toString(), DateUtil.getCurrDateStr());
			}

			ContentValues values = changeMapToContentValues(params);
			
			// Returns how many rows matched case_key and were changed.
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
	public Cursor findAllCursor(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		return findAllCursorByTableName(TABLE_NAME, paramsEquals, paramsLike, paramsBetween, orderBys, page);
	}
	
	@Override
	public List<CaseDO> findAll(Map<String, Object> paramsEquals, Map<String, Object> paramsLike,
			Map<String, List<String>> paramsBetween, List<QueryOrder> orderBys, Page page) {
		Cursor cur = findAllCursor(paramsEquals, paramsLike, paramsBetween, orderBys, page);
		
		// A null cursor gives a null result rather than an empty list.
		if (cur != null) {
			List<CaseDO> list = new ArrayList<CaseDO>();
			CaseDO bean = null;
			while (cur.moveToNext()) {
				bean = new CaseDO();
				bean.setLawyerKey(cur.getString(cur.getColumnIndex(CommonFields.lawyer_key.toString())));
				bean.setLawyerName(cur.getString(cur.getColumnIndex(CommonFields.lawyer_login_name.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(CaseFields.case_key.toString())));
				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setInvolvedTime(cur.getString(cur.getColumnIndex(CaseFields.involved_time.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(CaseFields.main_client_phone.toString())));
				bean.setServiceType(cur.getInt(cur.getColumnIndex(CaseFields.service_type.toString())));
				bean.setBusinessArea1(cur.getInt(cur.getColumnIndex(CaseFields.business_area1.toString())));
				bean.setBusinessArea2(cur.getInt(cur.getColumnIndex(CaseFields.business_area2.toString())));
				bean.setInvolvedStep(cur.getInt(cur.getColumnIndex(CaseFields.involved_step.toString())));
				bean.setCaseNote(cur.getString(cur.getColumnIndex(CaseFields.case_note.toString())));
				// total_charge_num is read as a float, so fractional amounts come back but only to
				// float precision.
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(CaseFields.total_charge_num.toString())));
				bean.setOrderNum(cur.getInt(cur.getColumnIndex(CaseFields.order_num.toString())));
				bean.setContractSignTime(cur.getString(cur.getColumnIndex(CaseFields.contract_sign_time.toString())));
				bean.setAgreeNote(cur.getString(cur.getColumnIndex(CaseFields.agree_note.toString())));
				bean.setInfoPathJson(cur.getString(cur.getColumnIndex(CaseFields.info_path_json.toString())));
				bean.setChargeRecordInfoPathJson(cur.getString(cur.getColumnIndex(CaseFields.charge_record_info_path_json.toString())));
				bean.setReason(cur.getString(cur.getColumnIndex(CaseFields.reason.toString())));
				bean.setExistServices(cur.getString(cur.getColumnIndex(CaseFields.exist_services.toString())));
				bean.setCreateDate(cur.getString(cur.getColumnIndex(CaseFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(CaseFields.update_date.toString())));
				bean.setStatus(cur.getInt(cur.getColumnIndex(CaseFields.status.toString())));
				
				list.add(bean);
			}
			// The cursor is closed here only after the loop has read every row.
			cur.close();
			
			return list;
		} else {
			return null;
		}
	}
}
