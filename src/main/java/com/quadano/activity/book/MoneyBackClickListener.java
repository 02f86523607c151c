/*
 * Finishes the money activity when its back control is tapped, which returns to the previous
 * screen.
 */
package com.quadano.activity.book;

import android.view.View;

class MoneyBackClickListener implements View.OnClickListener {
	final MoneyActivity activity;

    MoneyBackClickListener(MoneyActivity moneyActivity) {
        this.activity = moneyActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
