/*
 * Hides the search results and resets the activity's shared page counter to 1, so the next paged
 * search starts again from the first page.
 */
package com.quadano.activity.index;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResultVisible(false);
        this.activity.currentPage = 1;
    }
}
