/*
 * On every key event delivered to the category dialog, brings a row's checkbox in line with
 * selectedTypes, using the same string-position key as the dismiss listener.
 */
package com.quadano.activity.more;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.joanzapata.android.BaseAdapterHelper;

class CaseCheckKeyListener implements DialogInterface.OnKeyListener {

    private final CheckBox checkBox;
    private final BaseAdapterHelper helper;
    final CaseSelectClickListener owner;

    CaseCheckKeyListener(CaseSelectClickListener owner, BaseAdapterHelper helper, CheckBox checkBox) {
        this.owner = owner;
        this.helper = helper;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        String selectedType = this.owner.outer.activity.selectedTypes.get(this.helper.getPosition() + "");
        if (!"".equals(selectedType) && selectedType != null) {
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
        // Returning false leaves the key event unconsumed, so the dialog still handles it, e.g.
        // Back still closes the dialog.
        return false;
    }

}
