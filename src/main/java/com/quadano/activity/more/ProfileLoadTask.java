/*
 * Loads the lawyer's profile and fills the profile form. onPreExecute shows a loading dialog;
 * doInBackground posts a B105 request with the stored token and keeps the parsed reply in the
 * activity's profile field, which ProfileUpdateTask later reads for values the user did not
 * change; onPostExecute hides the dialog and fills the form, or toasts and finishes the screen on
 * failure.
 */
package com.quadano.activity.more;

import android.os.AsyncTask;

import com.syneno.app.bean.b.B105Request;
import com.syneno.app.bean.b.B105Response;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.activity.book.ToastUtil;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class ProfileLoadTask extends AsyncTask<Object, Integer, B105Response> {

    final QrCodeActivity1 activity;

    ProfileLoadTask(QrCodeActivity1 activity) {
        this.activity = activity;
    }

    protected B105Response fetchProfile(Object... args) {
        B105Request b105Request = new B105Request();
        b105Request.setActionCode("B105");
        b105Request.setTime(System.currentTimeMillis());
        b105Request.setToken(ApplicationUtil.getShareValue(this.activity, "quadano", "duowen_layerID"));
        Gson gson = new Gson();
        String json = gson.toJson(b105Request);
        HttpPoster httpPost = new HttpPoster();
        String response = httpPost.post("http://203.0.113.10/B/android", json);
        try {
            // A parse failure is swallowed, leaving profile as it was before this call.
            this.activity.profile = gson.fromJson(response, B105Response.class);
        } catch (Exception ex) {
        }

        return this.activity.profile;
    }

    protected void applyProfile(B105Response response) {
        super.onPostExecute(response);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.updateLoadingDialog("", 0, this.activity);

        // A null reply shows a load-failure toast and closes the screen instead of leaving an
        // empty form.
        if (response == null) {
            ToastUtil.showToast(this.activity, "加载失败", 0);
            this.activity.finish();
            return;
        }
        if (response.isSuccess()) {
            this.activity.nameEdit.setText(response.getRealName());
            this.activity.phoneEdit.setText(response.getMobile());
            this.activity.detailEdit.setText(response.getWeixin());
            this.activity.extraEdit.setText(response.getEmail());
            this.activity.remarkEdit.setText(response.getOffice());
            this.activity.addressView.setText(response.getAddress());
            this.activity.noteEdit.setText(response.getBriefInfo());
            // The logo field holds a server path, which is appended to the host base to form the
            // image address.
            this.activity.showLogo("http://203.0.113.20" + response.getLogo());
            // A certificate counts as present only when it is non-null, non-empty and not the
            // literal text null in lower or upper case; then the button gets an edit label and
            // certSourcePath points at the certificate by the stored id.
            if (!"".equals(response.getCertificate())
                    && !"null".equals(response.getCertificate())
                    && !"NULL".equals(response.getCertificate())
                    && response.getCertificate() != null) {
                this.activity.certButton.setText("修改证书");
                this.activity.certSourcePath = "http://203.0.113.20/cert?id=" + ApplicationUtil.getLayerID(this.activity);
            } else {
                this.activity.certButton.setText("上传证书");
            }
            // Status 4 makes the name field unfocusable, the certificate button unclickable with a
            // view label, and blanks that label when no certificate is present.
            if (response.getStatus() == 4) {
                this.activity.nameEdit.setFocusable(false);
                this.activity.certButton.setClickable(false);
                this.activity.certButton.setText("查看证书");
                if ("".equals(response.getCertificate())
                        || "null".equals(response.getCertificate())
                        || "NULL".equals(response.getCertificate())
                        || response.getCertificate() == null) {

                    this.activity.certButton.setText("");
                }
            }
        } else {
            ToastUtil.showToast(this.activity, response.getMessage(), 0);
            this.activity.finish();
        }
    }

    /**
     * Forwards to the base progress handler; this task never calls publishProgress.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected B105Response doInBackground(Object... params) {
        return this.fetchProfile(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(B105Response response) {
        applyProfile(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.updateLoadingDialog("", 1, this.activity);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
