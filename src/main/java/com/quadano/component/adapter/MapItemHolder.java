/*
 * Caches one row's views for MapListAdapter, which fills every field on inflation and stores the
 * holder in the row's tag.
 */
package com.quadano.component.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 案件列表项视图
 */
class MapItemHolder {
	TextView nameView;
	TextView statusView;
	TextView dateView;
	TextView serviceView;
	TextView timeView;
	LinearLayout divider;// 分割条
	RelativeLayout footerLayout;

}
