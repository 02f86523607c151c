/*
 * Request for action code B110 carrying the same ten profile fields as B107Request plus certNum
 * and certificateDate; it only stores values, filled through setters and read through getters.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B110Request extends BaseRequest {
	private String realName = "";
	private int provinceId = 0;
	/**
	 * Both region ids start at 0 and are not checked against each other or against any range.
	 */
	private int cityId = 0;
	private String certificate = ""; // 律师证编号
	private String office = ""; // 事务所
	private String address = ""; // 地址
	private String logo = "";
	private String weixin = "";
	private String briefInfo = ""; // 简介
	private String email = "";
	private String certNum = "";// 律师执业号
	/**
	 * certificateDate is plain text, so whatever format the caller sets is kept as given with no
	 * parsing.
	 */
	private String certificateDate = "";// 执证日期

	public B110Request() {
		super();
		// Called after super(), so the action code B110 is in place once the object exists.
		this.setActionCode("B110");
	}

	public String getAddress() {
		return address;
	}

	public String getBriefInfo() {
		return briefInfo;
	}

	public String getCertNum() {
		return certNum;
	}

	public String getCertificate() {
		return certificate;
	}

	public String getCertificateDate() {
		return certificateDate;
	}

	public int getCityId() {
		return cityId;
	}

	public String getEmail() {
		return email;
	}

	public String getLogo() {
		return logo;
	}

	public String getOffice() {
		return office;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getRealName() {
		return realName;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBriefInfo(String briefInfo) {
		this.briefInfo = briefInfo;
	}

	/**
	 * Like the other String setters here, this stores its argument directly, so null replaces the
	 * empty-string default.
	 */
	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setCertificateDate(String certificateDate) {
		this.certificateDate = certificateDate;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

}
