/*
 * List adapter for a note's attached media. Each row shows only the file name taken from the
 * item's stored path.
 */
package com.quadano.activity.note;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.MediaData;
import com.quadano.util.FileUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class MediaAdapter extends QuickAdapter<MediaData> {
    final NoteAddOrEditActivity activity;

    MediaAdapter(NoteAddOrEditActivity activity, Context context, int textViewResourceId, List<MediaData> objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MediaData item) {
        // FileUtil.getFileName reduces the full path to a display name. The row layout must
        // contain R.id.textView.
        helper.setText(R.id.textView, FileUtil.getFileName(item.getPath()));
    }
}
