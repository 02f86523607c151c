/*
 * Background task that posts a B213Request for the fragment's newContact and mirrors a successful
 * reply in the local contact list. The request is built in doInBackground from orderResponse,
 * addContactType and newContact, so these must be set before execute(). handleResponse runs on the
 * UI thread and hides the loading dialog. It then either updates the list or shows the server's
 * message.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B213Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class ContactSaveTask extends AsyncTask<Object, Integer, Object> {
	ContactSaveTask(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;

	protected String sendRequest(Object... params) {
		B213Request btr = new B213Request();
		String token = ApplicationUtil.getShareValue(fragment.getActivity(), "quadano", "duowen_layerID");
		btr.setToken(token);
		btr.setTime(System.currentTimeMillis());
		btr.setOrderId(fragment.orderResponse.getOrderId());
		// addContactType is the request flag and also selects the local update: 1 appends
		// newContact, and 2 removes the item at selectedPosition.
		btr.setFlag(fragment.addContactType);
		btr.setContactId(fragment.newContact.getContactId());
		btr.setName(fragment.newContact.getName());
		btr.setTel(fragment.newContact.getTel());
		btr.setJob(fragment.newContact.getJob());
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
		
		BaseResponse b213r = new BaseResponse();
		b213r = myGson.fromJson(resp, BaseResponse.class);
		// A null parse result returns quietly, with no toast and no list change.
		if (b213r == null) {
			return;
		}
		
		if (b213r.isSuccess()) {
			if (fragment.addContactType == 1)
				fragment.contactRecords.add(fragment.newContact);
			else if (fragment.addContactType == 2)
				fragment.contactRecords.remove(fragment.selectedPosition);
			// Reached only on success, after the local list has been changed.
			fragment.cancelOrder();
		}
		else {
			Toast.makeText(fragment.getActivity(), b213r.getMessage(), Toast.LENGTH_SHORT).show();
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
