/*
 * Request bean for action code C012 carrying a single source id, null until set.
 */
package com.syneno.app.bean.c;

import com.syneno.app.bean.BaseRequest;

/**
 * 律所案源特别提醒设置:C012
 *
 */
public class C012Request extends BaseRequest {

	private String sourceId;

	public C012Request() {
		this.setActionCode("C012");
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}


}
