/*
 * Adapter behind each cloud tab's list. It draws one row per map, showing tv1 and tv2 and a
 * checkbox icon set from the flag, and attaches an ItemToggleListener to the row. It shares its
 * list object with CloundActivity, so changes the activity makes show up on the next
 * notifyDataSetChanged.
 */
package com.quadano.activity.synch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadano.R;

import java.util.List;
import java.util.Map;

class SyncItemAdapter extends BaseAdapter {
    final CloundActivity activity;

    public SyncItemAdapter(CloundActivity activity, List<Map<String, String>> items, int tabType) {
        this.activity = activity;
        this.items = items;
        this.tabType = tabType;
    }

    /**
     * Tab number, 1 to 3, handed back to the activity so a toggle updates the right tab.
     */
    int tabType;

    private List<Map<String, String>> items = null;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Map<String, String> item = items.get(position);

        View view;

        ImageView selectIcon;
        // A recycled view is reused as is; its texts, icon and listener are all set again below,
        // so nothing from the previous row remains.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.activity_plcloud_syn_item, null);
        }

        TextView textView1 = (TextView) view.findViewById(R.id.cloud_appli_page1_list_text_tv);
        TextView textView2 = (TextView) view.findViewById(R.id.cloud_appli_page1_list_price_tv);

        textView1.setText(item.get("tv1"));
        textView2.setText(item.get("tv2"));

        final String select = item.get("flag");
        selectIcon = (ImageView) view.findViewById(R.id.cloud_item_icon_iv);

        // Only "1" shows unchecked; "2", a missing flag or any other value shows checked.
        if ("1".equals(select)) {
            selectIcon.setBackgroundResource(R.drawable.checkbox_background);
        } else {
            selectIcon.setBackgroundResource(R.drawable.checkbox_background_checked);
        }

        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.cloud_item_line);

        // A new listener is made on each bind and captures this flag, so the row must be rebound
        // after every toggle to stay correct.
        itemLayout.setOnClickListener(new ItemToggleListener(this, select, item));

        return view;
    }
}
