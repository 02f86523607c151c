/*
 * Receives messages for CaseIncomeListActivity and applies a loaded income page to it. Message 1
 * carries a response map: its totalPrice fills the title, and its dataList rows are added to the
 * shared items list. pageNum and pageIndex track paging together; pageIndex is confirmed when data
 * arrives, and pageNum is rolled back when none does. For any message, the finally block dismisses
 * the progress dialog and clears the loading flag.
 */
package com.quadano.activity.index;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CaseIncomeHandler extends Handler {
    final CaseIncomeListActivity activity;

    CaseIncomeHandler(CaseIncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            int what = msg.what;
            Object obj = msg.obj;
            if (what == 1) {
                Map response = (Map) obj;
                if (response != null) {
                    Object totalPriceObj = response.get("totalPrice");
                    if (totalPriceObj != null) {
                        String totalPrice = totalPriceObj + "";
                        activity.titleView.setText(totalPrice);
                    }

                    List dataList = (List) response.get("dataList");
                    if ((dataList != null) && (dataList.size() > 0)) {
                        activity.pageIndex = activity.pageNum;//记录已加载的页码
                        // Rows are appended rather than replacing the list. contains relies on Map
                        // equality, so a row equal in every key and value to one already held is
                        // skipped.
                        Iterator iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            Map map = (Map) iterator.next();
                            if (!activity.items.contains(map)) {
                                activity.items.add(map);
                            }
                        }
                        activity.refreshAdapter();
                    } else {
                        activity.pageNum = activity.pageIndex;//没有新数据，页码回退
                        if ((activity.items == null) || (activity.items.size() < 1)) {
                            // 8 is View.GONE, so an empty first page hides the list entirely.
                            activity.listView.setVisibility(8);
                        } else {
                            Toast.makeText(activity, "暂没有更多数据了。", 0).show();
                        }
                    }
                }
            }
        } finally {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.loading = false;
        }
    }
}
