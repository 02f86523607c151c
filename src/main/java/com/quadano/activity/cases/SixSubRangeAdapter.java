/*
 * List adapter for CaseDetailSub entries that shows a deadline marker and a date range.
 * bindSubWithRange hides the marker for a null or empty deadline, uses red when
 * DateUtil.getDaysLeft gives 0 or less and blue when it is positive, and then writes the content
 * and the start-to-end text.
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

class SixSubRangeAdapter extends QuickAdapter {
	
	final CaseTypeSixActivity activity;
	
	SixSubRangeAdapter(CaseTypeSixActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	protected void bindSubWithRange(BaseAdapterHelper helper, CaseDetailSub item) {
		
		// getDaysLeft runs before the emptiness check, so it also receives null or empty
		// deadlines. Its result matters only once a deadline exists.
		int compare = DateUtil.getDaysLeft(item.getDeadline());
		ImageView dayId = (ImageView) helper.getView(R.id.ducardremainday);
		if(item.getDeadline()==null || item.getDeadline().equals("")){
			dayId.setVisibility(View.GONE);
		}else{
			if(compare <= 0){
				dayId.setVisibility(View.VISIBLE);
				dayId.setImageResource(R.drawable.ic_case_mid_red);
			}else if(compare >0){
				dayId.setVisibility(View.VISIBLE);
				dayId.setImageResource(R.drawable.ic_case_mid_blue);
			}
		}
		
		helper.setText(R.id.event_content, item.getContent());
		// String.valueOf and append both render a null date as the text "null", so a missing start
		// or end date shows that word inside the range.
		helper.setText(R.id.event_time, (new StringBuilder(String.valueOf(item.getStartDate()))).append("\u81F3").append(item.getEndDate()).toString());
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindSubWithRange(helper, (CaseDetailSub) item);
	}
}
