/*
 * Builds the rows of an area list with three layouts: one for the first row, one for the last row
 * and one for the rows in between, so the list gets a separate top, middle and bottom look. Each
 * row shows the "value" entry of its map as text. getView inflates a new view on every call
 * instead of reusing convertView.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;

import java.util.List;
import java.util.Map;

public class AreaListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Rows as maps, of which only the "value" key is read; a null list counts as zero rows in
	 * getCount.
	 */
	private List<Map<String, Object>> list;
	private Context context;

	public AreaListAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null ? list.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout item_middle = null;
		Map<String, Object> map = list.get(position);
		// The order of the tests matters: position 0 is checked first, so in a one-row list (count
		// 1, last index 0) the only row gets the top layout, not the bottom one; with three rows,
		// 0 is top, 1 is middle and 2 is bottom.
		if (position == 0) {
			View one_view = layoutInflater.inflate(R.layout.activity_select_area_item_top, null);
			// The params are of AbsListView's type so the inner RelativeLayout can be returned
			// directly as a list row, filling the row in both directions.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			item_middle = (RelativeLayout) one_view.findViewById(R.id.item_top);
			item_middle.setLayoutParams(param);
			TextView value = (TextView) item_middle.findViewById(R.id.item_value);
			// Joining with "" turns any value into a string, so a missing "value" key shows the
			// text "null".
			value.setText(map.get("value") + "");
		} else if (position > 0 && position < getCount() - 1) {
			View one_view = layoutInflater.inflate(R.layout.activity_select_area_item_middle, null);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			item_middle = (RelativeLayout) one_view.findViewById(R.id.item_middle);
			item_middle.setLayoutParams(param);
			TextView value = (TextView) item_middle.findViewById(R.id.item_value);
			value.setText(map.get("value") + "");
		} else if (position == getCount() - 1) {
			View one_view = layoutInflater.inflate(R.layout.activity_select_area_item_bottom, null);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			RelativeLayout item_botton = (RelativeLayout) one_view.findViewById(R.id.item_botton);
			item_botton.setLayoutParams(param);
			TextView value = (TextView) item_botton.findViewById(R.id.item_value);
			value.setText(map.get("value") + "");
			item_middle = item_botton;
		}
		// The row handed to the list is the RelativeLayout found inside the inflated layout, not
		// the inflated root itself.
		return item_middle;
	}

}
