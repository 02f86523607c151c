/*
 * Background task that posts a B218Request carrying only the token, the time and the order id, and
 * marks the order finished locally when the server agrees. handleResponse runs on the UI thread
 * and first hides the loading dialog. On success it shows a toast, locks the fragment and sets the
 * order status to 2; on failure it shows the server's message.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B218Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class OrderCompleteTask extends AsyncTask<Object, Integer, Object> {
	OrderCompleteTask(EntrustScheduleFragment esf) {
		this.fragment = esf;
	}
	final EntrustScheduleFragment fragment;

	protected String sendRequest(Object... params) {
		B218Request btr = new B218Request();
		String token = ApplicationUtil.getShareValue(fragment.getActivity(), "quadano", "duowen_layerID");
		btr.setToken(token);
		btr.setTime(System.currentTimeMillis());
		btr.setOrderId(fragment.orderResponse.getOrderId());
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
		
		BaseResponse b218r = new BaseResponse();
		b218r = myGson.fromJson(resp, BaseResponse.class);
		// A null parse result returns quietly, leaving the order status unchanged.
		if (b218r == null) {
			return;
		}
		
		if (b218r.isSuccess()) {
			Toast.makeText(fragment.getActivity(), "恭喜，订单完成！", Toast.LENGTH_SHORT).show();
			fragment.lockOrder();
			// Status 2 is the value ScheduleNoteAdapter checks to hide edit icons, so rows bound
			// after this show no edit button.
			fragment.orderResponse.setStatus(2);
		}
		else {
			Toast.makeText(fragment.getActivity(), b218r.getMessage(), Toast.LENGTH_SHORT).show();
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
