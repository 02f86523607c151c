/*
 * Request for action code B111 that carries a list of LawyerCaseBean.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;
import com.syneno.app.bean.LawyerCaseBean;

import java.util.ArrayList;
import java.util.List;

public class B111Request extends BaseRequest {
	/**
	 * The list is public and returned by reference, so callers can add to it or replace it
	 * directly, bypassing setList.
	 */
	public List<LawyerCaseBean> list = new ArrayList<LawyerCaseBean>();

	public B111Request() {
		super();
		this.setActionCode("B111");
	}

	public List<LawyerCaseBean> getList() {
		return list;
	}

	public void setList(List<LawyerCaseBean> list) {
		this.list = list;
	}

}
