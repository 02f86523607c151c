/*
 * Handles message 12 carrying a B012Response. A non-null, successful response starts a background
 * save, shows a success toast and stores the current time under "calcuate_async_time"; every other
 * outcome closes the progress display and shows a failure toast.
 */
package com.quadano.activity.tools;

import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B012Response;
import com.quadano.util.ApplicationUtil;

class SyncResultCallback implements Handler.Callback {
	final CalcuateToolsActivity activity;

	SyncResultCallback(CalcuateToolsActivity act) {
		this.activity = act;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 12:

			B012Response response = (B012Response) msg.obj;
			if (response != null) {
				if (response.isSuccess()) {
					// 保存数据
					try {
						// The toast and timestamp do not wait for the save thread;
						// SyncSaveRunnable closes the progress display when the save ends.
						new Thread(
								new SyncSaveRunnable(SyncResultCallback.this, response))
								.start();

						activity.showToast("同步数据成功！");
						ApplicationUtil.setShareValue(activity, "quadano",
								"calcuate_async_time",
								String.valueOf(System.currentTimeMillis()));
					} catch (Exception e) {
						activity.dismissProgress();
						activity.showToast("同步数据失败！");
						e.printStackTrace();
					}

				} else {
					activity.dismissProgress();
					activity.showToast("同步数据失败！");
				}
			} else {
				activity.dismissProgress();
				activity.showToast("同步数据失败！");
			}
			break;

		default:
			break;
		}

		// Returning false lets the Handler also pass every message to its own handleMessage.
		return false;
	}
}
