/*
 * Loads the cloud record list for one of CloundActivity's three tabs in the background and
 * replaces that tab's rows with it. doInBackground posts a B403 request whose model type follows
 * mode. onPostExecute turns each returned bean into a row map, swaps the rows into items1, items2
 * or items3, and refreshes that tab. Rows built here carry flag "1", whereas DeleteCloudTask
 * prunes only rows flagged "2".
 */
package com.quadano.activity.synch;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.CloudDataBean;
import com.syneno.app.bean.b.B403Request;
import com.syneno.app.bean.b.B403Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FetchCloudListTask extends AsyncTask<Object, Integer, B403Response>{
	
	final CloundActivity activity;
	int mode = 1;
	
	public FetchCloudListTask(CloundActivity activity,int mode)
	{
		this.activity=activity;
		this.mode = mode;
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
		new LoadingDialog().updateLoadingDialog("",1, activity);
	}
	
	@Override
	protected B403Response doInBackground(Object... params) {
		return this.sendFetchRequest(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
	
	@Override
	protected void onPostExecute(B403Response result) {
		this.handleFetchResponse(result);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	protected B403Response sendFetchRequest(Object... params)
	{
		B403Response b403Response = new B403Response();
		B403Request b403Request = new B403Request();
		
		b403Request.setActionCode("B403");
		b403Request.setTime(System.currentTimeMillis());
		b403Request.setToken(ApplicationUtil.getLayerID(activity));

		// The mapping matches DeleteCloudTask: mode 1 sends 1, mode 2 sends 9, mode 3 sends 7, and
		// any other mode leaves the type unset.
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
		
		// A parse failure keeps the empty response created above.
		try{
			b403Response = gson.fromJson(responseStr, B403Response.class);
		}catch(Exception e){}
		return b403Response;
	}
	
	protected void handleProgress(Integer... values){
		super.onProgressUpdate(values);
	}
	
	
	@SuppressWarnings("deprecation")
	protected void handleFetchResponse(B403Response b403Response){
		super.onPostExecute(b403Response);
		try {
			if(b403Response.isSuccess()){
				
				List<CloudDataBean> list = b403Response.getList();
				
				// A successful response with a null list gives an empty row list, so the tab is
				// cleared.
				List<Map<String, String>> listCacheList = new ArrayList<Map<String,String>>();
				if(list!=null){
				for(CloudDataBean cloudData:list)
				{
					// tv1 holds the title, tv2 the creation date, and key the data id.
					Map<String, String> itemCache = new HashMap<String, String>();
					itemCache.put("tv1", cloudData.getTitle());
					itemCache.put("tv2", cloudData.getCreate_date());
					itemCache.put("flag", "1");
					itemCache.put("key", cloudData.getData_id());
					listCacheList.add(itemCache);
				}
				}
				
				if(mode==1)
				{
					// Calling clear and then addAll changes the contents of the list the activity
					// already holds instead of replacing its reference.
					activity.items1.clear();
					activity.items1.addAll(listCacheList);
					activity.refreshTab(1);
				}else if(mode==2){
					activity.items2.clear();
					activity.items2.addAll(listCacheList);
					activity.refreshTab(2);
				}else if(mode==3){
					activity.items3.clear();
					activity.items3.addAll(listCacheList);
					activity.refreshTab(3);
				}
			}else{
				Toast.makeText(activity, b403Response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
		// Any exception during handling is swallowed, and the loading dialog is closed after the
		// try in every case.
		new LoadingDialog().updateLoadingDialog("",0, activity);
	}
	
	
}
