/*
 * Sends the selected cases to the server as a B111 batch and closes the screen on success.
 * doInBackground posts the token, time and selectedCases; onPostExecute hides the loading dialog,
 * parses the reply, removes from selectedCases the cases named in the batch results when failNum
 * is positive, broadcasts the add_case_data action and finishes. A failed or unparsable reply
 * shows a retry dialog instead.
 */
package com.quadano.activity.more;

import android.content.Intent;
import android.os.AsyncTask;

import com.syneno.app.bean.LawyerCaseBean;
import com.syneno.app.bean.b.B111Request;
import com.syneno.app.bean.b.B111Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class CaseUploadTask extends AsyncTask<Object, Void, String> {

    final AddCaseDataAcitivty activity;

    CaseUploadTask(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    protected String uploadCases(Object... args) {
        B111Request c011Request = new B111Request();
        c011Request.setToken(ApplicationUtil.getShareValue(this.activity,
                "quadano", "duowen_layerID"));
        c011Request.setTime(System.currentTimeMillis());
        c011Request.setList(this.activity.selectedCases);

        String param = new Gson().toJson(c011Request);

        HttpPoster httpPost = new HttpPoster();
        httpPost.timeout = 60000;
        return httpPost.post(
                "http://203.0.113.10/B/android",
                param);
    }

    protected void handleUploadResult(String result) {
        super.onPostExecute(result);
        this.activity.dismissLoadingDialog();
        B111Response b111Response = new B111Response();
        b111Response = new Gson().fromJson(result,
                B111Response.class);
        if (b111Response != null && b111Response.isSuccess()) {
            if (b111Response.getFailNum() > 0) {
                List<LawyerCaseBean> fbcses = new ArrayList();
                List<B111Response.BatchResultBean> brs = b111Response
                        .getBrBeans();
                // drop the cases the server reported back
                for (int i = this.activity.selectedCases.size() - 1; i >= 0; i--) {
                    for (int p = 0; p < brs.size(); p++) {
                        if (brs.get(p).getDataId().equals(
                                this.activity.selectedCases.get(i).getId())) {
                            this.activity.selectedCases.remove(i);
                            // Once a case is matched and removed, the inner search stops so the
                            // same index is not removed twice.
                            break;
                        }
                    }
                }
            }
            this.activity.sendBroadcast(new Intent("add_case_data"));
            this.activity.finish();
        } else {
            // A null reply gives the retry dialog an empty message.
            this.activity.showRetryDialog(b111Response == null ? ""
                    : b111Response.getMessage());
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        return this.uploadCases(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleUploadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
