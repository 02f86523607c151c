/*
 * Manages a lawyer's account on the device: login, registration, password change and reset, and
 * profile edits, keeping rows in LawyerDAO in step with results from LawyerCloud. Password flows
 * hash input with Md5Encrypt before any call, ask the cloud, and on success either update the
 * local row's password by lawyer key or insert a new row when none is found. Login state lives in
 * the "login" SharedPreferences and is read and written only through LoginStatusHelper. Public
 * flow methods catch every exception, report it to MobclickAgent, and return "success" or a
 * user-facing message instead of throwing.
 */
package com.quadano.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quadano.component.helper.LoginStatusHelper;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.helper.cloud.LawyerCloud;
import com.quadano.component.response.CheckPassportResponse;
import com.quadano.component.response.ForgotVcodeCheckResponse;
import com.quadano.component.response.ForgotVcodeSendResponse;
import com.quadano.component.response.RegisterResponse;
import com.quadano.component.response.RegisterVcodeSendResponse;
import com.quadano.component.response.UpdatePasswordResponse;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.LawyerFields;
import com.quadano.dao.sqllite.LawyerDAO;
import com.quadano.model.db.LawyerDO;
import com.quadano.model.more.LawyerInfoBean;
import com.quadano.model.more.RegisterParamBean;
import com.quadano.util.DateUtil;
import com.quadano.util.Md5Encrypt;
import com.quadano.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LawyerService extends BaseService<LawyerDO> {

	/**
	 * Preferences holding the logged-in lawyer key and login name; shared by loginCheck, logout,
	 * checkLogin and the getters, so all of them see the same login state.
	 */
	private SharedPreferences loginPres = null;
	
	private String TAG = LawyerService.class.getSimpleName();
	
	private LawyerDAO dao = null;
	
	/**
	 * Used only after a successful login, to rewrite case records with the lawyer key and login
	 * name that just logged in.
	 */
	private CaseService caseService = null;
	
	/**
	 * initInnerService is handed to BaseService unchanged, while the inner CaseService is always
	 * built with false.
	 */
	public LawyerService(Context context,boolean initInnerService) {
		super(context,initInnerService);
		loginPres = context.getSharedPreferences("login",Context.MODE_APPEND);
		dao = new LawyerDAO(context);
		caseService = new CaseService(context,false);
	}
	
	/**
	 * Shorthand for building the service with its inner services enabled.
	 */
	public LawyerService(Context context) {
		this(context,true);		
	}
	
	/**
	 * 根据lawyerKey更新律师的信息
	 * @param lawyerInfoBean
	 * @return
	 */
	public boolean updateLawyer(LawyerInfoBean lawyerInfoBean)
	{
		// Stays false when the bean is null or the DAO reports a negative result.
		boolean result = false;
		if(lawyerInfoBean != null)
		{
			String lawyerKey = lawyerInfoBean.getLawyerKey();
			String realName = lawyerInfoBean.getRealName();
			String phone = lawyerInfoBean.getPhone();
			String email = lawyerInfoBean.getEmail();
			String lawFirm = lawyerInfoBean.getLawFirm();
			String address = lawyerInfoBean.getAddress();
			int provinceId = lawyerInfoBean.getProvinceId();
			int cityId = lawyerInfoBean.getCityId();
			// The lawyer key goes into the same map as the new values, as in every update method
			// here; null bean fields are put into the map as null.
			Map<String,Object> paramMap = new HashMap<String,Object>();
			paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
			paramMap.put(LawyerFields.real_name.toString(), realName);
			paramMap.put(LawyerFields.phone.toString(), phone);
			paramMap.put(LawyerFields.email.toString(), email);
			paramMap.put(LawyerFields.law_firm.toString(), lawFirm);
			paramMap.put(LawyerFields.address.toString(), address);
			paramMap.put(LawyerFields.province_id.toString(), provinceId);
			paramMap.put(LawyerFields.city_id.toString(), cityId);
			paramMap.put(CommonFields.update_date.toString(), lawyerInfoBean.getUpdateDate());
			// Any non-negative result counts as success, so 0 rows changed still returns true,
			// unlike the single-field updaters below, which require more than 0.
			if(dao.update(paramMap) > -1)
			{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Needs a non-blank lawyer key; sends both passwords hashed to the cloud, then mirrors the new
	 * hash locally, updating the row found by key or inserting one with the stored login name when
	 * none exists.
	 */
	public String changeUserOldPassword(String lawyerKey,String oldPassword,String newPassword) {
		String message = "";
		try {
			if(StringUtil.isNullOrBlank(lawyerKey))
			{
				message = "抱歉，请先登录账号。";
			}
			else
			{
				String oldEncryptPassword = Md5Encrypt.md5ByUTF8(oldPassword);
				String encryptPassword = Md5Encrypt.md5ByUTF8(newPassword);
				UpdatePasswordResponse result = LawyerCloud.changeUserOldPassword(lawyerKey, oldEncryptPassword, encryptPassword);
				// A null response gets a fixed message, while a response with ifSuc other than 1
				// returns the server's own message unchanged.
				if(result == null)
				{
					message = "抱歉，修改旧密码出现异常";
				}
				else if(result.getIfSuc() == 1)
				{
					LawyerDO lawyerDO = getLawyerByLawyerKey(lawyerKey);
					if(lawyerDO != null)
					{
						boolean ifSuc = updateLawyerPassword(lawyerKey, encryptPassword);
						if(!ifSuc)
						{
							message = "抱歉，更新本地密码失败，请检查后再试！";
						}
						else
						{
							message = "success";
						}
					}
					else
					{
						// The inserted row carries only key, password hash, login name and
						// timestamps; profile fields stay unset.
						String loginName = getLawyerLoginName();
						insertToLocal(lawyerKey, encryptPassword,loginName);
						message = "success";
					}
				}
				else
				{
					message = result.getMsg();
				}
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			message = "抱歉，更新密码出现异常，请检查后再试！";
			Log.e(TAG,"抱歉，根据手机号码更新密码出现异常！",e);
		}
		return message;
	}
	
	/**
	 * 根据手机号码来重置用户密码
	 * @param phone
	 * @param oldPassword
	 * @param newPassword
	 * @param verifyCode
	 * @return
	 */
	public String resetPasswordByPhone(String phone,String oldPassword,String newPassword,String verifyCode)
	{
		String message = "";
		try {
			// A phone that fails checkPhone gets the same message as the not-logged-in case above.
			if(!StringUtil.checkPhone(phone))
			{
				message = "抱歉，请先登录账号。";
			}
			else
			{
				String oldEncryptPassword = Md5Encrypt.md5ByUTF8(oldPassword);
				String encryptPassword = Md5Encrypt.md5ByUTF8(newPassword);
				UpdatePasswordResponse result = LawyerCloud.resetPasswordByPhone(phone, oldEncryptPassword,encryptPassword, verifyCode);
				if(result == null)
				{
					message = "抱歉，修改密码出现异常！请稍后再试。";
				}
				else if(result.getIfSuc() == 1)
				{
					// The key comes from the server response, so the local row is looked up by
					// phone but updated by this key.
					String lawyerKey = result.getLawyerKey();
					LawyerDO lawyerDO = getLawyerByPhone(phone);
					if(lawyerDO != null)
					{
						boolean ifSuc = updateLawyerPassword(lawyerKey, encryptPassword);
						if(!ifSuc)
						{
							message = "抱歉，更新本地密码失败，请检查后再试！";
						}
						else
						{
							message = "success";
						}
					}
					else
					{
						String loginName = getLawyerLoginName();
						insertToLocal(lawyerKey, encryptPassword,loginName);
						message = "success";
					}
				}
				else
				{
					message = result.getMsg();
				}
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			message = "抱歉，更新密码出现异常，请检查后再试！";
			Log.e(TAG,"抱歉，根据手机号码更新密码出现异常！",e);
		}
		return message;
	}
	
	/**
	 * Refuses when a local row already has this phone; only the local database is checked before
	 * the code is requested, with the current time in milliseconds sent along.
	 */
	public String requestRegisterVerifyCode(String phone)
	{
		String result = "";
		try {
			LawyerDO lawyerDO = getLawyerByPhone(phone);
			if(lawyerDO != null)
			{
				result = "抱歉，已经存在该账号信息。";
			}
			else
			{
				long time = System.currentTimeMillis();
				RegisterVcodeSendResponse response = LawyerCloud.requestRegValidateCode(phone, time);
				// A null response throws here, and the catch turns it into the generic
				// request-failed message.
				if(response.getIfSuc() == 1)
				{
					result = "success";
				}
				else
				{
					result = response.getMsg();
				}
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			result = "抱歉，请求验证码失败！";
			Log.e(TAG,"抱歉，请求验证码出现异常！",e);
		}
		return result;
	}
	
	/**
	 * 根据手机号码找回用户密码
	 * @param phone
	 * @return
	 */
	public String updateLocalAndServerPassword(String phone,String forgetVerifyCode,String password)
	{
		String message = "";
		try {
			// Only the new password is sent, hashed, together with the forgot-password code.
			String encryptPassword = Md5Encrypt.md5ByUTF8(password);
			UpdatePasswordResponse result = LawyerCloud.submitUpdateForgotPasswordPassword(phone, forgetVerifyCode,encryptPassword);
			// As above, a null response ends in the catch block and its generic message.
			if(result.getIfSuc() == 1)
			{
				String lawyerKey = result.getLawyerKey();
				LawyerDO lawyerDO = getLawyerByPhone(phone);
				if(lawyerDO == null)
				{
					// With no local row, the phone becomes both login name and phone of the new
					// row.
					insertLawyer(lawyerKey, phone, encryptPassword);
					message = "success";
				}
				else
				{
					boolean ifUpdate = updateLawyerPassword(lawyerKey, encryptPassword);
					if(ifUpdate)
					{
						message = "success";
					}
					else
					{
						message = "抱歉，更新本地的密码失败！";
					}
				}						
				
			}
			else
			{
				message = result.getMsg();
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			Log.e(TAG,"更新密码出现异常！",e);
			message = "抱歉，更新密码失败，请稍候再试！";
		}
		return message;
	}
	
	/**
	 * 根据律师key更新律师密码
	 * @param lawyerKey
	 * @param md5Password
	 */
	public boolean updateLawyerPassword(String lawyerKey,String md5Password)
	{
		// Returns true for any non-negative DAO result; the three password flows rely on this to
		// decide between "success" and the local-update failure message.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.password.toString(), md5Password);
		return dao.update(paramMap) > -1;
	}
	
	public String checkForgetVerifyCode(String phone,String verifyCode)
	{
		String message = "";
		try {
			ForgotVcodeCheckResponse checkResponse = LawyerCloud.checkForgetVerifyCode(phone, verifyCode);
			// Only ifSuc equal to 1 passes; any other value returns the server's message as is.
			if(checkResponse.getIfSuc() == 1)
			{
				message = "success";
			}
			else
			{
				message = checkResponse.getMsg();
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			Log.e(TAG,"抱歉，验证验证码出现异常！",e);
			message = "抱歉，验证码校验出现异常！";
		}
		return message;
	}
	
	/**
	 * Row built for password flows; no phone is stored, and create and update dates get the same
	 * timestamp.
	 */
	public void insertToLocal(String lawyerKey,String encryptPassword,String loginName)
	{
		LawyerDO lawyerDO = new LawyerDO();
		lawyerDO.setLoginName(loginName);
		lawyerDO.setPassword(encryptPassword);
		lawyerDO.setLawyerKey(lawyerKey);
		String curDate = DateUtil.getCurrDateStr("yyyy-MM-dd HH:mm:ss");
		lawyerDO.setCreateDate(curDate);
		lawyerDO.setUpdateDate(curDate);
		dao.add(lawyerDO);
	}
	
	public void insertToLocal(String lawyerKey,RegisterParamBean registerParamBean)
	{
		// Field mapping is left to RegisterParamBean.convert; the row is added as returned.
		LawyerDO lawyerDO = RegisterParamBean.convert(lawyerKey, registerParamBean);
		dao.add(lawyerDO);
	}
	
	public ForgotVcodeSendResponse requestSendForgetVerifyCode(String phone)
	{
		ForgotVcodeSendResponse forgotVcodeSendResponse = null;
		try {
			forgotVcodeSendResponse = LawyerCloud.requestForgetVerifyCode(phone);
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			Log.e(TAG,"抱歉，请求发送忘记密码的验证码出现异常！",e);
			forgotVcodeSendResponse = new ForgotVcodeSendResponse(0,"抱歉，请求发送忘记密码验证码失败！");
		}
		return forgotVcodeSendResponse;
	}
	
	/**
	 * 将用户的注册信息提交到服务器上
	 * @param registerParamBean
	 * @return
	 */
	public RegisterResponse registerToServer(RegisterParamBean registerParamBean)
	{
		RegisterResponse registerResponse = null;
		try {
			String phone = registerParamBean.getPhone();
			String verifyCode = registerParamBean.getVerifyCode();
			String password = registerParamBean.getPassword();
			String confirmPassword = registerParamBean.getConfirmPassword();
			// Both entries are hashed separately, so equal plain inputs still give equal hashes
			// when the two are compared.
			password = Md5Encrypt.md5ByUTF8(password);
			confirmPassword = Md5Encrypt.md5ByUTF8(confirmPassword);
			registerResponse = LawyerCloud.register(phone, password,confirmPassword, verifyCode);
			
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			Log.e(TAG,"将注册信息提交到服务器出现异常！",e);
			// Failure is reported the same way as in the method above: ifSuc 0 plus a fixed
			// message.
			registerResponse = new RegisterResponse(0,"抱歉，注册出现异常！请稍后再试。");
		}
		return registerResponse;
	}
	
	public String getLoginLawyerKey()
	{
		String lawyerKey = LoginStatusHelper.getLawyerSignKey(loginPres);
		return lawyerKey;
	}
	
	/**
	 * Returns the stored login name, except that a name of exactly 32 characters comes back as "";
	 * an 11-character name is returned unchanged.
	 */
	public String getShowLoginName()
	{
		String loginName = getLawyerLoginName();
		if(!StringUtil.isNullOrBlank(loginName) && loginName.length() == 32)
		{
			loginName = "";
		}
		return loginName;
	}
	
	public String getLawyerLoginName()
	{
		return LoginStatusHelper.getLoginName(loginPres);
	}
	
	public void logout()
	{
		LoginStatusHelper.deleteLoginedStatus(loginPres);
	}
	
	public boolean checkLogin()
	{
		return LoginStatusHelper.checkLogined(loginPres);
	}
	
	/**
	 * Checks in order: blank name, blank password, local row by login name, then the cloud only
	 * when no local row exists; every path returns a message rather than throwing.
	 */
	public String loginCheck(String loginName,String password,boolean ifSaveStatus)
	{
		String message = "";
		try {
			if(StringUtil.isNullOrBlank(loginName))
			{
				message = "抱歉，请输入登录名。";
			}
			else if(StringUtil.isNullOrBlank(password))
			{
				message = "抱歉，请输入密码。";
			}
			else
			{
				// 继续登录校验 首先本地是否同时存在login_name和password,如果有继续登录，有本地受理登录，没有，再云上进行校验登录
				String encryptPasswordRequest = Md5Encrypt.md5ByUTF8(password);
				// A local row wins outright: a wrong password here is reported without asking the
				// server.
				LawyerDO loginUser = getLawyerByLoginName(loginName);// 得到本地的登录用户信息
				if (loginUser != null) {
					// 进行密码校验 是否与本地数据密码一致
					String passwordDB = loginUser.getPassword();
					// Compares the stored hash with the hash of the typed password; a null stored
					// password throws and lands in the catch.
					if (passwordDB.equals(encryptPasswordRequest)) {
						// Case records are rewritten before the login state is saved, both with
						// the key from the local row.
						caseService.updateAllLawyerKeyAndLoginName(loginUser.getLawyerKey(), loginUser.getLoginName());
						LoginStatusHelper.saveLoginedStatus(loginPres, loginUser.getLawyerKey(), loginName, ifSaveStatus);
						message = "success";
					} else {
						message = "抱歉，密码错误，请重新再试！";
					}
				} else {
					// Without a network connection and with no local row, the user only sees the
					// generic wrong-credentials text.
					if(NetworkHelper.detect(context))
					{
						// 本地不存在账号信息，在服务器上进行校验
						CheckPassportResponse checkPassportResult = LawyerCloud
								.checkPassport(loginName, encryptPasswordRequest);

						if (checkPassportResult == null) {
							message = "抱歉，账号验证失败，请稍后再试。";
						} else if (checkPassportResult != null
								&& checkPassportResult.getIfSuc() == 1) {
							LawyerInfoBean lawyerInfoBean = checkPassportResult
									.getLawyerInfoBean();
							String loginedLawyerKey = lawyerInfoBean
									.getLawyerKey();
							// The cached row uses the server's phone as its login name, while the
							// saved login state uses the name that was typed.
							insertLawyer(lawyerInfoBean, encryptPasswordRequest);
							caseService.updateAllLawyerKeyAndLoginName(loginedLawyerKey, loginName);
							LoginStatusHelper.saveLoginedStatus(loginPres,
									loginedLawyerKey, loginName, ifSaveStatus);
							message = "success";
						} else {
							message = checkPassportResult.getMsg();
						}
					}
					else
					{
						message = "抱歉，用户名或密码错误。";
					}
					
				}
			}
		} catch (Exception e) {
			MobclickAgent.reportError(context,e);
			// Only the exception message is logged here, not the stack trace.
			Log.e(TAG,"登录出现异常！" + e.getMessage());
			message = "抱歉，登录出现异常，请稍后再试。";
		}
		return message;
	}
	
	/**
	 * 插入律师数据到数据库
	 * @param lawyerKey
	 * @param phone
	 * @param encryptPassword
	 */
	public void insertLawyer(String lawyerKey,String phone,String encryptPassword)
	{
		// Phone doubles as login name, so a later loginCheck by phone finds this row locally.
		LawyerDO lawyerDO = new LawyerDO();
		lawyerDO.setLawyerKey(lawyerKey);
		lawyerDO.setLoginName(phone);
		lawyerDO.setPhone(phone);
		lawyerDO.setPassword(encryptPassword);
		String curDate = DateUtil.getCurrDateStr("yyyy-MM-dd HH:mm:ss");
		lawyerDO.setCreateDate(curDate);
		lawyerDO.setUpdateDate(curDate);
		dao.add(lawyerDO);
	}
	
	/**
	 * 根据服务器返回的律师信息插入到本地数据库
	 * @param lawyerInfoBean
	 * @param encryptPassword
	 */
	public void insertLawyer(LawyerInfoBean lawyerInfoBean,String encryptPassword)
	{
		// A null bean inserts nothing and gives no sign to the caller.
		if(lawyerInfoBean != null)
		{
			LawyerDO lawyerDO = new LawyerDO();
			lawyerDO.setLawyerKey(lawyerInfoBean.getLawyerKey());
			lawyerDO.setRealName(lawyerInfoBean.getRealName());
			lawyerDO.setLoginName(lawyerInfoBean.getPhone());
			lawyerDO.setPhone(lawyerInfoBean.getPhone());
			lawyerDO.setPassword(encryptPassword);
			lawyerDO.setEmail(lawyerInfoBean.getEmail());
			lawyerDO.setLawFirm(lawyerInfoBean.getLawFirm());
			lawyerDO.setAddress(lawyerInfoBean.getAddress());
			// The update date comes from the server, while the create date is the local current
			// time.
			lawyerDO.setUpdateDate(lawyerInfoBean.getUpdateDate());
			String curDate = DateUtil.getCurrDateStr("yyyy-MM-dd HH:mm:ss");
			lawyerDO.setCreateDate(curDate);
			dao.add(lawyerDO);
		}
		
	}
	
	/**
	 * The lookups below all build a one-entry map and return the DAO's single match.
	 */
	public LawyerDO getLawyerByLoginName(String loginName)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.login_name.toString(), loginName);
		return dao.findOne(paramMap);
	}
	
	public LawyerDO getLawyerByPhone(String phone)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.phone.toString(), phone);
		return dao.findOne(paramMap);
	}	
	
	public LawyerDO getLawyerByLawyerKey(String lawyerKey)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		return dao.findOne(paramMap);
	}
	
	/**
	 * 根据律师的key更新律师姓名
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerRealName(String lawyerKey,String lawyerName)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.real_name.toString(), lawyerName);
		// These single-field updaters need a DAO result above 0, so a key matching no row returns
		// false.
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师联系电话
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerPhone(String lawyerKey,String phone)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.phone.toString(), phone);
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师联系邮箱
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerEmail(String lawyerKey,String email)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.email.toString(), email);
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师所在省份
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerProvinceId(String lawyerKey,int provinceId)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.province_id.toString(), provinceId);
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师所在城市
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerCityId(String lawyerKey,int cityId)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.city_id.toString(), cityId);
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师所在地址
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerAddress(String lawyerKey,String address)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.address.toString(), address);
		return dao.update(paramMap) > 0;
	}
	
	/**
	 * 根据律师的key更新律师所在事务所
	 * @param lawyerKey
	 * @return
	 */
	public boolean updateLawyerOffice(String lawyerKey,String office)
	{
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put(LawyerFields.lawyer_key.toString(), lawyerKey);
		paramMap.put(LawyerFields.law_firm.toString(), office);
		return dao.update(paramMap) > 0;
	}

	@Override
	public void onDestory() {
		closeDB();
	}

}
