package com.quadano.activity.book;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MoneyActivity activity;
    private final Dialog dialog;

    DismissClickListener(MoneyActivity paramMoneyActivity, Dialog paramDialog) {
        this.activity = paramMoneyActivity;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
