/*
 * Binds rows of string maps, keyed by CommonEnum names, into the activity_open_list_new_item
 * layout. Each row shows a date, time, title, place and tag, plus a clock time that appears only
 * when one is given. onDateChange replaces the data and redraws the list. getView reuses recycled
 * rows through a ViewHolder kept in each view's tag.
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

public class ExpireListAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	/**
	 * Rows to show; it must be non-null because getCount calls size on it directly.
	 */
	private List<Map<String, String>> dataList;

	public ExpireListAdapter(Context context,
			List<Map<String, String>> datalist) {
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = datalist;
	}

	/**
	 * Swaps in the new list reference and notifies the list so visible rows are rebuilt.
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
		// The position serves as the id, so ids change when the data is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> dataMap = dataList.get(position);
		ViewHolder viewHolder = null;
		// Views are inflated and looked up only for a new row; a recycled row gets its holder back
		// from the tag.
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
		// The clock time is shown only when it is neither null nor blank; a value of "" or a
		// missing key hides the field.
		if (!StringUtil.isNullOrBlank(dataMap
				.get(CommonEnum.item_clock_time.toString()))) {
			viewHolder.item_clock_time_tv.setText(dataMap
					.get(CommonEnum.item_clock_time.toString()));
			// Visibility is set back to VISIBLE on purpose, because a recycled row may have been
			// hidden for an earlier item.
			viewHolder.item_clock_time_tv.setVisibility(View.VISIBLE);
		} else {
			// GONE also takes the field out of the layout. Its old text stays but is not seen.
			viewHolder.item_clock_time_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the six TextViews of a row so rebinding needs no findViewById calls.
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
