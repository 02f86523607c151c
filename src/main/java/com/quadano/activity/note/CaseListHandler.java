/*
 * Receives a loaded case list on the handler's thread, copies it into the picker activity's
 * caseList and asks the activity to redraw.
 */
package com.quadano.activity.note;

import android.os.Handler;
import android.os.Message;

import com.quadano.model.CaseRecord;

import java.util.List;

class CaseListHandler extends Handler {
    final NoteForCaseListActivity activity;

    CaseListHandler(NoteForCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception, such as a payload that is not a List, is caught and dropped, so the shown
        // list stays as it was.
        try {
            int action = msg.what;
            Object obj = msg.obj;
            // Only what == 1 is handled; a null or empty list leaves the current entries in place
            // instead of clearing them.
            if (action == 1) {
                List<CaseRecord> list = (List<CaseRecord>) obj;
                if (list != null && list.size() > 0) {
                    activity.caseList.clear();
                    activity.caseList.addAll(list);
                    activity.refreshCaseList();
                }
            }
        } catch (Exception e) {
        }
    }
}
