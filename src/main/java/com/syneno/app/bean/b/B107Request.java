/*
 * Carries a profile of text fields and two numeric region ids for action code B107; a caller
 * builds it with the no-argument constructor, fills it through setters and reads it back through
 * getters, with no checks or derived values in between.
 */
package com.syneno.app.bean.b;

import com.syneno.app.bean.BaseRequest;

public class B107Request extends BaseRequest {
	private String realName = "";
	/**
	 * Region ids start at 0 and are stored as given; nothing here checks that cityId belongs to
	 * provinceId.
	 */
	private int provinceId = 0;
	private int cityId = 0;
	private String certificate = ""; // 律师证编号
	private String office = ""; // 事务所
	private String address = ""; // 地址
	private String logo = "";
	private String weixin = "";
	private String briefInfo = ""; // 简介
	private String email = "";

	public B107Request() {
		super();
		// Runs after the base constructor, so the request carries code B107 from construction on.
		this.setActionCode("B107");
	}

	public String getAddress() {
		return address;
	}

	public String getBriefInfo() {
		return briefInfo;
	}

	public String getCertificate() {
		return certificate;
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

	/**
	 * Setters store their argument as is, so passing null replaces the empty-string default and
	 * the matching getter then returns null.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setBriefInfo(String briefInfo) {
		this.briefInfo = briefInfo;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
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
