/*
 * Opens the web view screen for a tapped search result, passing the case's sourceFrom value as the
 * netURL extra.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syneno.app.bean.LawyerCaseBean;

class SearchCaseItemClickListener implements AdapterView.OnItemClickListener {

    final SearchCaseDataActivity activity;

    SearchCaseItemClickListener(SearchCaseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // The adapter row id, cast to int, is the index into cases, so ids must match list
        // positions.
        LawyerCaseBean cb = this.activity.cases.get((int) itemId);
        Intent intent = new Intent(this.activity, CaseActivity.class);
        intent.putExtra("netURL", cb.getSourceFrom());
        this.activity.startActivity(intent);
    }

}
