/*
 * Requests an SMS code for ForgetActivity off the UI thread. onPreExecute, on the UI thread, shows
 * a progress dialog, disables the code button and copies the phone into tempPhone. doInBackground
 * posts a signed B009 request. onPostExecute dismisses the dialog; on success it sets countdown
 * and queues the first tick on smsHandler, and otherwise it re-enables the button.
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

/**
 * Asks for the SMS code of a forgotten password: B009 with type 22 (21 is the register code,
 * 23 the bind-phone code).
 */
class SendCodeTask extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in showSendCodeResult, so it is null only before the
     * task starts.
     */
    ProgressDialog dialog = null;
    final ForgetActivity activity;

    SendCodeTask(ForgetActivity activity) {
        this.activity = activity;
    }

    protected String postSendCode(final Object... args) {
        String token = SystemConstant.TOKEN;
        Map<String, Object> entryMap = new HashMap<String, Object>();
        // This one time value goes into both the map and the signature; a second clock reading for
        // either would make them disagree.
        long time = System.currentTimeMillis();
        entryMap.put("mobile", this.activity.tempPhone);
        entryMap.put("time", time);
        entryMap.put("token", token);
        entryMap.put("actionCode", "B009");
        entryMap.put("type", 22);
        String encryptcode = SignUtil.signBasic(this.activity.tempPhone, time, token, "B009");
        entryMap.put("encryptCode", encryptcode);
        // The text returned here becomes the result handed to onPostExecute.
        return HttpUtil.post(entryMap, "http://203.0.113.10/B/android");
    }

    protected void showSendCodeResult(String result) {
        this.dialog.dismiss();
        try {
            Gson gson = new Gson();
            B009Response response = gson.fromJson(result, B009Response.class);
            if (response.isSuccess()) {
                // The message with what 1, queued one second later, is the first countdown tick,
                // and ForgetInputWatcher keeps the button off while one is queued.
                this.activity.countdown = 61;
                Message message = this.activity.smsHandler.obtainMessage(1);
                this.activity.smsHandler.sendMessageDelayed(message, 1000);
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                this.activity.getCodeButton.setEnabled(true);
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // A null or unparsable reply also ends here, because fromJson on null yields null and
            // isSuccess then throws inside the try.
            this.activity.getCodeButton.setEnabled(true);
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
        this.activity.getCodeButton.setEnabled(false);
        this.activity.tempPhone = this.activity.phoneEdit.getText().toString();
    }
}
