/*
 * Manages locally stored charge records for cases and keeps each case's total charge in step with
 * them. Adding, editing or deleting a record reads the case through CaseService and writes a new
 * total, so those calls and the month queries need the instance built with innerService true,
 * which creates the CaseService and LawyerService. The month queries filter by the logged-in
 * lawyer key and a receive_time range from DateUtil. upsert and deleteByServerKeys serve syncing
 * with server data and leave case totals untouched.
 */
package com.quadano.service;

import android.content.Context;
import android.database.Cursor;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.ChargeRecordDAO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChargeRecordService extends BaseService<ChargeRecordDO>{
	/**
	 * Set only when innerService is true; otherwise this and lawyerService stay null.
	 */
	private CaseService caseService = null;
	private LawyerService lawyerService;
	
	public ChargeRecordService(Context context,boolean innerService){
		super(context, innerService);
		dao = new ChargeRecordDAO(context);
		
		if (innerService) {
			caseService = new CaseService(context, false);
			lawyerService = new LawyerService(context, false);
		}
	}
	
	public ChargeRecordService(Context context){
		this(context,true);
	}
	
	
	public ChargeRecordDO getChargeRecordByKey(String chargeRecordKey){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(ChargeRecordFields.charge_record_key.toString(), chargeRecordKey);
		
		return dao.findOne(paramsEquals);
	}
	
	/*
	 * 案件费用
	 */
	public List<ChargeRecordDO> getChargeRecordByCaseKey(String caseKey){
		// The Case_Client id means no type filter, so this returns every record of the case.
		return this.getChargeRecordByCaseKey(caseKey, PageTypeConstant.Case_Client.getId());
	}
	
	public List<ChargeRecordDO> getChargeRecordByCaseKey(String caseKey,int pageType){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(ChargeRecordFields.case_key.toString(), caseKey);
		// Any other pageType adds an equality filter on type.
		if (pageType != PageTypeConstant.Case_Client.getId()) {
			paramsEquals.put(ChargeRecordFields.type.toString(),pageType);
		}
		List<ChargeRecordDO> list = dao.findAll(paramsEquals);
		
		
		return list;
	}
	
	public float getSumPriceThisMonth(){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(ChargeRecordFields.lawyer_key.toString(),lawyerService.getLoginLawyerKey());
		
		Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();
		
		paramsBetween.put(ChargeRecordFields.receive_time.toString(), DateUtil.getThisMonthBeginAndEndBetween());
		// buildSqlParam turns the lawyer-key equality and the receive_time range into a WHERE
		// fragment with its bound args, which is appended after "where 1=1 ".
		BaseDAO.Param params = dao.buildSqlParam( paramsEquals,null, paramsBetween);
		String sql = params.getSql();
		String[] whereArgs = params.getArgs();
		
		Cursor cur = dao.rawQuery("SELECT SUM(charge_num) FROM fls_charge_record where 1=1 "+sql, whereArgs);
		// Returns 0 when the cursor is null or has no row; the cursor is closed before the sum is
		// returned.
		if (cur != null) {
			float sum = 0f;
			if (cur.moveToFirst()) {
				sum = cur.getFloat(0);
			}
			cur.close();
			return sum;
		}
		
		return 0f;
	}
	
	public List<ChargeRecordDO> getChargeRecordsThisMonth(){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(ChargeRecordFields.lawyer_key.toString(),lawyerService.getLoginLawyerKey());
		
		Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();
		paramsBetween.put(ChargeRecordFields.receive_time.toString(), DateUtil.getThisMonthBeginAndEndBetween());
		
		// Same lawyer and month filters as the sum, returned as rows.
		List<ChargeRecordDO> list = dao.findAll(paramsEquals,null,paramsBetween,null);
		return list;
	}
	
	public boolean addChargeRecord(String lawyerKey,String lawyerName,String caseKey,String receiveTime,float chargeNum,String note,int pageType){
		// Passes -1 as chargeType.
		return addChargeRecord(lawyerKey, lawyerName, caseKey, receiveTime, chargeNum, -1, note, pageType);
	}

	public boolean addChargeRecord(String lawyerKey,String lawyerName,String caseKey,String receiveTime,float chargeNum,int chargeType,String note,int pageType){
		// The record is added when at least one holds: receive time non-blank, amount above 0, or
		// pageType above 0; otherwise false is returned without writing.
		boolean isAllNull =true;
		if (!StringUtil.isNullOrBlank(receiveTime)) {
			isAllNull =false;
		}
		if (chargeNum>0f) {
			isAllNull =false;
		}
		if (pageType > 0) {
			isAllNull =false;
		}
		if (!isAllNull) {
			ChargeRecordDO bean = new ChargeRecordDO();
			bean.setLawyerKey(lawyerKey);
			bean.setLawyerName(lawyerName);
			bean.setCaseKey(caseKey);
			bean.setReceiveTime(receiveTime);
			// The stored amount is cut to an int and the case total adds the stored amount. For
			// example, 12.7 is stored as 12 and a total of 100 becomes 112.
			bean.setChargeNum((int)chargeNum);
			bean.setChargeType(chargeType);
			bean.setNote(note);
			bean.setType(pageType);
			int effectRow = dao.add(bean);
			// True requires the insert, the case lookup and the total update all to succeed; a
			// record inserted for a case not found locally still gives false.
			if (effectRow > 0) {
				//更新本地case的总金额
				CaseDO caseDO = caseService.getCaseByCaseKey(caseKey);
				if (caseDO != null) {
					float totalCharge = caseDO.getTotalChargeNum();
					totalCharge += bean.getChargeNum();
					return caseService.updateCaseTotalChargeNum(caseKey, totalCharge);
				}
			}
		}
		
		return false;
	}
	
	public boolean updateChargeRecord(String chargeRecordKey,String receiveTime,float chargeNum,int chargeType,String note){
		boolean result = false;
		
		ChargeRecordDO bean = this.getChargeRecordByKey(chargeRecordKey);
		if (bean != null) {
			String caseKey = bean.getCaseKey();
			CaseDO caseDO = caseService.getCaseByCaseKey(caseKey);
			
			if (caseDO != null) {
				float totalCharge = caseDO.getTotalChargeNum();
				// The total is adjusted only when it is above 0, swapping the old stored amount
				// for the new truncated one: total 100, old 30, new 45.9 gives 100 - 30 + 45 =
				// 115. A total of 0 is written back unchanged.
				if (totalCharge > 0f) {
					totalCharge = totalCharge - bean.getChargeNum() + (int) chargeNum ;
				}
				
				// The case total is written first; the record itself is updated only when that
				// write succeeds.
				boolean isSuc = caseService.updateCaseTotalChargeNum(caseKey, totalCharge);
				if (isSuc) {
					// The record update is skipped when receive time and note are blank, the
					// amount is not above 0 and chargeType is not above 0.
					boolean isAllNull =true;
					if (!StringUtil.isNullOrBlank(receiveTime)) {
						isAllNull =false;
					}
					if (chargeNum>0f) {
						isAllNull =false;
					}
					if (chargeType > 0) {
						isAllNull =false;
					}
					if (!StringUtil.isNullOrBlank(note)) {
						isAllNull =false;
					}
					if (!isAllNull) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(ChargeRecordFields.charge_record_key.toString(), chargeRecordKey);
						// All four columns are written as given, so a blank receive time or note
						// replaces the stored value.
						params.put(ChargeRecordFields.receive_time.toString(), receiveTime);
						params.put(ChargeRecordFields.charge_num.toString(), (int) chargeNum);
						params.put(ChargeRecordFields.charge_type.toString(), chargeType);
						params.put(ChargeRecordFields.note.toString(), note);
						
						if(dao.update(params) > 0){
							result = true;
						}
					}
				}
			}
		}
		
		return result;
	}
	
	
	public boolean deleteChargeRecord(String chargeRecordKey){
		boolean result = false;
		if (!StringUtil.isNullOrBlank(chargeRecordKey)) {
			ChargeRecordDO bean = this.getChargeRecordByKey(chargeRecordKey);
			if (bean != null) {
				String caseKey = bean.getCaseKey();
				CaseDO caseDO = caseService.getCaseByCaseKey(caseKey);
				
				if (caseDO != null) {
					float totalCharge = caseDO.getTotalChargeNum();
					// As in updating, the amount is subtracted only from a total above 0: 100 with
					// a record of 30 becomes 70.
					if (totalCharge > 0f) {
						totalCharge = totalCharge - bean.getChargeNum() ;
					}
					
					// The record is deleted only after the new total is stored; a blank key or a
					// missing record or case returns false with nothing changed.
					boolean isSuc = caseService.updateCaseTotalChargeNum(caseKey, totalCharge);
					if (isSuc) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(ChargeRecordFields.charge_record_key.toString(), chargeRecordKey);
						
						if(dao.delete(params) > 0){
							result = true;
						}
					}
				}
			}
		}
		
		return result;
	}
	
	public boolean deleteChargeRecordsByCaseKey(String caseKey){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ChargeRecordFields.case_key.toString(), caseKey);
		
		// True when at least one record of the case was removed; the case total is not changed
		// here.
		return dao.delete(params)> 0 ? true : false;
	}
	
	public boolean upsert(ChargeRecordDO bean)
	{
		boolean result = false;
		
		// Found by charge record key means an update of changed columns only; a missing row is
		// inserted whole, and only that insert path can return true.
		ChargeRecordDO old = this.getByKey(ChargeRecordFields.charge_record_key.toString(), bean.getChargeRecordKey());
		if (old != null) {
			Map<String,Object> params = new HashMap<String, Object>();
			if (!StringUtil.isNullOrBlank(bean.getReceiveTime())) {
				if (!bean.getReceiveTime().equals(old.getReceiveTime())) {
					params.put(ChargeRecordFields.receive_time.toString(),bean.getReceiveTime());
				}
			}else{
				// A blank receive time is stored as "" instead of being skipped; note follows the
				// same rule.
				params.put(ChargeRecordFields.receive_time.toString(),"");
			}
			
			if (bean.getChargeNum() != old.getChargeNum()) {
				params.put(ChargeRecordFields.charge_num.toString(),bean.getChargeNum());
			}
			
			if (bean.getChargeType() != old.getChargeType()) {
				params.put(ChargeRecordFields.charge_type.toString(),bean.getChargeType());
			}
			
			if (!StringUtil.isNullOrBlank(bean.getNote())) {
				if (!bean.getNote().equals(old.getNote())) {
					params.put(ChargeRecordFields.note.toString(),bean.getNote());
				}
			}else{
				params.put(ChargeRecordFields.note.toString(),"");
			}
			
			if (bean.getType() != old.getType()) {
				params.put(ChargeRecordFields.type.toString(),bean.getType());
			}
			
			if (bean.getLawyerName() != old.getLawyerName()) {
				params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			}
			
			// With no differences nothing is written.
			if (params.size() > 0) {
				//更新
				params.put(ChargeRecordFields.charge_record_key.toString(),bean.getChargeRecordKey());
				dao.update( params);
			}

		}else{
			//insert
			int effectRow = dao.add(bean);
			if (effectRow > 0) {
				result = true;
			}
		}
		
		return result;
	}
	
	
	public void deleteByServerKeys(String lawyerKey,String caseKey, Set<String> serverKeys) {
		// Deletes local records of the case whose keys the server set lacks, across all types
		// since the one-argument query sets no type filter; for example, local a, b, c against
		// server a, c deletes b. A null or empty set removes every record of the case.
		if (serverKeys != null && serverKeys.size() > 0) {
			List<ChargeRecordDO> list = this.getChargeRecordByCaseKey(caseKey);
			if (list != null && list.size() > 0) {
				for (ChargeRecordDO bean : list) {
					if (!serverKeys.contains(bean.getChargeRecordKey())) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(CaseFields.lawyer_key.toString(), lawyerKey);
						params.put(ChargeRecordFields.case_key.toString(), caseKey);
						params.put(ChargeRecordFields.charge_record_key.toString(), bean.getChargeRecordKey());
						dao.delete(params);
					}
				}
			}
		}else{
			this.deleteChargeRecordsByCaseKey(caseKey);
		}
		
	}
	
	
	@Override
	public void onDestory() {
		
		closeDB();
		// caseService is closed too, so this expects the instance built with innerService true.
		caseService.closeDB();
	}
}
