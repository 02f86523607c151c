/*
 * A SimpleAdapter that, as it binds each text, hides the item_clock_time view for a blank value
 * and shows it again for a non-blank one; other views just show the text or nothing.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Desk rows (notes, open court, deadlines) bound from maps like a SimpleAdapter; the clock time
 * view is shown only when the row has a clock time.
 */
public class ClockListAdapter extends SimpleAdapter {

	public ClockListAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public void setViewText(TextView v, String text) {
		// The text is cleared first because rows are reused: a blank value would otherwise leave
		// the previous row's text, and a hidden clock view must be made visible again.
		v.setText("");
		if (!StringUtil.isNullOrBlank(text)) {
			v.setText(text);
			if (v.getId() == R.id.item_clock_time) {
				v.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.item_clock_time) {
			v.setVisibility(View.GONE);
		}
	}
}
