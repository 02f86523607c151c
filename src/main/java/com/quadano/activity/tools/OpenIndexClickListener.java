/*
 * When clicked, opens ShowContentActivity with the extras "province" set to 4653 and
 * "provinceText" set to a fixed title.
 */
package com.quadano.activity.tools;

import android.content.Intent;
import android.view.View;

import com.quadano.activity.ShowContentActivity;

class OpenIndexClickListener implements View.OnClickListener {
	final CompoActivity activity;

    OpenIndexClickListener(CompoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent indexIntent = new Intent(activity, ShowContentActivity.class);
        indexIntent.putExtra("province", 4653);
        indexIntent.putExtra("provinceText",
                "伤残赔偿附加指数");
        activity.startActivity(indexIntent);
    }
}
