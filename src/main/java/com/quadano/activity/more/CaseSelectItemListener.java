/*
 * Handles a pick in the category dialog by storing the chosen category key for the row, checking
 * the row's checkbox, closing the dialog and updating the add button.
 */
package com.quadano.activity.more;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;
import com.joanzapata.android.BaseAdapterHelper;

class CaseSelectItemListener implements AdapterView.OnItemClickListener {

    private final CheckBox checkBox;
    private final Dialog dialog;
    private final BaseAdapterHelper helper;
    final CaseSelectClickListener owner;

    CaseSelectItemListener(CaseSelectClickListener owner, BaseAdapterHelper helper, CheckBox checkBox, Dialog dialog) {
        this.owner = owner;
        this.helper = helper;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // The key is the row position as a string and the value is the case_category_names entry
        // at the picked position, the same map the checkbox listeners read.
        this.owner.outer.activity.selectedTypes.put(this.helper.getPosition() + "",
                ArrayResourceUtil.getKeyAt(this.owner.outer.activity, R.array.case_category_names, position));
        this.checkBox.setChecked(true);
        this.dialog.dismiss();
        this.owner.outer.activity.updateAddButton();
    }

}
