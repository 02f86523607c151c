/*
 * List adapter that shows each MediaData row as just its file name. convert casts the raw item,
 * and bindMedia puts FileUtil.getFileName of its path into the mediaInfo view.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.MediaData;
import com.quadano.util.FileUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class CaseMediaAdapter extends QuickAdapter {
    final CaseAddNoteActivity activity;

    CaseMediaAdapter(CaseAddNoteActivity activity, Context context, int layoutResourceId, List data) {
        super(context, layoutResourceId, data);
        this.activity = activity;
    }

    protected void bindMedia(BaseAdapterHelper helper, MediaData item) {
        helper.setText(R.id.mediaInfo, FileUtil.getFileName(item.getPath()));
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        // The adapter is raw-typed, so any item that is not MediaData throws ClassCastException
        // here.
        MediaData data = (MediaData) item;
        bindMedia(helper, data);
    }
}
