/*
 * Reads and writes case rows in the fls_case table through a CaseDAO, on behalf of the logged-in
 * lawyer. List, count and sum queries turn a CaseListSearchParam into equals, like and between
 * maps and add the login lawyer key, so their results cover only that lawyer's cases. Write
 * methods first look up the row by case_key, then put only the changed columns into a map that
 * also carries case_key, and pass it to dao.update. upsert merges a synced CaseDO2 into an
 * existing row or inserts it. deleteCase can cascade to ten inner services, and onDestory closes
 * their databases along with this one.
 */
package com.quadano.service;

import android.content.Context;
import android.database.Cursor;

import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.CaseDAO;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseDO2;
import com.quadano.model.more.CaseListSearchParam;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseService extends BaseService<CaseDO> {

	/**
	 * The inner services are created only by the constructor when initInnerService is true. The
	 * login-key queries, deleteCase with isDelChilds and onDestory all dereference them.
	 */
	private LawyerService lawyerService = null;
	private CaseClientService caseClientService = null;
	private CaseRelateService caseRelateService = null;
	private ChargeRecordService chargeRecordService = null;
	private CaseLogService caseLogService = null;
	private ExecuteService executeService = null;
	private JudgeService judgeService = null;
	private NonLawsuitService nonLawsuitService = null;
	private PreserveService preserveService = null;
	private RemindTimeService remindTimeService = null;

	private CaseDAO dao = null;

	/**
	 * Inner services are built with initInnerService false, so they do not create services of
	 * their own. This keeps the construction one level deep.
	 */
	public CaseService(Context context, boolean initInnerService) {
		super(context, initInnerService);
		this.dao = new CaseDAO(context);

		if (initInnerService) {
			lawyerService = new LawyerService(context, false);
			caseClientService = new CaseClientService(context, false);
			caseRelateService = new CaseRelateService(context, false);
			chargeRecordService = new ChargeRecordService(context, false);
			caseLogService = new CaseLogService(context, false);
			executeService = new ExecuteService(context, false);
			judgeService = new JudgeService(context, false);
			nonLawsuitService = new NonLawsuitService(context, false);
			preserveService = new PreserveService(context, false);
			remindTimeService = new RemindTimeService(context, false);
		}
	}

	public CaseService(Context context) {
		this(context, true);
	}

	/**
	 * Hands the whole rewrite to CaseDAO. No key or row check is made here.
	 */
	public void updateAllLawyerKeyAndLoginName(String newLawyerKey, String newLawyerName) {
		this.dao.updateAllLawyerKeyAndLoginName(newLawyerKey, newLawyerName);
	}

	/**
	 * Sums total_charge_num over the login lawyer's cases that match searchParam. A null
	 * searchParam leaves only the lawyer_key condition, so the result is the lawyer's full total.
	 */
	public float sumPrice(CaseListSearchParam searchParam) {
		Map<String, Object> paramsEquals = null;
		Map<String, Object> paramsLike = null;
		Map<String, List<String>> paramsBetween = null;
		if (searchParam != null) {
			paramsEquals = searchParam.buildParamEqualsMap(null);
			paramsLike = searchParam.buildParamLikeMap(null);
			paramsBetween = searchParam.buildParamsBetweenMap(null);
		} else {
			paramsEquals = new HashMap<String, Object>();
		}

		// The login lawyer key is added last, so it overrides any lawyer_key value the search
		// param put into the map.
		paramsEquals.put(CommonFields.lawyer_key.toString(),
				lawyerService.getLoginLawyerKey());

		BaseDAO.Param param = dao.buildSqlParam(paramsEquals, paramsLike, paramsBetween);
		String sql = param.getSql();
		String[] args = param.getArgs();

		// The fragment from buildSqlParam is appended after the always-true 1=1 condition, and
		// args are bound in the order that fragment uses them.
		String sql2 = "SELECT SUM(total_charge_num) FROM fls_case where 1=1 " + sql;

		Cursor cur = dao.rawQuery(sql2, args);
		if (cur != null) {
			// A SUM query yields one row even when no case matches. The cursor is closed on both
			// the found and not-found paths before returning.
			if (cur.moveToFirst()) {
				float count = cur.getFloat(0);
				cur.close();
				return count;
			}
			cur.close();
		}
		return 0F;
	}

	/**
	 * Counts the cases that sumPrice would add up for the same searchParam, using the same map
	 * building and the same forced lawyer key.
	 */
	public int countTotal(CaseListSearchParam searchParam) {
		Map<String, Object> paramsEquals = null;
		Map<String, Object> paramsLike = null;
		Map<String, List<String>> paramsBetween = null;
		if (searchParam != null) {
			paramsEquals = searchParam.buildParamEqualsMap(null);
			paramsLike = searchParam.buildParamLikeMap(null);
			paramsBetween = searchParam.buildParamsBetweenMap(null);
		} else {
			paramsEquals = new HashMap<String, Object>();
		}

		paramsEquals.put(CommonFields.lawyer_key.toString(),
				lawyerService.getLoginLawyerKey());
		int total = dao.count(paramsEquals, paramsLike, paramsBetween);
		return total;
	}

	/**
	 * Same sum as sumPrice, but the only filters are the login lawyer key and a create_date range
	 * spanning the current month, as given by DateUtil.
	 */
	public float sumPriceThisMonth() {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		Map<String, Object> paramsLike = null;
		Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();

		paramsBetween.put(CaseFields.create_date.toString(),
				DateUtil.getThisMonthBeginAndEndBetween());

		paramsEquals.put(CommonFields.lawyer_key.toString(),
				lawyerService.getLoginLawyerKey());

		BaseDAO.Param param = dao.buildSqlParam(paramsEquals, paramsLike, paramsBetween);
		String sql = param.getSql();
		String[] args = param.getArgs();

		String sql2 = "SELECT SUM(total_charge_num) FROM fls_case where 1=1 " + sql;

		Cursor cur = dao.rawQuery(sql2, args);
		if (cur != null) {
			if (cur.moveToFirst()) {
				float count = cur.getFloat(0);
				cur.close();
				return count;
			}
			cur.close();
		}
		return 0F;
	}

	/**
	 * Counts the login lawyer's cases created this month, using the same create_date range as
	 * sumPriceThisMonth.
	 */
	public int countThisMonthTotal() {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		Map<String, Object> paramsLike = null;
		Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();
		paramsBetween.put(CaseFields.create_date.toString(),
				DateUtil.getThisMonthBeginAndEndBetween());

		paramsEquals.put(CommonFields.lawyer_key.toString(),
				lawyerService.getLoginLawyerKey());

		int total = dao.count(paramsEquals, paramsLike, paramsBetween);
		return total;
	}

	/**
	 * Pages through cases flagged by setGreaterThanZero on the search param, with the usual
	 * ordering and lawyer filter.
	 */
	public List<CaseDO> getIncomeCaseListByPage(int pageIndex, int pageSize) {
		CaseListSearchParam searchParam = new CaseListSearchParam();
		searchParam.setGreaterThanZero(true);
		return getCaseListByPage(searchParam, pageIndex, pageSize);
	}

	public List<CaseDO> getCaseListByPage(int pageIndex, int pageSize) {
		return getCaseListByPage(null, pageIndex, pageSize);
	}

	/**
	 * Builds a search param holding only the status, so the page holds the lawyer's cases in that
	 * status.
	 */
	public List<CaseDO> getCaseListByStausAndPage(int status, int pageIndex,
			int pageSize) {
		CaseListSearchParam searchParam = new CaseListSearchParam();
		searchParam.setStatus(status);
		return getCaseListByPage(searchParam, pageIndex, pageSize);
	}

	/**
	 * Returns one page of the login lawyer's cases. pageIndex and pageSize go unchanged into Page,
	 * and the ordering is applied by findAll.
	 */
	public List<CaseDO> getCaseListByPage(CaseListSearchParam searchParam,
			int pageIndex, int pageSize) {
		Page page = new Page(pageIndex, pageSize);

		BaseDAO.QueryOrder order1 = new BaseDAO.QueryOrder(CaseFields.create_date.toString(),
				BaseDAO.OrderType.DESC);
		BaseDAO.QueryOrder order2 = new BaseDAO.QueryOrder(CaseFields.order_num.toString(),
				BaseDAO.OrderType.DESC);

		List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
		// order2 is added first, so order_num is the primary DESC key and create_date only breaks
		// ties. For example, a case topped to 121 lists above all cases at the default 99, and
		// those 99s list newest first.
		orderBys.add(order2);
		orderBys.add(order1);

		Map<String, Object> paramsEquals = null;
		Map<String, Object> paramsLike = null;
		Map<String, List<String>> paramsBetween = null;
		if (searchParam != null) {
			paramsEquals = searchParam.buildParamEqualsMap(null);
			paramsLike = searchParam.buildParamLikeMap(null);
			paramsBetween = searchParam.buildParamsBetweenMap(null);
		} else {
			paramsEquals = new HashMap<String, Object>();
		}

		paramsEquals.put(CommonFields.lawyer_key.toString(),
				lawyerService.getLoginLawyerKey());

		return dao.findAll(paramsEquals, paramsLike, paramsBetween, orderBys,
				page);
	}

	public List<CaseDO> getCaseListBySearchPage(CaseListSearchParam searchParam, int pageIndex,
			int pageSize) {

		// 当事人
		String mainClientName = searchParam.getClientName();
		// 收案
		String snapBeginDateStr = searchParam.getInvolvedBeginDate();
		Long snapBeginDate = -1L;
		if (!StringUtil.isNullOrBlank(snapBeginDateStr)) {
			snapBeginDate = DateUtil
					.convertDateStrToUnixTimeStamp(snapBeginDateStr,
							"yyyyMMdd");
		}
		String snapEndDateStr = searchParam.getInvolvedEndDate();
		Long snapEndDate = -1L;
		if (!StringUtil.isNullOrBlank(snapEndDateStr)) {
			snapEndDate = DateUtil
					.convertDateStrToUnixTimeStamp(snapEndDateStr,
							"yyyyMMdd");
		}

		// 签订
		String signBeginDateStr = searchParam.getSignBeginDate();
		Long signBeginDate = -1L;
		if (!StringUtil.isNullOrBlank(signBeginDateStr)) {
			signBeginDate = DateUtil
					.convertDateStrToUnixTimeStamp(signBeginDateStr,
							"yyyyMMdd");
		}
		String signEndDateStr = searchParam.getSignEndDate();
		Long signEndDate = -1L;
		if (!StringUtil.isNullOrBlank(signEndDateStr)) {
			signEndDate = DateUtil
					.convertDateStrToUnixTimeStamp(signEndDateStr,
							"yyyyMMdd");
		}
		// 业务领域
		int businessArea1 = searchParam.getBusinessArea1();
		int businessArea2 = searchParam.getBusinessArea2();

		List<CaseDO> list = null;
		return list;
	}

	/**
	 * Looks up a case by case_key alone, without the lawyer filter, and returns whatever findOne
	 * gives for no match.
	 */
	public CaseDO getCaseByCaseKey(String caseKey) {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		return dao.findOne(paramsEquals);
	}

	/**
	 * Returns every case stored under the given lawyer key, with no paging or ordering.
	 */
	public List<CaseDO> getCasesByLawyerKey(String lawyerKey) {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.lawyer_key.toString(), lawyerKey);
		return dao.findAll(paramsEquals);
	}

	/**
	 * Inserts a new case and returns its case_key, or null if nothing was inserted. Strings count
	 * as empty when null or blank, and the int fields count as empty when they are -1. status is
	 * not part of that check.
	 */
	public String addCase(String lawyerKey, String lawyerName, String title,
			String involvedTime, int serviceType, int businessArea1,
			int businessArea2, int involvedStep, int status, String mainClientName,
			String mainClientPhone, String caseNote, String caseReason,
			String infoPathJson) {

		String result = null;
		// Without a lawyer key no row is inserted and null is returned.
		if (StringUtil.isNullOrBlank(lawyerKey)) {
			return result;
		}

		boolean allNull = true;
		if (!StringUtil.isNullOrBlank(title)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(involvedTime)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(mainClientName)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(mainClientPhone)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(infoPathJson)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(caseReason)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(caseNote)) {
			allNull = false;
		}
		if (serviceType != -1) {
			allNull = false;
		}
		if (businessArea1 != -1) {
			allNull = false;
		}
		if (businessArea2 != -1) {
			allNull = false;
		}
		if (involvedStep != -1) {
			allNull = false;
		}

		// 这里要判断插入的案件信息是否全空，如果全部是空的则不插入
		if (allNull) {
			return result;
		}

		CaseDO bean = new CaseDO();
		bean.setLawyerKey(lawyerKey);
		bean.setLawyerName(lawyerName);
		bean.setTitle(title);
		bean.setInvolvedTime(involvedTime);
		bean.setServiceType(serviceType);
		bean.setBusinessArea1(businessArea1);
		bean.setBusinessArea2(businessArea2);
		bean.setInvolvedStep(involvedStep);
		bean.setMainClientName(mainClientName);
		bean.setMainClientPhone(mainClientPhone);
		bean.setCaseNote(caseNote);
		// New cases start with no charge total and order_num 99. topCase raises a case above this
		// baseline.
		bean.setTotalChargeNum(0F);
		bean.setOrderNum(99);
		bean.setStatus(status);
		bean.setReason(caseReason);
		bean.setInfoPathJson(infoPathJson);

		try {
			// The returned key is read from the bean after dao.add, so it is whatever the add left
			// in caseKey. A failed add or an exception leaves result null, and the exception's
			// cause is passed to showMsg.
			int flag = dao.add(bean);
			if (flag > 0) {
				result = bean.getCaseKey();
			}
		} catch (Exception e) {
			showMsg("LOGIC_CASESERVICE||001||添加失败", e.getCause());
		}
		return result;
	}

	/**
	 * Updates the editable base fields of an existing case. It returns true only when at least one
	 * column differs from the stored row and dao.update reports affected rows.
	 */
	public boolean updateCaseBase(String caseKey, String title,
			String involvedTime, int serviceType, int businessArea1,
			int businessArea2, int involvedStep, int status, String mainClientName,
			String mainClientPhone, String caseNote, String caseReason,
			String infoPathJson) {

		boolean allNull = true;
		if (!StringUtil.isNullOrBlank(title)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(involvedTime)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(mainClientName)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(mainClientPhone)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(infoPathJson)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(caseNote)) {
			allNull = false;
		}
		if (!StringUtil.isNullOrBlank(caseReason)) {
			allNull = false;
		}
		if (serviceType != -1) {
			allNull = false;
		}
		if (businessArea1 != -1) {
			allNull = false;
		}
		if (businessArea2 != -1) {
			allNull = false;
		}
		if (involvedStep != -1) {
			allNull = false;
		}
		// Unlike addCase, status takes part here, with 1 treated as the empty value. Status 1 with
		// every other field empty therefore skips the update.
		if (status != 1) {
			allNull = false;
		}

		// 这里要判断更新的案件信息是否全空，如果全部是空的则不更新
		if (allNull) {
			return false;
		}

		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(paramsEquals);
		if (bean == null) {
			return false;
		}

		// Each column is compared with the stored bean and added to the map only when it differs,
		// so unchanged columns are not rewritten.
		boolean isChange = false;
		Map<String, Object> map = new HashMap<String, Object>();
		if (!title.equals(bean.getTitle())) {
			isChange = true;
			map.put(CaseFields.title.toString(), title);
		}
		if (!involvedTime.equals(bean.getInvolvedTime())) {
			isChange = true;
			map.put(CaseFields.involved_time.toString(), involvedTime);
		}
		if (serviceType != bean.getServiceType()) {
			isChange = true;
			map.put(CaseFields.service_type.toString(), serviceType);
		}
		if (businessArea1 != bean.getBusinessArea1()) {
			isChange = true;
			map.put(CaseFields.business_area1.toString(), businessArea1);
		}
		if (businessArea2 != bean.getBusinessArea2()) {
			isChange = true;
			map.put(CaseFields.business_area2.toString(), businessArea2);
		}
		if (involvedStep != bean.getInvolvedStep()) {
			isChange = true;
			map.put(CaseFields.involved_step.toString(), involvedStep);
		}
		if (status != bean.getStatus()) {
			isChange = true;
			map.put(CaseFields.status.toString(), status);
		}
		if (!mainClientName.equals(bean.getMainClientName())) {
			isChange = true;
			map.put(CaseFields.main_client_name.toString(), mainClientName);
		}
		if (!infoPathJson.equals(bean.getInfoPathJson())) {
			isChange = true;
			map.put(CaseFields.info_path_json.toString(), infoPathJson);
		}
		if (!mainClientPhone.equals(bean.getMainClientPhone())) {
			isChange = true;
			map.put(CaseFields.main_client_phone.toString(), mainClientPhone);
		}
		if (!caseNote.equals(bean.getCaseNote())) {
			isChange = true;
			map.put(CaseFields.case_note.toString(), caseNote);
		}
		if (!caseReason.equals(bean.getReason())) {
			isChange = true;
			map.put(CaseFields.reason.toString(), caseReason);
		}

		// case_key goes into the same map as the changed columns. This is the shape every
		// dao.update call in this class uses.
		map.put(CaseFields.case_key.toString(), caseKey);

		// When no column changed, nothing is written and the method returns false, the same result
		// as a failed update.
		if (isChange) {
			try {
				int flag = dao.update(map);
				if (flag > 0) {
					return true;
				}
			} catch (Exception e) {
				showMsg("LOGIC_CASESERVICE||001||添加失败", e.getCause());
			}
		}

		return false;
	}

	/**
	 * If the case exists, writes the contract sign time and agree note into the lookup map next to
	 * case_key. It returns true when dao.update reports affected rows.
	 */
	@Deprecated
	public boolean updateCaseContract(String caseKey, String signTime,
			String agreeNote) {
		boolean result = false;

		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(paramsEquals);
		if (bean == null) {
			return result;
		}

		paramsEquals.put(CaseFields.contract_sign_time.toString(), signTime);
		paramsEquals.put(CaseFields.agree_note.toString(), agreeNote);

		int flag = dao.update(paramsEquals);
		if (flag > 0) {
			result = true;
		}

		return result;
	}

	// 更新收费记录
	public boolean updateCaseChargeRemark(String caseKey, String chargeRemark,
			Map<String, String> pathMap) {
		boolean result = false;

		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(paramsEquals);
		if (bean == null) {
			return result;
		}

		// A non-blank remark is written only if it differs from the stored one. A blank remark
		// clears the column only when something is stored there.
		if (!StringUtil.isNullOrBlank(chargeRemark)) {
			if (!chargeRemark.equals(bean.getAgreeNote())) {
				paramsEquals.put(CaseFields.agree_note.toString(), chargeRemark);
			}
		} else {
			if (!StringUtil.isNullOrBlank(bean.getAgreeNote())) {
				paramsEquals.put(CaseFields.agree_note.toString(), "");
			}
		}

		// The path map is serialized with JsonUtil and written only when its JSON differs. A null
		// or empty map clears the column unless it is already blank or holds "{}".
		if (pathMap != null && pathMap.size() > 0) {
			String json = JsonUtil.toJSON(pathMap);
			if (!json.equals(bean.getChargeRecordInfoPathJson())) {
				paramsEquals.put(
						CaseFields.charge_record_info_path_json.toString(),
						json);
			}
		} else {
			if (!StringUtil.isNullOrBlank(bean.getChargeRecordInfoPathJson())
					&& !bean.getChargeRecordInfoPathJson().equals("{}")) {
				paramsEquals.put(
						CaseFields.charge_record_info_path_json.toString(), "");
			}
		}

		// dao.update is called even when only case_key is in the map, so the result reflects the
		// DAO's return for that call, not whether a column changed.
		int flag = dao.update(paramsEquals);
		if (flag > 0) {
			result = true;
		}

		return result;
	}

	/**
	 * Overwrites total_charge_num with chargeNum after confirming the case exists. No comparison
	 * with the stored value is made.
	 */
	public boolean updateCaseTotalChargeNum(String caseKey, float chargeNum) {
		boolean result = false;

		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(paramsEquals);
		if (bean == null) {
			return result;
		}

		paramsEquals.put(CaseFields.total_charge_num.toString(), chargeNum);

		int flag = dao.update(paramsEquals);
		if (flag > 0) {
			result = true;
		}

		return result;
	}

	/**
	 * Moves a case to the top of the order_num DESC listing by giving it one more than the current
	 * maximum. For example, a maximum of 120 gives the case 121.
	 */
	public boolean topCase(String caseKey) {
		boolean result = false;

		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(paramsEquals);
		if (bean == null) {
			return result;
		}

		// The maximum is taken over all rows in fls_case, not only the login lawyer's cases.
		String sql = "SELECT MAX(" + CaseFields.order_num + ") AS max FROM fls_case";

		Cursor cur = dao.rawQuery(sql, null);
		// If the cursor is null or has no row, the fallback of 99 gives the case 100, one above
		// the addCase default.
		int maxOrderNum = 99;
		if (cur != null) {
			if (cur.moveToFirst()) {
				maxOrderNum = cur.getInt(cur.getColumnIndex("max"));
				cur.close();
			}
		}

		paramsEquals.put(CaseFields.order_num.toString(), maxOrderNum + 1);

		int flag = dao.update(paramsEquals);
		if (flag > 0) {
			result = true;
		}

		return result;
	}

	/**
	 * Deletes the case row. Only when that delete affects rows and isDelChilds is true does it
	 * delete the child records held by the inner services, all keyed by the same caseKey.
	 */
	public boolean deleteCase(String caseKey, boolean isDelChilds) {
		boolean result = false;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseFields.case_key.toString(), caseKey);
		int flag = dao.delete(params);
		if (flag > 0) {
			// Child deletes run after the parent delete succeeds, and their results are not
			// checked. The return value reflects only the case row.
			if (isDelChilds) {
				caseClientService.deleteClientsByCaseId(caseKey);
				caseRelateService.deleteRelativesByCaseId(caseKey);
				chargeRecordService.deleteChargeRecordsByCaseKey(caseKey);
				caseLogService.deleteCaseLogsByCaseId(caseKey);
				executeService.deleteExecuteByCaseKey(caseKey);
				judgeService.deleteJudgeByCaseKey(caseKey);
				nonLawsuitService.deleteNonLawsuitByCaseKey(caseKey);
				preserveService.deletePreserveByCaseKey(caseKey);
				remindTimeService.deleteRemindTimeByCaseKey(caseKey);
			}
			result = true;
		}
		return result;
	}

	@Deprecated
	public boolean deleteCaseLogic(String caseKey, boolean isDelChilds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseFields.case_key.toString(), caseKey);
		int flag = dao.update(params);
		if (flag > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the lawyer's cases whose update_date falls in a between range. The range list holds
	 * lastUpdateDate as its lower end and null as its upper end.
	 */
	public List<CaseDO> getCaseByLastUpdateDate(String lawyerKey,
			String lastUpdateDate) {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.lawyer_key.toString(), lawyerKey);

		Map<String, List<String>> paramsBetween = new HashMap<String, List<String>>();
		List<String> update_dates = new ArrayList<String>();
		update_dates.add(lastUpdateDate);
		update_dates.add(null);
		paramsBetween.put(CaseFields.update_date.toString(), update_dates);

		// No like filters, ordering or paging are passed, so all matching rows come back.
		return dao.findAll(paramsEquals, null, paramsBetween, null, null);
	}

	/**
	 * Merges a case received as CaseDO2 into the local table, updating the row with the same
	 * case_key or inserting a converted copy. It returns false when the insert or update affects
	 * no rows.
	 */
	public boolean upsert(CaseDO2 bean) {
		boolean result = true;
		CaseDO old = getCaseByCaseKey(bean.getCaseKey());
		if (old != null) {
			boolean isChange = false;
			Map<String, Object> params = new HashMap<String, Object>();

			// A blank involved time is written as "" without setting isChange. The later fields
			// always set isChange in their blank branch.
			if (!StringUtil.isNullOrBlank(bean.getInvolvedTime())) {
				if (!bean.getInvolvedTime().equals(old.getInvolvedTime())) {
					isChange = true;
					params.put(CaseFields.involved_time.toString(),
							bean.getInvolvedTime());
				}
			} else {
				params.put(CaseFields.involved_time.toString(),
						"");
			}

			if (bean.getServiceType() != old.getServiceType()) {
				isChange = true;
				params.put(CaseFields.service_type.toString(),
						bean.getServiceType());
			}
			if (bean.getBusinessArea1() != old.getBusinessArea1()) {
				isChange = true;
				params.put(CaseFields.business_area1.toString(),
						bean.getBusinessArea1());
			}
			if (bean.getBusinessArea2() != old.getBusinessArea2()) {
				isChange = true;
				params.put(CaseFields.business_area2.toString(),
						bean.getBusinessArea2());
			}
			if (bean.getInvolvedStep() != old.getInvolvedStep()) {
				isChange = true;
				params.put(CaseFields.involved_step.toString(),
						bean.getInvolvedStep());
			}

			// For the client name, phone, case note, contract sign time, agree note, reason and
			// exist_services, a blank incoming value is written as "" and counts as a change. A
			// non-blank value counts as a change only when it differs from the stored one.
			if (!StringUtil.isNullOrBlank(bean.getMainClientName())) {
				if (!bean.getMainClientName().equals(old.getMainClientName())) {
					isChange = true;
					params.put(CaseFields.main_client_name.toString(),
							bean.getMainClientName());
				}
			} else {
				isChange = true;
				params.put(CaseFields.main_client_name.toString(),
						"");
			}

			if (!StringUtil.isNullOrBlank(bean.getMainClientPhone())) {
				if (!bean.getMainClientPhone().equals(
						old.getMainClientPhone())) {
					isChange = true;
					params.put(CaseFields.main_client_phone.toString(),
							bean.getMainClientPhone());
				}
			} else {
				isChange = true;
				params.put(CaseFields.main_client_phone.toString(),
						"");
			}

			if (!StringUtil.isNullOrBlank(bean.getCaseNote())) {
				if (!bean.getCaseNote().equals(old.getCaseNote())) {
					isChange = true;
					params.put(CaseFields.case_note.toString(),
							bean.getCaseNote());
				}
			} else {
				isChange = true;
				params.put(CaseFields.case_note.toString(),
						"");
			}

			// total_charge_num arrives as a string and is parsed with Float.parseFloat before the
			// comparison, so a non-numeric value throws NumberFormatException. A blank value
			// leaves the stored total untouched.
			if (!StringUtil.isNullOrBlank(bean.getTotalChargeNum())) {
				float totalChargeNum = Float.parseFloat(bean
						.getTotalChargeNum());
				if (totalChargeNum != old.getTotalChargeNum()) {
					isChange = true;
					params.put(CaseFields.total_charge_num.toString(),
							bean.getTotalChargeNum());
				}
			}

			if (bean.getOrderNum() != old.getOrderNum()) {
				isChange = true;
				params.put(CaseFields.order_num.toString(),
						bean.getOrderNum());
			}

			if (!StringUtil.isNullOrBlank(bean.getContractSignTime())) {
				if (!bean.getContractSignTime().equals(old.getContractSignTime())) {
					isChange = true;
					params.put(CaseFields.contract_sign_time.toString(),
							bean.getContractSignTime());
				}
			} else {
				isChange = true;
				params.put(CaseFields.contract_sign_time.toString(),
						"");
			}

			// agree_note is written whenever it is non-blank, even when equal to the stored value.
			// isChange is set only when it differs.
			if (!StringUtil.isNullOrBlank(bean.getAgreeNote())) {
				if (!bean.getAgreeNote().equals(old.getAgreeNote())) {
					isChange = true;
				}
				params.put(CaseFields.agree_note.toString(),
						bean.getAgreeNote());
			} else {
				isChange = true;
				params.put(CaseFields.agree_note.toString(),
						"");
			}

			// The literal string "null" is treated like a blank reason, so it clears the column
			// instead of being stored.
			if (!StringUtil.isNullOrBlank(bean.getReason())
					&& !bean.getReason().equals("null")) {
				if (!bean.getReason().equals(old.getReason())) {
					isChange = true;
				}
				params.put(CaseFields.reason.toString(), bean.getReason());
			} else {
				isChange = true;
				params.put(CaseFields.reason.toString(),
						"");
			}

			if (!StringUtil.isNullOrBlank(bean.getExistServices())
					&& !bean.getExistServices().equals("null")) {
				if (!bean.getExistServices().equals(old.getExistServices())) {
					isChange = true;
				}
				params.put(CaseFields.exist_services.toString(),
						bean.getExistServices());
			} else {
				isChange = true;
				params.put(CaseFields.exist_services.toString(),
						"");
			}

			// getCreateDate and getUpdateDate on the incoming bean, and the lawyer key and name
			// further down, are dereferenced directly, so an incoming row needs all of them set.
			if (!bean.getCreateDate().equals(old.getCreateDate())) {
				isChange = true;
				params.put(CaseFields.create_date.toString(),
						bean.getCreateDate());
			}

			// Both branches put an update date into params and set isChange. An existing case
			// therefore always reaches dao.update.
			if (!bean.getUpdateDate().equals(old.getUpdateDate())) {
				isChange = true;
				params.put(CaseFields.update_date.toString(),
						bean.getUpdateDate());
			} else {
				if (bean.getUpdateDate().equals(old.getUpdateDate())) {
					isChange = true;
					params.put(NoteFields.update_date.toString(),
							bean.getUpdateDate());
				}
			}


			if (!bean.getLawyerKey().equals(old.getLawyerKey())) {
				isChange = true;
				params.put(CaseFields.lawyer_key.toString(), bean.getLawyerKey());
			}
			if (!bean.getLawyerName().equals(old.getLawyerName())) {
				isChange = true;
				params.put(CaseFields.lawyer_login_name.toString(), bean.getLawyerName());
			}

			// case_key is added after the compared columns, as in the other update maps.
			params.put(CaseFields.case_key.toString(), bean.getCaseKey());

			if (isChange) {
				int flag = dao.update(params);
				if (flag <= 0) {
					result = false;
				}
			} else {
				result = false;
			}

		} else {
			// A case_key with no local row is inserted through CaseDO2.convert. The result is
			// false only when dao.add reports no rows.
			CaseDO bean2 = CaseDO2.convert(bean);
			int flag = dao.add(bean2);
			if (flag <= 0) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns the update_date of the most recently updated case in the whole table as a Unix
	 * timestamp, or 0 when the table is empty.
	 */
	public long getNewestUpdateDate() {
		List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
		BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(CaseFields.update_date.toString(),
				BaseDAO.OrderType.DESC);
		orderBys.add(order);
		// Page(1, 1) together with update_date DESC fetches only the newest row.
		Page page = new Page(1, 1);
		List<CaseDO> list = dao.findAll(null, null, null, orderBys, page);
		long result = 0L;
		if (list != null && list.size() > 0) {
			CaseDO bean = list.get(0);
			// update_date is parsed with the pattern yyyy-MM-dd HH:mm:ss, while the search date
			// strings elsewhere use yyyyMMdd.
			result = DateUtil.convertDateStrToUnixTimeStamp(
					bean.getUpdateDate(), "yyyy-MM-dd HH:mm:ss");
		}
		return result;
	}

	/**
	 * Stamps the case with DateUtil's current date string. The result of dao.update is not checked
	 * or returned.
	 */
	public void updateCaseUpdateTime(String caseKey) {
		// 更新时间
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CaseFields.case_key.toString(), caseKey);
		paramsEquals.put(CaseFields.update_date.toString(),
				DateUtil.getCurrDateStr());
		dao.update(paramsEquals);

	}

	/**
	 * Updates exist_services only when it differs from the stored value. A blank argument clears a
	 * non-blank stored value, and a missing case does nothing.
	 */
	public void updateExistService(String caseKey, String extendServiceJson) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(CaseFields.case_key.toString(), caseKey);
		CaseDO bean = dao.findOne(params);
		if (bean != null) {
			if (!StringUtil.isNullOrBlank(extendServiceJson)) {
				if (!extendServiceJson.equals(bean.getExistServices())) {
					params.put(CaseFields.exist_services.toString(),
							extendServiceJson);
				}
			} else {
				if (!StringUtil.isNullOrBlank(bean.getExistServices())) {
					params.put(CaseFields.exist_services.toString(),
							"");
				}
			}
			// params already holds case_key, so a size above 1 means a column was added and an
			// update is needed.
			if (params.size() > 1) {
				dao.update(params);
			}
		}
	}

	/**
	 * Closes this service's database first, then the database of each inner service.
	 */
	@Override
	public void onDestory() {
		closeDB();

		lawyerService.closeDB();
		caseClientService.closeDB();
		caseRelateService.closeDB();
		chargeRecordService.closeDB();
		caseLogService.closeDB();
		executeService.closeDB();
		judgeService.closeDB();
		nonLawsuitService.closeDB();
		preserveService.closeDB();
		remindTimeService.closeDB();
	}
}
