/*
 * List adapter that binds Court entries for CaseTypeSixActivity. convert casts each item to Court,
 * and bindCourt sets a days-left marker and then fills in the title, date and description.
 */
package com.quadano.activity.cases;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quadano.R;
import com.quadano.model.Court;
import com.quadano.util.DateUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class SixCourtAdapter extends QuickAdapter {
	
	final CaseTypeSixActivity activity;
	
	SixCourtAdapter(CaseTypeSixActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	
	protected void bindCourt(BaseAdapterHelper helper, Court item) {
		
		// getDaysLeft runs before the null check, so it also receives null or empty dates. Its
		// result is used only once a date is present, for example 0 or less shows red and 1 or
		// more shows blue.
		int compare = DateUtil.getDaysLeft(item.getDate());
		ImageView dayId = (ImageView) helper.getView(R.id.ducardremainday);
		// A null or empty date hides the marker entirely instead of colouring it.
		if(item.getDate()==null || item.getDate().equals("")){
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
		
		helper.setText(R.id.event_content, item.getTitle());
		helper.setText(R.id.event_time, item.getDate());
		helper.setText(R.id.event_desc, item.getDescription());
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindCourt(helper, (Court) item);
	}
	
	
}
