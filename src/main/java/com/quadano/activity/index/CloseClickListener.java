/*
 * Closes the search screen by finishing the activity it was built with when the bound view is
 * clicked.
 */
package com.quadano.activity.index;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
