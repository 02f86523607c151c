/*
 * Handles the notification's "dialog" and "cancel" broadcasts for AppService, and both collapse
 * the status bar. "dialog" then shows a popup for the service's currentClock, and "cancel" removes
 * the foreground notification.
 */
package com.quadano.component.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadano.util.StatusBarUtils;
import com.quadano.util.WindowUtils;

class AppServiceReceiver extends BroadcastReceiver {
	final AppService  service;
	AppServiceReceiver(AppService service) {
		this.service=service;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("dialog")) {
			StatusBarUtils.collapse(service);
			WindowUtils windowUtils=new WindowUtils(service);
			// No popup is shown while scheduling has set no clock yet.
			if(service.currentClock==null){
				return;
			}
			windowUtils.setClockUpView(service.currentClock);
			windowUtils.showPopupWindow();
		}
		if(intent.getAction().equals("cancel")){
			StatusBarUtils.collapse(service);
			service.hideNotification();
		}
	}
}
