/*
 * Gives fragment screens one progress dialog, made on first use and not cancelable, that every
 * loading helper shares, plus toast and date-button helpers that delegate to utility classes.
 * Every show variant funnels into showProgress and every hide variant into dismissProgress, so
 * each activity has at most one dialog. onDestroy closes that dialog before the screen goes.
 */
package com.quadano.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.quadano.component.widget.ToastUtils;
import com.quadano.util.DateUtil;

/**
 * Base of the app's fragment screens: one progress dialog for the loading and progress calls,
 * toasts for messages.
 */
public class BaseFragmentActivity extends FragmentActivity {

	private ProgressDialog progressDialog;

	public void showProgress(String message) {
		// Created once and then reused, so later calls only change the message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(message);
		// Skipped while the activity is finishing, so no dialog opens on a closing screen; if it
		// is already visible, the new message simply replaces the old one.
		if (!progressDialog.isShowing() && !isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showLoading() {
		showProgress(getString(com.quadano.R.string.TOAST_MSG_LOADING));
	}

	public void hideLoading() {
		dismissProgress();
	}

	public void showLoadingDialog() {
		showLoading();
	}

	public void dismissLoadingDialog() {
		dismissProgress();
	}

	public void showProgressDialog() {
		showLoading();
	}

	public void showLoadingMessage(String message) {
		showProgress(message);
	}

	public void showMessage(String message) {
		ToastUtils.showToast(this, message);
	}

	public void showToast(String message) {
		ToastUtils.showToast(this, message);
	}

	public void setDateTime(String dateTime, Button date, Button time) {
		DateUtil.setDateTime(dateTime, date, time);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the superclass call so the dialog does not outlive the activity's
		// window.
		dismissProgress();
		super.onDestroy();
	}
}
