/*
 * Watches touches on a view and hides the WindowUtils popup when the touch point falls outside the
 * anchor view's global visible rectangle.
 */
package com.quadano.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final WindowUtils windowUtils;
    private final View anchorView;

    OutsideTouchListener(WindowUtils utils, View v) {
        super();
        windowUtils = utils;
        this.anchorView = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DebugLog.log("WindowUtils", "onTouch");
        int nX = (int)event.getX();
        int nY = (int)event.getY();
        Rect sizeRect = new Rect();
        this.anchorView.getGlobalVisibleRect(sizeRect);
        // a touch outside the anchor view closes the popup
        if(!sizeRect.contains(nX, nY)) {
            windowUtils.hidePopupWindow();
        }

        // Always false, so the touch is never consumed and normal handling still runs.
        return false;
    }
}
