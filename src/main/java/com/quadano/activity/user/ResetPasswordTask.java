/*
 * Resets the password in the background. onPreExecute shows a progress dialog and copies the new
 * password field into activity.input. doInBackground posts a signed B003 request with the
 * activity's phone, verifyCode and input, and onPostExecute parses a BaseResponse. Success opens
 * ResetSuccessActivity and closes this screen; failure shows the server message, and any parsing
 * error shows a generic toast.
 */
package com.quadano.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.quadano.component.helper.SignUtil;
import com.quadano.util.HttpUtil;
import com.quadano.constants.SystemConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordTask extends AsyncTask {
    ProgressDialog dialog = null;
    final ResetActivity activity;

    ResetPasswordTask(ResetActivity activity) {
        this.activity = activity;
    }

    /**
     * phone and verifyCode are read as the activity holds them, so they must be set before
     * execute; onPreExecute refreshes only input.
     */
    protected String postResetPassword(final Object... args) {
        long time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", this.activity.phone);
        params.put("time", time);
        String token = SystemConstant.TOKEN;
        params.put("token", token);
        params.put("code", this.activity.verifyCode);
        params.put("newPsd", this.activity.input);
        final String actionCode = "B003";
        // The same time is signed and sent in the time field, and every value in the signature is
        // also sent in params.
        String encryptCode = SignUtil.signReordered(this.activity.phone, this.activity.verifyCode, time, token, actionCode, this.activity.input);
        params.put("encryptCode", encryptCode);
        params.put("actionCode", actionCode);
        return HttpUtil.post(params, "http://203.0.113.10/B/android");
    }

    protected void showResetResult(String result) {
        super.onPostExecute(result);
        this.dialog.dismiss();
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(result, BaseResponse.class);
            if (response.isSuccess()) {
                Intent intent = new Intent(activity, ResetSuccessActivity.class);
                activity.startActivity(intent);
                // Finishing here keeps the reset form off the back stack behind the success
                // screen.
                activity.finish();
            } else {
                // The toast uses the application context rather than the activity.
                Toast.makeText(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "未知原因修改密码失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postResetPassword(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showResetResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.dialog = ProgressDialog.show(activity, "", "正在处理中...");
        this.activity.input = this.activity.passwordInput.getText().toString();
    }
}
