/*
 * Dismisses the withdraw dialog it was built with when tapped. The MoneyActivity reference is kept
 * but onClick does not use it.
 */
package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MoneyActivity activity;
    private final Dialog dialog;

    DismissClickListener(MoneyActivity moneyActivity, Dialog withdrawDialog) {
        this.activity = moneyActivity;
        this.dialog = withdrawDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
