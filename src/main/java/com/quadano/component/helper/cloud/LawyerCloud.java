/*
 * Client calls for lawyer account operations: reading and updating the profile, changing and
 * resetting the password, checking the passport, registering and requesting SMS verification
 * codes. Each method takes the current time in milliseconds, or the caller's time for the
 * registration code. AuthHelper builds a signature string from the request fields, that time and
 * SystemConstant.TOKEN, and all of these are sent as form parameters through HttpUtil.post with
 * 20000 ms timeouts and UTF-8. The JSON reply is read into a HashMap and passed to the matching
 * response type's parse method.
 */
package com.quadano.component.helper.cloud;

import com.quadano.component.helper.AuthHelper;
import com.quadano.component.response.CheckPassportResponse;
import com.quadano.component.response.ForgotVcodeCheckResponse;
import com.quadano.component.response.ForgotVcodeSendResponse;
import com.quadano.component.response.LawyerInfoGetResponse;
import com.quadano.component.response.LawyerInfoUpdateResponse;
import com.quadano.component.response.RegisterResponse;
import com.quadano.component.response.RegisterVcodeSendResponse;
import com.quadano.component.response.UpdatePasswordResponse;
import com.quadano.constants.SystemConstant;
import com.quadano.constants.fields.LawyerFields;
import com.quadano.util.HttpUtil;
import com.quadano.util.JsonTools;
import com.quadano.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;

public class LawyerCloud {

	
	private static Logger logger = Logger.getLogger(LawyerCloud.class);
	
	/**
	 * 更新律师信息
	 * @param lawyerKey
	 * @param realName
	 * @param phone
	 * @param email
	 * @param lawFirm
	 * @param address
	 * @param provinceId
	 * @param cityId
	 * @param updateDate
	 * @return
	 */
	public static LawyerInfoUpdateResponse updateLawyerInfo(String lawyerKey
			,String realName
			,String phone
			,String email
			,String lawFirm
			,String address
			,String provinceId
			,String cityId
			,String updateDate){
		
		// The same time value is both signed and sent as "time", so it is read once here; reading
		// the clock again for the parameter could make the two differ.
		long time					= System.currentTimeMillis();
		// Argument order follows the builder's signature: time sits between cityId and updateDate,
		// and the token comes last.
		String encryptStr			= AuthHelper.buildUpateLawyerInfoEncrypt(lawyerKey,realName,phone,email,lawFirm,address,provinceId
																			,cityId,time,updateDate,SystemConstant.TOKEN);		// 获取加密串
		Map<String, Object> paramMap	= new HashMap<String, Object>();
			paramMap.put("lawyerKey"	, lawyerKey);
			paramMap.put("time"			, time);
			paramMap.put("token"		, SystemConstant.TOKEN);
			paramMap.put("enCode"		, encryptStr);
			// Keys for the profile fields come from the LawyerFields names, while the time, token
			// and signature keys are literal strings.
			paramMap.put(LawyerFields.realName.toString()	, realName);
			paramMap.put(LawyerFields.phone.toString()		, phone);
			paramMap.put(LawyerFields.email.toString()		, email);
			paramMap.put(LawyerFields.lawFirm.toString()	, lawFirm);
			paramMap.put(LawyerFields.address.toString()	, address);
			paramMap.put(LawyerFields.provinceId.toString()	, provinceId);
			paramMap.put(LawyerFields.cityId.toString()		, cityId);
			paramMap.put(LawyerFields.updateDate.toString()	, updateDate);
		String result				= HttpUtil.post(SystemConstant.API_UPDATE_LAWYER_INFO, paramMap, 20000,20000,"UTF-8");
		// toBean yields the whole reply as a map, and LawyerInfoUpdateResponse.parse decides how
		// to read it.
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return LawyerInfoUpdateResponse.parse(resultMap);
	}
	
