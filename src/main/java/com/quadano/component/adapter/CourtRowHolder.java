/*
 * Caches the child views of one court_listitem row so that CourtAdapter.getView looks them up once
 * per inflated row. The holder lives as the row's tag, and the adapter refills its views on every
 * bind.
 */
package com.quadano.component.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项的holder
 */
class CourtRowHolder {
	final CourtAdapter owner;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 副标题
     */
    TextView addressText;
    /**
     * 开庭时间
     */
    TextView timeText;
    /**
     * 开庭状态
     */
    TextView statusText;
    /**
     * 多问价格
     */
    TextView priceText;
    TextView countText;

    RelativeLayout topLayout;
    RelativeLayout bottomLayout;

	ImageView iconView;

	LinearLayout sectionLayout;
    ImageView statusIcon;
	CourtRowHolder(CourtAdapter owner) {
		this.owner = owner;
	}
}
