/*
 * List adapter for search results that binds each case's category label, creation date and title
 * into a row. QuickAdapter calls convert for every row, which hands the work to bindCaseItem.
 */
package com.quadano.activity.more;

import android.content.Context;

import com.syneno.app.bean.LawyerCaseBean;
import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class SearchCaseAdapter extends QuickAdapter<LawyerCaseBean> {

    final SearchCaseDataActivity activity;

    SearchCaseAdapter(SearchCaseDataActivity activity, Context context, int resId, List<LawyerCaseBean> lawyerCases) {
        super(context, resId, lawyerCases);
        this.activity = activity;
    }

    protected void bindCaseItem(BaseAdapterHelper helper, LawyerCaseBean lawyerCase) {
        // The category text comes from ArrayResourceUtil.getKeyFromArray applied to the
        // case_category_names array and the case type; the calls chain because setText returns the
        // helper.
        helper.setText(R.id.case_category, ArrayResourceUtil.getKeyFromArray(this.activity, R.array.case_category_names,
                lawyerCase.getCaseType()))
                .setText(R.id.case_date, lawyerCase.getCreateDate())
                .setText(R.id.case_title, lawyerCase.getTitle());
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LawyerCaseBean lawyerCase) {
        this.bindCaseItem(helper, lawyerCase);
    }

}
