/*
 * Requests an SMS verification code for registration and starts the resend countdown. onPreExecute
 * disables the send button and captures the phone, and doInBackground posts a signed B009 request.
 * onPostExecute then either starts the countdown or enables the button again so the user can
 * retry.
 */
package com.quadano.activity.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.syneno.app.bean.b.B009Response;
import com.quadano.component.helper.SignUtil;
import com.quadano.util.HttpUtil;
import com.quadano.constants.SystemConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class SendCodeTask2 extends AsyncTask {
    ProgressDialog dialog = null;
    final RegisterActivity activity;

    SendCodeTask2(RegisterActivity activity) {
        this.activity = activity;
    }

    protected String postSendCode(final Object... args) {
        String token = SystemConstant.TOKEN;
        Map<String, Object> entryMap = new HashMap<String, Object>();
        long time = System.currentTimeMillis();
        entryMap.put("mobile", this.activity.phone);
        entryMap.put("time", time);
        entryMap.put("token", token);
        entryMap.put("actionCode", "B009");
        entryMap.put("type", 21);
        // The signature covers the same phone, time and token values that are sent, plus the
        // action code; type is sent but not signed.
        String encryptcode = SignUtil.signBasic(this.activity.phone, time, token, "B009");
        entryMap.put("encryptCode", encryptcode);
        return HttpUtil.post(entryMap, "http://203.0.113.10/B/android");
    }

    protected void showSendCodeResult(String result) {
        this.dialog.dismiss();
        try {
            Gson gson = new Gson();
            B009Response response = gson.fromJson(result, B009Response.class);
            if (response.isSuccess()) {
                // The count starts at 61 rather than 60 because CountdownHandler3 subtracts before
                // it displays, so the first tick, one second from now, shows 60.
                this.activity.countdownSeconds = 61;
                Message message = this.activity.uiHandler.obtainMessage(1);
                this.activity.uiHandler.sendMessageDelayed(message, 1000);
                // The button stays disabled on success; CountdownHandler3 enables it again when
                // the count reaches 0.
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Any parse failure, including a null result, enables the button again, just as a
            // failed reply does.
            this.activity.sendCodeButton.setEnabled(true);
            Toast.makeText(activity, "未知原因获验证码出错!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postSendCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showSendCodeResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "正在处理中...");
        // Disabled before the request so a second send cannot start while this one is pending.
        this.activity.sendCodeButton.setEnabled(false);
        this.activity.phone = this.activity.phoneInput.getText().toString();
    }
}
