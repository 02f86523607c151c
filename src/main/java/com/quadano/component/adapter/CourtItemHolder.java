/*
 * Holds the title, subtitle, icon, badge and the left and right layout views of one list row,
 * together with the NoteAdapter that owns it.
 */
package com.quadano.component.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项的holder
 *
 */
class CourtItemHolder {
    final NoteAdapter owner;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 副标题
     */
    TextView subtitleText;
    ImageView iconView;
    ImageView badgeView;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;

    CourtItemHolder(NoteAdapter owner) {
        this.owner = owner;
    }
}
