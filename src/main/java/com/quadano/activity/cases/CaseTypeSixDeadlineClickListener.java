/*
 * Opens a tapped entry in CaseBaseAddInfoActivity in "add_preserve_deadline" mode, passing the
 * adapter's CaseDetailSub and the activity's caseDataId, and waits for a result with request code
 * 10.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.CaseDetailSub;

class CaseTypeSixDeadlineClickListener implements AdapterView.OnItemClickListener {
    final CaseTypeSixActivity activity;

    CaseTypeSixDeadlineClickListener(CaseTypeSixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is saved on the activity before launching, since the result arrives later
        // without any position.
        this.activity.selectedIndex = position;
        Intent intent = new Intent(this.activity, CaseBaseAddInfoActivity.class);
        intent.putExtra("type", "add_preserve_deadline");
        intent.putExtra("sub", (CaseDetailSub)((Adapter)parent.getAdapter()).getItem(position));
        intent.putExtra("dataId", this.activity.caseDataId);
        this.activity.startActivityForResult(intent, 10);
    }
}
