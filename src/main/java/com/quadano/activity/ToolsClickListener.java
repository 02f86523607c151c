/*
 * Click handler that fetches the screen registered under key "D" in MainActivity's
 * activityManager, casts it to CalcuateToolsActivity and calls its autoSync.
 */
package com.quadano.activity;

import android.view.View;

import com.quadano.activity.tools.CalcuateToolsActivity;

class ToolsClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ToolsClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        CalcuateToolsActivity fragment = (CalcuateToolsActivity) mainActivity.activityManager.getActivity("D");
        fragment.autoSync();
    }
}
