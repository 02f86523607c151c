package com.quadano.activity.user;

import android.content.Intent;
import android.view.View;

import com.quadano.activity.InformationActivity;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView) {
        switch (paramAnonymousView.getId()) {
        case 2131165562:
            this.activity.finish();
            break;
        case 2131165726:
            this.activity.sendVerifyCode();
            break;
        case 2131165666:
            this.activity.register();
            break;
        case 2131165730:
            Intent intent5 = new Intent(this.activity, InformationActivity.class);
            intent5.putExtra("infoType", 5);
            this.activity.startActivity(intent5);
            break;
        case 2131165731:
            Intent intent = new Intent(this.activity, InformationActivity.class);
            intent.putExtra("infoType", 2);
            this.activity.startActivity(intent);
            break;
        }
    }
}
