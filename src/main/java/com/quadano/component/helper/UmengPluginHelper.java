/*
 * Static wrappers around the Umeng push, analytics and update SDKs, each taking a Context.
 * initAndUpdate turns on debug output, starts an automatic update check, syncs online config and
 * sets the analytics channel from the umeng_channel string resource. forceUpdate runs a
 * user-driven check behind a progress dialog and handles the result itself.
 */
package com.quadano.component.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.quadano.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

/** 
 * ClassName:UmengPluginHelper <br/> 
 * Function: 统计插件控制 <br/> 
 *
 */
public class UmengPluginHelper {
	//启动app添加PushAgent
	public static void statPush(Context context){
		PushAgent.getInstance(context).onAppStart();
	}
	
	
	//开启推送
	public static void openPush(Context context){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.enable();
	}
	
	//Umeng初始化
	public static void initAndUpdate(Context context){
		UpdateConfig.setDebug(true);//设置为debug模式
		UmengUpdateAgent.update(context);//打开自动版本更新
		
		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(context);//启动在线，参数同步
		
		//设置统计渠道
		String channel	= context.getResources().getString(R.string.umeng_channel);
		AnalyticsConfig.setChannel(channel);
	}
	
	//强制更新
	public static void forceUpdate(final Context context){
		// The dialog stays up until the listener below is called. The listener dismisses it first
		// for every status, including values the switch does not handle; those values get no
		// message.
		final ProgressDialog progressDialog=ProgressDialog.show(context, "", "正在处理中...");
	
		// With auto popup off the SDK shows nothing by itself, so the listener decides what to
		// show: on status 0 it opens the update dialog explicitly.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
		    @Override
		    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		        progressDialog.dismiss();
		        switch (updateStatus) {
		        case 0: // has update
		            UmengUpdateAgent.showUpdateDialog(context, updateInfo);
		            break;
		        case 1: // has no update
		            Toast.makeText(context, "暂无没有更新", Toast.LENGTH_SHORT).show();
		            break;
		        case 2: // none wifi
		            Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
		            break;
		        case 3: // timeout
		            Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
		            break;
		        }
		    }
		});
		// Starts the check whose result reaches the listener set above.
		UmengUpdateAgent.update(context);
	}
	
	//record error
	public static void reportError(Context context, Exception e){
		MobclickAgent.reportError(context,e);	
	}
	
	
}
