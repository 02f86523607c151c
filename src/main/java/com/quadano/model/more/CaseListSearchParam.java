/*
 * Holds the filters of a case list search and turns them into three maps keyed by case column
 * names: text filters, numeric equality filters and two-element range lists. Each build method
 * takes an existing map or null, creates a new map only when given null, adds only the filters
 * that are set and returns that same map. Blank strings, non-positive numbers and a false flag all
 * count as unset. Date filters become ranges that span whole days.
 */
package com.quadano.model.more;

import com.quadano.constants.fields.CaseFields;
import com.quadano.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 案件查询条件
 */
public class CaseListSearchParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Puts the case reason under the reason key and the client name under the combined
	 * title-and-client-name key, each only when StringUtil.isNullOrBlank finds it neither null nor
	 * blank, so an empty search adds nothing.
	 */
	public Map<String, Object> buildParamLikeMap(HashMap<String, Object> paramMap) {
		if (paramMap == null) {
			paramMap = new HashMap<String, Object>();
		}
		if(!StringUtil.isNullOrBlank(this.caseReason)){
			paramMap.put(CaseFields.reason.toString(), this.caseReason);
		}
		if(!StringUtil.isNullOrBlank(this.clientName)){
			paramMap.put(CaseFields.caseTitleAndClientName.toString(), this.clientName);
		}

		return paramMap;
	}

	/**
	 * Adds the two business area codes and the status only when each is greater than zero. That
	 * way 0, the default of an unset int, and negative values leave that column unfiltered.
	 */
	public Map<String, Object> buildParamEqualsMap(HashMap<String, Object> paramMap) {
		if (paramMap == null) {
			paramMap = new HashMap<String, Object>();
		}
		if(businessArea1>0)
			paramMap.put(CaseFields.business_area1.toString(), businessArea1);
		if(businessArea2>0)
			paramMap.put(CaseFields.business_area2.toString(), businessArea2);
		if(this.status>0){
			paramMap.put(CaseFields.status.toString(), this.status);
		}
		return paramMap;
	}
	
	/**
	 * Each entry is a list whose slot 0 holds the lower bound and slot 1 the upper bound.
	 */
	public Map<String, List<String>> buildParamsBetweenMap(Map<String, List<String>> map){
		if(map == null){
			map = new HashMap<String, List<String>>();
		}
		// The lower bound is the smallest positive float, written as "1.4E-45", so a total of
		// exactly 0 falls below it. The upper bound is an empty string.
		if(this.greaterThanZero){
			List<String> chargeBetweens = new ArrayList<String>();
			chargeBetweens.add(Float.MIN_VALUE + "");
			chargeBetweens.add("");
			map.put(CaseFields.total_charge_num.toString(), chargeBetweens);
		}
		List<String> betweens;
		// A range is added only when at least one end is given. The missing end is stored as null
		// so the list still has two slots in start and end order.
		if(!StringUtil.isNullOrBlank(this.involvedBeginDate) || !StringUtil.isNullOrBlank(this.involvedEndDate)){
			betweens = new ArrayList<String>();
			if(StringUtil.isNullOrBlank(this.involvedBeginDate)){
				betweens.add(null);
			}else{
				// The start gets " 00:00" and the end " 23:59:59", so date-only input covers whole
				// days: begin D and end E become "D 00:00" and "E 23:59:59".
				betweens.add(this.involvedBeginDate + " 00:00");
			}
			if(StringUtil.isNullOrBlank(this.involvedEndDate)){
				betweens.add(null);
			}else{
				betweens.add(this.involvedEndDate + " 23:59:59");
			}
			// The involved-date range filters the create_date column.
			map.put(CaseFields.create_date.toString(), betweens);
		}
		
		// Follows the same rules as above for the contract signing range, which is stored under
		// the contract_sign_time key.
		if(!StringUtil.isNullOrBlank(this.signBeginDate) || !StringUtil.isNullOrBlank(this.signEndDate)){
			betweens = new ArrayList<String>();
			if(StringUtil.isNullOrBlank(this.signBeginDate)){
				betweens.add(null);
			}else{
				betweens.add(this.signBeginDate + " 00:00");
			}
			if(StringUtil.isNullOrBlank(this.signEndDate)){
				betweens.add(null);
			}else{
				betweens.add(this.signEndDate + " 23:59:59");
			}
			map.put(CaseFields.contract_sign_time.toString(), betweens);
		}
		
		return map;
	}

	/**
	 * Unset strings stay null and unset ints stay 0, and the build methods treat both as no
	 * filter.
	 */
	private String caseReason;
	private String clientName;
	private int businessArea1;
	private int businessArea2;
	private String involvedBeginDate;
	private String involvedEndDate;
	private String signBeginDate;
	private String signEndDate;
	private int status;
	/**
	 * Only buildParamsBetweenMap reads this flag, and false leaves the charge total out of the
	 * range map.
	 */
	private boolean greaterThanZero;
	
	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	
	public String getCaseReason() {
		return caseReason;
	}

	public void setCaseReason(String caseReason) {
		this.caseReason = caseReason;
	}

	public int getBusinessArea1() {
		return businessArea1;
	}

	public void setBusinessArea1(int businessArea1) {
		this.businessArea1 = businessArea1;
	}

	public int getBusinessArea2() {
		return businessArea2;
	}

	public void setBusinessArea2(int businessArea2) {
		this.businessArea2 = businessArea2;
	}

	public String getInvolvedBeginDate() {
		return involvedBeginDate;
	}

	public void setInvolvedBeginDate(String involvedBeginDate) {
		this.involvedBeginDate = involvedBeginDate;
	}

	public String getInvolvedEndDate() {
		return involvedEndDate;
	}

	public void setInvolvedEndDate(String involvedEndDate) {
		this.involvedEndDate = involvedEndDate;
	}
	public String getSignBeginDate() {
		return signBeginDate;
	}

	public void setSignBeginDate(String signBeginDate) {
		this.signBeginDate = signBeginDate;
	}

	public String getSignEndDate() {
		return signEndDate;
	}

	public void setSignEndDate(String signEndDate) {
		this.signEndDate = signEndDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The client name, passed as the parties filter of CaseRepositoryImpl.queryCaseSummary.
	 */
	public String getSelection() {
		return clientName;
	}

	/**
	 * The case reason, passed as the case-cause filter of CaseRepositoryImpl.queryCaseSummary.
	 */
	public String getSelectionArgs() {
		return caseReason;
	}

	public boolean isGreaterThanZero() {
		return greaterThanZero;
	}

	public void setGreaterThanZero(boolean greaterThanZero) {
		this.greaterThanZero = greaterThanZero;
	}

}
