/*
 * Keeps the activity's typeIndex in step with the selected spinner entry by parsing the key that
 * ArrayResourceUtil returns for that position in the caseStatus array.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.view.View;
import android.widget.AdapterView;

import com.quadano.component.helper.ArrayResourceUtil;

class CaseRecordNumberSelectListener implements AdapterView.OnItemSelectedListener {
    final CaseRecordActivity activity;

    CaseRecordNumberSelectListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String key = ArrayResourceUtil.getKeyAt(this.activity, R.array.caseStatus, position);

        try {
            // For a key of "2", typeIndex becomes 2. A null key makes parseInt throw as well, and
            // that exception is caught by the same handler.
            this.activity.typeIndex = Integer.parseInt(key);
        } catch (Exception e) {
            // a non-numeric key leaves the previous value
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
