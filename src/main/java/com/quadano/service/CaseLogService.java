/*
 * Stores and queries case log entries through a CaseLogDAO, keyed by case_log_key and grouped by
 * case_key. The form-driven add, update and delete methods check their keys first and report a
 * generated key or a row count, giving null or -1 when nothing is done. upsert and
 * deleteByServerKeys reconcile local rows with records from elsewhere: upsert writes one entry,
 * and deleteByServerKeys removes the case's local entries whose keys are not in the given set.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.CaseLogDAO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CaseLogService extends BaseService<CaseLogDO>
{

	public CaseLogService(Context context)
	{
		this(context, true);
	}

	public CaseLogService(Context context, boolean initInnerService)
	{
		super(context, initInnerService);
		// Assigned after super(...) because every method uses this DAO.
		dao = new CaseLogDAO(context);
	}

	/**
	 * Returns null for a blank key without querying.
	 */
	public CaseLogDO getCaseLogById(String caseLogKey)
	{
		CaseLogDO cldo = null;
		if (!StringUtil.isNullOrBlank(caseLogKey))
		{
			Map<String, Object> paramEquals = new HashMap<String, Object>();
			paramEquals.put(CaseLogFields.case_log_key.toString(), caseLogKey);
			cldo = dao.findOne(paramEquals);
		}
		return cldo;
	}

	/**
	 * Returns entries newest first; curPage and pageSize reach the DAO as a Page for paging.
	 */
	public List<CaseLogDO> getCaseLogListByPage(String caseKey, int curPage, int pageSize)
	{
		Page page = new Page(curPage, pageSize);

		Map<String, Object> paramEquals = new HashMap<String, Object>();
		paramEquals.put(CaseLogFields.case_key.toString(), caseKey);

		BaseDAO.QueryOrder createDateOrder = new BaseDAO.QueryOrder(CaseLogFields.create_date.toString(), BaseDAO.OrderType.DESC);

		List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
		orderBys.add(createDateOrder);

		return dao.findAll(paramEquals, null, null, orderBys, page);
	}

	/**
	 * Passes the Case_Client id, which the two-argument form treats as "no type filter", so all
	 * entries of the case are returned.
	 */
	public List<CaseLogDO> getAllCaseLogListByPage(String caseKey)
	{
		return getAllCaseLogListByPage(caseKey, PageTypeConstant.Case_Client.getId());
	}

	public List<CaseLogDO> getAllCaseLogListByPage(String caseKey, int type)
	{
		Map<String, Object> paramEquals = new HashMap<String, Object>();
		paramEquals.put(CaseLogFields.case_key.toString(), caseKey);
		// Any other type id adds an equality filter on the type column.
		if (type != PageTypeConstant.Case_Client.getId())
		{
			paramEquals.put(CaseLogFields.type.toString(), type);
		}

		return dao.findAll(paramEquals);
	}

	/**
	 * Returns null when caseKey is blank, when start time, title and content are all blank, or
	 * when the insert does not report a positive count. The create and update dates share one
	 * timestamp. The returned key is read from the bean after dao.add, since no key is set here.
	 */
	public String addCaseLog(String lawyerKey, String lawyerName, String caseKey, String startTime, String title, String content, int type)
	{
		String recordKey = null;
		if (StringUtil.isNullOrBlank(caseKey))
		{
			return recordKey;
		}
		else
		{
			boolean isAllNull = true;
			if (!StringUtil.isNullOrBlank(startTime)) isAllNull = false;
			if (!StringUtil.isNullOrBlank(title)) isAllNull = false;
			if (!StringUtil.isNullOrBlank(content)) isAllNull = false;

			if (isAllNull == false)
			{
				CaseLogDO bean = new CaseLogDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setStartTime(startTime);
				bean.setTitle(title);
				bean.setContent(content);
				bean.setType(type);

				String dateStr = DateUtil.getCurrDateStr();
				bean.setCreateDate(dateStr);
				bean.setUpdateDate(dateStr);

				if (dao.add(bean) > 0)
				{
					recordKey = bean.getCaseLogKey();
				}
			}
		}
		return recordKey;
	}

	/**
	 * Returns -1 for a blank key, an unknown key or no changed field; otherwise it returns the DAO
	 * update count. The params map is reused: it is cleared after the lookup, refilled with the
	 * changed columns, and then given the key back as the selector. A type of 0 or less leaves the
	 * stored type unchanged.
	 */
	public int updateCaseLog(String caseLogKey, String startTime, String title, String content, int type)
	{
		int result = -1;
		if (!StringUtil.isNullOrBlank(caseLogKey))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(CaseLogFields.case_log_key.toString(), caseLogKey);

			CaseLogDO bean = dao.findOne(params);

			if (bean != null)
			{
				params.clear();
				if (!bean.getStartTime().equals(startTime)) params.put(CaseLogFields.start_time.toString(), startTime);
				if (!bean.getTitle().equals(title)) params.put(CaseLogFields.title.toString(), title);
				// Stored content that is blank is replaced only by non-blank content, so blank
				// input never overwrites it.
				if (!StringUtil.isNullOrBlank(bean.getContent()))
				{
					if (!bean.getContent().equals(content)) params.put(CaseLogFields.content.toString(), content);
				}
				else
				{
					if (!StringUtil.isNullOrBlank(content)) params.put(CaseLogFields.content.toString(), content);
				}

				if (type > 0)
				{
					if (bean.getType() != type) params.put(CaseLogFields.type.toString(), type);
				}

				if (params.size() > 0)
				{
					params.put(CaseLogFields.case_log_key.toString(), caseLogKey);
					result = dao.update(params);
				}
			}
		}
		return result;
	}

	/**
	 * Returns -1 for a blank key; otherwise it returns the DAO delete count.
	 */
	public int deleteCaseLog(String caseLogKey)
	{
		int result = -1;
		if (!StringUtil.isNullOrBlank(caseLogKey))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(CaseLogFields.case_log_key.toString(), caseLogKey);
			result = dao.delete(params);
		}
		return result;
	}

	public boolean deleteCaseLogsByCaseId(String caseKey)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseLogFields.case_key.toString(), caseKey);
		return dao.delete(params) > 0;
	}

	/**
	 * Inserts when no row has this case_log_key and returns true on a positive insert count. An
	 * existing row is updated only in its changed columns, and false is returned. A blank title or
	 * content clears the stored value to an empty string.
	 */
	public boolean upsert(CaseLogDO bean)
	{
		boolean result = false;
		CaseLogDO old = getByKey(CaseLogFields.case_log_key.toString(), bean.getCaseLogKey());

		if (old != null)
		{
			Map<String, Object> params = new HashMap<String, Object>();

			if (!StringUtil.isNullOrBlank(bean.getTitle()))
			{
				if (!bean.getTitle().equals(old.getTitle())) params.put(CaseLogFields.title.toString(), bean.getTitle());
			}
			else
			{
				params.put(CaseLogFields.title.toString(), "");
			}

			if (!StringUtil.isNullOrBlank(bean.getContent()))
			{
				if (!bean.getContent().equals(old.getContent())) params.put(CaseLogFields.content.toString(), bean.getContent());
			}
			else
			{
				params.put(CaseLogFields.content.toString(), "");
			}
			if (!bean.getCreateDate().equals(old.getCreateDate()))
			{
				params.put(CommonFields.create_date.toString(), bean.getCreateDate());
			}
			// Both branches put update_date, so an existing row always gets an update call.
			if (!bean.getUpdateDate().equals(old.getUpdateDate()))
			{
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			else if (bean.getUpdateDate().equals(old.getUpdateDate()))
			{
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			if (!bean.getLawyerName().equals(old.getLawyerName()))
			{
				params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			}
			if (bean.getType() != old.getType())
			{
				params.put(CaseLogFields.type.toString(), bean.getType());
			}

			if (params.size() > 0)
			{
				params.put(CaseLogFields.case_log_key.toString(), bean.getCaseLogKey());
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
	 * A null or empty serverKeys set deletes all logs of the case. Otherwise every log of the
	 * case, of any type, whose key is missing from serverKeys is deleted one at a time by
	 * lawyer_key, case_key and case_log_key. Example: local {k1, k2} and serverKeys {k2} delete
	 * k1.
	 */
	public void deleteByServerKeys(String lawyerKey, String caseKey, Set<String> serverKeys)
	{
		if (serverKeys != null && serverKeys.size() > 0)
		{
			List<CaseLogDO> list = getAllCaseLogListByPage(caseKey);
			if (list != null && list.size() > 0)
			{
				for (CaseLogDO bean : list)
				{
					if (!serverKeys.contains(bean.getCaseLogKey()))
					{
						Map<String, Object> params = new HashMap<String, Object>();
						params.put(CaseFields.lawyer_key.toString(), lawyerKey);
						params.put(CaseLogFields.case_key.toString(), caseKey);
						params.put(CaseLogFields.case_log_key.toString(), bean.getCaseLogKey());
						dao.delete(params);
					}
				}
			}
		}
		else
		{
			deleteCaseLogsByCaseId(caseKey);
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
