/*
 * Fills a list with rows of string maps keyed by CommonEnum names, each laid out as
 * activity_open_list_new_item. A row shows date, time, title, place and tag, and shows a clock
 * time only when one is present. onDateChange replaces the data and refreshes the list. getView
 * recycles rows and keeps their text views in a holder set as the view's tag.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.constants.enums.CommonEnum;
import com.quadano.util.StringUtil;

import java.util.List;
import java.util.Map;

public class OpenCourtListAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	/**
	 * Backing rows. getCount reads its size without a null check, so a list must always be set.
	 */
	private List<Map<String, String>> dataList;

	public OpenCourtListAdapter(Context context,
			List<Map<String, String>> datalist) {
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = datalist;
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged so the list asks for its rows again.
	 */
	public void onDateChange(List<Map<String, String>> notelist) {
		this.dataList = notelist;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so it is not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> dataMap = dataList.get(position);
		ViewHolder viewHolder = null;
		// A new row is inflated and its six views looked up once; recycled rows take their holder
		// from getTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.activity_open_list_new_item, null);
			viewHolder.item_date_tv = (TextView) convertView
					.findViewById(R.id.item_date);
			viewHolder.item_time_tv = (TextView) convertView
					.findViewById(R.id.item_time);
			viewHolder.item_title_tv = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.item_open_place_tv = (TextView) convertView
					.findViewById(R.id.item_open_place);
			viewHolder.item_tag_tv = (TextView) convertView
					.findViewById(R.id.item_tag);
			viewHolder.item_clock_time_tv = (TextView) convertView
					.findViewById(R.id.item_clock_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.item_date_tv.setText(dataMap
				.get(CommonEnum.item_date.toString()));
		viewHolder.item_time_tv.setText(dataMap
				.get(CommonEnum.item_time.toString()));
		viewHolder.item_title_tv.setText(dataMap
				.get(CommonEnum.item_title.toString()));
		viewHolder.item_open_place_tv.setText(dataMap
				.get(CommonEnum.item_open_place.toString()));
		viewHolder.item_tag_tv.setText(dataMap
				.get(CommonEnum.item_tag.toString()));
		// A null, empty or whitespace-only clock time hides the field; anything else is shown.
		if (!StringUtil.isNullOrBlank(dataMap
				.get(CommonEnum.item_clock_time.toString()))) {
			viewHolder.item_clock_time_tv.setText(dataMap
					.get(CommonEnum.item_clock_time.toString()));
			// Visibility is made explicit because a reused row may still be GONE from an earlier
			// item.
			viewHolder.item_clock_time_tv.setVisibility(View.VISIBLE);
		} else {
			// Hiding leaves the old text in place; GONE also removes the field's space from the
			// row.
			viewHolder.item_clock_time_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Keeps a row's six TextViews so a recycled row can be refilled with setText alone.
	 */
	class ViewHolder {
		TextView item_date_tv;
		TextView item_time_tv;
		TextView item_title_tv;
		TextView item_open_place_tv;
		TextView item_tag_tv;
		TextView item_clock_time_tv;
	}
}
