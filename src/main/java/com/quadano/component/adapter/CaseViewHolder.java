/*
 * Caches the views of one case row so getView looks them up only when the row is first inflated;
 * CaseAdapter fills every field and CaseClickListener changes statusIcon.
 */
package com.quadano.component.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 案件列表项视图
 */
class CaseViewHolder {
	TextView titleText;
	TextView subtitleText;
	TextView dateText;
	TextView serviceText;
	TextView timeText;
	RelativeLayout clickLayout;
	ImageView statusIcon;// 状态ICON
	LinearLayout divider;// 分割条

}
