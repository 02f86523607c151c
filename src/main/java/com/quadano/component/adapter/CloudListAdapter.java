/*
 * Shows cloud records for either cases or notes, chosen once by the tab type given to the
 * constructor, with a check box in each row. Selection state lives in selectedMap, keyed by row
 * position. The constructor sets every initial position to false, and getView reads the map to set
 * each check box. getSelectedMap hands callers the same map, so their changes show on the next
 * redraw. Rows are recycled through a holder class for each tab type, kept in the view's tag.
 */
package com.quadano.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.synch.CloudListActivity;
import com.quadano.util.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CloudListAdapter extends BaseAdapter {

	Context ctx;
	/**
	 * Fixed at construction. It picks both the row layout and the holder class, so every recycled
	 * view matches the cast made later in getView.
	 */
	CloudListActivity.TabType tabType;
	List<Map<String, Object>> datas;
	/**
	 * Maps row position to checked state. Positions past the initial list size have no entry and
	 * are drawn unchecked.
	 */
	private Map<Integer, Boolean> selectedMap;
	HashSet<String> delContactsIdSet;

	public CloudListAdapter(Context context,
			CloudListActivity.TabType currentTabType,
			List<Map<String, Object>> contactsList) {
		this.ctx = context;
		this.tabType = currentTabType;
		this.datas = contactsList;
		selectedMap = new HashMap<Integer, Boolean>();
		delContactsIdSet = new HashSet<String>();
		// The constructor loops over contactsList, so it must not be null here, even though
		// getCount and getItem tolerate a null list.
		for (int i = 0; i < contactsList.size(); i++) {
			selectedMap.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the views of a case row: three text fields and the check box.
	 */
	class CloudListCaseItemViews {
		TextView clientName;
		TextView casePhone;
		TextView caseSummary;
		CheckBox itemCheck;
	}

	/**
	 * Holds the views of a note row: date, time, content and the check box.
	 */
	class CloudListNoteItemViews {
		TextView itemDate;
		TextView itemTime;
		TextView itemContent;
		CheckBox itemCheck;
	}

	@Override
	public View getView(int p, View convertView, ViewGroup parent) {
		// The first switch builds and tags a new row only when none is recycled. The second switch
		// then binds data whether the row is new or reused.
		if (convertView == null) {
			switch (tabType) {
			case CASE:
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.activity_cloud_server_item, null);
				CloudListCaseItemViews holderViews = new CloudListCaseItemViews();
				holderViews.clientName = (TextView) convertView
						.findViewById(R.id.clientName);
				holderViews.casePhone = (TextView) convertView
						.findViewById(R.id.casePhone);
				holderViews.caseSummary = (TextView) convertView
						.findViewById(R.id.caseSummary);
				holderViews.itemCheck = (CheckBox) convertView
						.findViewById(R.id.itemCheck);
				convertView.setTag(holderViews);
				break;
			case NOTE:
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.activity_cloud_note_item, null);
				CloudListNoteItemViews holderViews2 = new CloudListNoteItemViews();
				holderViews2.itemDate = (TextView) convertView
						.findViewById(R.id.item_date);
				holderViews2.itemTime = (TextView) convertView
						.findViewById(R.id.item_time);
				holderViews2.itemContent = (TextView) convertView
						.findViewById(R.id.item_content);
				holderViews2.itemCheck = (CheckBox) convertView
						.findViewById(R.id.itemCheck);
				convertView.setTag(holderViews2);
				break;
			default:
				break;
			}
		}
		switch (tabType) {
		case CASE:
			CloudListCaseItemViews views = (CloudListCaseItemViews) convertView
					.getTag();
			// Binding is skipped when the view carries no holder in its tag.
			if (views != null) {
				String clientName = (String) datas.get(p).get("clientName");
				if (!StringUtil.isNullOrBlank(clientName)) {
					views.clientName.setText(clientName);
				} else {
					views.clientName.setText("");
				}

				String casePhone = (String) datas.get(p).get("casePhone");
				if (!StringUtil.isNullOrBlank(casePhone)) {
					views.casePhone.setText(casePhone);
				} else {
					views.casePhone.setText("");
				}

				String caseSummary = (String) datas.get(p).get("caseSummary");
				if (!StringUtil.isNullOrBlank(caseSummary)) {
					views.caseSummary.setText(caseSummary);
				} else {
					views.caseSummary.setText("");
				}

				// The null check covers positions the constructor never seeded; for example, with
				// 3 initial rows and 5 rows in datas, position 4 gets no entry and is drawn
				// unchecked.
				Boolean check = selectedMap.get(p);
				views.itemCheck.setChecked(check == null ? false : check);
			}
			break;
		case NOTE:
			CloudListNoteItemViews views2 = (CloudListNoteItemViews) convertView
					.getTag();
			if (views2 != null) {
				String itemDate = (String) datas.get(p).get("itemDate");
				if (!StringUtil.isNullOrBlank(itemDate)) {
					views2.itemDate.setText(itemDate);
				} else {
					// Clears the date when it is blank, for the same reason as in case rows:
					// recycled views must not show stale text.
					views2.itemDate.setText("");
				}
				String itemTime = (String) datas.get(p).get("itemTime");
				if (!StringUtil.isNullOrBlank(itemTime)) {
					views2.itemTime.setText(itemTime);
				} else {
					views2.itemTime.setText("");
				}
				String itemContent = (String) datas.get(p).get("itemContent");
				if (!StringUtil.isNullOrBlank(itemContent)) {
					views2.itemContent.setText(itemContent);
				} else {
					views2.itemContent.setText("");
				}
				// Note rows read their check state from the same position-keyed map as case rows.
				Boolean check = selectedMap.get(p);
				views2.itemCheck.setChecked(check == null ? false : check);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Returns the adapter's own map, not a copy. Callers that change it also change what getView
	 * draws after the next refresh.
	 */
	public Map<Integer, Boolean> getSelectedMap() {
		return selectedMap;
	}

}
