/*
 * Same behaviour as the close listener: any click on the attached view hides the WindowUtils
 * popup.
 */
package com.quadano.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WindowUtils windowUtils;

    DismissClickListener(WindowUtils utils) {
        super();
        windowUtils = utils;
    }

    @Override
    public void onClick(View v) {
        windowUtils.hidePopupWindow();
    }    
}
