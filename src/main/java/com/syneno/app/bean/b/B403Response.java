/*
 * Response bean for B403 holding a list of CloudDataBean entries.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.CloudDataBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 获取服务器数据
 */
public class B403Response extends BaseResponse {

	/**
	 * Starts empty rather than null, until the setter replaces it.
	 */
	private List<CloudDataBean> list = new ArrayList<CloudDataBean>();

	public List<CloudDataBean> getList() {
		return list;
	}

	public void setList(List<CloudDataBean> list) {
		this.list = list;
	}

}
