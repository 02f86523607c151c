/*
 * Loads one page of orders off the UI thread and applies the result to BookingIndexFragment's
 * shared fields and views. doInBackground posts a B201 request, built from the fragment's
 * pageIndex and pageLimit, and returns the raw JSON. onPostExecute passes that JSON to
 * handleResponse, which parses it and updates the status, the list, the counters and the panel
 * visibility. The fragment's totalCount works as a busy flag: it is set to 1 when a request starts
 * and reset to 0 whenever a result is handled. loadMode 0 shows a loading dialog and resets the
 * list, 2 resets it without a dialog, and 1 appends.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.view.View;

import com.syneno.app.bean.OrderListInfoBean;
import com.syneno.app.bean.b.B201Request;
import com.syneno.app.bean.b.B201Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.List;

class OrderListLoadTask extends AsyncTask
{
    

	final BookingIndexFragment fragment;
	
	public OrderListLoadTask(BookingIndexFragment fragment, int loadMode)
	{
		this.fragment = fragment;
		this.loadMode = loadMode;
		// The token is read once, at construction. The empty-token checks in every phase test this
		// copy, although the request itself reads the stored value again.
		this.token = ApplicationUtil.getShareValue(fragment.context, "quadano", "duowen_layerID");
	}
	
	int loadMode = 0;
	String token = "";
	/**
	 * Set only when this task found another request already in flight. In that case it only holds
	 * back the mode-0 failure panels.
	 */
	boolean dropped = false;
	
	protected String requestOrders(Object... arg0) 
	{
		String resp = "";
		
		// A task started while totalCount is 1 never reaches the network. It returns a canned
		// failure JSON, which handleResponse parses like any other reply.
		if(fragment.totalCount == 1)
		{
			// The previous load has its answer and is about to show it, so this one leaves the
			// panels alone (handleResponse).
			dropped = true;
			String ereeor = "{\"success\":false,\"message\":\"正在请求网络，不要能重复请求\"}";
			 
			return ereeor;
		}
		else 
		{
			fragment.totalCount = 1;
		}
		
		// totalCount is already 1 at this point. With no token, an empty string comes back, and
		// handleResponse decides from the token, not from this result, so it shows only
		// layoutNone.
		if("".equals(token))
		{
			return "";
		}
		
		B201Request request = new B201Request();
	
		request.setActionCode("B201");
		request.setPage(fragment.pageIndex);
		request.setRows(fragment.pageLimit);
		// Paging comes from the fragment, e.g. page 3 with rows 10, and the time field is the
		// current epoch millis.
		request.setTime(System.currentTimeMillis());
		request.setToken(ApplicationUtil.getShareValue(fragment.context, "quadano", "duowen_layerID"));
			
		String reqData = new Gson().toJson(request);
			
		HttpPoster poster = new HttpPoster();		
			
		resp = poster.post("http://203.0.113.1/B/android", reqData);
		
		return resp;
	}

	protected void handleResponse(String t) 
	{
		super.onPostExecute(t);
		// The busy flag is cleared before any parsing, so a later task can run even if the code
		// below throws.
		fragment.totalCount = 0;
		// This dialog call, with 0, pairs with the call with 1 in onPreExecute, under the same
		// mode and token condition.
		if(loadMode == 0)
		{
			if(!"".equals(token))
			{
				LoadingDialog dialog = new LoadingDialog();
				dialog.updateLoadingDialog("", 0, fragment.context);
			}
				
		}
		
		if("".equals(token))
		{
			fragment.layoutNone.setVisibility(0);
			fragment.layoutReviewing.setVisibility(8);
			fragment.layoutApply.setVisibility(8);
			fragment.layoutSuccess.setVisibility(8);
			fragment.layoutEnd.setVisibility(8);
		}
		else
		{
			try
			{
				B201Response response = new Gson().fromJson(t, B201Response.class);
				
				// order_flag is stored before success is checked, so a failed reply also
				// overwrites it.
				ApplicationUtil.setShareValue(fragment.context, "quadano", "order_flag", ""+response.getOrderFlag());
					
				if(response.isSuccess())
				{
					fragment.titleMessage = response.getRemark();
					fragment.actionLabel = response.getFailButtonText();
					
					// Modes 0 and 2 refresh the status and empty the list before adding. Mode 1
					// keeps the existing rows, so 10 rows plus a page of 5 gives 15.
					if(loadMode == 0)
					{
						fragment.updateStatus(response.getStatus(), response.getOrderFlag());
						
						fragment.orderList.clear();						
					}
					else if(loadMode == 2)
					{
						fragment.updateStatus(response.getStatus(), response.getOrderFlag());
						
						fragment.orderList.clear();
					}
					
					List<OrderListInfoBean> eachList =  response.getOrders();
					fragment.orderList.addAll(eachList);
					
					fragment.setupAdapter();				
					
					fragment.loadListView.setVisibility(View.VISIBLE);		
					
					// Only mode 0 swaps between the content and loading layouts: an empty page
					// shows layoutLoading, and a non-empty one shows the counters and the panel.
					// countText4 stays blank unless getMoneySum is above zero.
					if(eachList.size() == 0 && loadMode == 0)
					{
						fragment.layoutContent.setVisibility(View.GONE);
						fragment.layoutLoading.setVisibility(View.VISIBLE);
					}
					else if(eachList.size() > 0 && loadMode == 0)
					{
						fragment.layoutContent.setVisibility(View.VISIBLE);
						fragment.layoutLoading.setVisibility(View.GONE);
						
						fragment.countText1.setText("已取消:"+response.getCancelCount());
						fragment.countText2.setText("进行中:"+response.getStartCount());
						fragment.countText3.setText("已完成:"+response.getFinishCount());
						if(response.getMoneySum() > 0)
							fragment.countText4.setText("收费:"+ response.getMoneySum() + "元");
						else
							fragment.countText4.setText("");
						fragment.panelLayout.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// A mode-0 failure from a task that really reached the server shows layoutNone
					// if the stored token has since been cleared. Otherwise it shows layoutEnd and
					// rowLayout.
					if(loadMode == 0 && !dropped)
					{
						// 不成功情况
						if(!response.isSuccess())
						{
							String token = ApplicationUtil.getShareValue(fragment.getActivity(), "quadano", "duowen_layerID");
							if("".equals(token))
							{
								fragment.layoutNone.setVisibility(0);
								fragment.layoutReviewing.setVisibility(8);
								fragment.layoutApply.setVisibility(8);
								fragment.layoutSuccess.setVisibility(8);
								fragment.layoutEnd.setVisibility(8);
							}
							else 
							{
								fragment.layoutNone.setVisibility(8);
								fragment.layoutReviewing.setVisibility(8);
								fragment.layoutApply.setVisibility(8);
								fragment.layoutSuccess.setVisibility(8);
								fragment.layoutEnd.setVisibility(0);
								fragment.rowLayout.setVisibility(View.VISIBLE);
							}
						}
					}
					else if(loadMode == 1)
					{
						// A failed page-1 mode load steps pageIndex back by one, but never below
						// 1: 3 becomes 2, and 1 stays 1.
						if(fragment.pageIndex > 1)
							fragment.pageIndex--;
					}
				}
			}
			catch (Exception exception) 
			{
				// Any parse or view error, such as a null orders list reaching addAll, ends on
				// layoutEnd with rowLayout shown.
				exception.printStackTrace();
				fragment.layoutNone.setVisibility(8);
				fragment.layoutReviewing.setVisibility(8);
				fragment.layoutApply.setVisibility(8);
				fragment.layoutSuccess.setVisibility(8);
				fragment.layoutEnd.setVisibility(0);
				fragment.rowLayout.setVisibility(View.VISIBLE);
			}
			
			// Runs on every path that has a token, success or failure, so the list's loading state
			// always ends.
			fragment.loadListView.loadComplete();
		}	
	}

	protected void handleProgress(Integer... t) 
	{
		super.onProgressUpdate(t);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return requestOrders(arg0);
	}
	
	@Override
    protected void onCancelled() 
    {
    	super.onCancelled();
    }

	@Override
	protected void onPostExecute(Object t) {
		
		// doInBackground only ever returns a String from requestOrders, so this cast holds.
		String resp = (String)t;
		
		handleResponse(resp);
	}

	@Override
	protected void onPreExecute() 
	{

		super.onPreExecute();
		// The loading dialog is opened only for mode 0 with a token, the same condition under
		// which handleResponse closes it.
		if(loadMode == 0)
		{
			if(!"".equals(token))
			{
				LoadingDialog dialog = new LoadingDialog();
				dialog.updateLoadingDialog("", 1, fragment.context);
			}	
		}
	}

	@Override
	protected void onProgressUpdate(Object... t) {
		
		Integer[] prog = (Integer[]) t;
		handleProgress(prog);
	}
};
