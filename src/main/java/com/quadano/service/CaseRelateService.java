/*
 * Keeps the local case-relate rows (name, phone and lawsuit status linked to a case) in step with
 * screen input and with server data. The batch methods read Client form widgets, skip entries
 * whose name and phone are both blank, and hand row lists or key/value maps to the DAO created in
 * the constructor. upsert and deleteByServerKeys serve syncing: upsert updates a row found by
 * relate key or inserts it, and deleteByServerKeys removes local rows of a case that the server
 * set no longer lists.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseRelateFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.dao.sqllite.CaseRelateDAO;
import com.quadano.model.bo.Client;
import com.quadano.model.db.CaseRelateDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CaseRelateService extends BaseService<CaseRelateDO>{

	public CaseRelateService(Context context) {
		this(context, true);
	}
	
	public CaseRelateService(Context context, boolean innerService) {
		super(context, innerService);
		// dao is not declared here, so it comes from BaseService; every method in this class goes
		// through this CaseRelateDAO.
		dao = new CaseRelateDAO(context);
	}
	
	public boolean batchAddCaseRelate(String lawyerKey,String lawyerName,String caseKey,List<Client> clients){
		// Null or empty input returns false without touching the DAO; if every client is skipped
		// below, batchadd still runs with an empty list.
		if (clients == null || clients.size() <= 0) {
			return false;
		}
		List<CaseRelateDO> beans = new ArrayList<CaseRelateDO>();
		
		for (Client client : clients) {
			String name = client.getName().getText().toString();
			String phone = client.getPhone().getText().toString();
			// The lawsuit status is the id of the spinner's selected item, so that item must be a
			// SpinnerSelectedItem for the cast to succeed.
			int lawsuit = ((SpinnerFactory.SpinnerSelectedItem)client.getLawsuit().getSelectedItem()).getId();
			//如果都为空，则不添加
			boolean isAllNull = true;
			if (!StringUtil.isNullOrBlank(name)) {
				isAllNull = false;
			}
			if (!StringUtil.isNullOrBlank(phone)) {
				isAllNull = false;
			}
			
			// A client is kept when at least one of name or phone is non-blank; for example, name
			// "" with phone "123" is saved, while both blank is dropped.
			if (!isAllNull) {
				CaseRelateDO bean = new CaseRelateDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setName(name);
				bean.setPhone(phone);
				bean.setLawsuiteStatus(lawsuit);
				beans.add(bean);
			}
		}
		
		boolean result = dao.batchadd(beans);
		return result;
	}
	
	/**
	 * 批量删除案件相关人。注：删除Ui上对应的client，传递relate_key以便删除Db数据
	 * @param clients
	 * @return
	 */
	public boolean batchDelCaseRelativeClient(List<Client> clients){
		
		// One map per client, holding only relate_key taken from the client's id field; there is
		// no null or empty check, so the list must be non-null.
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
		for (Client client : clients) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put(CaseRelateFields.relate_key.toString(), client.getId().getText().toString());
			params.add(param);
		}

		return dao.batchDelete(params) ;
	}
	
	/*
	 * 案件相关人
	 */
	public List<CaseRelateDO> getCaseRelateByCaseKey(String caseKey){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseRelateFields.case_key.toString(), caseKey);
		// Rows come back through the DAO's paged findAll with Page(1,100).
		return dao.findAll(paramsEquals,new Page(1,100));
	}
	
	/**
	 * 批量更新
	 * @param clients
	 * @return
	 */
	public boolean batchUpdateCaseRelate(List<Client> clients){
		// Same rule as adding: null or empty input returns false before any map is built.
		if (clients == null || clients.size() <= 0) {
			return false;
		}
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
		for (Client client : clients) {
			String key = client.getId().getText().toString();
			String name = client.getName().getText().toString();
			String phone = client.getPhone().getText().toString();
			int lawsuit = ((SpinnerFactory.SpinnerSelectedItem)client.getLawsuit().getSelectedItem()).getId();
			//如果都为空，则不添加
			boolean isAllNull = true;
			if (!StringUtil.isNullOrBlank(name)) {
				isAllNull = false;
			}
			if (!StringUtil.isNullOrBlank(phone)) {
				isAllNull = false;
			}
			if (!isAllNull) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put(CaseRelateFields.relate_key.toString(), key);
				param.put(CaseRelateFields.name.toString(), name);
				param.put(CaseRelateFields.phone.toString(), phone);
				param.put(CaseRelateFields.lawsuits_status.toString(), lawsuit);
				// Every kept row gets the current date string as update_date, and relate_key
				// identifies the row for batchUpdate.
				param.put(CaseRelateFields.update_date.toString(),DateUtil.getCurrDateStr());
				params.add(param);
			}
		}
		
		return dao.batchUpdate(params);
	}
	
	public boolean deleteRelativesByCaseId(String caseKey){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseRelateFields.case_key.toString(), caseKey);
		// True only when at least one row was removed; a case with no relates returns false.
		return dao.delete(params)>0;
	}
	
	/*
	 * 更新或添加
	 */
	public boolean upsert(CaseRelateDO bean) {
		boolean result = false;
		
		// Found by relate key means an update of changed columns only; not found means the whole
		// bean is inserted.
		CaseRelateDO old = this.getByKey(CaseRelateFields.relate_key.toString(), bean.getRelateKey());
		if (old != null) {
			Map<String,Object> params = new HashMap<String, Object>();
			
			if (!StringUtil.isNullOrBlank(bean.getName())) {
				if (!bean.getName().equals(old.getName())) {
					params.put(CaseRelateFields.name.toString(), bean.getName());
				}
			}else{
				// A blank incoming name is written as "" rather than left unchanged; phone below
				// follows the same rule.
				params.put(CaseRelateFields.name.toString(), "");
			}
			
			if (!StringUtil.isNullOrBlank(bean.getPhone())) {
				if (!bean.getPhone().equals(old.getPhone())) {
					params.put(CaseRelateFields.phone.toString(), bean.getPhone());
				}
			}else{
				params.put(CaseRelateFields.phone.toString(), "");
			}
			
			if (bean.getLawsuiteStatus() != old.getLawsuiteStatus()) {
				params.put(CaseRelateFields.lawsuits_status.toString(), bean.getLawsuiteStatus());
			}
			
			if (!bean.getCreateDate().equals(old.getCreateDate())) {
				params.put(CommonFields.create_date.toString(), bean.getCreateDate());
			}
			
			// update_date is put in either branch, so params is never empty here and the update at
			// the end runs for every existing row.
			if (!bean.getUpdateDate().equals(old.getUpdateDate())) {
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}else if(bean.getUpdateDate().equals(old.getUpdateDate())){
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			if (bean.getLawyerName() != old.getLawyerName()) {
				params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			}
			
			if (params.size() > 0) {
				//更新
				params.put(CaseRelateFields.relate_key.toString(), bean.getRelateKey());
				// This path leaves result false; only a successful insert returns true.
				dao.update(params);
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
		// With a non-empty key set, each local row of the case whose relate key is absent is
		// deleted; for example, local a, b, c against server a, c deletes b. A null or empty set
		// deletes every relate row of the case.
		if (serverKeys != null && serverKeys.size() > 0) {
			List<CaseRelateDO> list = this.getCaseRelateByCaseKey(caseKey);
			if (list != null && list.size() > 0) {
				for (CaseRelateDO bean : list) {
					if (!serverKeys.contains(bean.getRelateKey())) {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(CaseFields.lawyer_key.toString(), lawyerKey);
						params.put(CaseRelateFields.case_key.toString(), caseKey);
						params.put(CaseRelateFields.relate_key.toString(), bean.getRelateKey());
						dao.delete(params);
					}
				}
			}
		}else{
			this.deleteRelativesByCaseId(caseKey);
		}
		
	}
	
	@Override
	public void onDestory(){
		
		// Releases the database held through the base service.
		closeDB();		
	}
}
