/*
 * When run, sends a message with what set to 1011, and a Bundle holding position and status, to
 * the handler reached through owner.adapter. Whatever thread runs it thereby hands those two
 * values to that handler's thread.
 */
package com.quadano.component.adapter;

import android.os.Bundle;
import android.os.Message;

class MessageRunnable implements Runnable {
    final NoteClickListener owner;
    private final int position;
    private final int status;

    MessageRunnable(NoteClickListener owner,int position,int status) {
        this.owner = owner;
        this.position=position;
        this.status=status;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1011;
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("status", status);
        msg.setData(b);
        owner.adapter.handler.sendMessage(msg);
    }
}
