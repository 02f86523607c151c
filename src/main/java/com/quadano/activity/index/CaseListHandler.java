/*
 * Keeps CaseListActivity's two tabs in step with loaded data. Each page replaces the tab's list
 * instead of appending to it. A pair of page counters per tab lets an empty reply roll the
 * requested page back to the last one that had data. Every message ends by completing the loading
 * state of the list named by arg1 and clearing needsRefresh.
 */
package com.quadano.activity.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quadano.data.CaseRepositoryImpl;
import com.quadano.util.ApplicationUtil;

import java.util.List;

/**
 * Handles messages for the two tabs of the case list: 1011 applies an operation to a record, and 1
 * delivers a page for the tab named in arg1.
 */
class CaseListHandler extends Handler {
	final CaseListActivity activity;

	CaseListHandler(CaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		Object obj = msg.obj;
		try {
			if (what == 1011) {
				Bundle bundle = msg.getData();
				int position = bundle.getInt("position");
				final String finalType = bundle.getString("type");
				// This lookup sits outside the inner try, so a stale position throws past the
				// failure toast, though the finally block still runs.
				final String finalCaseId = activity.caseRecords
						.get(position).getId();
				try {
					// type arrives as a string and is parsed here, so a non-numeric value lands in
					// the catch and shows the failure toast.
					new CaseRepositoryImpl(activity, ApplicationUtil
							.getLayerID(activity)).updateDetailStatus(finalCaseId, Integer.parseInt(finalType));
					Toast.makeText(activity, "操作成功。", 0).show();
					// After a successful update the current record page is reloaded, rather than
					// the row being edited in place.
					activity.loadPage(0, activity.recordPageIndex, 10, false);
				} catch (Exception e) {
					Toast.makeText(activity, "操作失败。", 0).show();
				}
			} else {
				if (what == 1) {
					List list;
					// arg1 names the tab the page was loaded for, so a page that arrives after the
					// user switched tabs still goes to its own list.
					if (msg.arg1 == 0) {
						list = (List) obj;
						if ((list != null) && (list.size() > 0)) {
							activity.recordPageStart = activity.recordPageIndex;
							activity.caseRecords.clear();
							activity.caseRecords.addAll(list);
							activity.recordEmpty.setVisibility(8);
							activity.recordList.setVisibility(0);
							activity.bindRecordList();
						} else {
							// Example: with recordPageStart 2 and recordPageIndex advanced to 3,
							// an empty reply resets recordPageIndex to 2. With records already
							// shown, nothing else changes.
							activity.recordPageIndex = activity.recordPageStart;
							if ((activity.caseRecords == null)
									|| (activity.caseRecords.size() < 1)) {
								activity.recordEmpty.setVisibility(0);
								activity.recordList.setVisibility(8);
							}
						}
					} else {
						if (msg.arg1 == 1) {
							list = (List) obj;
							if ((list != null) && (list.size() > 0)) {
								// incomePageIndex serves as the court tab's last page with data,
								// paired with courtPageIndex the same way the record pair works
								// above.
								activity.incomePageIndex = activity.courtPageIndex;
								activity.courts.clear();
								activity.courts.addAll(list);
								activity.courtEmpty.setVisibility(8);
								activity.courtList.setVisibility(0);
								activity.bindCourtList();
							} else {
								activity.courtPageIndex = activity.incomePageIndex;
								if ((activity.courts == null)
										|| (activity.courts.size() < 1)) {
									activity.courtEmpty.setVisibility(0);
									activity.courtList.setVisibility(8);
								} else {
									Toast.makeText(activity, "暂没有更多数据了。", 0)
											.show();
								}
							}
						}
					}
				}
			}
		} finally {
			int tab = msg.arg1;
			if (tab == 0) {
				activity.recordList.loadComplete();
			} else if (tab == 1) {
				activity.courtList.loadComplete();
			}
			activity.needsRefresh = false;
		}
		// This sits after the finally block, so an exception escaping the try leaves the dialog
		// showing.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
