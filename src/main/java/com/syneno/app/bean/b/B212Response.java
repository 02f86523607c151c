/*
 * Response describing one order in full: status and expiry, payment state, contact and company
 * details, wtzy and wtsq text, fee terms, three confirmation values and five record lists. It only
 * stores values through plain accessors and computes nothing; String fields default to empty text,
 * numbers to 0 and lists to empty lists. Its fee fields carry the same names and types as those in
 * B216Request, and wtzy, wtsq and caseType match the fields of B214Request.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.PayRecordBean;
import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.syneno.app.bean.ServiceContactRecordBean;
import com.syneno.app.bean.ServiceNoteRecordBean;

import java.util.ArrayList;
import java.util.List;

public class B212Response extends BaseResponse {
	/**
	 * expiredDate is a long while createDate is a String, so the two use different forms and this
	 * class converts neither.
	 */
	private long expiredDate; // 订单过期时间
	/**
	 * status has no initializer and reads 0 until set.
	 */
	private int status;

	private String orderId = "";
	private String createDate = "";
	private int payed;// 是否已经支付
	private String contactName = "";
	private String contactMobile = "";
	private String contactTitle = "";
	private String caseType = "";
	private String companyId = "";// 公司Id
	private String companyName = "";// 公司名称
	private String address = "";
	private String wtzy = ""; // 委托事项
	private String wtsq = ""; // 委托授权
	private int payType;// 收费模式
	/**
	 * payRate is a whole int, so a rate with a fraction cannot be held here, unlike payMoney.
	 */
	private int payRate;//风险模式收取比例
	/**
	 * A double, like the money total in B201Response.
	 */
	private double payMoney;// 收费金额
	/**
	 * payOther is free text defaulting to an empty string.
	 */
	private String payOther = "";
	/**
	 * The three confirmation fields are plain ints starting at 0; the class neither orders nor
	 * links them, so any combination can be set.
	 */
	private int lawyerConfirm; // 律师是否已经确认
	private int contractConfirm; // 客户是否已经确认
	private int payConfirm; // 客户付款状态
	private String guimo = "";// 案件规模
	/**
	 * payRecordList and payOutRecordList share the element type PayRecordBean, so which way a
	 * record goes is known only from the list that holds it.
	 */
	private List<PayRecordBean> payRecordList = new ArrayList<PayRecordBean>(); // 付款记录

	private List<PayRecordBean> payOutRecordList = new ArrayList<PayRecordBean>(); // 出款记录

	/**
	 * Each list starts empty; its setter keeps the caller's list object and its getter returns
	 * that same object, so edits are shared both ways.
	 */
	private List<ServiceAgencyRecordBean> serviceAgencyRecord = new ArrayList<ServiceAgencyRecordBean>(); // 服务方的信息

	private List<ServiceNoteRecordBean> serviceNoteRecord = new ArrayList<ServiceNoteRecordBean>(); // 备注信息

	private List<ServiceContactRecordBean> serviceContactRecord = new ArrayList<ServiceContactRecordBean>(); // 客户方联络人信息

	public String getAddress() {
		return address;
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

	public int getContractConfirm() {
		return contractConfirm;
	}

	public String getCreateDate() {
		return createDate;
	}

	public long getExpiredDate() {
		return expiredDate;
	}

	public String getGuimo() {
		return guimo;
	}

	public int getLawyerConfirm() {
		return lawyerConfirm;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getPayConfirm() {
		return payConfirm;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public String getPayOther() {
		return payOther;
	}

	public List<PayRecordBean> getPayOutRecordList() {
		return payOutRecordList;
	}

	public int getPayRate() {
		return payRate;
	}

	public List<PayRecordBean> getPayRecordList() {
		return payRecordList;
	}

	public int getPayType() {
		return payType;
	}

	public int getPayed() {
		return payed;
	}

	public List<ServiceAgencyRecordBean> getServiceAgencyRecord() {
		return serviceAgencyRecord;
	}

	public List<ServiceContactRecordBean> getServiceContactRecord() {
		return serviceContactRecord;
	}

	public List<ServiceNoteRecordBean> getServiceNoteRecord() {
		return serviceNoteRecord;
	}

	public int getStatus() {
		return status;
	}

	public String getWtsq() {
		return wtsq;
	}

	public String getWtzy() {
		return wtzy;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public void setContractConfirm(int contractConfirm) {
		this.contractConfirm = contractConfirm;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setExpiredDate(long expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}

	public void setLawyerConfirm(int lawyerConfirm) {
		this.lawyerConfirm = lawyerConfirm;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayConfirm(int payConfirm) {
		this.payConfirm = payConfirm;
	}

	/**
	 * Stores the amount as a double without rounding, so a value such as 0.1 keeps its binary
	 * approximation.
	 */
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayOther(String payOther) {
		this.payOther = payOther;
	}

	public void setPayOutRecordList(List<PayRecordBean> payOutRecordList) {
		this.payOutRecordList = payOutRecordList;
	}

	public void setPayRate(int payRate) {
		this.payRate = payRate;
	}

	public void setPayRecordList(List<PayRecordBean> payRecordList) {
		this.payRecordList = payRecordList;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPayed(int payed) {
		this.payed = payed;
	}

	/**
	 * Passing null stores null, and getServiceAgencyRecord then returns null instead of an empty
	 * list.
	 */
	public void setServiceAgencyRecord(
			List<ServiceAgencyRecordBean> serviceAgencyRecord) {
		this.serviceAgencyRecord = serviceAgencyRecord;
	}

	public void setServiceContactRecord(
			List<ServiceContactRecordBean> serviceContactRecord) {
		this.serviceContactRecord = serviceContactRecord;
	}

	public void setServiceNoteRecord(
			List<ServiceNoteRecordBean> serviceNoteRecord) {
		this.serviceNoteRecord = serviceNoteRecord;
	}

	/**
	 * Overwrites status with whatever code is given; no transition between values is checked.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The wtsq and wtzy setters accept null, which replaces their empty-string defaults.
	 */
	public void setWtsq(String wtsq) {
		this.wtsq = wtsq;
	}

	public void setWtzy(String wtzy) {
		this.wtzy = wtzy;
	}

}
