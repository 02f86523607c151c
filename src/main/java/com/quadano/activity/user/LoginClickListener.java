package com.quadano.activity.user;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView) {
        switch (paramAnonymousView.getId()) {
        default:
            break;
        case 2131165562:
            this.activity.finish();
            break;
        //登录
        case 2131165664:
            LoginTask loginTask = new LoginTask(this.activity);
            loginTask.execute();
            break;
        case 2131165666:
            Intent intent = new Intent(this.activity, RegisterActivity.class);
            this.activity.startActivityForResult(intent, 100333);
            break;
        case 2131165665:
            Intent intent2 = new Intent(this.activity, ForgetActivity.class);
            this.activity.startActivity(intent2);
        }
    }
}
