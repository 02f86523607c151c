/*
 * Routes clicks on the login screen by view id: back closes the activity, login starts a
 * LoginTask, register opens RegisterActivity for a result, and the forgot-password text opens
 * ForgetActivity.
 */
package com.quadano.activity.user;

import com.quadano.R;
import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        case R.id.back_btn:
            this.activity.finish();
            break;
        //登录
        case R.id.login_btn:
            // A new task is made for each click, because an AsyncTask instance can be executed
            // only once.
            LoginTask loginTask = new LoginTask(this.activity);
            loginTask.execute();
            break;
        case R.id.register_btn:
            Intent intent = new Intent(this.activity, RegisterActivity.class);
            // RegisterTask answers this request with RESULT_OK and puts the phone number in the
            // loginName extra.
            this.activity.startActivityForResult(intent, 100333);
            break;
        case R.id.forget_password_text_view:
            Intent intent2 = new Intent(this.activity, ForgetActivity.class);
            this.activity.startActivity(intent2);
        }
    }
}
