/*
 * Opens a tapped charge for editing in ChargeRecordActivity, passing the adapter's item as the
 * "charge" extra and waiting for a result under request code 5.
 */
package com.quadano.activity.cases;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quadano.model.Charge;

class CaseRecordChargeClickListener implements AdapterView.OnItemClickListener {
    final CaseRecordActivity activity;

    CaseRecordChargeClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped row on the activity, because the result comes back later in a separate
        // callback that carries no position.
        this.activity.editIndex = position;
        Intent intent = new Intent(this.activity, ChargeRecordActivity.class);
        intent.putExtra("charge", (Charge)((Adapter)parent.getAdapter()).getItem(position));
        this.activity.startActivityForResult(intent, 5);
    }
}
