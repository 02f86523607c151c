/*
 * Advances the activity's shared page counter by one, then starts a fresh SearchTask with the new
 * page number; the increment must come first so the task sees the updated page.
 */
package com.quadano.activity.index;

import android.view.View;

class PageNextClickListener implements View.OnClickListener {
    final SearchActivity activity;

    PageNextClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        searchActivity.currentPage++;
        new SearchTask(this.activity).execute(new Integer[]{Integer.valueOf(this.activity.currentPage)});
    }
}
