/*
 * Builds a fresh search parameter object from two text fields on each click and starts a search
 * task for page 1.
 */
package com.quadano.activity.index;

import android.view.View;

import com.quadano.model.more.CaseListSearchParam;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new object per click drops any criteria set by an earlier search.
        this.activity.searchParam = new CaseListSearchParam();
        String clientName = this.activity.keywordEdit.getText().toString();
        this.activity.searchParam.setClientName(clientName);

        String caseReason = this.activity.amountEdit.getText().toString();
        this.activity.searchParam.setCaseReason(caseReason);

        new SearchTask(this.activity).execute(Integer.valueOf(1));
    }
}
