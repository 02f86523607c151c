/*
 * A Handler tied to BookingIndexFragment that passes every message to the default Handler handling
 * and does nothing else with it.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final BookingIndexFragment fragment;

    FragmentHandler(BookingIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
