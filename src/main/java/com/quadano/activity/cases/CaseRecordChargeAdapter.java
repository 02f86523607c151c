/*
 * Fills each charge row of the record screen's list. The charge name goes into the date view, and
 * a text built from amount and remark goes into the number view.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.content.Context;

import com.quadano.model.Charge;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseRecordChargeAdapter extends QuickAdapter<Charge> {
    final CaseRecordActivity activity;

    CaseRecordChargeAdapter(CaseRecordActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    protected void bindCharge(BaseAdapterHelper helper, Charge charge) {
        // For an amount that prints as 200 and remark x, the second text reads 收费200元,x. A null
        // remark shows up as the text null, because that is how string concatenation renders it.
        helper.setText(R.id.date, charge.getName()).setText(R.id.number, "收费" + charge.getAmount() + "元," + charge.getRemark());
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Charge charge) {
        this.bindCharge(helper, charge);
    }
}
