/*
 * Opens the tapped media file through FileUtil, building a File from the path stored at that
 * position in the activity's media list rather than in the adapter. When that list is null, the
 * tap does nothing.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import com.quadano.util.FileUtil;

class CaseRecordMediaClickListener implements AdapterView.OnItemClickListener {
    final CaseRecordActivity activity;

    CaseRecordMediaClickListener(CaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.mediaItems != null) {
            FileUtil.openFile(new File(this.activity.mediaItems.get(position).getPath()), this.activity);
        }

    }
}
