/*
 * When push registration completes, reads the value saved under duowen_layerID in the quadano
 * shared values. If it is set, binds it as a push alias on a new thread through AddAliasTask.
 */
package com.quadano.component.helper;

import android.util.Log;

import com.quadano.BaseApplication;
import com.quadano.util.ApplicationUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

class PushRegisterCallback implements IUmengRegisterCallback {
    private final PushAgent pushAgent;

    PushRegisterCallback(PushAgent pushAgent) {
        this.pushAgent = pushAgent;
    }

    @Override
    public void onRegistered(String s) {
        Log.e("umeng", "onRegistered<<<" + s);
        String lawyerId = ApplicationUtil.getShareValue(BaseApplication.instance, "quadano", "duowen_layerID");
        Log.e("umeng", "lawyerId=" + lawyerId);
        // Null, empty and the string "default" all mean no id is saved, so no alias is added.
        if (lawyerId != null && !"".equals(lawyerId) && !"default".equals(lawyerId)) {
            Log.e("umeng", "addAlias<<<" + lawyerId);
            new Thread(new AddAliasTask(this,pushAgent, lawyerId)).start();
        }
    }
}
