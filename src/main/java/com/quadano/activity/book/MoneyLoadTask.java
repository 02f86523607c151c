/*
 * Loads the balance figures and withdrawal records for MoneyActivity. The background step posts a
 * JSON B302 request carrying paging values and the stored token. onPostExecute parses the
 * B302Response and fills the views and the record list. In dialogMode 0, the shared loading dialog
 * opens in onPreExecute and closes before parsing.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.view.View;

import com.syneno.app.bean.b.B302Request;
import com.syneno.app.bean.b.B302Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class MoneyLoadTask extends AsyncTask {

	final MoneyActivity activity;
	int dialogMode = 0;          //0 默认对话框   1 不对话框

	public MoneyLoadTask(MoneyActivity activity, int showDialog){
		this.activity = activity;
		this.dialogMode = showDialog;
	}

	/**
	 * Runs on the background thread and reads pageIndex and pageSize at that moment. It returns
	 * the raw response body.
	 */
	protected String requestMoneyInfo(Object... params){
		
		B302Request request = new B302Request();
		request.setActionCode("B302");
        request.setPage(activity.pageIndex);
        request.setRows(activity.pageSize);
        request.setTime(System.currentTimeMillis());
        String token = ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID");
        request.setToken(token);
        
        Gson gson = new Gson();
        String parameter = gson.toJson(request);
        
        //请求数据
        HttpPoster poster = new HttpPoster();
        String json = poster.post("http://203.0.113.10/B/android", parameter);
        
        return json;
	}

	/**
	 * Runs on the main thread. The dialog is closed before parsing, so it closes even when parsing
	 * fails.
	 */
	protected void showMoneyInfo(String json){
		super.onPostExecute(json);

		if(this.dialogMode == 0) {
			LoadingDialog loadingDialog = new LoadingDialog();
			loadingDialog.updateLoadingDialog("", 0, activity);
		}
		//解析结果
		try {
			Gson gson = new Gson();
			// If json is null, Gson returns null. isSuccess then throws NullPointerException,
			// which the catch below handles.
			B302Response response = gson.fromJson(json, B302Response.class);
			if(response.isSuccess()) {
				activity.balanceView.setText(response.getMoneySell()+"元");
				activity.withdrawBalanceView.setText(response.getBalance()+"元");
				activity.hintView.setText(response.getMoneySum()+"元");
				if(response.getLwBeans() == null || response.getLwBeans().size() ==0 ){
					activity.emptyLayout.setVisibility(View.GONE);
				}
				// If getLwBeans is null, addAll throws after the clear. The records are then empty
				// and the list is not refreshed.
				activity.withdrawRecords.clear();
				activity.withdrawRecords.addAll(response.getLwBeans());
 				activity.refreshWithdrawList();
			}else {
				activity.emptyLayout.setVisibility(View.GONE);
				// Duration 0 selects a short toast.
				ToastUtil.showToast(activity, response.getMessage(), 0);
			}
		} catch (Exception e) {
			activity.emptyLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	protected void handleProgress(Integer[] progress){
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object[] params){
		return requestMoneyInfo(params);
	}

	@Override
	protected void onCancelled(){
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result){
		showMoneyInfo((String)result);
	}

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		if(this.dialogMode == 0) {
			LoadingDialog loadingDialog = new LoadingDialog();
			loadingDialog.updateLoadingDialog("", 1, activity);
		}
	}

	@Override
	protected void onProgressUpdate(Object[] progress){
		handleProgress((Integer[])progress);
	}
	
}
