/*
 * Feeds the region list to the spinner through QuickAdapter, binding only each row's name (P1).
 */
package com.quadano.activity.tools;

import android.content.Context;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * Region spinner rows of the lawyer fee screen: one ToolParamBean per row, showing its name (P1).
 */
class RegionAdapter extends QuickAdapter<ToolParamBean> {

	/**
	 * A spinner position equals the index in data, which the activity compares with the list size
	 * before restoring a saved position.
	 */
	RegionAdapter(Context context, int resId, List<ToolParamBean> data) {
		super(context, resId, data);
	}

	/**
	 * A Spinner takes adapters of one view type only (QuickAdapter reports a second one for its
	 * progress row, which is never shown here).
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ToolParamBean item) {
		helper.setText(R.id.lawyer_region_name, item.getP1());
	}
}
