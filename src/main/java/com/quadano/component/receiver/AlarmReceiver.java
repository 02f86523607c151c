package com.quadano.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadano.activity.AlarmAlertActivity;
import com.umeng.socialize.utils.Log;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("clock", "!!!!!!!onReceive");
		String id = intent.getStringExtra("id");
		String title= intent.getStringExtra("title");
		String content=intent.getStringExtra("content");
		String alarm_date=intent.getStringExtra("alarm_date");
		Intent alarmAlertIntent=new Intent(context,AlarmAlertActivity.class);
		alarmAlertIntent.putExtra("id",id);
		alarmAlertIntent.putExtra("title",title);
		alarmAlertIntent.putExtra("content",content);
		alarmAlertIntent.putExtra("alarm_date",alarm_date);
		// Started from a broadcast receiver, not an activity, so the new-task flag is required or
		// startActivity throws.
		alarmAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The alert is kept out of the back stack once left.
		alarmAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(alarmAlertIntent);
	}
}
