/*
 * Opens a case's detail screen when a list row is tapped, passing the case's source id under the
 * "id" extra.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syneno.app.bean.LawyerCaseBean;

class AddCaseItemClickListener implements AdapterView.OnItemClickListener {

    final AddCaseDataAcitivty activity;

    AddCaseItemClickListener(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // The adapter's row id, cast to int, is the index into caseList, so ids must match list
        // positions.
        LawyerCaseBean cb = this.activity.caseList.get((int) itemId);
        Intent intent = new Intent(this.activity, Case1Activity.class);
        intent.putExtra("id", cb.getSourceId());
        this.activity.startActivity(intent);
    }

}
