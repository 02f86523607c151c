/*
 * When the category dialog closes, brings a row's checkbox back in line with the activity's
 * selectedTypes map, keyed by the row position as a string.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.joanzapata.android.BaseAdapterHelper;

class CaseCheckDismissListener implements DialogInterface.OnDismissListener {

    private final CheckBox checkBox;
    private final BaseAdapterHelper helper;
    final CaseSelectClickListener owner;

    CaseCheckDismissListener(CaseSelectClickListener owner, BaseAdapterHelper helper, CheckBox checkBox) {
        this.owner = owner;
        this.helper = helper;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String selectedType = this.owner.outer.activity.selectedTypes.get(helper.getPosition() + "");
        // The box is checked only when a non-empty type is stored for this row; a missing key or
        // empty value unchecks it.
        if (!"".equals(selectedType) && selectedType != null) {
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
    }

}
