/*
 * Enables LoginActivity's login button only while both the login name and the password hold
 * non-blank text, checking again after every edit.
 */
package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Both fields are read again on each call, whichever one changed, so one instance can
        // watch both; for example, name "a" with an empty password keeps the button off.
        String loginName = this.activity.loginNameEdit.getText().toString();
        String password = this.activity.passwordEdit.getText().toString();
        if (ValidationUtils.isBlank(loginName) || ValidationUtils.isBlank(password)) {
            this.activity.loginButton.setEnabled(false);
        } else {
            this.activity.loginButton.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence charSequence,
                              int start, int before,
                              int count) {
    }
}
