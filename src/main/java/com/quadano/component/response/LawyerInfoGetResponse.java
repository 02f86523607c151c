/*
 * Turns a decoded reply map into a response holding a lawyer info bean. The base class reads
 * status fields first. Only on success is the data map copied field by field into the bean. The
 * bean stays null when the request failed or data was absent. The two-argument constructor builds
 * a status-only response without parsing.
 */
package com.quadano.component.response;

import com.quadano.constants.fields.LawyerFields;
import com.quadano.model.more.LawyerInfoBean;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LawyerInfoGetResponse extends ServerResponse {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so classes in the same package can read it without the getter.
	 */
	LawyerInfoBean lawyerInfoBean;
	
	public LawyerInfoGetResponse(int ifSuc, String msg) {
		super();
		this.setIfSuc(ifSuc);
		this.setMsg(msg);
	}
	
	public LawyerInfoGetResponse() {
		super();
	}


	public static LawyerInfoGetResponse parse(Map<String, Object> resultMap) {
		LawyerInfoGetResponse updatePasswordResponse = new LawyerInfoGetResponse();
		// 解析公共字段
		updatePasswordResponse.parseCommon(resultMap);
		// 验证后续处理
		if (updatePasswordResponse.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
			// Cast to HashMap, not Map, so the data value must be a HashMap; any other Map type
			// throws ClassCastException.
			HashMap<String, Object> dataMap=(HashMap<String, Object>) resultMap.get("data");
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
				// Ids come in as strings and are converted to ints by the shared string helper.
				lawyerInfoBean.setProvinceId(StringUtil.convertStrToInt(provinceId));
				lawyerInfoBean.setCityId(StringUtil.convertStrToInt(cityId));
				//set
				updatePasswordResponse.setLawyerInfoBean(lawyerInfoBean);
			}
		}
		return updatePasswordResponse;
	}

	public LawyerInfoBean getLawyerInfoBean() {
		return lawyerInfoBean;
	}

	public void setLawyerInfoBean(LawyerInfoBean lawyerInfoBean) {
		this.lawyerInfoBean = lawyerInfoBean;
	}
}
