/*
 * Collects an email address and mails the subject and content passed as intent extras to it. On
 * btnSend it checks in order that the address is non-blank, that it contains a match for the
 * pattern, and that NetworkHelper reports a connection, and it shows a toast at the first check
 * that fails. SendEmailAsyncTask then calls MailSender off the UI thread behind a progress dialog
 * and closes the screen only on success.
 */
package com.quadano.activity.cases;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.mail.MailSender;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaseLogSendMailActivity extends BaseActivity implements View.OnClickListener {

	private EditText txtMail; 
	private Button btnSend;
	private Button btnBack;
	private MyTextChangeWatcher textChangeWatcher;
	private Pattern p = Pattern.compile("\\w+@(\\w+.)+[a-z]{2,3}"); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_email);
		// The watcher is bound to btnSend's id and is attached to the address field just below.
		textChangeWatcher = new MyTextChangeWatcher(CaseLogSendMailActivity.this , R.id.btnSend);
		txtMail = (EditText)findViewById(R.id.txtMail);
		txtMail.addTextChangedListener(textChangeWatcher);
		btnSend = (Button)findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
		btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btnSend:
			String to = txtMail.getText().toString();
			if (!StringUtil.isNullOrBlank(to)) {
				Matcher m = p.matcher(to);
				if (m.find()) {
					String subject = this.getIntent().getStringExtra("subject");
					String content = this.getIntent().getStringExtra("content");
					// Exceptions thrown while checking the network or starting the task are only
					// printed, and the screen stays as it is.
					try {
						if (NetworkHelper.detect(this)) {
							new SendEmailAsyncTask(to, subject, content).execute();
						}else {
							ToastUtils.showToast(this, "请检查网络");
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					ToastUtils.showToast(this, "邮箱格式不正确");
				}
			}else {
				ToastUtils.showToast(this, "请填写要发送的邮件地址");
			}
			break;
		}
	}
	
	class SendEmailAsyncTask extends AsyncTask<Integer, Integer, Void>{

		private ProgressDialog progressDialog = null;
		private String to;
		private String subject;
		private String content;
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes fields written in the
		 * background visible in onPostExecute.
		 */
		private boolean failed = false;
		
		public SendEmailAsyncTask(String to, String subject, String content) {
			this.to = to;
			this.subject = subject;
			this.content = content;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(
					CaseLogSendMailActivity.this,
					null,
					CaseLogSendMailActivity.this.getResources().getString(R.string.TOAST_MSG_SENDING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				// Exceptions are printed and recorded, and onPostExecute runs afterward whether
				// or not sending threw.
				MailSender.sendEmail(to, subject,content);
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// On failure the screen stays open so the user can press send again.
			if (failed) {
				ToastUtils.showToast(CaseLogSendMailActivity.this.getBaseContext(), "发送失败");
				return;
			}
			ToastUtils.showToast(CaseLogSendMailActivity.this.getBaseContext(), "发送成功！");
			finish();
		}
	}
	
}
