package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable paramAnonymousEditable) {
        String loginName = this.activity.loginNameEdit.getText().toString();
        String password = this.activity.passwordEdit.getText().toString();
        if (ValidationUtils.isBlank(loginName) || ValidationUtils.isBlank(password)) {
            this.activity.loginButton.setEnabled(false);
        } else {
            this.activity.loginButton.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence paramAnonymousCharSequence,
                                  int paramAnonymousInt1, int paramAnonymousInt2,
                                  int paramAnonymousInt3) {
    }

    public void onTextChanged(CharSequence paramAnonymousCharSequence,
                              int paramAnonymousInt1, int paramAnonymousInt2,
                              int paramAnonymousInt3) {
    }
}
