/*
 * Runs a fee lookup off the main thread and shows the result on the activity. It shows the loading
 * view first, then builds a B015Request in the background from the activity's region, grade and
 * salary fields plus a stored token, and posts it as JSON. Back on the main thread, handleResult
 * parses the reply. Those activity fields must be set before execute is called.
 */
package com.quadano.activity.tools;

import android.os.AsyncTask;

import com.syneno.app.bean.b.B015Request;
import com.syneno.app.bean.b.B015Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class CompoQueryTask extends AsyncTask {
	final CompoDetailActivity activity;
	
	CompoQueryTask(CompoDetailActivity activity){
		this.activity = activity;
	}
	protected String query(final Object... params) {
		B015Request b015Request = new B015Request();
		b015Request.setTime(System.currentTimeMillis());

		String tokenID = ApplicationUtil.getShareValue(activity,
				"quadano",
        		"duowen_layerID");
		b015Request.setToken(tokenID);
		b015Request.setCity(activity.regionBean.getP2());
		b015Request.setLevel(activity.gradeName);
		try {
			// If salaryText does not parse, for example "12a", query returns null; handleResult
			// then hides the loading view and, because Gson yields null for null input, returns
			// without showing any message.
			b015Request.setMoney(Double.parseDouble(activity.salaryText));
		} catch (NumberFormatException e) {
			return null;
		}
		Gson gson = new Gson();
		String requestText = gson.toJson(b015Request);
		HttpPoster poster = new HttpPoster();
		poster.timeout = 30000;
		String body = poster.post("http://203.0.113.10/B/android", requestText);
		return body;
	}
	
	@Override
	protected Object doInBackground(final Object... params) {
		return query(params);
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		activity.hideLoading();
		Gson gson = new Gson();
		B015Response response = null;
		response = gson.fromJson(result, B015Response.class);
		if (response == null) {
			return;
		}
		if (response.isSuccess()) {
			activity.responseValue = response.gettVal();
			activity.checkFlags();
			// A gradeId of "0" selects the normal result view, and any other id, such as "2", goes
			// to the leader flow view; both run after checkFlags has seen the new responseValue.
			if(activity.gradeId.equals("0")){
				activity.showNormalLawyerChargeResult(activity.responseValue);
			}else
				activity.showLeaderFlowResult(activity.responseValue);
		} else {
			activity.showMessage(response.getMessage());
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		this.handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

}
