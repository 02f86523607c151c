/*
 * Keeps AlarmManager in step with the stored clocks of the current layer and shows a matching
 * foreground notification. Each start command schedules a wake-up broadcast carrying id, title,
 * content and alarm_date for every future clock. It then cancels the alarms from the last run
 * whose clocks are gone, and shows a no-alarm notice, the first clock's text, or nothing. The
 * notification's buttons send "cancel" and "dialog" broadcasts to AppServiceReceiver, which reads
 * currentClock and can hide the notification.
 */
package com.quadano.component.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.quadano.R;
import com.quadano.activity.MainActivity;
import com.quadano.data.CaseExtraRepositoryImpl;
import com.quadano.model.Clock;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppService extends Service {

	/**
	 * 说明：这个服务主要作为闹钟监听线程运行
	 */
	private String subtitle="";
	private String title="";
	boolean alarmsActive=false;

	/**
	 * Maps each clock id to the request code of its PendingIntent from the last run. A clock that
	 * is still pending reuses its code, and one no longer listed can be cancelled.
	 */
	HashMap<String,Integer> scheduledAlarms=new HashMap<String,Integer>();
	public BroadcastReceiver actionReceiver = new AppServiceReceiver(
			AppService.this);
	/**
	 * This clock's text fills the notification, and AppServiceReceiver shows it in a popup.
	 */
	Clock currentClock;

	/**
	 * 什么都不用做
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 隐藏通知栏上的通知图标
	 */
	final void hideNotification() {
		stopForeground(true);
	}

	/**
	 * 在通知栏显示通知图标
	 * 
	 * 关闭按钮取消通知，点击通知显示设置的提醒项目
	 */
	private void showNotification(String title,String subtitle) {
		PendingIntent onCancel = PendingIntent.getBroadcast(this, 0, new Intent(
				"cancel").setPackage(getPackageName()), 0);
		PendingIntent onDialog = PendingIntent.getBroadcast(this, 0, new Intent(
				"dialog").setPackage(getPackageName()), 0);
		PendingIntent onDuoWen;
		// The no-alarm notice opens MainActivity when tapped; otherwise a tap sends the dialog
		// broadcast.
		if(title.equals(this.getString(R.string.no_alarm))){
			 onDuoWen=PendingIntent.getActivity(this,0, new Intent(this,MainActivity.class), 0);
			 
		}else
		{
			 onDuoWen=onDialog;	
		}
		RemoteViews views = new RemoteViews(getPackageName(),
				R.layout.wallpaper_notification);
		views.setTextViewText(R.id.msg_title, title);
		views.setTextViewText(R.id.msg_subtitle, subtitle);
		views.setOnClickPendingIntent(R.id.msg_cancel, onCancel);
		views.setOnClickPendingIntent(R.id.notification_base,onDuoWen);
		// 构建通知，作为前台服务显示
		Notification notification = new Notification();
		notification.icon = R.drawable.push;
		notification.contentView = views;
		try {
			startForeground(1234, notification);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 根据数据库设置闹钟
	 * @return 等于0则没有有效闹钟
	 */
	private int scheduleAlarms() {
		Log.e("setClock","!!!!!读取db，设置闹钟!!!!!");
		SharedPreferences sharedPre=this.getSharedPreferences("quadano",MODE_PRIVATE); 
		String layerID=sharedPre.getString("duowen_layerID","");//查找当前配置层的标识
		// Blank or "null" layer ids fall back to the default layer.
		if("".equals(layerID)||"null".equals(layerID)||"NULL".equals(layerID)||layerID==null){
			layerID="default";
		}

		CaseExtraRepositoryImpl repo = new CaseExtraRepositoryImpl(this,layerID);
		List<Clock> list = repo.listClocks(0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		HashMap<String,Integer> currentAlarms=new HashMap<String,Integer>();//记录当前的clockID=>alarmID，去掉了已经过期的闹钟，并把应该注册的闹钟放入
		for (Clock c : list) {
			try{
	
				Date date = DateUtil.parseDate(c.getAlarmTime(), "yyyy-MM-dd HH:mm");
				long ringDate = date.getTime();
				// The times are compared in whole seconds, so a clock due within the current
				// second is skipped as past.
				if (ringDate / 1000 <= System.currentTimeMillis() / 1000) {
					// 已经过期的提醒，不提醒
				} else {
					int alarmID;
					if(scheduledAlarms.containsKey(c.getId())){
						//已经注册过的闹钟，设置现在实际上的ID和全局对象可以保持一致
						alarmID=scheduledAlarms.get(c.getId());
						scheduledAlarms.remove(c.getId());
					}else{
						//新注册的闹钟，给予新随机ID
						alarmID=(int) (Math.random() * 10000);	
					}
					
					currentAlarms.put(c.getId(), alarmID);
					
					Intent intent = new Intent("com.quadano.component.receiver.AlarmReceiver");
					intent.setPackage(getPackageName());
					intent.putExtra("id",String.valueOf(alarmID));
					intent.putExtra("title", c.getTitle());
					intent.putExtra("content", c.getContent());
					intent.putExtra("alarm_date", ringDate+"");
						
					// FLAG_UPDATE_CURRENT with a reused code replaces the extras of the earlier
					// PendingIntent instead of adding a second one.
					PendingIntent sender = PendingIntent.getBroadcast(AppService.this,
							alarmID, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
					am.set(AlarmManager.RTC_WAKEUP,ringDate,sender);
					Log.e("appService", "设置闹钟"+c.getId()+" "+c.getAlarmTime());
					
					// Title and subtitle come from the first listed clock, not from c: content
					// "Call\nat 9" gives "Call" and "at 9".
					String[] finalTie=list.get(0).getContent().split("\n");
					this.title=finalTie[0];
					if(finalTie.length<2){
						this.subtitle="";
					}else{
						this.subtitle=finalTie[1];
					}
					currentClock=list.get(0);
				}
	
				
			}catch(Exception e){
				Log.e("app","闹钟加载错误");
				e.printStackTrace();
			}
			
		}
		
		//删除过期闹钟
		for(String key:scheduledAlarms.keySet()){
					
				
			// PendingIntent matching ignores extras, so this bare intent with the same action,
			// package and request code finds the alarm set earlier.
			Intent intent = new Intent("com.quadano.component.receiver.AlarmReceiver");
			intent.setPackage(getPackageName());
			PendingIntent sender = PendingIntent.getBroadcast(AppService.this,
					scheduledAlarms.get(key), intent,  PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(sender);
			Log.e("appService", "删除闹钟"+key);
			
		}
		
		// The entries left in scheduledAlarms were cancelled above, so the map now holds only this
		// run's alarms.
		scheduledAlarms=currentAlarms;
		
		return scheduledAlarms.size();
	}

	@Override
	public void onCreate() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("cancel");
		filter.addAction("dialog");
		// Receives the notification's button broadcasts; it is unregistered in onDestroy.
		registerReceiver(actionReceiver, filter);
		Log.e("AppService", "app>>>AppService->!!!!!!!!创建闹钟服务!!!!!!!");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.d("AppService", "app>>>AppService->!!!!!!!onDestroy!!!!!!!");
		unregisterReceiver(actionReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int scheduledAlarmsSize=scheduleAlarms();
		
		
		String duowen_status=ApplicationUtil.getShareValue(this, "quadano", "duowen_status");
		String order_flag=ApplicationUtil.getShareValue(this, "quadano", "order_flag");
		
		// Order matters: the no-alarm notice wins only when nothing is scheduled and the stored
		// status is "4" with order flag "1".
		if("4".equals(duowen_status)&&"1".equals(order_flag)&&scheduledAlarmsSize==0){
			showNotification(this.getString(R.string.no_alarm),"tips：屏蔽通知将影响消息接收");
		}else if(scheduledAlarmsSize!=0){
			showNotification(this.title,this.subtitle);
		}else{
			hideNotification();
		}
		return super.onStartCommand(intent, START_STICKY, startId);
	}

}
