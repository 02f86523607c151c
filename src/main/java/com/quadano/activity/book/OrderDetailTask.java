/*
 * Loads one order's details for PhoneBookingDeatailActivity. The background step posts a JSON B202
 * request with the order id and the stored token. On the main thread, the B202Response is stored
 * in activity.orderResponse and used to fill the info fields, status views, contact phone, case
 * type and call records. In dialogMode 0 the load shows the shared loading dialog and then selects
 * a tab. In mode 1 it runs silently, which is how CheckChangeListener retries after a failure.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.view.View;

import com.syneno.app.bean.b.B202Request;
import com.syneno.app.bean.b.B202Response;
import com.quadano.R;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class OrderDetailTask extends AsyncTask {

	final PhoneBookingDeatailActivity activity;
	int dialogMode = 0;          //0 默认对话框   1 不对话框

	public OrderDetailTask(PhoneBookingDeatailActivity activity, int showDialog){
		this.activity = activity;
		this.dialogMode = showDialog;
	}

	/**
	 * Runs on the background thread and returns the raw response body, or whatever HttpPoster
	 * gives on failure.
	 */
	protected String requestOrderDetail(Object... params){
		
		B202Request request = new B202Request();
		request.setActionCode("B202");
        request.setOrderId(activity.orderId);
        request.setTime(System.currentTimeMillis());
        String token = ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID");
        request.setToken(token);
        
        Gson gson = new Gson();
        String parameter = gson.toJson(request);
        
        //请求订单数据
        HttpPoster poster = new HttpPoster();
        String json = poster.post("http://203.0.113.10/B/android", parameter);
        
        return json;
	}

	/**
	 * The dialog is closed before parsing, so it closes even when parsing throws.
	 */
	protected void showOrderDetail(String json){
		super.onPostExecute(json);

		if(this.dialogMode == 0) {
			LoadingDialog loadingDialog = new LoadingDialog();
			loadingDialog.updateLoadingDialog("", 0, activity);
		}
		//解析结果
		try {
			Gson gson = new Gson();
			// The response is stored on the activity before it is checked, so CheckChangeListener
			// can later see whether it succeeded. A null body makes orderResponse null, and the
			// next line throws into the catch.
			activity.orderResponse = gson.fromJson(json, B202Response.class);
			if(activity.orderResponse.isSuccess()) {
				//填充订单信息
				activity.orderNameView.setText(activity.orderResponse.getCompanyName());
				activity.orderNoView.setText(activity.orderResponse.getContactName());
				activity.orderTimeView.setText(activity.orderResponse.getContactTitle());
				activity.orderStatusView.setText(activity.orderResponse.getContactMobile());
				activity.orderAmountView.setText(activity.orderResponse.getAddress());
				activity.sendCountView.setText(activity.orderResponse.getGuimo());
				activity.sendDateView.setText(activity.orderResponse.getOrderId());
				activity.receiveDateView.setText(activity.orderResponse.getCreateDate());
				
				int status = activity.orderResponse.getStatus();
				// All status-dependent views are reset first, so a screen refreshed after an
				// earlier status does not keep views from it. A status other than 1, 2 or 3 keeps
				// this base state and leaves sendTypeView unchanged.
				activity.actionButton.setVisibility(View.GONE);
				activity.sendStatusView.setVisibility(View.VISIBLE);
				activity.hetongSection.setVisibility(View.GONE);
				activity.historySection.setVisibility(View.GONE);
				if(status == 1){     //进行中
					activity.sendTypeView.setText("进行中");
					activity.historySection.setVisibility(View.VISIBLE);
					long currentTime = System.currentTimeMillis();
					long expiredDate = activity.orderResponse.getExpiredDate();
					// Remaining time until expiry, split into days, hours and minutes. For
					// example, diff 90,061,000 ms gives 1 day (86,400,000), then 3,661,000 left
					// gives 1 hour, then 61,000 left gives 1 minute, so the text is "1天1小时1分". A
					// past expiry gives negative parts, because integer division truncates toward
					// zero.
					long diff = expiredDate - currentTime;
					int days = (int)(diff / (24 * 60 * 60 * 1000));
					int hours = (int)((diff - days*24*60*60*1000L) / (60 * 60 * 1000));
					int minutes = (int)((diff - days*24*60*60*1000L - hours*60*60*1000) / (60 * 1000));
					String feeStateStr = days + "天" + hours + "小时" + minutes + "分";
					activity.feeView.setText(feeStateStr);
					activity.sendStatusView.setText("");
				}else if(status == 2){      //已完成
					activity.sendTypeView.setText("已完成");
					activity.sendStatusView.setText("收费:"+ activity.orderResponse.getPayed() + "元");
				}else if(status == 3){       //已取消
					activity.sendStatusView.setText("");
					activity.sendTypeView.setText("已取消");
					activity.actionButton.setVisibility(View.VISIBLE);
					activity.sendStatusView.setVisibility(View.GONE);
					activity.hetongSection.setVisibility(View.VISIBLE);
					// Cancel types 0, 1 and 2 map to reason texts. Any other value leaves
					// sendNoteView's previous text.
					int type = activity.orderResponse.getCancelType();
					if(type == 0) {
						activity.sendNoteView.setText("其它原因");
					}else if (type == 1){
						activity.sendNoteView.setText("通话失败");
					}else  if (type == 2){
						activity.sendNoteView.setText("律师服务差，未解答");
					}
				}
				
				//填充联系电话号码
				activity.contactPhone = activity.orderResponse.getContactMobile();
				
				//填充案件类型
				activity.noteView.setText(XmlResourceReader.readResourceValue(activity.orderResponse.getCaseType()));
				
				//填充通话记录
				activity.callRecords.clear();
				// If getCallList is null, addAll throws after the clear. The catch handles it and
				// the call list and tab selection are skipped.
				activity.callRecords.addAll(activity.orderResponse.getCallList());
				activity.refreshCallList();
			    
				// Only the dialog-mode load picks a tab. In-progress orders open the second tab
				// and all others open the third. With CheckChangeListener on tabGroup, check
				// re-applies the same visibilities and starts no reload, because orderResponse now
				// reports success.
				if(this.dialogMode == 0) {
					if(status == 1){
						activity.infoLayout.setVisibility(View.GONE);
						activity.hetongLayout.setVisibility(View.VISIBLE);
						activity.phoneLayout.setVisibility(View.GONE);
						activity.tabGroup.check(R.id.Rclick2);
					}
					else{
						activity.infoLayout.setVisibility(View.GONE);
						activity.hetongLayout.setVisibility(View.GONE);
						activity.phoneLayout.setVisibility(View.VISIBLE);
						activity.tabGroup.check(R.id.Rclick3);
					}
				}

			} else {
				// The failure toast is shown only in dialog mode, so silent reloads from tab
				// switches stay quiet.
				if(this.dialogMode == 0) {
					ToastUtil.showToast(activity, activity.orderResponse.getMessage(), 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleProgress(Integer[] progress){
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object[] params){
		return requestOrderDetail(params);
	}

	@Override
	protected void onCancelled(){
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result){
		showOrderDetail((String)result);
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
