/*
 * Response holding a token and a list of LawyerCaseBean; both start empty, so an unset response
 * yields an empty string and an empty list rather than null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.LawyerCaseBean;

import java.util.ArrayList;
import java.util.List;

public class B109Response extends BaseResponse {
	private String token = "";
	private List<LawyerCaseBean> caseBeans = new ArrayList<LawyerCaseBean>();
	
	public List<LawyerCaseBean> getCaseBeans() {
		return caseBeans;
	}
	public String getToken() {
		return token;
	}
	public void setCaseBeans(List<LawyerCaseBean> caseBeans) {
		this.caseBeans = caseBeans;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
