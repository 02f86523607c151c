/*
 * Handles taps on one row of AddCaseDataAdapter, whose choice lives in activity.selectedTypes
 * under the row position as a string. A checked row is cleared here at once. An unchecked row
 * opens a dialog listing case_category_names, and the item, dismiss and key listeners built with
 * this row's helper and checkbox take over from there.
 */
package com.quadano.activity.more;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;
import com.joanzapata.android.BaseAdapterHelper;

/**
 * Tapping an unchecked row asks for the case type (dialog_add_case_data_casetype); the chosen key
 * goes into selectedTypes. Tapping a checked row drops its selection.
 */
class CaseSelectClickListener implements View.OnClickListener {

    private final CheckBox checkBox;
    private final BaseAdapterHelper helper;
    final AddCaseDataAdapter outer;

    CaseSelectClickListener(AddCaseDataAdapter outer, CheckBox checkBox, BaseAdapterHelper helper) {
        this.outer = outer;
        this.checkBox = checkBox;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // For example, row 3 uses the key "3".
        String key = helper.getPosition() + "";
        String type = this.outer.activity.selectedTypes.get(key);
        // Both null and "" count as no choice.
        if (!"".equals(type) && type != null) {
            this.outer.activity.selectedTypes.remove(key);
            this.checkBox.setChecked(false);
            // Refreshes the add button now that the map has one entry fewer.
            this.outer.activity.updateAddButton();
            return;
        }
        Dialog dialog = new Dialog(this.outer.activity);
        dialog.setTitle(R.string.case_data_type_title);
        dialog.setContentView(R.layout.dialog_add_case_data_casetype);
        ListView typeList = (ListView) dialog.findViewById(R.id.lv_case_type);
        typeList.setAdapter(new ArrayAdapter<String>(this.outer.activity, R.layout.item_dialog_casetype,
                R.id.tvCaseType, ArrayResourceUtil.getValues(this.outer.activity, R.array.case_category_names)));
        // Each dialog listener gets this listener and the row's helper and checkbox, so it acts on
        // the same row.
        typeList.setOnItemClickListener(new CaseSelectItemListener(this, helper, checkBox, dialog));
        dialog.setOnDismissListener(new CaseCheckDismissListener(this, helper, checkBox));
        dialog.setOnKeyListener(new CaseCheckKeyListener(this, helper, checkBox));
        dialog.show();
    }

}
