/*
 * Handles a click on a note's status area. It flips the status icon at once, even when there is no
 * handler. If the adapter has a handler, it then posts a MessageRunnable carrying this listener,
 * the row position and the original status, queued to run after the click returns.
 */
package com.quadano.component.adapter;

import android.view.View;

import com.quadano.R;

/**
 * 备忘状态点击事件
 */
class NoteClickListener implements android.view.View.OnClickListener {
	final NoteAdapter adapter;
	private final int status;
	private final CourtItemHolder holder;
	private final int position;

	NoteClickListener(NoteAdapter adapter, int status, CourtItemHolder holder, int position) {
		this.adapter = adapter;
		this.status = status;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		if (status == 0) {
			holder.iconView.setBackgroundResource(R.drawable.yidiao_complete);
		} else {
			holder.iconView.setBackgroundResource(R.drawable.weidiao_complete);
		}
		if (adapter.handler != null) {
			adapter.handler.postDelayed(new MessageRunnable(this, position, status), 0);
		}
	}

}
