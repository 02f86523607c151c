/*
 * Uploads one local file in the background and reports the result on the UI thread. The worker
 * thread reads the file, builds a JSON request with the file's extension, a stored token and the
 * current time, and posts it. The reply is then parsed: on success the returned path goes to the
 * handler, and on failure the server's message is shown as a toast.
 */
package com.quadano.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syneno.app.bean.c.C003Request;
import com.syneno.app.bean.c.C003Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.network.HttpPoster;
import com.google.gson.Gson;

public class FileUploadTask extends AsyncTask{

	private String filePath;
	private Context context;
	private int type;
	private String fileType;
	private String data = "";
	private String preName = "";
	private int compress = 0;

	private Handler handler;

	public FileUploadTask(Context context, Handler handler, String filePath, int type, int compress) {
		this.filePath = filePath;
		this.context = context;
		this.handler = handler;
		this.type  = type;
		this.compress = compress;
	}

	private void prepareFile(){
		data = FileUtil.readFileData(filePath);
		// The extension is the text after the last dot, so "a/b.jpg" gives "jpg". A path with no
		// dot gives the whole path, and a path like "." gives an empty array, so the index throws
		// and fileType stays null.
		String[] parts = filePath.split("\\.");
		try{
		 this.fileType = parts[parts.length-1]; 
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	protected String sendRequest(Object... params) {

		// This must run first so that data and fileType are filled before they are copied into the
		// request.
		prepareFile();
		C003Request request = new C003Request();
		request.setToken(ApplicationUtil.getShareValue(context, "quadano", "duowen_layerID"));
		request.setTime(System.currentTimeMillis());
		request.setData(data);
		request.setType(type);
		request.setFileType(fileType);
		request.setPreName(preName);
		request.setCompress(compress);
		Gson gson = new Gson();
		String content = gson.toJson(request);
		HttpPoster httpPoster = new HttpPoster();

		String url = "";
		String respJson;
		url = "http://203.0.113.10/C/android";
		respJson = httpPoster.post(url, content);

		return respJson;
	}

	protected void handleResponse(String result) {
		super.onPostExecute(result);
		LoadingDialog loadingDialog = new LoadingDialog();
		loadingDialog.updateLoadingDialog("", 0, context);
		C003Response response = new C003Response();
		Gson gson = new Gson();
		
		response = gson.fromJson(result, C003Response.class);
		// A missing reply leaves an empty, unsuccessful response.
		if (response == null) {
			response = new C003Response();
		}
		if(response.isSuccess()){
			String path = response.getPath();
			
			Message msg = new Message();
			// The receiving handler tells a successful upload apart by what 1008, and obj carries
			// the server path.
			msg.what = 1008;
			msg.obj = path;
			handler.sendMessage(msg);
		}else{
			Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The reply string returned here comes back as the Object that onPostExecute casts to String.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return sendRequest(params);
	}
	@Override
	protected void onPostExecute(Object object) {
		handleResponse((String) object);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
