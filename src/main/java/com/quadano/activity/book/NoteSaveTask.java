/*
 * Background task that posts a B217Request for the fragment's latestStage note and applies a
 * successful reply to the local stageRecords list. The request is built in doInBackground from
 * pendingAction, orderResponse and latestStage, so callers set these first, as
 * NoteEditClickListener does. handleResponse runs on the UI thread and hides the loading dialog.
 * It then either updates the list and calls startOrderTask, or shows the server's message.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B217Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class NoteSaveTask extends AsyncTask<Object, Integer, Object> {
	NoteSaveTask(EntrustScheduleFragment esf) {
		this.fragment = esf;
	}
	final EntrustScheduleFragment fragment;

	protected String sendRequest(Object... params) {
		B217Request btr = new B217Request();
		String token = ApplicationUtil.getShareValue(fragment.getActivity(), "quadano", "duowen_layerID");
		btr.setToken(token);
		btr.setTime(System.currentTimeMillis());
		// pendingAction is the request flag and also selects the local update: 1 appends
		// latestStage, and 2 removes the entry at index mode.
		btr.setFlag(fragment.pendingAction);
		btr.setOrderId(fragment.orderResponse.getOrderId());
		btr.setNoteId(fragment.latestStage.getNoteId());
		btr.setNoteDate(fragment.latestStage.getNoteDate());
		btr.setTitle(fragment.latestStage.getTitle());
		btr.setContent(fragment.latestStage.getContent());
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
		
		BaseResponse b217r = new BaseResponse();
		b217r = myGson.fromJson(resp, BaseResponse.class);
		// A null parse result returns with no message and no list change.
		if (b217r == null)
			return;
		
		if (b217r.isSuccess()) {
			if (fragment.pendingAction == 1)
				fragment.stageRecords.add(fragment.latestStage);
			else if (fragment.pendingAction == 2)
				fragment.stageRecords.remove(fragment.mode);
			fragment.startOrderTask();
			// The same success toast appears for both flag values.
			Toast.makeText(fragment.getActivity(), "恭喜，修改成功", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(fragment.getActivity(), b217r.getMessage(), Toast.LENGTH_SHORT).show();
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
