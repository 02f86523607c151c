/*
 * Runs the B104 request on AsyncTask's worker thread, between a progress dialog opened in
 * onPreExecute and closed in onPostExecute on the main thread. The worker reads the token from the
 * "quadano" preferences and both passwords from fields of the activity, and returns the reply's
 * message for onPostExecute to toast. The success flag it sets decides whether the main thread
 * stores the new password's digest and finishes the activity.
 */
package com.quadano.activity.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B104Request;
import com.quadano.component.widget.ToastUtils;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.Md5Encrypt;
import com.google.gson.Gson;

/**
 * Changes the password of the token login: B104 with the old and the new password. On success the
 * new password replaces the one LoginTask kept and the screen closes.
 */
class ChangePasswordTask extends AsyncTask<Object, Integer, String> {
	ProgressDialog dialog = null;
	final ChangePasswordActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after
	 * doInBackground has returned.
	 */
	boolean success = false;

	ChangePasswordTask(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(activity, "", "正在处理中...");
	}

	@Override
	protected String doInBackground(Object... params) {
		B104Request request = new B104Request();
		request.setToken(ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
		request.setTime(System.currentTimeMillis());
		request.setOldPsd(activity.oldPassword);
		request.setNewPsd(activity.newPassword);
		Gson gson = new Gson();
		String json = new HttpPoster().post("http://203.0.113.10/B/android", gson.toJson(request));
		try {
			BaseResponse response = gson.fromJson(json, BaseResponse.class);
			success = response.isSuccess();
			return response.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return "未知原因修改密码失败";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		dialog.dismiss();
		ToastUtils.showToast(activity, result);
		if (success) {
			// The digest from Md5Encrypt is stored, not the typed password.
			ApplicationUtil.setShareValue(activity, "quadano", "login_password", Md5Encrypt.md5ByUTF8(activity.newPassword));
			activity.finish();
		}
	}
}
