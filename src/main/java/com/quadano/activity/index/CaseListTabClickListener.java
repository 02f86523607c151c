/*
 * Moves the case pager to this listener's tab on tap.
 */
package com.quadano.activity.index;

import android.view.View;

class CaseListTabClickListener implements View.OnClickListener {
    final CaseListActivity activity;
    private int tabIndex = 0;

    public CaseListTabClickListener(CaseListActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(this.tabIndex);
        // Set here as well, because tapping the tab already shown changes no page, so no selection
        // callback would set it.
        activity.currentTab = this.tabIndex;
    }
}
