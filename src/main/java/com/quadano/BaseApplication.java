/*
 * Application subclass that sets up app-wide state at start and records crashes. onCreate installs
 * this object as the default uncaught-exception handler and stores it in instance. It then clears
 * the cached logo folder, in the main process only, and builds the session and data managers into
 * static fields for the rest of the app. When any thread throws an uncaught exception,
 * uncaughtException writes the version and stack trace to a per-day file under appDirectory, logs
 * and reports the error, then kills the process.
 */
package com.quadano;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import com.quadano.manager.DataManager;
import com.quadano.manager.SessionManager;
import com.quadano.component.helper.UmengHelper;
import com.quadano.component.widget.ImageLoaderManager;
import com.quadano.util.ApplicationUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Shared static handles set at the end of onCreate; they stay null until it has run.
	 */
	public static SessionManager sessionManager;
	public static DataManager dataManager;
	/**
	 * Computed once at class load from the external storage root; the logo cache and the errorLog
	 * folder both live under it.
	 */
	public static final String appDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()+"/quadano";
	public static BaseApplication instance = null;
	/**
	 * Reads through instance, which onCreate sets, so calling this before onCreate throws a
	 * NullPointerException.
	 */
	public static String getAppVersion(){
		return instance.getVersionName();
	}
	/**
	 * Prints the full trace, including any causes, into an in-memory writer and returns it as one
	 * string.
	 */
	private String stackTraceOf(Throwable t) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		t.printStackTrace(printWriter);
		printWriter.close();
		return stringWriter.toString();
	}
	/**
	 * Each colon in the path first becomes a hyphen, so a:b.txt is written as a-b.txt, and the
	 * content is added as UTF-8 after what the file already holds. Errors are printed and
	 * swallowed, and the writer is closed in finally.
	 */
	public static void appendToFile(String path,String content){
		path = path.replace(":", "-");
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8")); //以追加模式写文件
			writer.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(writer!=null){
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Lists this class's declared fields as name=value lines, and get(null) reads them as static
	 * fields. Any exception, such as a field that is still null, ends the loop and keeps the lines
	 * gathered so far.
	 */
	private String getDeviceInfo() {
		StringBuffer device = new StringBuffer();
		try {
			Field[] fields = BaseApplication.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				String value = field.get(null).toString();
				device.append(name + "=" + value);
				device.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return device.toString();
	}
	/**
	 * Looks up this app's own package info and falls back to a fixed placeholder text if the
	 * lookup fails.
	 */
	private String getVersionName() {
		String versionName = "版本号未知";
		try {
			PackageInfo packageInfo = BaseApplication.this.getPackageManager().getPackageInfo(BaseApplication.this.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * Pads 0 to 9 with a leading zero, so month 3 gives 03 and 11 stays 11.
	 */
	public String twoDigits(int source){
		return source>=10 ? String.valueOf(source):"0"+String.valueOf(source);
	}
	
	/**
	 * Scans the running processes for the given pid and returns null if the list is unavailable or
	 * no entry matches.
	 */
	public String getProcessName(Context context, int pid) {  
	    ActivityManager am = (ActivityManager) context  
	            .getSystemService(Context.ACTIVITY_SERVICE);  
	    List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();  
	    if (runningApps == null) {  
	        return null;  
	    }  
	    for (ActivityManager.RunningAppProcessInfo info : runningApps) {  
	        if (info.pid == pid) {  
	            return info.processName;  
	        }  
	    }  
	    return null;  
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate() {
		super.onCreate();
		// Installed first, so a crash in the remaining startup steps is also written to the log.
		Thread.setDefaultUncaughtExceptionHandler(this);
		instance = this;
		ImageLoaderManager.initImageLoader();
		// The main process carries the package name, and the check below relies on that to tell it
		// apart.
		String processName = getProcessName(this, android.os.Process.myPid());
		// only the main process clears the cached logo directory
		if(processName != null && processName.equals(getPackageName())){
			// A failed delete is printed and startup continues.
			try {
				ApplicationUtil.deleteAll(instance,new File(appDirectory+"/logo/"),1);
			} catch (Exception e) {e.printStackTrace();}
		}
		sessionManager = SessionManager.getInstance(getApplicationContext());
		// DataManager is built from the SessionManager, so these two lines must stay in this
		// order.
		dataManager = DataManager.getInstance(sessionManager);
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			String version = "应用程序版本:" + getVersionName()+ "\r\n";
			String device = "手机信息:" + getDeviceInfo()+ "\r\n";
			String trace = "错误信息:" + stackTraceOf(ex);
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// Calendar months start at 0, hence the +1.
			int month = calendar.get(Calendar.MONTH) + 1;
			int date = calendar.get(Calendar.DATE);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			// Only the month and day are padded, so a time of 9:05:07 is written as 9:5:7.
			String time = (year+"-"+twoDigits(month)+"-"+twoDigits(date))+" "+hour+":"+minute+":"+second;//时间
			/*************保存本地*************/
			//创建错误日志路径
			File errorLogDir = new File(appDirectory+"/errorLog"); 
			if(!errorLogDir.exists()){
				errorLogDir.mkdirs();
			}
			// The file name holds only the date, so all crashes from one day go into the same
			// file, each wrapped in start and end marker lines.
			appendToFile(appDirectory+"/errorLog"+"/error_"+(year+"-"+twoDigits(month)+"-"+twoDigits(date))+".txt", "------错误收集时间:"+time+"------\r\n"+trace+"\r\n----错误收集结束----\r\n\r\n");
			Log.e("\u6f30\u6e83\u4fe1\u606f", trace);
			UmengHelper.reportError(instance, (Exception)ex);
			// Reporting is done before this point; killing the process here means nothing after it
			// runs.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building or writing the report still ends the process.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
	}
	
}
