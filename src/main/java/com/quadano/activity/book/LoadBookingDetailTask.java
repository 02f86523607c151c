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
	int mode = 0;

	final HeTongBookingDeatailActivity activity;

    public LoadBookingDetailTask(HeTongBookingDeatailActivity paramHeTongBookingDeatailActivity, int paramInt) {
        this.activity = paramHeTongBookingDeatailActivity;
        this.mode = paramInt;
    }

    protected String postBookingRequest(Object[] paramArrayOfObject) {
        B202Request localB202Request = new B202Request();
        localB202Request.setActionCode("B202");
        localB202Request.setOrderId(this.activity.orderId);
        localB202Request.setTime(System.currentTimeMillis());
        localB202Request.setToken(ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
        String json = new Gson().toJson(localB202Request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    protected void showBookingDetail(String result) {
        super.onPostExecute(result);

        if (this.mode == 0) {
            new LoadingDialog().updateLoadingDialog("", 0, activity);
        }

        try {
        	Gson localGson = new Gson();
            B202Response localB202Response = localGson
                    .fromJson(result, B202Response.class);
            activity.orderResponse = localB202Response;

            if (localB202Response.isSuccess()) {
                activity.orderNameView.setText(localB202Response
                        .getCompanyName());
                activity.orderNoView.setText(localB202Response
                        .getContactName());
                activity.orderTimeView.setText(localB202Response
                        .getContactTitle());
                activity.orderStatusView.setText(localB202Response
                        .getContactMobile());
                activity.orderAmountView.setText(localB202Response
                        .getAddress());
                activity.sendCountView
                        .setText(localB202Response.getGuimo());
                activity.sendDateView.setText(new StringBuilder("\u8ba2\u5355\u53f7:")
                        .append(localB202Response.getOrderId()).toString());
                activity.receiveDateView
                        .setText(localB202Response.getCreateDate());

                int i = localB202Response.getStatus();
                activity.actionButton.setVisibility(View.GONE);
                activity.sendStatusView.setVisibility(View.VISIBLE);
                activity.hetongSection.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.historySection.setVisibility(View.GONE);
                if (i == 1) {
                    activity.sendTypeView.setText("\u8fdb\u884c\u4e2d");
                    activity.historySection.setVisibility(View.VISIBLE);

                    long l4 = localB202Response.getExpiredDate()
                            - System.currentTimeMillis();
                    int l5 = (int) (l4 / 86400000);
                    int l1 = (int) ((l4 - l5 * 24 * 60 * 60 * 1000L) / 3600000);
                    int l2 = (int) ((l4 - l5 * 24 * 60 * 60 * 1000L - l1 * 60 * 60 * 1000) / 60000);
                    activity.feeView.setText(new StringBuilder()
                            .append(l5)
                            .append("\u5929")
                            .append(l1).append("\u5c0f\u65f6")
                            .append(l2).append("\u5206").toString());
                    activity.sendStatusView.setText("");
                } else if (i == 2) {
                    activity.sendTypeView.setText("\u5df2\u5b8c\u6210");
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.sendStatusView.setText(new StringBuilder(
                            "\u6536\u8d39:").append(
                            localB202Response.getPayed())
                            .append("\u5143").toString());
                } else if (i == 3) {
                    activity.sendStatusView.setText("");
                    activity.sendTypeView.setText("\u5df2\u53d6\u6d88");
                    activity.actionButton.setVisibility(View.GONE);
                    activity.sendStatusView.setVisibility(View.GONE);
                    activity.hetongSection.setVisibility(View.VISIBLE);
                    activity.bottomLayout.setVisibility(View.GONE);

                    localB202Response.getCancelType();
                    activity.sendNoteView.setText("\u5f8b\u5e08\u903e\u671f\u672a\u56de\u590d");
                }

                activity.contactPhone = localB202Response
                        .getContactMobile();

                activity.fileRecords.clear();
                activity.fileRecords.addAll(localB202Response
                        .getFileList());
                try {
                    activity.refreshFileList();
                    activity.recordListView.setSelection(130);
                } catch (Exception localException) {

                }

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
                if (this.mode == 0) {
                   ToastUtil.showToast(
                            activity, localB202Response.getMessage(),
                            Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        activity.handler.sendEmptyMessage(1);
    }

    protected void publishBookingProgress(Integer[] paramArrayOfInteger) {
        super.onProgressUpdate(paramArrayOfInteger);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected String doInBackground(Object[] paramArrayOfObject) {
        return postBookingRequest(paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(String result) {
        showBookingDetail(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (this.mode == 0)
            new LoadingDialog().updateLoadingDialog("", 1, activity);
    }



    @Override
    protected void onProgressUpdate(Integer[] paramArrayOfInteger) {
        publishBookingProgress(paramArrayOfInteger);
    }

}
