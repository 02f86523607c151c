/*
 * Background task that posts the fragment's confirmAction for the order as a B211Request, and
 * switches the fragment's view to the confirmed or cancelled state on success. The request is
 * built in doInBackground from orderResponse and confirmAction. handleResponse runs on the UI
 * thread, hides the loading dialog, and then chooses the view update from confirmAction.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B211Request;
import com.syneno.app.bean.b.B212Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class ServeConfirmTask extends AsyncTask<Object, Integer, Object> {
	ServeConfirmTask(EntrustServeInfoFragment esf) {
		this.fragment = esf;
	}
	final EntrustServeInfoFragment fragment;

	protected String sendRequest(Object... params) {
		B211Request btr = new B211Request();
		btr.setTime(System.currentTimeMillis());
		String token = ApplicationUtil.getShareValue(fragment.getActivity(), "quadano", "duowen_layerID");
		btr.setToken(token);
		btr.setOrderId(fragment.orderResponse.getOrderId());
		btr.setConfirm(fragment.confirmAction);
		Gson myGson = new Gson();
		String postMsg = myGson.toJson(btr);
		HttpPoster hp = new HttpPoster();
		String resp = hp.post("http://203.0.113.10/B/android", postMsg);
		return resp;
	}

	protected void handleResponse(String resp) {
		super.onPostExecute(resp);
		new LoadingDialog().updateLoadingDialog("", 0, fragment.getActivity());
		Gson myGson = new Gson();
		
		new B212Response();
		BaseResponse b211r = myGson.fromJson(resp, BaseResponse.class);
		
		// A null or failed reply leaves the view unchanged and shows no message; confirmAction
		// values other than 1 and 2 also change nothing.
		if (b211r != null && b211r.isSuccess()) {
			if (fragment.confirmAction == 1) {
				fragment.showConfirmedState(fragment.getView());
			}
			else if (fragment.confirmAction == 2) {
				fragment.showCancelledState(fragment.getView());
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		String resp = sendRequest(params);
		return resp;
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
