/*
 * Wraps the Umeng push, analytics and update agents. initPush configures the push agent and then
 * either disables it, whose callback re-enables it, or enables it directly. enablePush attaches a
 * PushRegisterCallback so the saved alias is bound after registration. initAnalytics sets the
 * channel and starts an update check with automatic popup, while checkForUpdate runs a check whose
 * result UpdateDialogListener shows.
 */
package com.quadano.component.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.quadano.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 友盟相关
 *
 *
 */
public class UmengHelper {
    public static void startPush(Context context){
        PushAgent.getInstance(context).onAppStart();
    }
    public static void reportError(Context context,Exception exception){
        MobclickAgent.reportError(context, exception);
    }
    public static void initPush(final Context context,boolean disablePush){
        final PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDebugMode(true);
        // UmPushIntentService receives incoming messages and turns them into notifications.
        pushAgent.setPushIntentServiceClass(UmPushIntentService.class);
        Log.e("umeng", "openPush");
        if(disablePush){
            pushAgent.disable(new PushUnregisterCallback(pushAgent));
        }else {
            enablePush(pushAgent);
        }
    }

    public static void initAnalytics(Context context) {
        String umengChannel = context.getResources().getString(R.string.umeng_channel);
        AnalyticsConfig.setChannel(umengChannel);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.forceUpdate(context);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(context);
    }

    static void enablePush(PushAgent pushAgent) {
        pushAgent.enable(new PushRegisterCallback(pushAgent));
    }

    /**
     * 检查版本更新
     */
    public static void checkForUpdate(Context context) {
        final ProgressDialog progressDialog = ProgressDialog.show(context, "",
                "正在处理中...");
        // Auto popup is turned off so the result reaches UpdateDialogListener, which dismisses the
        // progress dialog and shows either the update dialog or a toast.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UpdateDialogListener(progressDialog, context));
        UmengUpdateAgent.forceUpdate(context);
    }
}
