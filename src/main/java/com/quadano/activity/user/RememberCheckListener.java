/*
 * Copies each change of the remember checkbox into LoginActivity.rememberChecked; nothing is saved
 * here, so the flag lasts only as long as that activity instance.
 */
package com.quadano.activity.user;

import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        this.activity.rememberChecked = isChecked;
    }
}