	/**
	 * 获取律师信息，通过律师key
	 * @param lawyerKey
	 * @return
	 */
	public static LawyerInfoGetResponse getLawyerInfoByLawyerKey(String lawyerKey){
		long time		= System.currentTimeMillis();
		// Only the lawyer key, time and token go into this signature.
		String encryptStr			= AuthHelper.buildGetLawyerInfoEncrypt(lawyerKey, time,SystemConstant.TOKEN);		// 获取加密串
		Map<String, Object> paramMap	= new HashMap<String, Object>();
		paramMap.put("lawyerKey", lawyerKey);
		paramMap.put("time", time);
		paramMap.put("token", SystemConstant.TOKEN);
		paramMap.put("enCode", encryptStr);
		String result					= HttpUtil.post(SystemConstant.API_GET_LAWYER_INFO, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return LawyerInfoGetResponse.parse(resultMap);
	}
	
	/**
	 * 根据律师的oldpassword修改为新的password
	 * @param lawyerKey
	 * @param oldEncryptPassword
	 * @param newEncryptPassword
	 * @return
	 */
	public static UpdatePasswordResponse changeUserOldPassword(String lawyerKey,String oldEncryptPassword,String newEncryptPassword){
		long time					= System.currentTimeMillis();
		// The builder takes the new password before the old one, the reverse of this method's
		// parameter order. Both passwords arrive already encrypted and are sent as given.
		String newEncrypt			= AuthHelper.buildChangeUserOldPasswordPasswordEncrypt(lawyerKey,time,newEncryptPassword,oldEncryptPassword,SystemConstant.TOKEN);
		Map<String, Object> paramMap	= new HashMap<String, Object>();
			paramMap.put("lawyerKey"	, lawyerKey);
			paramMap.put("time"			, time);
			paramMap.put("token"		, SystemConstant.TOKEN);
			paramMap.put("password"		, newEncryptPassword);
			paramMap.put("enCode"		, newEncrypt);
			paramMap.put("oldPassword"	, oldEncryptPassword);
		String result				= HttpUtil.post(SystemConstant.API_CHANGE_USER_OLD_PWD, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return UpdatePasswordResponse.parse(resultMap);
	}
	
	
	/**
	 * 检查通行证
	 * @param phone
	 * @param encryptPassword
	 * @return
	 */
	public static CheckPassportResponse checkPassport(String phone,String encryptPassword){
		long time					= System.currentTimeMillis();				// 生成时间轴
		// The account is identified by phone, and the signature covers the phone, time and
		// encrypted password.
		String encryptStr			= AuthHelper.buildCheckPassportEncryptByPhone(phone,time,encryptPassword,SystemConstant.TOKEN);		// 获取加密串
		Map<String, Object> paramMap	= new HashMap<String, Object>();			// 需要传参数
			paramMap.put("phone", phone);
			paramMap.put("time", time);
			paramMap.put("token", SystemConstant.TOKEN);
			paramMap.put("password", encryptPassword);
			paramMap.put("enCode", encryptStr);
			String result				= HttpUtil.post(SystemConstant.API_CHECK_PASSPORT, paramMap, 20000,20000,"UTF-8");
			HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return CheckPassportResponse.parse(resultMap);
	}
	
	/**
	 *  根据律师的phone修改为新的password
	 * @param phone
	 * @param oldEncryptPassword
	 * @param encryptPassword
	 * @param verifyCode
	 * @return
	 */
	public static UpdatePasswordResponse resetPasswordByPhone(String phone,String oldEncryptPassword,String encryptPassword,String verifyCode){
		long time				= System.currentTimeMillis();
		// Uses the same builder and parameter set as submitUpdateForgotPasswordPassword; the two
		// requests differ only in the endpoint.
		String encryptStr		= AuthHelper.buildUpdatePasswordEncryptByPhone(phone,time,encryptPassword,verifyCode,SystemConstant.TOKEN);
		Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("phone", phone);
			paramMap.put("time", time);
			paramMap.put("token", SystemConstant.TOKEN);
			paramMap.put("verifyCode", verifyCode);
			paramMap.put("password", encryptPassword);
			paramMap.put("enCode", encryptStr);
		String result			= HttpUtil.post(SystemConstant.API_RESET_PASSWORD_BY_PHONE, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return UpdatePasswordResponse.parse(resultMap);
	}
	
	
	/**
	 * 刷新忘记的密码
	 * 
	 */
	public static UpdatePasswordResponse submitUpdateForgotPasswordPassword(String phone, String verifyCode,
			String md5Password) throws Exception {
		long time = System.currentTimeMillis();// 生成时间轴
		String encryptStr = AuthHelper.buildUpdatePasswordEncryptByPhone(phone, time, md5Password, verifyCode,
				SystemConstant.TOKEN);// 获取加密串
		Map<String, Object> paramMap = new HashMap<String, Object>();// 需要传参数
		paramMap.put("phone", phone);
		paramMap.put("token", SystemConstant.TOKEN);
		paramMap.put("time", time);
		paramMap.put("verifyCode", verifyCode);
		paramMap.put("password", md5Password);
		paramMap.put("enCode", encryptStr);
		// Failures from the builder, the post or the JSON parsing propagate to the caller through
		// the declared throws Exception.
		String result = HttpUtil.post(SystemConstant.API_SUBMIT_UPDATE_FORGOT_PASSWORD, paramMap, 20000, 20000,
				"UTF-8");
		HashMap<String, Object> resultMap = JsonTools.toBean(result, HashMap.class);
		return UpdatePasswordResponse.parse(resultMap);
	}
	
	
	/**
	 * 校验验证码
	 * @param phone
	 * @param verifyCode
	 * @return
	 */
	public static ForgotVcodeCheckResponse checkForgetVerifyCode(String phone, String verifyCode) throws Exception{
		long time		= System.currentTimeMillis();						// 生成时间轴
		Map<String, Object> paramMap	= new HashMap<String, Object>();		// 需要传参数
		paramMap.put("phone", phone);
		paramMap.put("time", time);
		paramMap.put("token", SystemConstant.TOKEN);
		// This request names the code "vcode" and the signature "encode" in lower case, unlike the
		// "verifyCode" and "enCode" keys in the methods above. Keep each method's key names as
		// they are.
		paramMap.put("vcode", verifyCode);
		// The signature is built after the map is filled, but from the same phone, code and time,
		// so this order of steps does not change it.
		String newEncrypt			= AuthHelper.buildForgetCheckEncrypt(phone,verifyCode,time,SystemConstant.TOKEN);	// 获取加密串
		paramMap.put("encode", newEncrypt);
		String result = HttpUtil.post(SystemConstant.API_CHECK_FORGET_VERIFY_CODE, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return ForgotVcodeCheckResponse.parse(resultMap);
	}
	
	/**
	 * 生成忘记密码的验证码
	 * @param phone
	 * @return
	 */
	public static ForgotVcodeSendResponse requestForgetVerifyCode(String phone) throws JSONException{
		long curTime					= System.currentTimeMillis();
		String token					= SystemConstant.TOKEN;
		// The same SMS signature builder is used by requestRegValidateCode; only the endpoint
		// differs.
		String encryptCodeString 		= AuthHelper.buildSmsEncryptCode(phone,curTime,token);	  //获取加密串
		
		Map<String, Object> paramMap	= new HashMap<String, Object>();
		paramMap.put("phone", phone);
		paramMap.put("time", curTime);
		paramMap.put("token", token);
		paramMap.put("encode", encryptCodeString);
		String result					= HttpUtil.post(SystemConstant.API_SEND_FORGET_VERIFY_CODE, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> resultMap	= JsonTools.toBean(result,HashMap.class);
		return ForgotVcodeSendResponse.parse(resultMap);
	}
	
	/**
	 * 注册提交
	 * @param phone
	 * @param encryptPassword
	 * @param encryptConfirmPassword
	 * @param verifyCode
	 * @return
	 */
	public static RegisterResponse register(String phone,String encryptPassword,String encryptConfirmPassword
			,String verifyCode) throws JSONException{
		
		long time						= System.currentTimeMillis();
		String token					= SystemConstant.TOKEN;
		// The builder takes time and token before the verification code. The confirm password is
		// signed and sent alongside the password.
		String encryptString			= AuthHelper.buildRegisterEncryptCode(phone,encryptPassword,encryptConfirmPassword,time,token,verifyCode);
	
		Map<String, Object> paramMap	= new HashMap<String, Object>();	
			paramMap.put("phone", phone);
			paramMap.put("time", time);
			paramMap.put("token", token);
			paramMap.put("password", encryptPassword);
			paramMap.put("confirmPassword", encryptConfirmPassword);
			paramMap.put("vcode", verifyCode);
			paramMap.put("encode",encryptString);
		String result					= HttpUtil.post(SystemConstant.API_SUBMIT_REGISTER, paramMap, 20000,20000,"UTF-8");
		// Registration replies are read with JsonUtil.parseObject rather than the JsonTools.toBean
		// used above.
		HashMap<String, Object> resultMap	= JsonUtil.parseObject(result,HashMap.class);
		return RegisterResponse.parse(resultMap);
	}
	
	/**
	 * 生成注册时的验证码
	 * @param phone
	 * @param time
	 * @return
	 */
	public static RegisterVcodeSendResponse requestRegValidateCode(String phone,long time) throws Exception{
		// time comes from the caller instead of the clock, so the caller controls the value that
		// is both signed and sent.
		String token					= SystemConstant.TOKEN;
		Map<String, Object> paramMap	= new HashMap<String, Object>();
		paramMap.put("phone", phone);
		paramMap.put("time", time);
		paramMap.put("token", token);
		// The signature is built from the same phone, time and token already placed in the map.
		String newEncryCode				= AuthHelper.buildSmsEncryptCode(phone,time,token);	 	//获取加密串
		paramMap.put("encode", newEncryCode);
		String result					= HttpUtil.post(SystemConstant.API_REG_REQUEST_VALIDATE_CODE, paramMap, 20000,20000,"UTF-8");
		HashMap<String, Object> responseMsg	= JsonUtil.parseObject(result,HashMap.class);
		return RegisterVcodeSendResponse.parse(responseMsg);
	}
	
	
	
}
