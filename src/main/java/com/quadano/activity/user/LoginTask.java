/*
 * Runs a login request off the UI thread. onPreExecute shows a progress dialog and copies the name
 * and password fields into the activity's tempName and tempPassword. doInBackground calls
 * postLogin, which signs those values and posts them. onPostExecute hands the reply text to
 * showLoginResult, which dismisses the dialog and parses the reply. On success it stores the
 * session values, starts data sync and push, and opens the main screen.
 */
package com.quadano.activity.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.syneno.app.bean.b.B001Response;
import com.quadano.BaseApplication;
import com.quadano.component.helper.SignUtil;
import com.quadano.component.helper.UmengHelper;
import com.quadano.component.widget.ToastUtils;
import com.quadano.data.DataSyncer;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DebugLog;
import com.quadano.util.HttpUtil;
import com.quadano.util.Md5Encrypt;
import com.quadano.constants.SystemConstant;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class LoginTask extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in showLoginResult, so showLoginResult depends on
     * onPreExecute having run first.
     */
    ProgressDialog dialog = null;
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The args are never read; every input comes from the activity's temp fields or from
     * constants.
     */
    protected String postLogin(final Object... args) {
        DebugLog.log("doInBackground========", "处理中");
        // The same time value is both signed and sent, so the signature and the request always
        // agree on it.
        long time = System.currentTimeMillis();
        final String actionCode = "B001";
        String token = com.quadano.constants.SystemConstant.TOKEN;
        String encryptcode = SignUtil.signShuffled(this.activity.tempName, time,
                this.activity.tempPassword, token, actionCode);
        Map<String, Object> entryMap = new HashMap<String, Object>();
        entryMap.put("name", this.activity.tempName);
        entryMap.put("time", time);
        entryMap.put("token", token);
        entryMap.put("password", this.activity.tempPassword);
        entryMap.put("actionCode", actionCode);
        entryMap.put("encryptCode", encryptcode);
        entryMap.put("deviceType", "android");
        // 发送数据到服务器端
        return HttpUtil.post(entryMap, "http://203.0.113.10/B/android");
    }

    /**
     * Runs on the UI thread. A null or non-JSON result leaves response null or makes parsing
     * throw, and either case falls to the generic failure toast.
     */
    protected void showLoginResult(String result) {
        dialog.dismiss();
        DebugLog.log("result========", result);
        try {
            Gson gson = new Gson();
            B001Response response = gson.fromJson(result, B001Response.class);
            if (response.isSuccess()) {
                String token = response.getToken();
                String realName = response.getRealName();
                int status = response.getStatus();
                ToastUtils.showToast(this.activity, "恭喜，登录成功。");

                // 应用全局变量，保存手机号和登录密码的摘要
                ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "duowen_layerID", token);
                // The password is stored only as its UTF-8 MD5 digest, and the status is stored as
                // text.
                ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "login_phone", this.activity.tempName);
                ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "login_password", Md5Encrypt.md5ByUTF8(this.activity.tempPassword));
                ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "login_realName", realName);
                ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "duowen_status", String.valueOf(status));

                // The syncer is built with the returned token, which is also stored under the key
                // "default".
                DataSyncer syncer = new DataSyncer(this.activity, token);
                syncer.putValue("default", token);

                UmengHelper.initPush(this.activity, true);

                // Runs only after every value above has been saved.
                this.activity.enterMain();
            } else {
                ToastUtils.showToast(this.activity, response.getMessage());
            }
        } catch (Exception ex) {
            ToastUtils.showToast(this.activity, "未知原因出错，登录失败!");
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postLogin(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because the background step returns postLogin's String.
        this.showLoginResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "正在处理中...");
        // Read here on the UI thread, before doInBackground needs them.
        this.activity.tempName = this.activity.loginNameEdit.getText().toString();
        this.activity.tempPassword = this.activity.passwordEdit.getText().toString();
    }
}
