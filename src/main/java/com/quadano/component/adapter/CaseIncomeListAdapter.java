/*
 * Feeds case records into a list, each record a map of strings keyed by CaseFields names and each
 * shown in the case_list_item row layout. Callers swap in new data through onDateChange, which
 * makes the list redraw. getView reuses recycled rows and fills five text fields through a holder
 * cached in each row's tag.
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

public class CaseIncomeListAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;
	/**
	 * Backing rows. getCount calls size on this list directly, so it must not be null.
	 */
	private List<Map<String, String>> dataList;

	public CaseIncomeListAdapter(Context context, List<Map<String, String>> datalist) {
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = datalist;
	}

	/**
	 * Replaces the reference instead of copying the rows, then notifies the list so it asks
	 * getCount and getView again against the new data.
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
		// The id is just the position, so ids do not stay with a record across onDateChange calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> dataMap = dataList.get(position);
		ViewHolder viewHolder = null;
		// Only a brand-new row is inflated and searched with findViewById; a recycled row brings
		// its holder back through getTag.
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
		// The status value goes into the view whose id is casePhone.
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
	 * Keeps the row's TextViews so rebinding a recycled row takes only setText calls.
	 */
	class ViewHolder {
		TextView client_name_tv;
		TextView status_tv;
		TextView case_date_tv;
		TextView case_time_tv;
		TextView case_service_tv;
	}

}
