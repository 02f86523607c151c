package com.quadano.constants.enums;

/** 
 * @Description:activity sign 
 */
public enum ActivitySignConstant {
	/** 我的签名是*/
	sign,
	/** 同步*/
	data_sync,
	/** 修改密码*/
	btn_edit_passowrd,
	/** 工作台*/
	work_space
}
