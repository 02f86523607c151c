/*
 * Adapter that shows a list of maps as a vertical series of steps, using each map's "value" entry
 * as the label. Each getView call inflates a fresh layout chosen by position (first, middle or
 * last). It returns that layout's inner RelativeLayout with list params that fill the parent, and
 * convertView is never reused.
 */
package com.quadano.activity.book;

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

public class MapListAdapter extends BaseAdapter{
	private Context context;
	private List<Map<String, Object>> items;
	private LayoutInflater inflater;

	public MapListAdapter(Context context, List<Map<String, Object>> items){
		this.context = context;
		inflater=LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items!=null ? items.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		RelativeLayout rl = null;
		Map<String, Object> item = items.get(position);

		// first, middle and last steps use different layouts
		if(position == 0) {
			v = inflater.inflate(R.layout.entrust_schedule_step_first, null);
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, 
					AbsListView.LayoutParams.FILL_PARENT);
			rl = (RelativeLayout)v.findViewById(R.id.relativeLayout_first);
			rl.setLayoutParams(params);
			TextView textView = (TextView)rl.findViewById(R.id.textView_value);
			// Appending "" turns any value into text, so a missing value shows as "null".
			textView.setText(item.get("value") + "");
		}
		else if((position > 0) && (position < (getCount() - 1))) {
			// With 3 items, position 1 is the only middle step; with 2 items, no position gets
			// this layout.
			v = inflater.inflate(R.layout.entrust_schedule_step_spine, null);
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT);
			rl = (RelativeLayout)v.findViewById(R.id.relativeLayout_spine);
			rl.setLayoutParams(params);
			TextView textView = (TextView)rl.findViewById(R.id.textView_value);
			textView.setText(item.get("value") + "");
		}
		else if(position == getCount() - 1) {
			// A one-item list never reaches this branch, because position 0 is caught first and
			// gets the first-step layout.
			v = inflater.inflate(R.layout.entrust_schedule_step_last, null);
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT);
			rl = (RelativeLayout)v.findViewById(R.id.relativeLayout_last);
			rl.setLayoutParams(params);
			TextView textView = (TextView)rl.findViewById(R.id.textView_value);
			textView.setText(item.get("value") + "");
		}
		// The inner RelativeLayout, not the inflated root v, is the view the list shows.
		return rl;
	}

}
