/*
 * Opens a tapped media attachment by building a File from its stored path and passing it to
 * FileUtil.openFile.
 */
package com.quadano.activity.note;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.util.FileUtil;

import java.io.File;

class MediaItemClickListener implements AdapterView.OnItemClickListener {
    final NoteAddOrEditActivity activity;

    MediaItemClickListener(NoteAddOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // If medias is null the tap does nothing; otherwise i must be a valid index into medias.
        if (activity.medias != null) {
            File file = new File(activity.medias.get(i).getPath());
            FileUtil.openFile(file, activity);
        }
    }
}
