/*
 * Pull-to-refresh callback that resets to page 1, reloads, and sets hasMore so CaseListTask clears
 * caseList before adding the fresh page.
 */
package com.quadano.activity.more;

import com.quadano.component.widget.DismissCallback;

class AddCaseRefreshListener implements DismissCallback {

    final AddCaseDataAcitivty activity;

    AddCaseRefreshListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        this.activity.pageIndex = 1;
        this.activity.loadCases();
        this.activity.hasMore = true;
    }

}
