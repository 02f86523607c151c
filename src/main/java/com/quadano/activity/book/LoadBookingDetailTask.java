/*
 * Loads one booking's details from a server on a background thread and fills the detail activity's
 * views with the reply. doInBackground builds a B202 request from the activity's orderId, the
 * current time and a stored token, serializes it with Gson and posts it. onPostExecute parses the
 * reply on the UI thread, sets the text fields, chooses section visibility by status, reloads the
 * file list and, in mode 0, switches tabs. Mode 0 also opens a loading dialog in onPreExecute,
 * closes it afterwards and shows the server message on failure. Every run ends by sending message
 * 1 to the activity's handler.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.syneno.app.bean.b.B202Request;
import com.syneno.app.bean.b.B202Response;
import com.quadano.R;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * 加载预约信息
 * 
 */
class LoadBookingDetailTask extends AsyncTask<Object, Integer, String> {
	/**
	 * Mode 0 is the visible load: only it shows and closes the loading dialog, toasts a failure
	 * message and selects a tab. Any other value refreshes the views quietly.
	 */
	int mode = 0;

	final HeTongBookingDeatailActivity activity;

    public LoadBookingDetailTask(HeTongBookingDeatailActivity detailActivity, int loadMode) {
        this.activity = detailActivity;
        this.mode = loadMode;
    }

    /**
     * Runs on the worker thread through doInBackground. The params are not read, and the raw reply
     * string becomes the argument of onPostExecute.
     */
    protected String postBookingRequest(Object[] params) {
        B202Request request = new B202Request();
        request.setActionCode("B202");
        request.setOrderId(this.activity.orderId);
        request.setTime(System.currentTimeMillis());
        // The token is read from the app's shared preferences, so it must be stored before this
        // task runs.
        request.setToken(ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
        String json = new Gson().toJson(request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    /**
     * Runs on the UI thread through onPostExecute, so the activity's views may be changed
     * directly.
     */
    protected void showBookingDetail(String result) {
        super.onPostExecute(result);

        if (this.mode == 0) {
            // Pairs with the call passing 1 in onPreExecute, so a dialog opened for mode 0 is
            // closed here.
            new LoadingDialog().updateLoadingDialog("", 0, activity);
        }

        try {
        	Gson gson = new Gson();
            B202Response response = gson
                    .fromJson(result, B202Response.class);
            // A missing reply keeps the last response, which the tabs read.
            if (response != null) activity.orderResponse = response;

            if (response.isSuccess()) {
                activity.orderNameView.setText(response
                        .getCompanyName());
                activity.orderNoView.setText(response
                        .getContactName());
                activity.orderTimeView.setText(response
                        .getContactTitle());
                activity.orderStatusView.setText(response
                        .getContactMobile());
                activity.orderAmountView.setText(response
                        .getAddress());
                activity.sendCountView
                        .setText(response.getGuimo());
                activity.sendDateView.setText(new StringBuilder("\u8ba2\u5355\u53f7:")
                        .append(response.getOrderId()).toString());
                activity.receiveDateView
                        .setText(response.getCreateDate());

                int i = response.getStatus();
                // These defaults are reset before the status branches so a reload starts from the
                // same layout. A status other than 1, 2 or 3 keeps them and leaves the status text
                // as it was.
                activity.actionButton.setVisibility(View.GONE);
                activity.sendStatusView.setVisibility(View.VISIBLE);
                activity.hetongSection.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.historySection.setVisibility(View.GONE);
                if (i == 1) {
                    activity.sendTypeView.setText("\u8fdb\u884c\u4e2d");
                    activity.historySection.setVisibility(View.VISIBLE);

                    // The time left is split into days, hours and minutes. For example, 93,784,000
                    // ms gives 1 day, with 7,384,000 ms left, then 2 hours, with 184,000 ms left,
                    // then 3 minutes. The 1000L keeps the day product in long arithmetic.
                    long remaining = response.getExpiredDate()
                            - System.currentTimeMillis();
                    int days = (int) (remaining / 86400000);
                    int hours = (int) ((remaining - days * 24 * 60 * 60 * 1000L) / 3600000);
                    int minutes = (int) ((remaining - days * 24 * 60 * 60 * 1000L - hours * 60 * 60 * 1000) / 60000);
                    activity.feeView.setText(new StringBuilder()
                            .append(days)
                            .append("\u5929")
                            .append(hours).append("\u5c0f\u65f6")
                            .append(minutes).append("\u5206").toString());
                    activity.sendStatusView.setText("");
                } else if (i == 2) {
                    activity.sendTypeView.setText("\u5df2\u5b8c\u6210");
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.sendStatusView.setText(new StringBuilder(
                            "\u6536\u8d39:").append(
                            response.getPayed())
                            .append("\u5143").toString());
                } else if (i == 3) {
                    activity.sendStatusView.setText("");
                    activity.sendTypeView.setText("\u5df2\u53d6\u6d88");
                    activity.actionButton.setVisibility(View.GONE);
                    activity.sendStatusView.setVisibility(View.GONE);
                    activity.hetongSection.setVisibility(View.VISIBLE);
                    activity.bottomLayout.setVisibility(View.GONE);

                    response.getCancelType();
                    activity.sendNoteView.setText("\u5f8b\u5e08\u903e\u671f\u672a\u56de\u590d");
                }

                activity.contactPhone = response
                        .getContactMobile();

                // The list is cleared first so it holds only the files of the latest reply, not an
                // accumulation across reloads.
                activity.fileRecords.clear();
                activity.fileRecords.addAll(response
                        .getFileList());
                // Errors from the refresh are swallowed so the tab switch and the handler message
                // below still run.
                try {
                    activity.refreshFileList();
                    activity.recordListView.setSelection(130);
                } catch (Exception e) {

                }

                // In mode 0, status 1 opens the hetongLayout and checks Rclick2. Every other
                // status opens the phoneLayout and checks Rclick3.
                if (this.mode == 0)
                    if (i == 1) {
                        activity.infoLayout.setVisibility(View.GONE);
                        activity.hetongLayout.setVisibility(View.VISIBLE);
                        activity.phoneLayout.setVisibility(View.GONE);
                        activity.tabGroup.check(R.id.Rclick2);
                    } else {
                        activity.infoLayout.setVisibility(View.GONE);
                        activity.hetongLayout.setVisibility(View.GONE);
                        activity.phoneLayout.setVisibility(View.VISIBLE);
                        activity.tabGroup.check(R.id.Rclick3);
                    }

            } else {
                // On a failed reply, only mode 0 shows the server's message. A quiet refresh
                // leaves the views untouched.
                if (this.mode == 0) {
                   ToastUtil.showToast(
                            activity, response.getMessage(),
                            Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            // Any exception, including a reply Gson cannot parse, is printed and dropped, so
            // control still reaches the handler message.
            e.printStackTrace();
        }
        // Sent after success, failure or exception, so the activity always learns that the load
        // finished.
        activity.handler.sendEmptyMessage(1);
    }

    protected void publishBookingProgress(Integer[] progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected String doInBackground(Object[] params) {
        return postBookingRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showBookingDetail(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground starts.
        if (this.mode == 0)
            new LoadingDialog().updateLoadingDialog("", 1, activity);
    }



    @Override
    protected void onProgressUpdate(Integer[] progress) {
        publishBookingProgress(progress);
    }

}
