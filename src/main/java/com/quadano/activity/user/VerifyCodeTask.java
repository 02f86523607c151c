/*
 * Checks the phone and SMS code entered in ForgetActivity off the UI thread. onPreExecute shows a
 * progress dialog and copies both fields into tempPhone and tempCode. doInBackground passes them
 * to LawyerCloud.checkForgetVerifyCode, and onPostExecute either opens ResetActivity with both
 * values or shows a toast.
 */
package com.quadano.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quadano.component.helper.cloud.LawyerCloud;
import com.quadano.component.response.ForgotVcodeCheckResponse;
import com.quadano.component.response.ServerResponse;

/**
 * Checks the phone and SMS code before the new password is asked for, with the account API's
 * forgotten-password code check (LawyerCloud.checkForgetVerifyCode), which leaves the code valid.
 * On success ResetActivity gets "phone" and "verifyCode" and sends B003 with the new password.
 */
class VerifyCodeTask extends AsyncTask {
    /**
     * Set in onPreExecute; showVerifyResult dismisses it before it looks at the response.
     */
    ProgressDialog dialog = null;
    final ForgetActivity activity;

    VerifyCodeTask(ForgetActivity activity) {
        this.activity = activity;
    }

    protected ForgotVcodeCheckResponse postVerifyCode(final Object... args) {
        try {
            return LawyerCloud.checkForgetVerifyCode(this.activity.tempPhone, this.activity.tempCode);
        } catch (Exception ex) {
            // Any failure of the call becomes null, which showVerifyResult treats like a missing
            // reply.
            return null;
        }
    }

    protected void showVerifyResult(ForgotVcodeCheckResponse response) {
        this.dialog.dismiss();
        // The msg check runs first, so a reply that has the success flag but no msg still counts
        // as a failure.
        if (response == null || response.getMsg() == null) {
            /* no answer from the server */
            Toast.makeText(activity, "未知原因验证失败!", Toast.LENGTH_LONG).show();
        } else if (response.getIfSuc() == ServerResponse.ifSuc_SUCCESS) {
            Intent intent = new Intent(activity, ResetActivity.class);
            intent.putExtra("phone", this.activity.tempPhone);
            intent.putExtra("verifyCode", this.activity.tempCode);
            // ForgetActivity stays open underneath, and the values passed on are the ones copied
            // before the check, not read again from the fields.
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.postVerifyCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showVerifyResult((ForgotVcodeCheckResponse) result);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "正在处理中...");
        this.activity.tempPhone = this.activity.phoneEdit.getText().toString();
        this.activity.tempCode = this.activity.codeEdit.getText().toString();
    }
}
