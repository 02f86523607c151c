/*
 * Sync screen that shows the last upload and download times and runs a password-gated bulk upload
 * or download of cases. It also opens the cloud-deletion screen and an information screen.
 * `updateSyncTime` reads both times from `SyncTimeHelper` on create and on every resume. Each
 * confirmed action starts an `AsyncTask` that runs `SyncManagerV2` off the main thread behind a
 * progress dialog. On success the task records the current time and refreshes the labels before
 * showing the result toast.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.helper.SyncTimeHelper;
import com.quadano.component.widget.ToastUtils;
import com.quadano.service.LawyerService;
import com.quadano.service.sync.SyncManagerV2;
import com.quadano.util.Md5Encrypt;

public class DataSynchronize extends Activity {
	private Button btn_back;
	private RelativeLayout batch_upload_btn;
	private RelativeLayout batch_download_btn;
	private RelativeLayout batch_delete_btn;
	private LawyerService lawyerService;
	/**
	 * Persists the sync times. Read by `updateSyncTime` and written by the tasks only after a
	 * successful upload or download.
	 */
	private SyncTimeHelper timeHelper;

	private TextView textView_no_data;
	private TextView textView_upload_data;
	private TextView textView_download_data;
	private TextView secret_text_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_sync);
		btn_back = (Button) findViewById(R.id.btn_back);
		textView_no_data = (TextView) findViewById(R.id.textView_no_data);
		textView_upload_data = (TextView) findViewById(R.id.textView_upload_data);
		textView_download_data = (TextView) findViewById(R.id.textView_download_data);
		secret_text_view = (TextView) findViewById(R.id.secret_text_view);
		secret_text_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(DataSynchronize.this, InformationActivity.class);
				// `InformationActivity` receives `infoType` 2 as an intent extra.
				in2.putExtra("infoType", 2);
				startActivity(in2);
			}
		});
		lawyerService = new LawyerService(this);
		timeHelper = new SyncTimeHelper(this);
		// Must run after `timeHelper` is created on the line above, since it reads from it.
		updateSyncTime();
		batch_delete_btn = (RelativeLayout) findViewById(R.id.batch_delete_btn);
		batch_delete_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(DataSynchronize.this, CloudServerActivity.class);
				startActivity(in);
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		batch_upload_btn = (RelativeLayout) findViewById(R.id.batch_upload_btn);
		batch_upload_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater layoutInflater = LayoutInflater.from(DataSynchronize.this);
				View promptsView = layoutInflater.inflate(R.layout.prompts_input_password, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DataSynchronize.this);
				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				alertDialogBuilder.setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The MD5 of the typed text must equal the stored password of the
						// logged-in lawyer. Only then does the upload start; otherwise a toast
						// reports the mismatch.
						String encryptPasswordRequest = Md5Encrypt.md5ByUTF8(userInput.getText().toString());
						String password = lawyerService.getLawyerByLawyerKey(lawyerService.getLoginLawyerKey())
								.getPassword();
						if (encryptPasswordRequest.equals(password)) {
							UploadAsyncTask uploadAsyncTask = new UploadAsyncTask();
							uploadAsyncTask.execute();
						} else {
							ToastUtils.showToast(getApplicationContext(), "密码错误");
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		batch_download_btn = (RelativeLayout) findViewById(R.id.batch_download_btn);
		batch_download_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater layoutInflater = LayoutInflater.from(DataSynchronize.this);
				View promptsView = layoutInflater.inflate(R.layout.prompts_input_password, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DataSynchronize.this);
				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				alertDialogBuilder.setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// 密码判断逻辑
						String encryptPasswordRequest = Md5Encrypt.md5ByUTF8(userInput.getText().toString());
						String password = lawyerService.getLawyerByLawyerKey(lawyerService.getLoginLawyerKey())
								.getPassword();
						if (encryptPasswordRequest.equals(password)) {
							DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask();
							downloadAsyncTask.execute();
						} else {
							ToastUtils.showToast(getApplicationContext(), "密码错误");
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the labels each time the screen returns to the foreground, not only on first
		// creation.
		updateSyncTime();
	}

	private void updateSyncTime() {
		String uploadTimeString = timeHelper.getUploadTime();
		String downloadTimeString = timeHelper.getDownloadTime();
		// All three labels are hidden first, then each is shown only for its case. "No data"
		// appears only when both times are null. Upload "x" with download null shows only the
		// upload line, and two empty strings leave all three hidden.
		textView_no_data.setVisibility(View.GONE);
		textView_upload_data.setVisibility(View.GONE);
		textView_download_data.setVisibility(View.GONE);
		if (uploadTimeString == null && downloadTimeString == null) {
			textView_no_data.setVisibility(View.VISIBLE);
		}
		if (uploadTimeString != null && !uploadTimeString.equals("")) {
			textView_upload_data.setVisibility(View.VISIBLE);
			textView_upload_data.setText("最后一次上传：" + uploadTimeString);
		}
		if (downloadTimeString != null && !downloadTimeString.equals("")) {
			textView_download_data.setVisibility(View.VISIBLE);
			textView_download_data.setText("最后一次下载：" + downloadTimeString);
		}
	}

	private class UploadAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(DataSynchronize.this, "", "上传中...");
		}

		@Override
		protected String doInBackground(Object... object) {
			SyncManagerV2 smv2 = new SyncManagerV2(DataSynchronize.this);
			// Runs on a worker thread. The boolean from `uploadCases` is turned into one of two
			// messages, and `onPostExecute` compares against the success message.
			boolean success = smv2.uploadCases();
			String msg = "上传完毕";
			if (!success) {
				msg = "上传失败";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("上传完毕")) {
				// The time is stored only when the success message came back, then the labels are
				// redrawn before the dialog closes.
				timeHelper.setUploadTime(System.currentTimeMillis());
				updateSyncTime();
			}

			progressDialog.dismiss();
			ToastUtils.showToast(getApplicationContext(), result);
		}
	}

	private class DownloadAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(DataSynchronize.this, "", "下载中...");
		}

		@Override
		protected String doInBackground(Object... object) {
			SyncManagerV2 smv2 = new SyncManagerV2(DataSynchronize.this);
			// `downloadCases` returns a status string. "success" marks success, and any other
			// value is passed through unchanged as the toast text.
			String msg = smv2.downloadCases();
			Log.i("#####", msg);
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			// "success" is swapped for a user-facing message and the download time is recorded.
			// Failure strings skip this and are shown as returned.
			if (result.equals("success")) {
				result = "下载数据成功。";
				timeHelper.setDownloadTime(System.currentTimeMillis());
				updateSyncTime();
			}

			// The dialog is dismissed after the labels are updated, so the refreshed times are
			// already visible when it closes.
			progressDialog.dismiss();
			ToastUtils.showToast(getApplicationContext(), result);
		}
	}
}
