/*
 * Turns a fired alarm broadcast into a started alert screen, choosing the screen by whether a
 * "title" extra is present. Alarms set by AppService carry string extras and go to the older alert
 * activity, while the rest carry RemindTimeFields extras and go to the common one. Only the extras
 * the chosen screen reads are copied across.
 */
package com.quadano.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadano.activity.common.AlarmAlertActivity;
import com.quadano.constants.fields.RemindTimeFields;
import com.umeng.socialize.utils.Log;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("clock", "!!!!!!!onReceive");
		Intent alarmAlertIntent;
		if (intent.hasExtra("title")) {
			// A clock of the notes and cases (AppService): id, title, content and alarm_date, as the
			// older alert screen reads them.
			alarmAlertIntent=new Intent(context,com.quadano.activity.AlarmAlertActivity.class);
			alarmAlertIntent.putExtra("id",intent.getStringExtra("id"));
			alarmAlertIntent.putExtra("title",intent.getStringExtra("title"));
			alarmAlertIntent.putExtra("content",intent.getStringExtra("content"));
			alarmAlertIntent.putExtra("alarm_date",intent.getStringExtra("alarm_date"));
		} else {
			// The extras RemindTimeService.setClock put on the alarm, as the alert screen reads them.
			alarmAlertIntent=new Intent(context,AlarmAlertActivity.class);
			// Absent int extras become -1 here and reach the alert screen as -1.
			alarmAlertIntent.putExtra(RemindTimeFields.id.toString(), intent.getIntExtra(RemindTimeFields.id.toString(), -1));
			alarmAlertIntent.putExtra(RemindTimeFields.data_key.toString(), intent.getStringExtra(RemindTimeFields.data_key.toString()));
			alarmAlertIntent.putExtra(RemindTimeFields.case_key.toString(), intent.getStringExtra(RemindTimeFields.case_key.toString()));
			alarmAlertIntent.putExtra(RemindTimeFields.type.toString(), intent.getIntExtra(RemindTimeFields.type.toString(), -1));
			alarmAlertIntent.putExtra(RemindTimeFields.alarm_type.toString(), intent.getIntExtra(RemindTimeFields.alarm_type.toString(), -1));
		}
		// A receiver's context has no task, so startActivity needs NEW_TASK. NO_HISTORY drops the
		// alert once the user leaves it.
		alarmAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alarmAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(alarmAlertIntent);
	}
}
