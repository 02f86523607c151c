/*
 * Runs an upload sync through DataSyncer off the UI thread behind a progress dialog, then reports
 * success and failure counts per type and refreshes the activity's last-upload and last-download
 * labels. doInBackground returns the map from getCounts, or null after logging if it throws.
 * onPostExecute dismisses the dialog and shows either a summary or a failure toast.
 */
package com.quadano.activity.synch;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quadano.component.widget.ToastUtils;
import com.quadano.model.KeyValue;
import com.quadano.data.ReportSource;
import com.quadano.data.DataSyncer;
import com.quadano.util.ApplicationUtil;
import com.umeng.socialize.utils.Log;

import java.util.Map;

class UploadDataTask extends AsyncTask<Object, Object ,Map<String, Integer>> {

	final DataSynchronize activity;
	ProgressDialog dialog= null;

	UploadDataTask(DataSynchronize activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, "", "上传中...");
	}

	@Override
	protected Map<String, Integer> doInBackground(Object... params) {
		return loadUploadCounts(params);
	}

	@Override
	protected void onPostExecute(Map<String, Integer> counts) {
		showUploadResult(counts);
	}

	protected Map<String, Integer> loadUploadCounts(Object... params) {
		ReportSource dataSource = new DataSyncer(activity,ApplicationUtil.getLayerID(activity));
		Map<String, Integer> counts = null;
		try {
			counts = dataSource.getCounts();
		} catch (Exception e) {
			Log.e("", "", e);
		}
		// A null result here makes showUploadResult show the upload-failed toast.
		return counts;
	}

	protected void showUploadResult(Map<String, Integer> counts) {
		dialog.dismiss();
		if (counts != null) {
			try {
				// All six values are unboxed to int, so any missing key throws
				// NullPointerException, and the catch shows that exception's text as a toast.
				int cNote = counts.get("noteCount");
				int cCase = counts.get("caseCount");
				int cCourt = counts.get("courtCount");
				
				int fNote = counts.get("noteFailCount");
				int fCase = counts.get("caseFailCount");
				int fCourt = counts.get("courtFailCount");

				// Example: cNote 5 and fNote 2 give the line 上传笔记:5成功,2失败, while fNote 0 gives
				// just 上传笔记:5. The case and court lines follow the same pattern.
				String result = "上传笔记:" + cNote;
				if(fNote>0)
				{
					result+="成功,"+fNote+"失败";
				}

				result += "\n上传案件:" + cCase;
				if(fCase>0)
				{
					result+="成功,"+fCase+"失败";
				}

				result += "\n上传开庭:" + cCourt;	
				if(fCourt>0)
				{
					result+="成功,"+fCourt+"失败";
				}	

				// The reason line is added once if any of the three failure counts is positive.
				if(fNote>0||fCase>0||fCourt>0)
				{
					result += "\n失败原因：数据内容不正确，可能含有表情符号";
				}
				
				ToastUtils.showToast(activity.getApplicationContext(),result,Toast.LENGTH_LONG);
				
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
			ToastUtils.showToast(activity.getApplicationContext(),"上传数据失败!");
		}
	}

}
