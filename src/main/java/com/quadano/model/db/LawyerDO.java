/*
 * Mutable holder for one lawyer account row, with one getter and setter per field and no
 * validation. Strings start null and the int fields start at 0. RegisterParamBean.convert fills
 * only the key, login name, phone and password, so a freshly registered row leaves every other
 * field at those defaults.
 */
package com.quadano.model.db;

/**
 * A lawyer account: one row of fls_lawyer.
 */
public class LawyerDO {
	private String lawyerKey;// 律师Key
	/**
	 * Equals phone for rows made at registration, because convert copies the phone into both
	 * fields.
	 */
	private String loginName;// 登录名
	/**
	 * When built by RegisterParamBean.convert, this holds the Md5Encrypt.md5ByUTF8 result of the
	 * entered password, not the password itself.
	 */
	private String password;// 密码
	private String realName;// 姓名
	/**
	 * sex, provinceId and cityId are bare ints; 0 is also what each of them reads as when unset.
	 */
	private int sex;// 性别
	private String phone;// 电话
	private String email;// 邮箱
	private int provinceId;// 省份ID
	private int cityId;// 城市ID
	private String license;// 执业证号
	private String lawFirm;// 律师事务所
	private String address;// 地址
	private String createDate;// 创建日期
	private String updateDate;// 更新时间

	public String getLawyerKey() {
		return lawyerKey;
	}

	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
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

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
