/*
 * Handles message code 13, the code ShowContentResponseListener posts with the Volley response as
 * payload. It hides the loading indicator, then shows the response text in messageView, or a
 * no-content message when that text is blank.
 */
package com.quadano.activity;

import android.os.Handler;
import android.os.Message;

import com.quadano.util.ValidationUtils;
import com.syneno.app.bean.b.B014Response;

class ShowContentMessageHandler implements Handler.Callback {

    final ShowContentActivity activity;

    ShowContentMessageHandler(ShowContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 13:
                activity.hideLoading();
                B014Response response = (B014Response) message.obj;
                // A null or unsuccessful response only hides the loading indicator and shows
                // nothing.
                if (response != null && response.isSuccess()) {
                    if (!ValidationUtils.isBlank(response.getTxt())) {
                        activity.messageView.setText(response.getTxt());
                    } else {
                        activity.showMessage("暂无内容！");
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
