/*
 * Shows each media item of the record screen as a single line holding only the file name that
 * FileUtil extracts from the item's path.
 */
package com.quadano.activity.cases;

import com.quadano.R;
import android.content.Context;

import com.quadano.model.MediaData;
import com.quadano.util.FileUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseRecordMediaAdapter extends QuickAdapter<MediaData> {
    final CaseRecordActivity activity;

    CaseRecordMediaAdapter(CaseRecordActivity activity, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.activity = activity;
    }

    protected void bindMedia(BaseAdapterHelper helper, MediaData media) {
        // The full path is not displayed. Opening a file on tap reads the path again from the
        // activity's media list.
        helper.setText(R.id.textContent, FileUtil.getFileName(media.getPath()));
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MediaData media) {
        this.bindMedia(helper, media);
    }
}
