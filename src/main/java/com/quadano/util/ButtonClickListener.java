/*
 * Forwards every click on its view to the owning WindowUtils's mButtonListener, and does not close
 * the popup.
 */
package com.quadano.util;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final WindowUtils windowUtils;

    ButtonClickListener(WindowUtils utils) {
        super();
        windowUtils = utils;
    }

    @Override
    public void onClick(View v) {
    	windowUtils.mButtonListener.onButtonClick();
    }
}
