/*
 * Shows case summaries held as string maps in the same row layout CaseAdapter uses, reusing views
 * through MapItemHolder tags. It reads the keys main_client_name, status, only_date,
 * exist_services and only_hour_minute, which are the ones CaseListLoader fills. Rows are display
 * only: no click listener is set, and the divider and left layout are hidden.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;

import java.util.List;
import java.util.Map;

/**
 * 以Map为数据项的案件列表适配器
 */
public class MapListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, and indexed directly by position, so it must not be null.
	 */
	private List<Map<String, String>> items = null;// 案件数据

	LayoutInflater inflater;

	public MapListAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapItemHolder holder = null;
		Map<String, String> item = items.get(position);
		if (convertView == null) {
			// 使用ViewHolder优化性能
			holder = new MapItemHolder();
			convertView = inflater.inflate(R.layout.layout_case_item_javavalue, null);
			// 案件名称
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			// 案件状态
			holder.statusView = (TextView) convertView
					.findViewById(R.id.status);
			// 日期
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			// 已有服务
			holder.serviceView = (TextView) convertView
					.findViewById(R.id.service);
			// 时间
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			// 分割条
			holder.divider = (LinearLayout) convertView
					.findViewById(R.id.divider);
			holder.footerLayout = (RelativeLayout) convertView
					.findViewById(R.id.leftLayout);
			convertView.setTag(holder);// 缓存
		} else {
			// 从缓存中取出ViewHolder
			holder = (MapItemHolder) convertView.getTag();
		}
		holder.nameView.setText(item.get("main_client_name"));
		// Only the exact string 0 counts as open; any other value, including a missing key, shows
		// the closed label.
		if ("0".equals(item.get("status")))
			holder.statusView.setText("未完结");
		else
			holder.statusView.setText("已完结");
		holder.dateView.setText(item.get("only_date"));
		holder.serviceView.setText(item.get("exist_services"));
		holder.timeView.setText(item.get("only_hour_minute"));
		// Hidden on every bind, so a row never shows the divider or the tap area that CaseAdapter
		// uses for status changes.
		holder.divider.setVisibility(View.GONE);
		holder.footerLayout.setVisibility(View.GONE);
		
		return convertView;
	}
}
