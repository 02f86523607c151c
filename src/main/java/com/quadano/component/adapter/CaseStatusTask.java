/*
 * Runs on the adapter's handler thread and sends message 1011 carrying the row position and the
 * target status. The target is the opposite of the clicked status: 0 yields type 1, and anything
 * else yields type 0.
 */
package com.quadano.component.adapter;

import android.os.Bundle;
import android.os.Message;

/**
 * 案件状态变更线程
 */
class CaseStatusTask implements Runnable {

	final CaseClickListener listener;
	private final int position;
	private final String status;

	CaseStatusTask(CaseClickListener listener, int position, String status) {
		this.listener = listener;
		this.position = position;
		this.status = status;
	}

	@Override
	public void run() {
		Message m = new Message();
		m.what = 1011;
		Bundle b = new Bundle();
		b.putInt("position", position);
		if ("0".equals((status))) {
			b.putString("type", "1");
		} else {
			b.putString("type", "0");
		}
		m.setData(b);
		listener.adapter.handler.sendMessage(m);

	}

}
