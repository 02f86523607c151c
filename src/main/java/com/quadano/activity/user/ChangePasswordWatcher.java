/*
 * Enables the change-password submit button only while the old, new and confirm password fields
 * are all non-blank. It is checked again after every edit to any field this watcher is attached
 * to. Clearing any one field disables the button again, so it always reflects the current text of
 * all three.
 */
package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class ChangePasswordWatcher implements TextWatcher {
	final ChangePasswordActivity activity;

	ChangePasswordWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String old = activity.oldPasswordEdit.getText().toString();
		String newPass = activity.newPasswordEdit.getText().toString();
		String confirm = activity.confirmPasswordEdit.getText().toString();
		// Reads all three fields on every change rather than just the edited one, so the field
		// that fired does not matter.
		if (!ValidationUtils.isBlank(old) && !ValidationUtils.isBlank(newPass)
				&& !ValidationUtils.isBlank(confirm)) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
