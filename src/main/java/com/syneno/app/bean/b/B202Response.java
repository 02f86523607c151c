/*
 * Response describing a single order: timing and status codes, payment state, contact and company
 * details, and lists of call and file records. Every field is set and read through plain
 * accessors; the String fields default to empty text and the lists to empty lists, so an unfilled
 * response avoids null unless a setter is given null.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.CallRecordBean;
import com.syneno.app.bean.FileRecordBean;

import java.util.ArrayList;
import java.util.List;

public class B202Response extends BaseResponse {
	/**
	 * expiredDate is a long and createDate a String, so comparing the two needs a conversion that
	 * this class does not perform.
	 */
	private long expiredDate; // 订单过期时间
	private int status; // 律师订单状态
	/**
	 * cancelType, like status, payed and orderType, has no initializer and reads 0 until set.
	 */
	private int cancelType;

	/**
	 * orderId here defaults to an empty string, while the orderId of B202Request starts as null.
	 */
	private String orderId = "";
	private String createDate = "";
	private int payed;// 是否已经支付
	private String contactName = "";
	private String contactMobile = "";
	private String contactTitle = "";
	private String caseType = "";
	private String companyId = "";// 公司Id
	private String companyName = ""; // 公司名称
	private String guimo = "";
	private String address = "";
	private int orderType;// 收费方式

	/**
	 * The list setters keep the caller's list object, not a copy, and the getters return the
	 * stored list itself, so edits made through either side are shared.
	 */
	private List<CallRecordBean> callList = new ArrayList<CallRecordBean>();
	private List<FileRecordBean> fileList = new ArrayList<FileRecordBean>();

	public String getAddress() {
		return address;
	}

	public List<CallRecordBean> getCallList() {
		return callList;
	}

	public int getCancelType() {
		return cancelType;
	}

	public String getCaseType() {
		return caseType;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactTitle() {
		return contactTitle;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getExpiredDate() {
		return expiredDate;
	}

	public List<FileRecordBean> getFileList() {
		return fileList;
	}

	public String getGuimo() {
		return guimo;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getPayed() {
		return payed;
	}

	public int getStatus() {
		return status;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Passing null here makes getCallList return null, which undoes the empty-list default.
	 */
	public void setCallList(List<CallRecordBean> callList) {
		this.callList = callList;
	}

	public void setCancelType(int cancelType) {
		this.cancelType = cancelType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactTitle(String contactTitle) {
		this.contactTitle = contactTitle;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setExpiredDate(long expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setFileList(List<FileRecordBean> fileList) {
		this.fileList = fileList;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayed(int payed) {
		this.payed = payed;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
