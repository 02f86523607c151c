/*
 * Loads one case's body text in the background and shows it on the detail screen. onPreExecute
 * shows a loading dialog; doInBackground posts a C012 request built from the stored token, the
 * current time and the activity's caseId; onPostExecute hides the dialog, parses the JSON reply
 * and renders its content as HTML or toasts the server message. The activity's caseId must be set
 * before execute is called.
 */
package com.quadano.activity.more;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import com.syneno.app.bean.c.C012Request;
import com.syneno.app.bean.c.C012Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class CaseContentTask extends AsyncTask<Object, Void, String> {

    final Case1Activity activity;

    CaseContentTask(Case1Activity activity) {
        this.activity = activity;
    }

    protected String fetchCaseContent(Object... args) {
        C012Request c012Request = new C012Request();
        c012Request.setToken(ApplicationUtil.getShareValue(this.activity,
                "quadano", "duowen_layerID"));
        c012Request.setTime(System.currentTimeMillis());
        c012Request.setSourceId(this.activity.caseId);

        String param = new Gson().toJson(c012Request);
        HttpPoster httpPost = new HttpPoster();
        httpPost.timeout = 60000;
        String result = httpPost.post(
                "http://203.0.113.20/C/android", param);

        return result;
    }

    protected void showCaseContent(String s) {
        super.onPostExecute(s);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.updateLoadingDialog("", 0, this.activity);
        C012Response response = new C012Response();
        response = new Gson().fromJson(s, C012Response.class);
        // A null parse result, e.g. from an empty reply, leaves the text view untouched and shows
        // no message.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            // A null content is shown as empty text rather than passed to Html.fromHtml.
            this.activity.contentView.setText(Html.fromHtml(response.getContent() == null ? ""
                    : response.getContent()));
        } else {
            Toast.makeText(this.activity, response.getMessage(),
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        return this.fetchCaseContent(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCaseContent(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.updateLoadingDialog("", 1, this.activity);
    }
}
