/*
 * A broadcast receiver that reacts to any broadcast it gets by checking for a network connection.
 * When one is found, it queues a background task on the shared thread pool to fetch the lawyer's
 * basic info. The context and handler stored at construction are passed to that task.
 */
package com.quadano.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.thread.QrCodeGetLawyerThread;
import com.quadano.component.thread.pool.ThreadPool;

/**
 * @Description 接收更新用户基本信息的通知的广播，有网络时获取用户基本信息
 *
 */
public class LawyerInfoUpdateReceiver extends BroadcastReceiver {

	private Context contextAll;
	private Handler handler;

	public LawyerInfoUpdateReceiver(Context contextAll,Handler handler) {
		super();
		this.contextAll = contextAll;
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The check uses the context given at construction, not the one passed in here; with no
		// network nothing happens and the broadcast is not retried.
		boolean success = NetworkHelper.detect(contextAll);
		if (success) {
			// 在子线程中异步获取server信息用户基本信息
			ThreadPool.execute(new QrCodeGetLawyerThread(contextAll,handler));
		}
	}
}
