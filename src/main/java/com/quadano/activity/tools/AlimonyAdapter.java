/*
 * Shows one AlimoneyBean per list row for TrafficClaimDetailActivity. convert casts each item and
 * hands it to bindAlimony, which writes an age-labelled total into a single text view; the
 * activity's alimonyExceeds flag, alimony limit and alimonyList size choose the format.
 */
package com.quadano.activity.tools;

import android.content.Context;

import com.syneno.app.bean.AlimoneyBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

 class AlimonyAdapter extends QuickAdapter{

	final TrafficClaimDetailActivity activity;
	AlimonyAdapter(TrafficClaimDetailActivity act,Context context, int resId,
			List data) {
		super(context, resId, data);
		this.activity=act;
	}
	protected void bindAlimony(BaseAdapterHelper helper, AlimoneyBean item) {
		if (activity.alimonyExceeds) {
			// In the exceeded case the row shows the per-entry share times a rounded count. For
			// example, a limit of 30000 over 3 entries gives 10000.00, and money of 20000 gives
			// round(20000/30000*3) = 2.
			helper.setText(R.id.alimony_item_money,String.format("%s岁总抚养费：%.2f * %d = %.2f元",item.getAge() + "",
					(activity.getAlimonyLimit() / activity.alimonyList.size()),
					Math.round((item.getMoney() / activity.getAlimonyLimit()) * activity.alimonyList.size()),
					 item.getMoney()));
		} else {
			helper.setText(R.id.alimony_item_money, item.getAge()+ "岁总抚养费："
					+ String.format("%.2f",item.getMoney()));
		}
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindAlimony(helper, (AlimoneyBean) item);
		
	}
	
	
}
