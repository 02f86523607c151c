/*
 * Runs a download sync through DataSyncer off the UI thread behind a progress dialog, then reports
 * per-type counts and refreshes the activity's last-upload and last-download labels.
 * doInBackground returns the totals map, or null if getTotals throws. onPostExecute dismisses the
 * dialog and shows either the counts or a failure toast.
 */
package com.quadano.activity.synch;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quadano.component.widget.ToastUtils;
import com.quadano.model.KeyValue;
import com.quadano.data.ReportSource;
import com.quadano.data.DataSyncer;
import com.quadano.util.ApplicationUtil;

import java.util.Map;

class DownloadDataTask extends AsyncTask<Object, Object ,Map<String, Integer>> {

	final DataSynchronize activity;
	ProgressDialog dialog= null;

	DownloadDataTask(DataSynchronize activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, "", "下载中...");
	}

	@Override
	protected Map<String, Integer> doInBackground(Object... params) {
		return loadDownloadCounts(params);
	}

	@Override
	protected void onPostExecute(Map<String, Integer> counts) {
		showDownloadResult(counts);
	}

	protected Map<String, Integer> loadDownloadCounts(Object... params) {
		ReportSource dataSource = new DataSyncer(activity,ApplicationUtil.getLayerID(activity));
		// Stays null when getTotals throws, which showDownloadResult reports as a failed download.
		Map<String, Integer> counts = null;
		try {
			counts = dataSource.getTotals();
		} catch (Exception e) {
		}
		return counts;
	}

	protected void showDownloadResult(Map<String, Integer> counts) {
		dialog.dismiss();
		if (counts != null) {
			try {
				// Each value is unboxed to int, so a missing key throws NullPointerException, and
				// the catch shows that exception's text as a toast.
				int cNote = counts.get("noteCount");
				int cCase = counts.get("caseCount");
				int cCourt = counts.get("courtCount");

				String result = "下载笔记:" + cNote +
								" ,下载案件:" + cCase +
								" ,下载开庭:" + cCourt;

				ToastUtils.showToast(activity.getApplicationContext(),result);
				
				// A new DataSyncer is built here to read the report, whose notes and extraOne
				// fields supply the last upload and download times shown below.
				ReportSource source = new DataSyncer(activity,ApplicationUtil.getLayerID(activity));
				KeyValue keyValue =((DataSyncer)source).getReport();
				activity.lastUploadTime = keyValue.getNotes();// 最后上传时间
				activity.lastDownloadTime = keyValue.getExtraOne();// 最后下载时间
				activity.lastUploadText.setText("最后一次上传："+activity.lastUploadTime);
				activity.lastDownloadText.setText("最后一次下载："+activity.lastDownloadTime);
				
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(activity.getApplicationContext(),e.toString());
			}
		} else {
			ToastUtils.showToast(activity.getApplicationContext(),"下载数据失败!");
		}
	}

}
