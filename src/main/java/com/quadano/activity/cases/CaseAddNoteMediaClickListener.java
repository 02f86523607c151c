/*
 * Opens the media file of a tapped row by building a File from the item's stored path and handing
 * it to FileUtil.openFile.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.util.FileUtil;

import java.io.File;

class CaseAddNoteMediaClickListener implements AdapterView.OnItemClickListener {
    final CaseAddNoteActivity activity;

    CaseAddNoteMediaClickListener(CaseAddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null media list means there is nothing to open, so the tap is ignored.
        if (activity.mediaDataList != null) {
            File file = new File(activity.mediaDataList.get(position).getPath());
            FileUtil.openFile(file, activity);
        }
    }
}
