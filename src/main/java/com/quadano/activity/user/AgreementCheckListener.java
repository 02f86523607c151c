/*
 * Copies the terms checkbox state into RegisterActivity.agreedToTerms. RegisterTextWatcher reads
 * that flag, so the register button changes only on the next text edit, not on the toggle itself.
 */
package com.quadano.activity.user;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    AgreementCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        this.activity.agreedToTerms = isChecked;
    }
}
