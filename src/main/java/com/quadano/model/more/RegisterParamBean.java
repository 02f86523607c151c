/*
 * Form holder for the registration fields, plus convert, which turns the form into the local
 * lawyer row.
 */
package com.quadano.model.more;

import com.quadano.model.db.LawyerDO;
import com.quadano.util.Md5Encrypt;

/**
 * 注册时填写的参数
 */
public class RegisterParamBean {
	private String phone;// 手机号
	private String verifyCode;// 验证码
	private String password;// 登录密码
	/**
	 * convert uses neither confirmPassword nor verifyCode, so it never compares or checks them.
	 */
	private String confirmPassword;// 确认密码

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	/**
	 * The local lawyer row of a new account: the phone is its login name, and the password is
	 * stored as its MD5, as LawyerService.loginCheck compares it.
	 */
	public static LawyerDO convert(String lawyerKey, RegisterParamBean bean) {
		// Only the key, login name, phone and password are set, and every other LawyerDO field
		// stays null or 0. A null bean throws NullPointerException.
		LawyerDO lawyerDO = new LawyerDO();
		lawyerDO.setLawyerKey(lawyerKey);
		lawyerDO.setLoginName(bean.getPhone());
		lawyerDO.setPhone(bean.getPhone());
		// Only the hash reaches the row, so the typed password is never stored in it.
		lawyerDO.setPassword(Md5Encrypt.md5ByUTF8(bean.getPassword()));
		return lawyerDO;
	}
}
