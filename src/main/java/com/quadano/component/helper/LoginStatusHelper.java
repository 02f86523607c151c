/*
 * Keeps the login state in static fields, backed by the SharedPreferences passed into every call.
 * read refreshes the flags from preferences on each check, but fills the key and name only when
 * the cached copies are blank, so values already in memory win over stored ones. saveLoginedStatus
 * writes the state and deleteLoginedStatus clears it. Because the fields are static, all callers
 * in the process share one copy.
 */
package com.quadano.component.helper;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quadano.constants.fields.LoginFields;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

public class LoginStatusHelper {

	/**
	 * Once this is set, read no longer replaces it from preferences.
	 */
	private static String loginUserKey = null;

	private static String loginUserName = null;

	private static int ifSaveStatus = 0;

	private static int ifLogined = 0;

	/**
	 * Stored flags are removed only when if_save_status is 1. The stored and cached user key
	 * always survive this call.
	 */
	public static void deleteLoginedStatus(SharedPreferences loginPres) {
		if (loginPres.getInt(LoginFields.if_save_status.toString(), 0) == 1) {
			Editor editor = loginPres.edit();
			editor.remove(LoginFields.if_save_status.toString());
			editor.remove(LoginFields.if_logined.toString());
			editor.commit();
		}

		loginUserName = null;
		ifLogined = 0;
	}

	/**
	 * read overwrites ifLogined from preferences, so a login saved with ifSaveConfig false reports
	 * not logged in on the next check.
	 */
	public static boolean checkLogined(SharedPreferences loginPres) {
		read(loginPres);

		if (ifLogined != 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * When no key is cached or stored, a random GUID is created and saved under login_user_key,
	 * and it is reused from then on.
	 */
	public static String getLawyerSignKey(SharedPreferences loginPres) {
		read(loginPres);

		if (StringUtil.isNullOrBlank(loginUserKey)) {
			loginUserKey = GUIDUtil.genRandomGUID();
			Editor editor = loginPres.edit();
			if (!StringUtil.isNullOrBlank(loginUserKey)) {
				editor.putString(LoginFields.login_user_key.toString(),
						loginUserKey);
			}

			editor.commit();
		}
		return loginUserKey;
	}

	/**
	 * read loads the stored name only when if_logined is 1. So while logged out, a blank cached
	 * name is replaced by a fresh GUID that is written over login_user_name.
	 */
	public static String getLoginName(SharedPreferences loginPres) {
		read(loginPres);

		if (StringUtil.isNullOrBlank(loginUserName)) {
			loginUserName = GUIDUtil.genRandomGUID();
			Editor editor = loginPres.edit();
			if (!StringUtil.isNullOrBlank(loginUserName)) {
				editor.putString(LoginFields.login_user_name.toString(),
						loginUserName);
			}
			editor.commit();
		}
		return loginUserName;
	}

	private static void read(SharedPreferences loginPres) {
		ifSaveStatus = loginPres.getInt(LoginFields.if_save_status.toString(),
				0);
		ifLogined = loginPres.getInt(LoginFields.if_logined.toString(), 0);

		if (StringUtil.isNullOrBlank(loginUserKey)) {
			loginUserKey = loginPres.getString(
					LoginFields.login_user_key.toString(), null);
		}

		if (ifLogined == 1 && StringUtil.isNullOrBlank(loginUserName)) {
			loginUserName = loginPres.getString(
					LoginFields.login_user_name.toString(), null);
		}
	}

	/**
	 * The key is written in every case, but the name and both flags reach preferences only when
	 * ifSaveConfig is true; memory is updated either way. commit writes synchronously.
	 */
	public static void saveLoginedStatus(SharedPreferences loginPres,
			String loginUserKey, String loginUserName, boolean ifSaveConfig) {
		Editor editor = loginPres.edit();
		editor.putString(LoginFields.login_user_key.toString(), loginUserKey);

		if (ifSaveConfig) {
			editor.putString(LoginFields.login_user_name.toString(),
					loginUserName);
			editor.putInt(LoginFields.if_logined.toString(), 1);
			editor.putInt(LoginFields.if_save_status.toString(), 1);
		}
		editor.commit();

		LoginStatusHelper.loginUserKey = loginUserKey;
		LoginStatusHelper.loginUserName = loginUserName;
		ifLogined = 1;
	}

}
