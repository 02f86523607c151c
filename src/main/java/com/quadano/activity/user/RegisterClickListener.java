/*
 * Dispatches clicks on the registration screen: back finishes, the code button calls
 * sendVerifyCode, the register button calls register, and the agreement and privacy links open
 * InformationActivity. Ids that are not listed fall through the switch and do nothing.
 */
package com.quadano.activity.user;

import com.quadano.R;
import android.content.Intent;
import android.view.View;

import com.quadano.activity.InformationActivity;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            this.activity.finish();
            break;
        case R.id.get_identifying_code_btn:
            this.activity.sendVerifyCode();
            break;
        case R.id.register_btn:
            this.activity.register();
            break;
        case R.id.register_aggrement:
            Intent intent5 = new Intent(this.activity, InformationActivity.class);
            // InformationActivity picks its content from the infoType extra, and the agreement and
            // privacy links pass different values.
            intent5.putExtra("infoType", 5);
            this.activity.startActivity(intent5);
            break;
        case R.id.register_pravicy:
            Intent intent = new Intent(this.activity, InformationActivity.class);
            intent.putExtra("infoType", 2);
            this.activity.startActivity(intent);
            break;
        }
    }
}
