/*
 * Handles feedback-list results posted to a Handler on the feedback screen, where message 11
 * carries a B011Response in obj.
 */
package com.quadano.activity.more;

import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B011Response;

class FeedbackMessageHandler implements Handler.Callback {

    final FeedbackActivity activity;

    FeedbackMessageHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // The loading dialog and refresh spinner are stopped before the success check, so
                // they end even when the request failed.
                this.activity.dismissLoadingDialog();
                this.activity.refreshListView.refreshComplete();
                B011Response b011Response = (B011Response) msg.obj;
                if (b011Response.isSuccess()) {
                    this.activity.feedbackList = b011Response
                            .getFeedBacks();
                    // For a null or empty list, refreshAdapter is skipped.
                    if (this.activity.feedbackList != null
                            && this.activity.feedbackList.size() > 0) {
                        this.activity.refreshAdapter();
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
