/*
 * Sends the edited profile form to the server as a B107 request and, on success, deletes the
 * temporary image files before closing the screen. doInBackground reads the form fields, region
 * ids and new logo or certificate paths, taking the profile loaded by ProfileLoadTask for anything
 * not set; onPostExecute hides the loading dialog and either cleans up and finishes or toasts the
 * server message. The activity's profile must already be loaded, because the fallbacks read from
 * it.
 */
package com.quadano.activity.more;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B107Request;
import com.quadano.BaseApplication;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.activity.book.ToastUtil;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.io.File;

class ProfileUpdateTask extends AsyncTask<Object, Integer, BaseResponse> {

    final QrCodeActivity1 activity;

    ProfileUpdateTask(QrCodeActivity1 activity) {
        this.activity = activity;
    }

    protected BaseResponse submitProfile(Object... args) {
        B107Request b107Request = new B107Request();
        b107Request.setActionCode("B107");
        // Concatenating with an empty string turns each field's text into a String for the
        // request.
        b107Request.setRealName(activity.nameEdit.getText() + "");
        b107Request.setWeixin(activity.detailEdit.getText() + "");
        b107Request.setEmail(activity.extraEdit.getText() + "");
        b107Request.setOffice(activity.remarkEdit.getText() + "");
        b107Request.setAddress(activity.addressView.getText() + "");
        b107Request.setBriefInfo(activity.noteEdit.getText() + "");
        try {
            // Both ids are parsed from their string form; if either fails, e.g. a null id that
            // becomes the text null, both are taken from the loaded profile instead.
            b107Request.setProvinceId(Integer.parseInt(activity.provinceId + ""));
            b107Request.setCityId(Integer.parseInt(activity.cityId + ""));
        } catch (Exception ex) {
            // fall back to the values of the loaded profile
            try {
                // A failure here is ignored and the request is sent with whatever ids it already
                // holds.
                b107Request.setProvinceId(Integer.parseInt(activity.profile.getProvinceId() + ""));
                b107Request.setCityId(Integer.parseInt(activity.profile.getCityId() + ""));
            } catch (Exception e) {
                //do nothing
            }
        }

        // A non-empty extraPath is a newly chosen logo; an empty one keeps the logo from the
        // loaded profile.
        if (!"".equals(activity.extraPath)) {
            b107Request.setLogo(activity.extraPath);
        } else {
            b107Request.setLogo(activity.profile.getLogo());
        }

        // tempText works the same way for the certificate, falling back to the profile's
        // certificate when empty.
        if (!"".equals(activity.tempText)) {
            b107Request.setCertificate(activity.tempText);
        } else {
            b107Request.setCertificate(activity.profile.getCertificate());
        }
        b107Request.setToken(ApplicationUtil.getShareValue(activity,
                "quadano", "duowen_layerID"));
        Gson gson = new Gson();
        String json = gson.toJson(b107Request);
        HttpPoster httpPost = new HttpPoster();
        String response = httpPost
                .post("http://203.0.113.10/B/android", json);
        try {
            // On a parse failure the exception is logged and the previous baseResponse is returned
            // unchanged.
            activity.baseResponse = gson.fromJson(response, BaseResponse.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return activity.baseResponse;
    }

    protected void onProfileSubmitted(BaseResponse response) {
        super.onPostExecute(response);
        // Hiding the loading dialog is wrapped so any exception there cannot stop the result
        // handling.
        try {
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.updateLoadingDialog("", 0, activity);
        } catch (Exception ex) {
        }
        // A null result leaves the screen open and shows no message.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            // remove the temporary images and their media store entries
            try {
                // Each image has its own try block so a failure on one path still lets the others
                // be removed; the MediaStore row is matched by its DATA column equal to the file
                // path.
                String path = BaseApplication.appDirectory + "/cert.jpg";
                File file = new File(path);
                file.delete();
                activity
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?",
                                new String[]{path});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                String path = BaseApplication.appDirectory + "/cert1.jpg";
                File file = new File(path);
                file.delete();
                activity
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?",
                                new String[]{path});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                String path = BaseApplication.appDirectory + "/logo.jpg";
                File file = new File(path);
                file.delete();
                activity
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?",
                                new String[]{path});
            } catch (Exception ex) {
            }
            try {
                String path = BaseApplication.appDirectory + "/cert/cert.jpg";
                File file = new File(path);
                file.delete();
                activity
                        .getContentResolver()
                        .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?",
                                new String[]{path});
            } catch (Exception ex) {
            }
            // The screen closes only after the cleanup and only on success; a failed reply keeps
            // the form open with a toast.
            activity.finish();
        } else {
            ToastUtil.showToast(activity, response.getMessage(), 0);
        }
    }

    /**
     * Forwards to the base progress handler; this task never calls publishProgress.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected BaseResponse doInBackground(Object... params) {
        return submitProfile(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        onProfileSubmitted(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
