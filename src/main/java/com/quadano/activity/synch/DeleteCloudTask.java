/*
 * Deletes a set of cloud records for one of CloundActivity's three tabs, then removes the matching
 * rows from that tab's list. onPreExecute shows the loading dialog, and doInBackground posts a
 * B404 JSON request built from ids and mode. On the UI thread, onPostExecute removes every row
 * flagged "2" from items1, items2 or items3 and then calls that tab's cancel method. The mode
 * passed to the constructor sets both the request's model type and the list that is pruned, so the
 * two always refer to the same tab.
 */
package com.quadano.activity.synch;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.b.B404Request;
import com.syneno.app.bean.b.B404Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DeleteCloudTask extends AsyncTask<Object, Integer, B404Response>{
	
	final CloundActivity activity;
	int mode = 1;
	/**
	 * Sent unchanged as the delete ids; the local list is pruned by each row's flag, not by
	 * matching these ids.
	 */
	String ids[];
	
	public DeleteCloudTask(CloundActivity activity,int mode,String ids[])
	{
		this.activity=activity;
		this.mode = mode;
			this.ids=ids;
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
		new LoadingDialog().updateLoadingDialog("",1, activity);
	}
	
	@Override
	protected B404Response doInBackground(Object... params) {
		return this.sendDeleteRequest(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
	
	@Override
	protected void onPostExecute(B404Response result) {
		this.handleDeleteResponse(result);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	protected B404Response sendDeleteRequest(Object... params)
	{
		B404Response b403Response = new B404Response();
		B404Request b403Request = new B404Request();
		
		b403Request.setActionCode("B404");
		b403Request.setDelIds(ids);
		b403Request.setTime(System.currentTimeMillis());
		b403Request.setToken(ApplicationUtil.getLayerID(activity));

		// Mode 1 maps to model type 1, mode 2 to 9 and mode 3 to 7; any other mode leaves the
		// model type unset.
		if(mode==1)
		{
			b403Request.setModelType(1);
		}else if(mode==2){
			b403Request.setModelType(9);
		}else if(mode==3){
			b403Request.setModelType(7);
		}
		
		Gson gson = new Gson();
		String jsonData = gson.toJson(b403Request);
		HttpPoster httpPoster = new HttpPoster();
		String responseStr = httpPoster.post("http://203.0.113.10/B/android", jsonData);
		
		// If parsing throws, the empty response created at the top of the method is returned
		// instead.
		try{
			b403Response = gson.fromJson(responseStr, B404Response.class);
		}catch(Exception e){}
		return b403Response;
	}
	
	protected void handleProgress(Integer... values){
		super.onProgressUpdate(values);
	}
	
	
	@SuppressWarnings("deprecation")
	protected void handleDeleteResponse(B404Response b403Response){
		super.onPostExecute(b403Response);
		try {
			if(b403Response.isSuccess()){
				if(mode==1)
				{
					// Matching rows are collected first and removed afterwards, because removing
					// inside the for-each over items1 would throw ConcurrentModificationException.
					List<Map<String, String>> removeList= new ArrayList<Map<String, String>>();
					for(Map<String, String> map:activity.items1){
							if("2".equals(map.get("flag"))){
								removeList.add(map);
						}
					}
					if(removeList.size()>0)
						activity.items1.removeAll(removeList);
					activity.cancel1(null);
				}else if(mode==2){
					List<Map<String, String>> removeList= new ArrayList<Map<String, String>>();
					for(Map<String, String> map:activity.items2){
								if("2".equals(map.get("flag"))){
								removeList.add(map);
						}
					}
					if(removeList.size()>0)
						activity.items2.removeAll(removeList);
					activity.cancel2(null);
				}else if(mode==3){
					List<Map<String, String>> removeList= new ArrayList<Map<String, String>>();
					for(Map<String, String> map:activity.items3){
							if("2".equals(map.get("flag"))){
								removeList.add(map);
						}
					}
					if(removeList.size()>0)
						activity.items3.removeAll(removeList);
					activity.cancel3(null);
				}
			}else{
				// On an unsuccessful response only the server message is shown, and no list is
				// changed.
				Toast.makeText(activity, b403Response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Placed after the try so the loading dialog opened in onPreExecute is closed even when
		// handling the response throws.
		new LoadingDialog().updateLoadingDialog("",0, activity);
	}
	
	
}
