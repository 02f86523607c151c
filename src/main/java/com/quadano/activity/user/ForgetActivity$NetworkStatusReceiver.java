/*
 * Toggles the ForgetActivity network tip: visible while NetworkUtil reports no network, hidden
 * once it reports one.
 */
package com.quadano.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quadano.component.helper.NetworkUtil;

public class ForgetActivity$NetworkStatusReceiver extends BroadcastReceiver {
	
	final ForgetActivity activity;
	
	public ForgetActivity$NetworkStatusReceiver(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast checks the current state again instead of reading the intent, so the tip
		// follows whatever state holds when the broadcast arrives.
		Log.e("NetworkStatusReceiver", "网络状态改变");
		//无网络
		if(!NetworkUtil.isNetworkAvailable(activity)){
			activity.networkTipView.setVisibility(View.VISIBLE);
		}else{//有网络
			activity.networkTipView.setVisibility(View.GONE);
		}
	}
}
