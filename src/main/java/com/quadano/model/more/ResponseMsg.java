/*
 * Adds a free-form data payload to ServerResponse. All three factory methods go through build, so
 * every instance they create has ifSuc, msg and data set together.
 */
package com.quadano.model.more;

import com.quadano.component.response.ServerResponse;

/**
 * The outcome of a sync step: ifSuc (1 success, 0 failure), msg and the data it carries.
 */
public class ResponseMsg extends ServerResponse {
	private static final long serialVersionUID = 1L;
	private Object data;// 返回的数据

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public static ResponseMsg buildSuccess(String msg, Object data) {
		return build(ServerResponse.ifSuc_SUCCESS, msg, data);
	}

	public static ResponseMsg buildFail(String msg, Object data) {
		return build(ServerResponse.ifSuc_FAIL, msg, data);
	}

	/**
	 * A failure whose data is the exception's message.
	 */
	public static ResponseMsg buildException(String msg, String exceptionMsg) {
		// Uses the same fail code as buildFail; the only difference is that data is typed as the
		// message text.
		return build(ServerResponse.ifSuc_FAIL, msg, exceptionMsg);
	}

	private static ResponseMsg build(int ifSuc, String msg, Object data) {
		ResponseMsg responseMsg = new ResponseMsg();
		responseMsg.setIfSuc(ifSuc);
		responseMsg.setMsg(msg);
		responseMsg.setData(data);
		return responseMsg;
	}
}
