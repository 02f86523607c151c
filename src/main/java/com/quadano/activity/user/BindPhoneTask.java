/*
 * Runs one of two network steps for the phone-binding screen off the UI thread, chosen by
 * activity.counter: 1 requests a verification code (B009) for activity.phoneNumber, and 2 submits
 * the rebinding (B106) with the password, new number, code and a stored token. requestInBackground
 * turns each server reply into a display message. handleResult shows that message and, for step 2,
 * closes the loading dialog. It saves the number and finishes the activity only when the reply
 * meant success. counter must be set before execute(), because onPreExecute, the background step
 * and handleResult all read it. A failed code request sets secondsLeft to -1, which
 * CountdownHandler takes as the end of the countdown.
 */
package com.quadano.activity.user;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B009Request;
import com.syneno.app.bean.b.B106Request;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.activity.book.ToastUtil;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class BindPhoneTask extends AsyncTask<Object, Integer, String> {
	final BondPhoneActivity activity;
	BindPhoneTask(BondPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	protected String doInBackground(Object... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		String tip;
		// Step 1 opens no dialog, so handleResult must not close one for it; only step 2 pairs
		// this call with the one using 0 in handleResult.
		if (activity.counter == 1) {
			// 发送验证码时不显示加载框
		} else if (activity.counter == 2) {
			tip = "正在修改，请稍候...";
			new LoadingDialog().updateLoadingDialog(tip, 1, activity);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * Calls super.onPostExecute itself, because onPostExecute delegates here instead of calling
	 * super.
	 */
	protected void handleResult(String result) {
		super.onPostExecute(result);
		if (activity.counter == 1) {
			ToastUtil.showToast(activity, result, Toast.LENGTH_SHORT);
		} else if (activity.counter == 2) {
			ToastUtil.showToast(activity, result, Toast.LENGTH_SHORT);
			new LoadingDialog().updateLoadingDialog("正在修改，请稍候...", 0,
					activity);

			// Success is detected by exact string match with the message requestInBackground sets
			// at the B106 success branch, so both literals must change together.
			if ("修改成功!".equals(result)) {
				ApplicationUtil.setShareValue(activity,
						"quadano", "login_phone",
						activity.phoneNumber);
				activity.finish();
			}
		}
	}

	protected String requestInBackground(Object... params) {
		String res = "";
		if (activity.counter == 1) {
			// Marks that a code was requested; BondPhoneSubmitListener refuses to submit while
			// tempText is still empty.
			activity.tempText = "get";
			B009Request request2 = new B009Request();
			request2.setActionCode("B009");
			request2.setMobile(activity.phoneNumber);
			request2.setType(23);
			Gson gson2 = new Gson();
			String params2 = gson2.toJson(request2);
			HttpPoster postPhoneCode = new HttpPoster();
			String json1 = postPhoneCode.post("http://203.0.113.10/B/android", params2);
			try {
				BaseResponse baseRes = gson2
						.fromJson(json1, BaseResponse.class);
				// Both branches show the server's message; only failure also stops the countdown.
				if (baseRes.isSuccess()) {
					res = baseRes.getMessage();
				} else {
					res = baseRes.getMessage();
					activity.secondsLeft = -1;
				}

			} catch (Exception e) {
				e.printStackTrace();
				res = "未知原因请求发送验证码失败";
				activity.secondsLeft = -1;
			}
		} else {
			if (activity.counter == 2) {
				B106Request request1 = new B106Request();

				request1.setPassword(activity.tempPhone);
				request1.setNewMobile(activity.phoneNumber);
				request1.setCode(activity.tempValue);
				// The token comes from the "quadano" shared preferences under key
				// "duowen_layerID".
				request1.setToken(ApplicationUtil.getShareValue(activity,
						"quadano", "duowen_layerID"));
				request1.setActionCode("B106");
				Gson gson1 = new Gson();
				String params1 = gson1.toJson(request1);
				HttpPoster postModifyNickName = new HttpPoster();
				// res holds the raw reply until parsing succeeds; if parsing throws, that raw
				// string is what handleResult shows.
				res = postModifyNickName.post("http://203.0.113.10/B/android", params1);
				BaseResponse baseRes = null;
				try {
					baseRes = gson1.fromJson(res, BaseResponse.class);
					if (baseRes.isSuccess()) {
						res = "修改成功!";
					} else {
						res = baseRes.getMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return res;
	}
}
