/*
 * Load-more callback that advances to the next page, requests it, and clears hasMore so
 * CaseListTask appends the new rows to caseList.
 */
package com.quadano.activity.more;

import com.quadano.component.widget.RefreshCallback;

class AddCaseLoadMoreListener implements RefreshCallback {

    final AddCaseDataAcitivty activity;

    AddCaseLoadMoreListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        this.activity.pageIndex++;
        this.activity.loadCases();
        this.activity.hasMore = false;
    }

}
