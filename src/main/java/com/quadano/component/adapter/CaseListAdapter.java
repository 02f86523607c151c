/*
 * Shows case records, each a map of strings keyed by CaseFields names, as rows of the
 * case_list_item layout. onDateChange replaces the data and triggers a redraw. getView recycles
 * rows, keeping their text views in a holder stored as the view's tag, and writes five fields into
 * them.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.constants.fields.CaseFields;

import java.util.List;
import java.util.Map;

public class CaseListAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	/**
	 * Rows to display. getCount reads its size without a null check, so a list must always be set.
	 */
	private List<Map<String, String>> dataList;

	public CaseListAdapter(Context context, List<Map<String, String>> datalist) {
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = datalist;
	}

	/**
	 * Swaps the list reference, not a copy, and calls notifyDataSetChanged so the visible rows are
	 * rebuilt from the new list.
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
		// Position doubles as the id, so the same record can get a different id after the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> dataMap = dataList.get(position);
		ViewHolder viewHolder = null;
		// Inflation and view lookup happen once per new row; recycled rows reuse the holder saved
		// with setTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.case_list_item,
					null);
			viewHolder.client_name_tv = (TextView) convertView
					.findViewById(R.id.clientName);
			viewHolder.status_tv = (TextView) convertView
					.findViewById(R.id.casePhone);
			viewHolder.case_date_tv = (TextView) convertView
					.findViewById(R.id.caseDate);
			viewHolder.case_service_tv = (TextView) convertView
					.findViewById(R.id.caseSummary);
			viewHolder.case_time_tv = (TextView) convertView
					.findViewById(R.id.caseTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.client_name_tv.setText(dataMap.get(CaseFields.main_client_name
				.toString()));
		// Status text is shown in the view with id casePhone.
		viewHolder.status_tv.setText(dataMap.get(CaseFields.status
				.toString()));
		viewHolder.case_date_tv.setText(dataMap.get(CaseFields.only_date
				.toString()));
		viewHolder.case_service_tv.setText(dataMap.get(CaseFields.exist_services
				.toString()));
		viewHolder.case_time_tv.setText(dataMap.get(CaseFields.only_hour_minute
				.toString()));
		return convertView;
	}

	/**
	 * Caches the five TextViews of one row between getView calls.
	 */
	class ViewHolder {
		TextView client_name_tv;
		TextView status_tv;
		TextView case_date_tv;
		TextView case_time_tv;
		TextView case_service_tv;
	}

}
