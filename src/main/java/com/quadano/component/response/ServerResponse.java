/*
 * Serializable base for all reply types, holding the success flag, code and message that every
 * parse method fills first via parseCommon before reading its own data.
 */
package com.quadano.component.response;

import java.io.Serializable;
import java.util.Map;

public abstract class ServerResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int ifSuc_SUCCESS = 1;
	public static final int ifSuc_FAIL = 0;

	/**
	 * 当前请求是否成功
	 */
	private int ifSuc;

	private String code;

	/**
	 * 默认的服务器处理错误或者成功也会显示的信息
	 */
	private String msg;

	public void parseCommon(Map<String, Object> resultMap) {
		if (resultMap != null) {
			// The unboxing cast needs ifSuc present as an Integer; a missing key throws
			// NullPointerException. A null map leaves ifSuc at 0, equal to ifSuc_FAIL.
			this.ifSuc = (Integer) resultMap.get("ifSuc");
			this.code = (String) resultMap.get("code");
			this.msg = (String) resultMap.get("msg");
		}
	}

	public int getIfSuc() {
		return ifSuc;
	}

	public void setIfSuc(int ifSuc) {
		this.ifSuc = ifSuc;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
