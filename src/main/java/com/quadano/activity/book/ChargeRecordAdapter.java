/*
 * Binds each payment record map to a row of layoutResId by reading its date key.
 */
package com.quadano.activity.book;

import android.content.Context;

import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;
import java.util.Map;

/**
 * The date column of the latest payments: shows each record's "date" entry.
 */
class ChargeRecordAdapter extends QuickAdapter<Map<String, String>> {
	final EntrustChargeFragment fragment;

	ChargeRecordAdapter(EntrustChargeFragment ecf, Context context, int layoutResId, List<Map<String, String>> data) {
		super(context, layoutResId, data);
		this.fragment = ecf;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Map<String, String> item) {
		// Only the date key is read, so a record must carry a date entry for this row to show a
		// value.
		helper.setText(R.id.textView_label, item.get("date"));
	}
}
