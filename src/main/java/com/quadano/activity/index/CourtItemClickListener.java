/*
 * Opens the open-court screen for a tapped court entry, passing the court key and a from marker of
 * "1".
 */
package com.quadano.activity.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.activity.cases.CaseOpenCourtActivity;
import com.quadano.model.Court;

import java.util.List;

class CourtItemClickListener implements AdapterView.OnItemClickListener {
    final CaseListActivity activity;
    List<Court> courtList;

    CourtItemClickListener(CaseListActivity activity, List courtList) {
        this.activity = activity;
        this.courtList = courtList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        // index reads the list given at construction directly, so that list must match the
        // adapter's rows one for one.
        Court court = courtList.get(index);
        Intent intent = new Intent(activity.getBaseContext(), CaseOpenCourtActivity.class);
        intent.putExtra("from", "1");
        intent.putExtra("openCourtKey", court.getKey());
        activity.startActivity(intent);
    }
}
