/*
 * Shows notes, each a map of strings keyed by CommonEnum names, as rows of the
 * activity_case_list_new_item layout with date, time, content, tag and an optional clock time.
 * onDateChange swaps the data and refreshes the list. getView reuses recycled rows through a
 * holder stored as each view's tag. setViewText is a separate helper that applies the same
 * blank-means-hidden rule to any single TextView.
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

public class NoteListAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	/**
	 * Notes to show. getCount uses its size directly, so it must not be null.
	 */
	private List<Map<String, String>> noteList;

	public NoteListAdapter(Context context, List<Map<String, String>> notelist) {
		this.layoutInflater = LayoutInflater.from(context);
		this.noteList = notelist;
	}

	/**
	 * Replaces the reference, not a copy, and then notifies the list so it rebuilds its rows from
	 * the new notes.
	 */
	public void onDateChange(List<Map<String, String>> notelist) {
		this.noteList = notelist;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return noteList.size();
	}

	@Override
	public Object getItem(int position) {
		return noteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and so do not follow a note when the list is swapped.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> noteMap = noteList.get(position);
		ViewHolder viewHolder = null;
		// Only new rows are inflated and searched for their child views; recycled ones reuse the
		// holder saved in their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.activity_case_list_new_item, null);
			viewHolder.item_date_tv = (TextView) convertView
					.findViewById(R.id.item_date);
			viewHolder.item_time_tv = (TextView) convertView
					.findViewById(R.id.item_time);
			viewHolder.item_content_tv = (TextView) convertView
					.findViewById(R.id.item_content);
			viewHolder.item_tag_tv = (TextView) convertView
					.findViewById(R.id.item_tag);
			viewHolder.item_clock_time_tv = (TextView) convertView
					.findViewById(R.id.item_clock_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.item_date_tv.setText(noteMap
				.get(CommonEnum.item_date.toString()));
		viewHolder.item_time_tv.setText(noteMap
				.get(CommonEnum.item_time.toString()));
		viewHolder.item_content_tv.setText(noteMap
				.get(CommonEnum.item_content.toString()));
		viewHolder.item_tag_tv.setText(noteMap
				.get(CommonEnum.item_tag.toString()));
		// The clock field is visible only for a non-blank value; null or whitespace hides it.
		if (!StringUtil.isNullOrBlank(noteMap
				.get(CommonEnum.item_clock_time.toString()))) {
			viewHolder.item_clock_time_tv.setText(noteMap
					.get(CommonEnum.item_clock_time.toString()));
			// Resetting to VISIBLE is needed because a recycled row may have been set to GONE by
			// an earlier note.
			viewHolder.item_clock_time_tv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_clock_time_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Clears the view, then writes the text only when it is non-blank. Only a view whose id is
	 * item_clock_time also changes visibility, shown for text and hidden for blank text. For
	 * example, "  " leaves an item_clock_time view empty and gone, but an item_tag view just
	 * empty.
	 */
	public void setViewText(TextView v, String text) {
		int id = v.getId();
		v.setText("");
		if (!StringUtil.isNullOrBlank(text)) {
			v.setText(text);
			if (id == R.id.item_clock_time) {
				v.setVisibility(View.VISIBLE);
			}
		} else {
			if (id == R.id.item_clock_time) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Caches one row's five TextViews between getView calls.
	 */
	class ViewHolder {
		TextView item_date_tv;
		TextView item_time_tv;
		TextView item_content_tv;
		TextView item_tag_tv;
		TextView item_clock_time_tv;
	}
}
