/*
 * Makes a key listener that hides the WindowUtils popup when key code 4 arrives and reports it
 * handled; every other key goes on unhandled.
 */
package com.quadano.util;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final WindowUtils windowUtils;

    BackKeyListener(WindowUtils utils) {
        super();
        windowUtils = utils;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the press and the release of key 4 call
        // hidePopupWindow.
        boolean ret = true;
        switch(keyCode) {
            case 4: {
                windowUtils.hidePopupWindow();
            	break;
            }
            default: {
                ret = false;
            }
        }

        return ret;
    }
}
