/*
 * Once the push agent finishes disabling, enables push again through UmengHelper.enablePush, which
 * registers a new PushRegisterCallback.
 */
package com.quadano.component.helper;

import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

class PushUnregisterCallback implements IUmengUnregisterCallback {
    private final PushAgent pushAgent;

    PushUnregisterCallback(PushAgent pushAgent) {
        this.pushAgent = pushAgent;
    }

    @Override
    public void onUnregistered(String s) {
        UmengHelper.enablePush(pushAgent);
    }
}
