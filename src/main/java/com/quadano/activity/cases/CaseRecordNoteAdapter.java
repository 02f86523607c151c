/*
 * Binds each note row: title and content go into two texts, and a clock icon's image depends on
 * how the note's reminder date compares with today according to DateUtil.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.content.Context;
import android.widget.ImageView;

import com.quadano.model.Note;
import com.quadano.util.DateUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseRecordNoteAdapter extends QuickAdapter<Note> {
    final CaseRecordActivity activity;

    CaseRecordNoteAdapter(CaseRecordActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    protected void bindNote(BaseAdapterHelper helper, Note note) {
        int dateComparison = DateUtil.compareWithToday(note.getRemindDate());
        ImageView icon = (ImageView)helper.getView(R.id.imgClock);
        // The icon depends on the note's date; notes without a date show none
        if(note.getRemindDate() != null && !note.getRemindDate().equals("")) {
            // A result of zero or below picks the plain clock, and any positive result picks the
            // blue one. For example, 0 gives clock_common and 1 gives clock_img_blue. Visibility 0
            // is VISIBLE.
            if(dateComparison <= 0) {
                icon.setVisibility(0);
                icon.setImageResource(R.drawable.clock_common);
            } else if(dateComparison > 0) {
                icon.setVisibility(0);
                icon.setImageResource(R.drawable.clock_img_blue);
            }
        } else {
            // Visibility 8 is GONE, so the row keeps no space for the icon. Setting it here
            // matters because rows are recycled, and a reused view that showed a clock would
            // otherwise keep it for a note with no date.
            icon.setVisibility(8);
        }

        helper.setText(R.id.tvText1, note.getTitle()).setText(R.id.tvText2, note.getContent());
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Note note) {
        this.bindNote(helper, note);
    }
}
