/*
 * Handles the bind button: copies the password, phone and code inputs into the activity's shared
 * fields, checks them in a fixed order, and starts BindPhoneTask in step 2. The first failed check
 * shows a toast and returns, so at most one message appears per click.
 */
package com.quadano.activity.user;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.quadano.activity.book.ToastUtil;
import com.quadano.util.ValidationUtils;

class BondPhoneSubmitListener implements View.OnClickListener {
	final BondPhoneActivity activity;

	BondPhoneSubmitListener(BondPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Appending "" turns the Editable into a String, so the field is never null here.
		activity.phoneNumber = activity.phoneEdit.getText() + "";
		activity.tempValue = activity.codeEdit.getText() + "";
		activity.tempPhone = activity.passwordEdit.getText() + "";
		if ("".equals(activity.tempPhone)) {
			ToastUtil.showToast(activity, "密码不能为空!", Toast.LENGTH_SHORT);
			return;
		}
		if ("".equals(activity.phoneNumber)) {
			ToastUtil.showToast(activity, "手机号码不能为空!", Toast.LENGTH_SHORT);
			return;
		}
		// The number must also pass ValidationUtils.isLandline before the code is checked.
		if (!ValidationUtils.isLandline(activity.phoneNumber)) {
			Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(activity.tempValue)) {
			ToastUtil.showToast(activity, "验证码不能为空!", Toast.LENGTH_SHORT);
			return;
		}
		// BindPhoneTask sets tempText to "get" when a code is requested, so this blocks submitting
		// before any request was made.
		if ("".equals(activity.tempText)) {
			ToastUtil.showToast(activity, "请先获取验证码!", Toast.LENGTH_SHORT);
			return;
		}
		// Must be set before execute(), since the task picks its step from counter in onPreExecute
		// and in the background.
		activity.counter = 2;
		AsyncTask<Object, Integer, String> asyncTask = new BindPhoneTask(activity);
		asyncTask.execute();
	}
}
