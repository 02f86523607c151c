/*
 * List adapter for the fee rows of the claim result screen, where each row shows a fee name and
 * asks the owning activity to fill in the matching standard beside it.
 */
package com.quadano.activity.tools;

import android.content.Context;
import android.widget.TextView;

import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class DetailAdapter extends QuickAdapter<String> {
	final TrafficClaimDetailActivity activity;
	DetailAdapter(TrafficClaimDetailActivity activity, Context context,
			int resId, List<String> list) {
		super(context, resId, list);
		this.activity = activity;
	}

	protected void fillItem(BaseAdapterHelper helper, String item) {
		helper.setText(R.id.txt_claim_item, item);
		TextView chargeText = helper.getView(R.id.text_detail_money);
		// setChargeText reads the activity's param field, so this adapter is attached only after
		// calculate has made param non-null.
		activity.setChargeText(item, chargeText);
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, String data) {
		fillItem(helper, data);
	}
}
