/*
 * Builds request signatures: each method joins request fields with the constant from
 * getPrivateCode in a fixed order, with no separators, and returns Md5Encrypt.md5ByUTF8 of that
 * string. The order of the appends is the contract, because a digest only matches when the same
 * string is rebuilt the same way. Reordering any append changes every token for that request.
 * Longs are appended as decimal digits, and a null String argument is appended as the four
 * characters null rather than failing.
 */
package com.quadano.component.helper;

import com.quadano.constants.SystemConstant;
import com.quadano.util.Md5Encrypt;

public class AuthHelper {

	/**
	 * Gives the same digest as buildSearchEncryptCode, buildGetLastSyncTimeEncrypt and
	 * buildPushCaseInfosEncrypt for equal inputs, since all hash lawyerKey, the code, then time;
	 * only the parameter order differs. For example, key k and time 5 hash k, the code, then 5.
	 */
	public static String buildFetchCaseInfosEncrypt(long time, String lawyerKey) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildSearchEncryptCode(String lawyerKey, long time) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * suggestContent is appended after time, so the free text is the last part of the hashed
	 * string.
	 */
	public static String buildSugesstionEncryptCode(String lawyerKey,
			String lawyerLoginName, String suggestContent, long time) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(lawyerLoginName);
		sb.append(time);
		sb.append(suggestContent);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * Both password and confirmPassword are hashed, and then token and validateCode close the
	 * string.
	 */
	public static String buildRegisterEncryptCode(String phone,
			String password, String confirmPassword, long time, String token,
			String validateCode) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(password);
		sb.append(confirmPassword);
		sb.append(token);
		sb.append(validateCode);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildUpdatePasswordEncryptByKey(String lawyerKey,
			long time, String encryptPassword) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(encryptPassword);

		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildUpdatePasswordEncryptByPhone(String phone,
			long time, String encryptPassword, String verifyCode, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(encryptPassword);
		sb.append(verifyCode);
		sb.append(token);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * Unlike the five-argument overload, this digest covers only phone, the code, time and
	 * encryptPassword.
	 */
	public static String buildUpdatePasswordEncryptByPhone(String phone,
			long time, String encryptPassword, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(encryptPassword);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * token comes right after time, ahead of the profile fields, and updateDate closes the string.
	 */
	public static String buildUpateLawyerInfoEncrypt(String lawyerKey,
			String realName, String phone, String email, String lawFirm,
			String address, String provinceId, String cityId, long time,
			String updateDate, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(token);
		sb.append(realName);
		sb.append(phone);
		sb.append(email);
		sb.append(lawFirm);
		sb.append(address);
		sb.append(provinceId);
		sb.append(cityId);
		sb.append(updateDate);

		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildGetLawyerInfoEncrypt(String lawyerKey, long time,
			String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(token);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * The new password is appended before the old one, so swapping the two arguments gives a
	 * different digest.
	 */
	public static String buildChangeUserOldPasswordPasswordEncrypt(
			String lawyerKey, long time, String encryptPassword,
			String oldEncryptPassword, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(encryptPassword);
		sb.append(oldEncryptPassword);
		sb.append(token);

		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildCheckPassportEncryptByPhone(String phone,
			long time, String encryptPassword, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(encryptPassword);
		sb.append(token);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * verifyCode sits between the code and time here, while most builders put time right after the
	 * code.
	 */
	public static String buildForgetCheckEncrypt(String phone,
			String verifyCode, long time, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(verifyCode);
		sb.append(time);
		sb.append(token);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * phone and lawyerKey both come before the code.
	 */
	public static String buildUpdatePasswordEncrypt(String phone,
			String lawyerKey, long time, String password) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(password);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * verify goes before time, and password is appended last.
	 */
	public static String buildUpdateForgotPasswordEncrypt(String phone,
			String lawyerKey, String verify, long time, String password) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(verify);
		sb.append(time);
		sb.append(password);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildSmsEncryptCode(String phone, long time,
			String token) {
		StringBuilder sb = new StringBuilder();
		sb.append(phone);
		sb.append(getPrivateCode());
		sb.append(time);
		sb.append(token);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildGetLastSyncTimeEncrypt(long time,
			String lawyerKey) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	public static String buildPushCaseInfosEncrypt(long time, String lawyerKey) {
		StringBuilder sb = new StringBuilder();
		sb.append(lawyerKey);
		sb.append(getPrivateCode());
		sb.append(time);
		return Md5Encrypt.md5ByUTF8(sb.toString());
	}

	/**
	 * Returns SystemConstant.API_TOKEN_KEY, the one constant mixed into every digest in this
	 * class.
	 */
	private static String getPrivateCode() {
		return SystemConstant.API_TOKEN_KEY;
	}

}
