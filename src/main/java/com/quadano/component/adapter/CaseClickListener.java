/*
 * Handles a click on a case row's status area. It flips the status icon at once as feedback, then
 * after 300 ms posts a CaseStatusTask that tells the adapter's handler which row to change.
 * Nothing happens when the adapter has no handler.
 */
package com.quadano.component.adapter;

import android.view.View;

import com.quadano.R;

/**
 * 案件状况变更点击事件
 */
class CaseClickListener implements android.view.View.OnClickListener {
	final CaseAdapter adapter;
	private final String status;
	private final CaseViewHolder holder;
	private final int position;

	CaseClickListener(CaseAdapter adapter, String status, CaseViewHolder holder, int position) {
		this.adapter = adapter;
		this.status = status;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.handler != null) {
			if ("0".equals((status))) {
				holder.statusIcon.setBackgroundResource(R.drawable.yidiao_complete);
			} else {
				holder.statusIcon.setBackgroundResource(R.drawable.weidiao_complete);
			}
			// 切换案件状态
			adapter.handler.postDelayed(new CaseStatusTask(this, position, status), 300);
		}
	}

}
