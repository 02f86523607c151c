/*
 * Fetches contact details for ToushuActivity with a B004 request on a background thread. When the
 * reply reports success, it fills the activity's phone, subtitle, remark and content fields with
 * the mobile, name, weixin and email values.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.b.B004Request;
import com.syneno.app.bean.b.B004Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * 继承AscyncTask 执行多线程，处理耗时任务和UI线程中的更新。
 */
class LoadContactTask  extends AsyncTask {
    final ToushuActivity activity;


    LoadContactTask(ToushuActivity activity) {
		this.activity = activity;
	}
	

	protected B004Response sendRequest(Object... params) {
		B004Response response = new B004Response();
		B004Request request = new B004Request();
		request.setActionCode("B004");
		// The request carries the current time in milliseconds and a token read from the shared
		// values.
		request.setTime(System.currentTimeMillis());
		request.setToken(ApplicationUtil
        		.getShareValue(activity, "quadano", "duowen_layerID"));
		
		Gson gson = new Gson();
		String jsonString = gson.toJson(request);
		String responseJson = null;
		HttpPoster helper = new HttpPoster();
		responseJson = helper.post("http://203.0.113.10/B/android", jsonString);
        try {
        	// Gson returns null for a null body and throws on malformed JSON, and a throw keeps
        	// the empty B004Response. The result can therefore be null or an empty response.
        	response = gson.fromJson(responseJson, B004Response.class);
        } catch(Exception e) {
        	e.printStackTrace();
        }	
		return response;
	}
	
	protected void handleResponse(B004Response response) {
		super.onPostExecute(response);
		// The null check covers the null-body case; an unsuccessful response leaves the four
		// fields as they were.
		if(response != null && response.isSuccess()) {
			activity.phoneText.setText(response.getMobile());
			activity.subtitleText.setText(response.getName());
			activity.remarkText.setText(response.getWeixin());
			activity.contentText.setText(response.getEmail());
		} 		
	}
	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
	 */
	@Override
	protected B004Response doInBackground(Object... params) {
		return sendRequest(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 相当于Handler 处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI。
	 * 此方法在主线程执行，任务执行的结果作为此方法的参数返回
	 */
	@Override
	protected void onPostExecute(Object response) {
		handleResponse((B004Response) response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 可以使用进度条增加用户体验度。 此方法在主线程执行，用于显示任务执行的进度。
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}
}
