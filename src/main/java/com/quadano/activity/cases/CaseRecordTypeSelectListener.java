/*
 * Stores the key of the selected lawsuit array entry in the activity's contactIdentityId whenever
 * the spinner selection changes. When the selection is cleared, the last stored key stays in
 * place.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.component.helper.ArrayResourceUtil;

class CaseRecordTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final CaseRecordActivity activity;

    CaseRecordTypeSelectListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.contactIdentityId = ArrayResourceUtil.getKeyFromArray(this.activity, R.array.lawsuit, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
