/*
 * Recomputes both registration buttons from the whole form on every edit, not just from the field
 * that changed. A valid mobile number is needed for both buttons, and the register button also
 * needs non-blank passwords and agreement to the terms.
 */
package com.quadano.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadano.util.ValidationUtils;

class RegisterTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        String phone = this.activity.phoneInput.getText().toString();
        String password = this.activity.passwordInput.getText().toString();
        String confirmPassword = this.activity.confirmPasswordInput.getText().toString();
        if (ValidationUtils.isMobile(phone)) {
            // While a countdown is running, sending keeps the code button disabled even for a
            // valid number; CountdownHandler3 enables it again when the count ends.
            if (!this.activity.sending)
                this.activity.sendCodeButton.setEnabled(true);

            if (!ValidationUtils.isBlank(password) && !ValidationUtils.isBlank(confirmPassword) && activity.agreedToTerms) {
                this.activity.registerButton.setEnabled(true);
            } else {
                this.activity.registerButton.setEnabled(false);
            }
        } else {
            // An invalid number disables the send button even in the middle of a countdown.
            this.activity.sendCodeButton.setEnabled(false);
            this.activity.registerButton.setEnabled(false);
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
