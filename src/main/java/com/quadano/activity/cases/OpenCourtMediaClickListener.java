/*
 * Opens the tapped media file of CaseOpenCourtActivity with FileUtil, taking the path from the
 * activity's mediaItems at the tapped position. When that list is null, the tap does nothing.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.util.FileUtil;

import java.io.File;

class OpenCourtMediaClickListener implements AdapterView.OnItemClickListener {
    final CaseOpenCourtActivity activity;

    OpenCourtMediaClickListener(CaseOpenCourtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.mediaItems != null) {
            FileUtil.openFile(new File(this.activity.mediaItems.get(position).getPath()), this.activity);
        }

    }
}
