/*
 * Sends the download pause broadcast for DownloadPopupActivity, with the popup's flag in a bundle
 * and its url as an extra, then finishes the popup. The cancel and restart listeners differ only
 * in the action.
 */
package com.quadano.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PauseClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		Intent mNotificationIntent = new Intent().setAction("android.basic.notification.click.pause");// 暂停
		Bundle mBundle = new Bundle();
		mBundle.putInt("flag", flag);
		mNotificationIntent.putExtras(mBundle);
		mNotificationIntent.putExtra("url", url);
		activity.sendBroadcast(mNotificationIntent);// 发送广播
		activity.finish();
	}

	private final int flag;
	private final String url;
	final DownloadPopupActivity activity;

	PauseClickListener(DownloadPopupActivity baseactivity, int i, String s)
	{
		activity = baseactivity;
		flag = i;
		url = s;
	}
}
