/*
 * Response reporting success and fail counts alongside a list of per-item BatchResultBean entries;
 * the counts and the list are set separately and nothing here derives one from the other.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class B111Response extends BaseResponse {
	private int successNum;
	private int failNum;
	/**
	 * Public and initialised to an empty list, so it is non-null unless a caller assigns null.
	 */
	public List<BatchResultBean> brBeans = new ArrayList<BatchResultBean>();
	
	public List<BatchResultBean> getBrBeans() {
		return brBeans;
	}
	public int getFailNum() {
		return failNum;
	}
	public int getSuccessNum() {
		return successNum;
	}
	public void setBrBeans(List<BatchResultBean> brBeans) {
		this.brBeans = brBeans;
	}
	public void setFailNum(int failNum) {
		this.failNum = failNum;
	}
	public void setSuccessNum(int successNum) {
		this.successNum = successNum;
	}

	public static class BatchResultBean {
		private String dataId;
		private String casenum;
		private String reason;
		private int isSuccess;
		public String getCasenum() {
			return casenum;
		}
		public String getDataId() {
			return dataId;
		}
		public int getIsSuccess() {
			return isSuccess;
		}
		public String getReason() {
			return reason;
		}
		public void setCasenum(String casenum) {
			this.casenum = casenum;
		}
		public void setDataId(String dataId) {
			this.dataId = dataId;
		}
		public void setIsSuccess(int isSuccess) {
			this.isSuccess = isSuccess;
		}
		public void setReason(String reason) {
			this.reason = reason;
		}
		
		@Override
		public String toString() {
			// String concatenation prints unset fields as null, so a bean with only dataId "7" and
			// isSuccess 1 shows "BatchResultBean [dataId=7, reason=null, isSuccess=1,
			// casenum=null]".
			return "BatchResultBean [dataId=" + dataId + ", reason=" + reason
					+ ", isSuccess=" + isSuccess + ", casenum=" + casenum + "]";
		}
		
	}
}
