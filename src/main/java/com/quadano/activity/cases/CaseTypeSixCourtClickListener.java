/*
 * Opens a tapped court entry in CaseDetailOpenCourtActivity, passing the activity's caseType as
 * "detailType" and the adapter's Court as "court", and awaits a result under request code 8.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.Court;

class CaseTypeSixCourtClickListener implements AdapterView.OnItemClickListener {
    final CaseTypeSixActivity activity;

    CaseTypeSixCourtClickListener(CaseTypeSixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedIndex holds the row for the later result callback, which does not carry a
        // position.
        this.activity.selectedIndex = position;
        Intent intent = new Intent(this.activity, CaseDetailOpenCourtActivity.class);
        intent.putExtra("detailType", this.activity.caseType);
        intent.putExtra("court", (Court)((Adapter)parent.getAdapter()).getItem(position));
        this.activity.startActivityForResult(intent, 8);
    }
}
