/*
 * Enables the submit button only while both the new password and its confirmation are non-blank.
 * Both fields are checked again after every edit to either one.
 */
package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class ResetTextWatcher implements TextWatcher {
    final ResetActivity activity;

    ResetTextWatcher(ResetActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        String password = this.activity.passwordInput.getText().toString();
        String confirmPassword = this.activity.confirmInput.getText().toString();
        // Both fields are read fresh each time, so the watcher gives the same result whichever
        // input it is attached to.
        if (!ValidationUtils.isBlank(password) && !ValidationUtils.isBlank(confirmPassword))
            this.activity.submitButton.setEnabled(true);
        else {
            this.activity.submitButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
