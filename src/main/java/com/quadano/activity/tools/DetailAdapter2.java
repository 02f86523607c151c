/*
 * Binds each label string of a CompoDetailActivity list to a row. convert casts the item to
 * String, and bindText styles and fills the label view, then puts a matching toolParam value
 * beside it, chosen by row position and the activity's hasP2 and hasP3 flags.
 */
package com.quadano.activity.tools;

import android.content.Context;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.util.SqlFileExecutor;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class DetailAdapter2 extends QuickAdapter {
    final CompoDetailActivity activity;

    DetailAdapter2(CompoDetailActivity act, Context context, int resId, List data) {
        super(context, resId, data);
        this.activity = act;
    }

    protected void bindText(BaseAdapterHelper helper, String item) {
        TextView tv = (TextView) helper.getView(R.id.compo_text_param);
        // Styling is applied before the text is set, on the same TextView.
        SqlFileExecutor.setTextStyle(activity, tv, R.drawable.ic_text_style_1);
        tv.setText(item);
        int position = helper.getPosition();

        try {
            // Row 0 always gets P1. Rows 1 and 2 get P2 or P3 only when the matching flag is set;
            // otherwise the value view is not set here.
            if (position == 0) {
                helper.setText(R.id.compo_param_value, activity.toolParam.getP1());

            }

            if (activity.hasP2) {
                if (position == 1) {
                    helper.setText(R.id.compo_param_value, activity.toolParam.getP2());
                }
            }

            if (activity.hasP3) {
                if (position == 2) {
                    helper.setText(R.id.compo_param_value, activity.toolParam.getP3());
                }
            }

        } catch (Exception e) {
            // An exception from the getters is printed, and the row keeps its label.
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        bindText(helper, (String) item);
    }
}
