/*
 * Click handler that finishes the case detail activity, closing that screen.
 */
package com.quadano.activity.more;

import android.view.View;

class CaseCloseListener implements View.OnClickListener {

    final Case1Activity activity;

    CaseCloseListener(Case1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
