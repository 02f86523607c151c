package com.quadano.activity.book;

import android.view.View;

class MoneyBackClickListener implements View.OnClickListener {
	final MoneyActivity activity;

    MoneyBackClickListener(MoneyActivity paramMoneyActivity) {
        this.activity = paramMoneyActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
