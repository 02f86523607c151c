/*
 * List adapter for CaseTypeThreeActivity's CaseDetailSub entries. convert casts each item, and
 * bindSub sets a deadline marker and then writes the start and end dates.
 */
package com.quadano.activity.cases;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quadano.R;
import com.quadano.model.CaseDetailSub;
import com.quadano.util.DateUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class ThreeSubAdapter extends QuickAdapter {
	final CaseTypeThreeActivity activity;
	
	ThreeSubAdapter(CaseTypeThreeActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	protected void bindSub(BaseAdapterHelper helper, CaseDetailSub item) {

		// getDaysLeft also receives null or empty deadlines, but its result is used only when a
		// deadline is present. For example, 0 or less shows red.
		int compare = DateUtil.getDaysLeft(item.getDeadline());

		ImageView dayId = (ImageView) helper.getView(R.id.ducardremainday);
		if (item.getDeadline() == null || item.getDeadline().equals("")) {
			dayId.setVisibility(View.GONE);
		} else {
			if (compare <= 0) {
				dayId.setVisibility(View.VISIBLE);
				dayId.setImageResource(R.drawable.ic_case_mid_red);
			} else if (compare > 0) {
				dayId.setVisibility(View.VISIBLE);
				dayId.setImageResource(R.drawable.ic_case_mid_blue);
			}
		}

		// The start date goes into event_content and the end date into event_time, and the entry's
		// content text is not shown.
		helper.setText(R.id.event_content, item.getStartDate());
		helper.setText(R.id.event_time, item.getEndDate());
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindSub(helper, (CaseDetailSub) item);
	}
}
