/*
 * Keeps the add-note activity's type in step with the spinner. The selected position indexes the
 * keys of the case_extra_log_type array resource, and that key is parsed as an integer.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

class CaseAddNoteSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteSpinnerListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedItemPosition, long id) {
        // parseInt throws NumberFormatException if the key at this position is not a decimal
        // integer.
        activity.type = Integer.parseInt(ArrayResourceUtil.getKeyAt(activity, R.array.case_extra_log_type, selectedItemPosition));
    }

    /**
     * Clearing the selection leaves the previous type in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
