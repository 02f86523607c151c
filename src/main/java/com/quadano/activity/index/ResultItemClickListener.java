/*
 * Opens the case record screen for a tapped search result, taking the row's case_key value from
 * the activity's resultRows list and passing it on as an intent extra.
 */
package com.quadano.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.cases.CaseRecordActivity;

import java.util.Map;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    ResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An id of -1 is skipped; any other id is used directly as an index into resultRows, so it
        // must lie within that list.
        if (id != -1) {
            StringBuilder append = new StringBuilder(String.valueOf((String) ((Map) this.activity.resultRows.get((int) id)).get("case_key")));
            Intent intent = new Intent(this.activity, CaseRecordActivity.class);
            intent.putExtra("case_key", append.toString());
            this.activity.startActivity(intent);
        }
    }
}
