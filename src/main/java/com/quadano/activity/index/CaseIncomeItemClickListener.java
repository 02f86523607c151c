/*
 * Opens the case record screen for a tapped income row and passes the row's case_key string on.
 */
package com.quadano.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.cases.CaseRecordActivity;

import java.util.Map;

class CaseIncomeItemClickListener implements AdapterView.OnItemClickListener {
    final CaseIncomeListActivity activity;
    int position = -1;

    CaseIncomeItemClickListener(CaseIncomeListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        // index is used directly into items, so this holds only while the list shows no header
        // rows before the data.
        Map map = (Map) activity.items.get(index);
        String caseId = (String) map.get("case_key");
        Intent intent = new Intent(activity, CaseRecordActivity.class);
        intent.putExtra("case_key", caseId);
        activity.startActivity(intent);
    }
}
