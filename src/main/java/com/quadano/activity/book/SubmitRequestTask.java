/*
 * Sends the final B206 submission for the activity's order in the background. Back on the main
 * thread, it closes the progress dialog and either finishes the activity or shows the server's
 * message. It reads the C_fileName, C_path and file_type keys that FileUploadTask wrote on each
 * attachment map, along with the activity's remark, orderId and token.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.FileRecordBean;
import com.syneno.app.bean.b.B206Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SubmitRequestTask  extends AsyncTask {
    final SendHeTong1Activity activity;


	SubmitRequestTask(SendHeTong1Activity activity) {
		this.activity = activity;
	}
	
	protected BaseResponse sendRequest(Object... params) {
		B206Request request = new B206Request();
        request.setActionCode("B206");
        request.setOrderId(activity.orderId);

        List<FileRecordBean> fileList = new ArrayList<FileRecordBean>();
        // With attachments, it builds one record per map, each with fileDirect 0 and the same
        // remark as its content.
        if (activity.attachments.size() > 0) {
            for (int i = 0; i < activity.attachments.size(); i++) {
                Map item = (Map) activity.attachments.get(i);

                FileRecordBean bean = new FileRecordBean();
                bean.setFileContent(activity.remark);
                bean.setFileDirect(0);
                bean.setFileName((String) item.get("C_fileName"));
                bean.setFilePath((String) item.get("C_path"));
                bean.setFileType((String) item.get("file_type"));
                fileList.add(bean);
            }
        } else {
            FileRecordBean bean = new FileRecordBean();
            bean.setFileContent(activity.remark);
            bean.setFileDirect(1);
            bean.setFileName("");
            bean.setFilePath("");
            bean.setFileType("");
            fileList.add(bean);
        }
        request.setFileList(fileList);
        request.setToken(ApplicationUtil
        		.getShareValue(activity, "quadano", "duowen_layerID"));
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        String responseJson = null;
        HttpPoster helper = new HttpPoster();
        responseJson = helper.post("http://203.0.113.10/B/android", jsonString);
        try {
        	// The result is also kept on activity.response. A parse exception sets it to null, and
        	// a null body also gives null.
        	activity.response = gson.fromJson(responseJson, BaseResponse.class);
        } catch(Exception e) {
        	e.printStackTrace();
        	activity.response = null;
        }
        return activity.response;
	}
	
	protected void handleResponse(BaseResponse response) {
		super.onPostExecute(response);
		try {
			activity.progressDialog.cancel();
		} catch (Exception e) {
		}
		// A null response stops here after the dialog is closed, and no message is shown.
		if (response == null) {
			return;
		}
		// Success finishes SendHeTong1Activity; otherwise the server's message is passed to
		// ToastUtil and the activity stays open.
		if(response.isSuccess()) {
			activity.finish();
		} else {
        	ToastUtil.showToast(activity,response.getMessage(), 0);
		}		
	}
	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
	 */
	@Override
	protected BaseResponse doInBackground(Object... params) {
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
		handleResponse((BaseResponse) response);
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
