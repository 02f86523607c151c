/*
 * Maps client rows entered on case and note screens to CaseClientDO records, and stores, updates,
 * queries and deletes them through the CaseClientDAO set in the constructor. The form-based batch
 * methods read each Client's text fields and lawsuit spinner, skip entries whose name and phone
 * are both blank, and send one list to the DAO. Rows are scoped by case_key for cases, and by
 * data_key plus the Note page type for notes. upsert and the two deleteBy...ServerKeys methods
 * reconcile local rows, keyed by client_key, with records from elsewhere: upsert writes one
 * record, and the delete methods drop local rows whose key is absent from a given set.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.CaseClientDAO;
import com.quadano.model.bo.Client;
import com.quadano.model.db.CaseClientDO;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CaseClientService extends BaseService<CaseClientDO>
{

	/**
	 * Delegates to the two-argument constructor with initOtherService set to true.
	 */
	public CaseClientService(Context context)
	{
		this(context, true);
	}

	public CaseClientService(Context context, boolean initOtherService)
	{
		super(context, initOtherService);
		// The DAO is assigned after super(...) returns, and every method below goes through this
		// field.
		dao = new CaseClientDAO(context);
	}

	/**
	 * Builds one client_key match map per Client from its id field, so each entry deletes the rows
	 * with that key. The DAO's batch result is returned as is.
	 */
	public boolean batchDelCaseClient(List<Client> clients)
	{
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
		for (Client client : clients)
		{
			Map<String, Object> param = new HashMap<String, Object>();
			param.put(CaseClientFields.client_key.toString(), client.getId().getText().toString());
			params.add(param);
		}
		return dao.batchDelete(params);
	}

	/**
	 * Returns false without touching the DAO when the list is null or empty. Otherwise only
	 * clients with a non-blank name or phone become rows; if all of them are blank, an empty list
	 * still goes to batchadd. dataKey is set only when it is non-blank, and the page type only
	 * when one is given.
	 */
	public boolean batchAddCaseClient(String lawyerKey, String lawyerName, String caseKey, String dataKey, List<Client> clients, PageTypeConstant pageType)
	{
		if (clients != null && clients.size() > 0)
		{
			List<CaseClientDO> beans = new ArrayList<CaseClientDO>();
			for (Client client : clients)
			{
				String name = client.getName().getText().toString();
				String phone = client.getPhone().getText().toString();
				// The spinner's selected item must be a SpinnerSelectedItem, and its id is stored
				// as the lawsuit status.
				int lawsuit = ((SpinnerFactory.SpinnerSelectedItem) client.getLawsuit().getSelectedItem()).getId();

				boolean allNull = true;
				if (!StringUtil.isNullOrBlank(name)) allNull = false;
				if (!StringUtil.isNullOrBlank(phone)) allNull = false;

				if (allNull == false)
				{
					CaseClientDO bean = new CaseClientDO();
					bean.setLawyerKey(lawyerKey);
					bean.setLawyerName(lawyerName);
					bean.setCaseKey(caseKey);
					if (!StringUtil.isNullOrBlank(dataKey))
					{
						bean.setDataKey(dataKey);
					}
					bean.setClientName(name);
					bean.setClientPhone(phone);
					bean.setLawsuitesStatus(lawsuit);
					bean.setIfMain(client.getIfMain());
					if (pageType != null)
					{
						bean.setPageType(pageType.getId());
					}
					beans.add(bean);
				}
			}
			return dao.batchadd(beans);
		}
		return false;
	}

	/**
	 * Same as the six-argument form with no page type, so page_type is left at the bean's default.
	 */
	public boolean batchAddCaseClient(String lawyerKey, String lawyerName, String caseKey, String dataKey, List<Client> clients)
	{
		return batchAddCaseClient(lawyerKey, lawyerName, caseKey, dataKey, clients, null);
	}

	/**
	 * Matches case_key only, so rows of every page type for that case come back, with no ordering
	 * requested.
	 */
	public List<CaseClientDO> getCaseClientsByCaseKey(String caseKey)
	{
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseClientFields.case_key.toString(), caseKey);
		return dao.findAll(paramsEquals);
	}

	/**
	 * Filters by data_key and the Note page type, with no ordering requested.
	 */
	public List<CaseClientDO> getCaseClientsByNoteKey(String noteKey)
	{
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseClientFields.data_key.toString(), noteKey);
		paramsEquals.put(CaseClientFields.page_type.toString(), PageTypeConstant.Note.getId());
		return dao.findAll(paramsEquals);
	}

	/**
	 * Uses the same filter as getCaseClientsByNoteKey but sorts by create_date ascending, so older
	 * clients come first.
	 */
	public List<CaseClientDO> getNoteClients(String noteKey)
	{
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseClientFields.page_type.toString(), PageTypeConstant.Note.getId());
		paramsEquals.put(CaseClientFields.data_key.toString(), noteKey);
		List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
		BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(CaseClientFields.create_date.toString(), BaseDAO.OrderType.ASC);
		orderBys.add(order);

		return dao.findAll(paramsEquals, null, null, orderBys, null);
	}

	/**
	 * pageType must be non-null here, since its id is read directly. Results come back oldest
	 * first.
	 */
	public List<CaseClientDO> getCaseClientsByCaseKey(String caseKey, PageTypeConstant pageType)
	{
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseClientFields.case_key.toString(), caseKey);
		paramsEquals.put(CaseClientFields.page_type.toString(), pageType.getId());
		List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
		BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(CaseClientFields.create_date.toString(), BaseDAO.OrderType.ASC);
		orderBys.add(order);

		return dao.findAll(paramsEquals, null, null, orderBys, null);
	}

	/**
	 * Each update map carries client_key plus the new name, phone, lawsuit status and a fresh
	 * update_date. Clients whose name and phone are both blank are left out, and a null or empty
	 * list returns false.
	 */
	public boolean batchUpdateCaseClient(List<Client> clients)
	{
		if (clients != null && clients.size() > 0)
		{
			List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
			for (Client client : clients)
			{
				String key = client.getId().getText().toString();
				String name = client.getName().getText().toString();
				String phone = client.getPhone().getText().toString();
				int lawsuit = ((SpinnerFactory.SpinnerSelectedItem) client.getLawsuit().getSelectedItem()).getId();

				boolean allNull = true;
				if (!StringUtil.isNullOrBlank(name)) allNull = false;
				if (!StringUtil.isNullOrBlank(phone)) allNull = false;

				if (allNull == false)
				{
					Map<String, Object> param = new HashMap<String, Object>();
					param.put(CaseClientFields.client_key.toString(), key);
					param.put(CaseClientFields.client_name.toString(), name);
					param.put(CaseClientFields.client_phone.toString(), phone);
					param.put(CaseClientFields.lawsuits_status.toString(), lawsuit);
					param.put(CaseClientFields.update_date.toString(), DateUtil.getCurrDateStr());

					params.add(param);
				}
			}
			return dao.batchUpdate(params);
		}
		return false;
	}

	public boolean deleteClientsByCaseId(String caseKey)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseClientFields.case_key.toString(), caseKey);

		// True only when at least one row was removed.
		return dao.delete(params) > 0;
	}

	/**
	 * Removes only the Note-type rows that share this data_key.
	 */
	public boolean deleteNoteClientsByNoteKey(String noteKey)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseClientFields.data_key.toString(), noteKey);
		params.put(CaseClientFields.page_type.toString(), PageTypeConstant.Note.getId());

		return dao.delete(params) > 0;
	}

	public List<CaseClientDO> getNoteClientsByNoteKey(String noteKey)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseClientFields.data_key.toString(), noteKey);
		params.put(CaseClientFields.page_type.toString(), PageTypeConstant.Note.getId());

		return dao.findAll(params);
	}

	/**
	 * Looks up the existing row by client_key. With no row, the bean is inserted and true is
	 * returned when the DAO reports a positive count. With a row, only changed columns are
	 * collected, and the method returns false even after updating. A blank name or phone in the
	 * bean clears the stored value to an empty string.
	 */
	public boolean upsert(CaseClientDO bean)
	{
		boolean result = false;
		CaseClientDO old = getByKey(CaseClientFields.client_key.toString(), bean.getClientKey());

		if (old != null)
		{
			Map<String, Object> params = new HashMap<String, Object>();

			if (!StringUtil.isNullOrBlank(bean.getClientName()))
			{
				if (!bean.getClientName().equals(old.getClientName()))
				{
					params.put(CaseClientFields.client_name.toString(), bean.getClientName());
				}
			}
			else
			{
				params.put(CaseClientFields.client_name.toString(), "");
			}

			if (bean.getIfMain() != old.getIfMain())
			{
				params.put(CaseClientFields.if_main.toString(), bean.getIfMain());
			}

			if (!StringUtil.isNullOrBlank(bean.getClientPhone()))
			{
				if (bean.getClientPhone() != null && !bean.getClientPhone().equals(old.getClientPhone()))
				{
					params.put(CaseClientFields.client_phone.toString(), bean.getClientPhone());
				}
			}
			else
			{
				params.put(CaseClientFields.client_phone.toString(), "");
			}

			if (bean.getLawsuitesStatus() != old.getLawsuitesStatus())
			{
				params.put(CaseClientFields.lawsuits_status.toString(), bean.getLawsuitesStatus());
			}
			if (!bean.getCreateDate().equals(old.getCreateDate()))
			{
				params.put(CommonFields.create_date.toString(), bean.getCreateDate());
			}
			// Both branches put update_date, so params is never empty at the size check, and an
			// update is always issued for an existing row.
			if (!bean.getUpdateDate().equals(old.getUpdateDate()))
			{
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			else if (bean.getUpdateDate().equals(old.getUpdateDate()))
			{
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			if (bean.getLawyerName() != old.getLawyerName())
			{
				params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			}

			if (params.size() > 0)
			{
				// client_key is added last as the row selector for the DAO update.
				params.put(CaseClientFields.client_key.toString(), bean.getClientKey());
				dao.update(params);
			}
		}
		else
		{
			if (dao.add(bean) > 0)
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * A null or empty key set removes every client of the case. Otherwise each local client of the
	 * case whose key is missing from serverKeys is deleted, matching lawyer_key, case_key and
	 * client_key. Example: local keys {a, b, c} and serverKeys {a, c} delete only b.
	 */
	public void deleteByServerKeys(String lawyerKey, String caseKey, Set<String> serverKeys)
	{
		if (serverKeys != null && serverKeys.size() > 0)
		{
			List<CaseClientDO> list = getCaseClientsByCaseKey(caseKey);
			if (list != null && list.size() > 0)
			{
				for (CaseClientDO bean : list)
				{
					if (!serverKeys.contains(bean.getClientKey()))
					{
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(CaseFields.lawyer_key.toString(), lawyerKey);
						params.put(CaseClientFields.case_key.toString(), caseKey);
						params.put(CaseClientFields.client_key.toString(), bean.getClientKey());
						dao.delete(params);
					}
				}
			}
		}
		else
		{
			deleteClientsByCaseId(caseKey);
		}
	}

	/**
	 * Applies the same reconciliation to note clients, using data_key and the Note page type to
	 * pick the local rows. The delete itself matches lawyer_key, data_key and client_key.
	 */
	public void deleteNoteClientsByServerKeys(String lawyerKey, String noteKey, Set<String> serverKeys)
	{
		if (serverKeys != null && serverKeys.size() > 0)
		{
			List<CaseClientDO> list = getCaseClientsByNoteKey(noteKey);
			if (list != null && list.size() > 0)
			{
				for (CaseClientDO bean : list)
				{
					if (!serverKeys.contains(bean.getClientKey()))
					{
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(CaseFields.lawyer_key.toString(), lawyerKey);
						params.put(CaseClientFields.data_key.toString(), noteKey);
						params.put(CaseClientFields.client_key.toString(), bean.getClientKey());
						dao.delete(params);
					}
				}
			}
		}
		else
		{
			deleteNoteClientsByNoteKey(noteKey);
		}
	}

	/**
	 * Releases the database handle through the base class.
	 */
	@Override
	public void onDestory()
	{
		closeDB();
	}
}
