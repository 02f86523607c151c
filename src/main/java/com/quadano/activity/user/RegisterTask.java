/*
 * Registers an account in the background. onPreExecute shows a progress dialog and reads the phone
 * field, doInBackground posts a signed B002 request built from the activity's phone, password and
 * verifyCode, and onPostExecute parses the B002Response. On success the phone is handed back to
 * the caller as the loginName result and the screen closes; otherwise the server's message is
 * shown.
 */
package com.quadano.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.b.B002Response;
import com.quadano.component.helper.SignUtil;
import com.quadano.util.HttpUtil;
import com.quadano.constants.SystemConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class RegisterTask extends AsyncTask {
    ProgressDialog dialog = null;
    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads password and verifyCode from the activity as they stand, so both must be set before
     * execute; onPreExecute refreshes only phone.
     */
    protected String postRegister(final Object... args) {
        long time = System.currentTimeMillis();
        final String actionCode = "B002";
        String token = SystemConstant.TOKEN;
        // time is computed once and used for both the signature and the time field, so the two
        // always match.
        String encryptcode = SignUtil.signFull(this.activity.phone, this.activity.password,
                time, token, this.activity.verifyCode, actionCode);
        Map<String, Object> entryMap = new HashMap<String, Object>();
        entryMap.put("mobile", this.activity.phone);
        entryMap.put("time", time);
        entryMap.put("token", token);
        entryMap.put("password", this.activity.password);
        entryMap.put("sequence", "");
        entryMap.put("code", this.activity.verifyCode);
        entryMap.put("actionCode", actionCode);
        entryMap.put("encryptCode", encryptcode);
        entryMap.put("deviceType", "android");
        // 在发送数据到服务器端
        return HttpUtil.post(entryMap, "http://203.0.113.10/B/android");
    }

    protected void showRegisterResult(String result) {
        // The dialog is closed before parsing so it goes away whatever the outcome.
        this.dialog.dismiss();
        try {
            Gson gson = new Gson();
            B002Response response = gson.fromJson(result, B002Response.class);
            if (response.isSuccess()) {
                Toast.makeText(activity, "恭喜，注册成功，账户名为手机号码。", Toast.LENGTH_LONG).show();
                // 把手机号回传给主程序
                Intent intent = new Intent();
                intent.putExtra("loginName", this.activity.phone);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // If this screen was started for a result, as LoginClickListener does, the caller
                // receives RESULT_OK together with loginName.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postRegister(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showRegisterResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "正在处理中...");
        this.activity.phone = this.activity.phoneInput.getText().toString();
    }
}
