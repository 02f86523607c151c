/*
 * Turns a decoded server reply map into a response object. The base class reads the common status
 * fields first. Only on success is the nested data map copied field by field into a lawyer info
 * bean. Callers read the bean through the getter; it stays null when the request failed or the
 * reply had no data entry.
 */
package com.quadano.component.response;

import com.quadano.constants.fields.LawyerFields;
import com.quadano.model.more.LawyerInfoBean;
import com.quadano.util.StringUtil;

import java.util.Map;

public class CheckPassportResponse extends ServerResponse {
	private LawyerInfoBean lawyerInfoBean;
	
	
	/**
	 * Each field is a plain String cast, so an absent key leaves that bean field null while a
	 * non-string value, such as a number, throws ClassCastException.
	 */
	public static CheckPassportResponse parse(Map<String, Object> resultMap) {
		CheckPassportResponse checkPassportResponse = new CheckPassportResponse();
		// 解析公共字段
		checkPassportResponse.parseCommon(resultMap);
		// 验证后续处理
		if (checkPassportResponse.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
			// success
			Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("data");
			// A successful reply without a data map still returns normally, with only the status
			// fields filled.
			if (dataMap != null) {
				//core
				String lawyerKey = ((String) dataMap.get(LawyerFields.lawyerKey.toString()));
				String realName = ((String) dataMap.get(LawyerFields.realName.toString()));
				String phone = ((String) dataMap.get(LawyerFields.phone.toString()));
				String email = ((String) dataMap.get(LawyerFields.email.toString()));
				String lawFirm = ((String) dataMap.get(LawyerFields.lawFirm.toString()));
				String address = ((String) dataMap.get(LawyerFields.address.toString()));
				String updateDate = ((String) dataMap.get(LawyerFields.updateDate.toString()));
				String provinceId = ((String) dataMap.get(LawyerFields.provinceId.toString()));
				String cityId = ((String) dataMap.get(LawyerFields.cityId.toString()));
				
				//lawyerInfoBean
				LawyerInfoBean lawyerInfoBean = new LawyerInfoBean();
				lawyerInfoBean.setLawyerKey(lawyerKey);
				lawyerInfoBean.setRealName(realName);
				lawyerInfoBean.setPhone(phone);
				lawyerInfoBean.setEmail(email);
				lawyerInfoBean.setLawFirm(lawFirm);
				lawyerInfoBean.setAddress(address);
				lawyerInfoBean.setUpdateDate(updateDate);
				lawyerInfoBean.setUpdateDate(updateDate);
				// Province and city ids arrive as strings and are turned into ints by the shared
				// string helper before being stored.
				lawyerInfoBean.setProvinceId(StringUtil.convertStrToInt(provinceId));
				lawyerInfoBean.setCityId(StringUtil.convertStrToInt(cityId));
				//set
				checkPassportResponse.setLawyerInfoBean(lawyerInfoBean);
			}
		}
		return checkPassportResponse;
	}


	public LawyerInfoBean getLawyerInfoBean() {
		return lawyerInfoBean;
	}


	public void setLawyerInfoBean(LawyerInfoBean lawyerInfoBean) {
		this.lawyerInfoBean = lawyerInfoBean;
	}
	
	
}
