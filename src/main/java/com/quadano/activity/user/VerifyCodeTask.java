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

/**
 * Checks the phone and SMS code with B003 before the new password is asked for: the request
 * carries no new password (newPsd empty), so it only checks the code. On success ResetActivity
 * gets "phone" and "verifyCode" and sends B003 again with the new password.
 */
class VerifyCodeTask extends AsyncTask {
    ProgressDialog dialog = null;
    final ForgetActivity activity;

    VerifyCodeTask(ForgetActivity activity) {
        this.activity = activity;
    }

    protected String postVerifyCode(final Object... args) {
        long time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", this.activity.tempPhone);
        params.put("time", time);
        String token = SystemConstant.TOKEN;
        params.put("token", token);
        params.put("code", this.activity.tempCode);
        params.put("newPsd", "");
        final String actionCode = "B003";
        String encryptCode = SignUtil.signReordered(this.activity.tempPhone, this.activity.tempCode, time, token, actionCode, "");
        params.put("encryptCode", encryptCode);
        params.put("actionCode", actionCode);
        return HttpUtil.post(params, "http://203.0.113.10/B/android");
    }

    protected void showVerifyResult(String result) {
        this.dialog.dismiss();
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(result, BaseResponse.class);
            if (response.isSuccess()) {
                Intent intent = new Intent(activity, ResetActivity.class);
                intent.putExtra("phone", this.activity.tempPhone);
                intent.putExtra("verifyCode", this.activity.tempCode);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(activity, "未知原因验证失败!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postVerifyCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showVerifyResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "正在处理中...");
        this.activity.tempPhone = this.activity.phoneEdit.getText().toString();
        this.activity.tempCode = this.activity.codeEdit.getText().toString();
    }
}
