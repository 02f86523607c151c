/*
 * Mutable holder for a lawyer profile, with no validation; Strings start null, and provinceId and
 * cityId start at 0. It has no loginName, password, sex or license, so it carries only a subset of
 * LawyerDO, and copying between the two is done field by field.
 */
package com.quadano.model.more;

/**
 * A lawyer's profile as the server returns it (check passport, lawyer info).
 */
public class LawyerInfoBean {
	private String lawyerKey;// 律师Key
	private String realName;// 姓名
	/**
	 * phone and email are free text; nothing checks their format.
	 */
	private String phone;// 电话
	private String email;// 邮箱
	private String lawFirm;// 律师事务所
	private String address;// 地址
	/**
	 * Bare int ids; 0 is also what an unset id reads as.
	 */
	private int provinceId;// 省份ID
	private int cityId;// 城市ID
	/**
	 * Kept as a plain string, in whatever format the reply carried.
	 */
	private String updateDate;// 更新时间

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLawFirm() {
		return lawFirm;
	}

	public void setLawFirm(String lawFirm) {
		this.lawFirm = lawFirm;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
