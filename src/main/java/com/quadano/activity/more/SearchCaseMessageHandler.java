/*
 * Applies search results posted to a Handler, where message 10033 carries a B109Response whose
 * cases replace the activity's list before the list view is refreshed.
 */
package com.quadano.activity.more;

import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B109Response;

import java.util.ArrayList;

class SearchCaseMessageHandler implements Handler.Callback {

    final SearchCaseDataActivity activity;

    SearchCaseMessageHandler(SearchCaseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10033:
                B109Response response = (B109Response) msg.obj;
                if (response.isSuccess()) {
                    this.activity.cases = response.getCaseBeans();
                    // A null case list becomes an empty one, so refreshList and later taps see a
                    // list rather than null.
                    if (this.activity.cases == null) {
                        this.activity.cases = new ArrayList<>();
                    }
                    if (this.activity.cases == null
                            || this.activity.cases.size() == 0) {
                        // An empty result shows a no-data message, and the list is still refreshed
                        // afterwards.
                        this.activity.showMessage("抱歉，暂无数据！");
                    }
                    this.activity.refreshList();
                } else {
                    this.activity.showMessage(response.getMessage());
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
