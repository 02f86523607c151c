/*
 * Hides the owning WindowUtils popup whenever the view it is attached to is clicked.
 */
package com.quadano.util;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WindowUtils windowUtils;

    CloseClickListener(WindowUtils utils) {
        super();
        windowUtils = utils;
    }

    @Override
    public void onClick(View v) {
        windowUtils.hidePopupWindow();
    }
}
