/*
 * Shows the list of calculator tools and opens the matching screen when a tile is tapped. Back is
 * intercepted so that the app exits only on a second press within two seconds. autoSync uses a
 * stored timestamp to decide whether to call syncData. syncData sends a JSON request carrying the
 * current time and a stored token through the application's data manager, with listener objects
 * and a handler receiving the outcome.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syneno.app.bean.b.B012Request;
import com.syneno.app.bean.b.B012Response;
import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.util.ApplicationUtil;
import com.quadano.component.helper.NetworkUtil;
import com.quadano.util.ValidationUtils;
import com.google.gson.Gson;

public class CalcuateToolsActivity extends  BaseFragmentActivity implements View.OnClickListener {
	private LinearLayout lawyerChargeLayout;
	private LinearLayout dateTabLayout;
	private LinearLayout compoLayout;
	private LinearLayout lawsuitChargeLayout;
	private LinearLayout loanInterestLayout;
	private LinearLayout trafficClaimLayout;
	private LinearLayout penaltyLayout;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// instance state is intentionally not saved
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every tool tile registers this activity as its click listener, so onClick below must
		// handle each id.
		this.setContentView(R.layout.activity_tool_list);
		this.lawyerChargeLayout = ((LinearLayout)this.findViewById(R.id.tool_lawyer_charge));
		this.lawyerChargeLayout.setOnClickListener(this);
		this.lawsuitChargeLayout = ((LinearLayout)this.findViewById(R.id.tool_lawsuit_charge));
		this.lawsuitChargeLayout.setOnClickListener(this);
		this.loanInterestLayout = ((LinearLayout)this.findViewById(R.id.tool_loan_interest));
		this.loanInterestLayout.setOnClickListener(this);
		this.dateTabLayout = ((LinearLayout)this.findViewById(R.id.tool_date_tab));
		this.dateTabLayout.setOnClickListener(this);
		this.trafficClaimLayout = ((LinearLayout)this.findViewById(R.id.tool_traffic_claim));
		this.trafficClaimLayout.setOnClickListener(this);
		this.penaltyLayout = ((LinearLayout)this.findViewById(R.id.tool_penalty));
		this.penaltyLayout.setOnClickListener(this);
		this.compoLayout = ((LinearLayout)this.findViewById(R.id.tool_compo));
		this.compoLayout.setOnClickListener(this);
	}

	/**
	 * Time of the last back press that showed the prompt; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * 实现按两次back退出程序功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// If more than 2000 ms have passed since the recorded press, the prompt shows and the
			// window restarts. A second press within that window finishes the activity and stops
			// the process.
			if((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}else{
				this.finish();
				System.exit(0);
			}
			// Consumes every back key-down, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 实时返回信息 Handler
	 */
	Handler handler = new Handler(new SyncResultCallback(this));
	
	private void syncData(){
		// Without a network, nothing is sent and no progress indicator is shown.
		if(NetworkUtil.isNetworkAvailable(this)) {
			showProgress("工具数据同步中...");
			B012Request request = new B012Request();
			request.setTime(System.currentTimeMillis());
			// The token comes from shared values stored under the name quadano, and the request
			// time is set just before Gson serialises the request.
			request.setToken(ApplicationUtil.getShareValue(this, "quadano", "duowen_layerID"));
			Gson gson = new Gson();
			String json = gson.toJson(request);
			// The response type is given as B012Response, and the two listeners hold this activity
			// for the success and error outcomes.
			BaseApplication.dataManager.request("", B012Response.class, json, new SyncSuccessListener(this), new SyncErrorListener(this));
		}
	}
	
	// syncs when no sync time is stored or the last sync is older than seven days
	public void autoSync() {
		String syncTimeString = ApplicationUtil.getShareValue(this, "quadano", "calcuate_async_time");
		if(ValidationUtils.isBlank(syncTimeString)) {
			syncData();
		} else {
			if(!ValidationUtils.isBlank(syncTimeString)) {
				// The stored value is read as milliseconds; text that is not a number makes
				// Long.parseLong throw NumberFormatException.
				long syncTime = Long.parseLong(syncTimeString);
				long timeInterval = System.currentTimeMillis() - syncTime;
				// 604800000 ms is 7 × 24 × 3600 × 1000.
				if(timeInterval > 604800000L) {
					syncData();
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each case opens one tool screen; unmatched ids do nothing.
		Intent intent;
		switch(v.getId()){
		case R.id.tool_lawyer_charge:
			intent = new Intent(this, NewCalcuateLawyerChargeActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_date_tab:
			intent = new Intent(this, CalcuateDateTabActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_lawsuit_charge:
			intent = new Intent(this, CalcuateLawsuitChargeActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_loan_interest:
			intent = new Intent(this, CalcuateLoanInterestActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_traffic_claim:
			intent = new Intent(this, TrafficClaimActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_penalty:
			intent = new Intent(this, CalcuatePenaltyActivity.class);
			startActivity(intent);
			break;
		case R.id.tool_compo:
			intent = new Intent(this, CompoActivity.class);
			startActivity(intent);
			break;
		}
	}
}
