/*
 * Response bean for C011 pairing a total count with a list of LawyerCaseBean entries.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.LawyerCaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人(律所)案源请求:C011
 *
 */
public class C011Response extends BaseResponse {

	/**
	 * Reads 0 until set. The case list starts empty rather than null, so callers can iterate it
	 * before any data arrives.
	 */
	private int totle;
	private List<LawyerCaseBean> caseBeans = new ArrayList<LawyerCaseBean>();

	public List<LawyerCaseBean> getCaseBeans() {
		return caseBeans;
	}

	public int getTotle() {
		return totle;
	}

	public void setCaseBeans(List<LawyerCaseBean> caseBeans) {
		this.caseBeans = caseBeans;
	}

	public void setTotle(int totle) {
		this.totle = totle;
	}

}
