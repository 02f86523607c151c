/*
 * Sends a case search to the server in the background and hands the result to a Handler on the UI
 * thread. doInBackground builds a B109Request from the stored token, the current time, the search
 * text and the case type, serialises it with Gson and posts it. onPostExecute receives the raw
 * reply string, resets the loading dialog, parses the reply into a B109Response and sends it in a
 * message with what 10033. The receiving handler has to check that value and cast obj to
 * B109Response.
 */
package com.quadano.activity.more;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B109Request;
import com.syneno.app.bean.b.B109Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

public class CaseSearchTask extends AsyncTask{
	
	private Context context;
	private Handler handler;
	
	private String content;
	private String caseType;
	
	public CaseSearchTask(Context context,Handler handler,String content,String caseType)
	{
		this.context = context;
		this.handler = handler;
		
		this.content = content;
		this.caseType = caseType;
	}
	
	/**
	 * Runs on the background thread and ignores params: only the fields set in the constructor go
	 * into the request. It returns whatever HttpPoster.post returns, and handleResponse treats
	 * that as JSON.
	 */
	protected String fetchResponse(Object...params)
	{
		 B109Request request=new B109Request();
		 request.setToken(ApplicationUtil.getShareValue(context, "quadano", "duowen_layerID"));
		 request.setTime(System.currentTimeMillis());
		 request.setSearchContent(content);
		 request.setCaseType(caseType);
		 
		 Gson gson=new Gson();
		 String str=gson.toJson(request);
		 HttpPoster poster = new HttpPoster();
		 return poster.post("http://203.0.113.10/B/android", str);
	}
	
	protected void handleResponse(String o)
	{
		super.onPostExecute(o);
		new LoadingDialog().updateLoadingDialog("", 0, context);
		// Created before parsing so that the message never carries a null obj.
		B109Response searchResponse = new B109Response();
		Gson gson=new Gson();
		// No reply (server unreachable) parses to null: the unsuccessful default stays.
		B109Response parsed=gson.fromJson( o, B109Response.class);
		if(parsed!=null){
			searchResponse=parsed;
		}
		Message message = new Message();
		message.what = 10033;
		message.obj = searchResponse;
		handler.sendMessage(message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchResponse(params);
	}
	@Override
	protected void onPostExecute(Object o) {
		handleResponse((String)o);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
