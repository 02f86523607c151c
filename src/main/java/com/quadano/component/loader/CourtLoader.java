/*
 * Runnable that loads courts with a limit of pages times 10 (pages 2 gives 20) and posts them to
 * the handler from finally, with arg1 set to op. what is always 1. On failure the error is logged
 * and reported through UmengHelper, and obj is the empty list created up front, so a failure
 * arrives as an empty list.
 */
package com.quadano.component.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.data.CourtRepositoryImpl;
import com.quadano.model.Court;
import com.quadano.component.helper.UmengHelper;
import com.quadano.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class CourtLoader implements Runnable {

	private Handler handler;

	private Context context;

	private int limit = 0;

	private int requestCode = 1;

	public CourtLoader(Context context, Handler handler, int op, int pages) {
		this.handler = handler;
		this.requestCode = op;
		this.context = context;
		this.limit = pages * 10;
	}

	public void run() {
		List<Court> items = new ArrayList<Court>();
		try {
			CourtRepositoryImpl courtRepository = new CourtRepositoryImpl(context,
					ApplicationUtil.getLayerID(context));
			items = courtRepository.listCourts(0, limit);
		} catch (Exception ex) {
			Log.e("quadano-error", "获取数据出现异常！", ex);
			UmengHelper.reportError(this.context, ex);
		} finally {
			Message m = handler.obtainMessage();
			m.what = 1;
			m.obj = items;
			m.arg1 = this.requestCode;
			handler.sendMessage(m);
		}
	}
}
