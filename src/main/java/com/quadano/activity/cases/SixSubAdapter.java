/*
 * List adapter for CaseTypeSixActivity's CaseDetailSub entries. convert casts each item, and
 * bindSub writes the content, start date and end date into three text views.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.CaseDetailSub;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class SixSubAdapter extends QuickAdapter {
	
	final CaseTypeSixActivity activity;
	
	SixSubAdapter(CaseTypeSixActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	protected void bindSub(BaseAdapterHelper helper, CaseDetailSub item) {
		helper.setText(R.id.event_content, item.getContent());
		helper.setText(R.id.event_time, item.getStartDate());
		// The end date fills event_desc, so start and end appear in separate views rather than as
		// one range.
		helper.setText(R.id.event_desc, item.getEndDate());
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindSub(helper, (CaseDetailSub) item);
	}
}
