/*
 * Turns incoming push messages into status-bar notifications. onMessage parses the body extra as a
 * JSON UMessage and picks the activity to open from the orderId entry of its extra map. It then
 * hands the title, text and that intent to showNotification, which wraps the intent in a
 * PendingIntent and posts the notification. Any failure while parsing or building is logged and
 * the message is dropped.
 */
package com.quadano.component.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quadano.R;
import com.quadano.activity.MainActivity;
import com.quadano.activity.more.FeedbackActivity;
import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

/**
 * 推送服务
 *
 *
 */
public class UmPushIntentService extends UmengBaseIntentService {
    private static final String TAG = UmPushIntentService.class.getName();

    public static void showNotification(Context context, String ticker, String title, String content, int id, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        //在Notification的draw想要跳转到的Activity页面即可完成Notification的跳转
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same id serves as the PendingIntent request code and the notification id. With
        // FLAG_UPDATE_CURRENT, an earlier notice with an equal id is replaced, extras included,
        // and auto-cancel removes the notice when it is tapped.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_monkey_face_statusbar)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .build();
        notificationManager.notify(id, notification);
    }


    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e(TAG, "message=" + message);    //消息体
            Log.e(TAG, "custom=" + msg.custom);    //自定义消息的内容
            String orderId = null;
            String title=msg.title;     //通知标题
            String content=msg.text;    //通知内容
            // A random id from 0 to 999; for example, Math.random() returning 0.4567 gives 456.
            // Messages rarely collide, but two equal draws replace one another.
            int id=(int)(Math.random()*1000);

            Intent notificationIntent=null;
            Map<String,String> extra=msg.extra;
            if(extra != null){
                orderId=extra.get("orderId");
                // An orderId of "feedback" opens FeedbackActivity. Any other non-empty value is
                // appended to the title and passed to MainActivity as the orderId extra. Otherwise
                // MainActivity opens with no extra.
                if(orderId != null && "feedback".equals(orderId)){
                    notificationIntent = new Intent(context, FeedbackActivity.class);
                }else if(orderId !=null && !"".equals(orderId)){
                    title=title+",订单号"+orderId;
                    notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.putExtra("orderId",orderId);
                }

            }
            if(notificationIntent == null){
                notificationIntent = new Intent(context, MainActivity.class);
            }

            // The title is also used as the ticker text.
            showNotification(context, title, title, content, id, notificationIntent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
