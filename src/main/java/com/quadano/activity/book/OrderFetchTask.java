/*
 * Runs the B212 request off the UI thread and hands the result to the given handler. fetchOrder
 * builds the request with the order id, the time and the stored token, posts it as JSON and parses
 * the reply. doInBackground only calls fetchOrder, and onPostExecute, on the UI thread, sends the
 * message.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B212Request;
import com.syneno.app.bean.b.B212Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * Fetches an entrust order (B212) and hands the B212Response to handler as message 10263. A
 * reply that can't be read arrives as a response whose isSuccess() is false.
 */
class OrderFetchTask extends AsyncTask<Object, Integer, B212Response> {

	final Context context;
	private final Handler handler;
	private final String orderId;

	OrderFetchTask(Context context, Handler handler, String orderId) {
		this.context = context;
		this.handler = handler;
		this.orderId = orderId;
	}

	protected B212Response fetchOrder(Object... params) {
		B212Request request = new B212Request();
		request.setActionCode("B212");
		request.setOrderId(orderId);
		request.setTime(System.currentTimeMillis());
		request.setToken(ApplicationUtil.getShareValue(context, "quadano", "duowen_layerID"));
		Gson gson = new Gson();
		String json = new HttpPoster().post("http://203.0.113.10/B/android", gson.toJson(request));
		// Stays null if parsing throws or if the reply is null or empty.
		B212Response response = null;
		try {
			response = gson.fromJson(json, B212Response.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing reply is replaced by a failed one that carries a retry message, so receivers
		// can read getMessage() without a null check.
		if (response == null) {
			response = new B212Response();
			response.setSuccess(false);
			response.setMessage("网络异常，请重试");
		}
		return response;
	}

	@Override
	protected B212Response doInBackground(Object... params) {
		return fetchOrder(params);
	}

	@Override
	protected void onPostExecute(B212Response response) {
		// Sent after the task ends, so each executed task delivers exactly one 10263 message.
		Message msg = handler.obtainMessage(10263, response);
		handler.sendMessage(msg);
	}
}
