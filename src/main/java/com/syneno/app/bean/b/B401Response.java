/*
 * Response to uploading data from the tablet; besides the common result fields it reports a row
 * count, which reads as 0 when the reply leaves it out.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

/**
 * 上传法杵平板数据返回:B401
 */
public class B401Response extends BaseResponse {
	private int rowCount;// 行数

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
}
