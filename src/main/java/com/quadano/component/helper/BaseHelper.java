/*
 * Gives each case-tab helper the case key, lawyer key and lawyer name copied from the owning
 * CaseTabActivity, and drives a fixed startup sequence for it. The constructor posts a loading
 * task to the main thread, which shows a progress dialog, runs the subclass's onCreate on a worker
 * thread, then runs initUI on the main thread and closes the dialog. Data that onCreate fetches
 * must sit in fields for initUI to read. Subclasses also supply save and onResume, which the
 * activity calls on its own.
 */
package com.quadano.component.helper;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.quadano.R;
import com.quadano.activity.CaseTabActivity;
import com.quadano.util.StringUtil;

public abstract class BaseHelper {
	public CaseTabActivity caseTabActivity = null;
	protected View ownView = null;
	
	protected String caseKey = null;
	protected String lawyerKey = null;
	protected String lawyerName = null;
	
	public BaseHelper(CaseTabActivity caseTabActivity, View ownView) {
		this.ownView = ownView;
		this.caseTabActivity = caseTabActivity;
		this.caseKey = caseTabActivity.getCaseKey();
		this.lawyerKey = caseTabActivity.getLawyerKey();
		this.lawyerName = caseTabActivity.getLawyerName();
		// Shows a loading dialog, runs onCreate in the background, then initUI, then closes the
		// dialog. It starts once the subclass constructor has finished, so the subclass's field
		// initializers do not overwrite what onCreate sets.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				new LoadingAsyncTask().execute();
			}
		});
	}
	
	public abstract void onCreate();
	public abstract void initUI();
	public abstract boolean save();
	public abstract void onResume();

	/**
	 * Fetches the key again from the activity while the cached copy is null or blank, so a key the
	 * activity gets later is still picked up.
	 */
	protected String getCaseKey() {
		if(StringUtil.isNullOrBlank(this.caseKey)) {
			this.caseKey = caseTabActivity.getCaseKey();
		}
		return this.caseKey;
	}
	public String getLawyerKey() {
		return this.lawyerKey;
	}
	public String getLawyerName() {
		return this.lawyerName;
	}
	
	/**
	 * Splits the value on whitespace, so "d t" puts d on the date button and t on the time button.
	 * Three or more parts set neither. A value with no space and more than five characters, such
	 * as a ten-character date, goes to the date button. Five characters or fewer, such as "09:30",
	 * go to the time button. Time stays disabled while no value is set.
	 */
	public static void setDateTime(String dateTime, Button date, Button time) {
		if(!StringUtil.isNullOrBlank(dateTime)) {
			time.setEnabled(true);
			if (dateTime.trim().contains(" ")) {
				String array[] = dateTime.split("\\s+");
				if(array.length == 2) {
					date.setText(array[0]);
					time.setText(array[1]);
				}
			} else {
				if(dateTime.trim().length() > 5) {
					date.setText(dateTime);
				} else if(dateTime.trim().length() <= 5) {
					time.setText(dateTime);
				}
			}
		} else {
			time.setEnabled(false);
		}
	}
	
	class LoadingAsyncTask extends AsyncTask<Object, Object, Void> {
		private ProgressDialog dialog = null;

		protected void onPreExecute() {
			super.onPreExecute();

			dialog = ProgressDialog.show(caseTabActivity, null,
					caseTabActivity.getString(R.string.TOAST_MSG_LOADING));

		}

		// 此处不允许操作UI对象
		@Override
		protected Void doInBackground(Object... param) {
			onCreate();
			return null;
		}

		protected void onPostExecute(Void result) {
			initUI();
			dialog.dismiss();
		}
	}
}
