/*
 * Keeps per-lawyer timestamps of the last upload, note upload and download in the "login"
 * preferences file. Each key is the logged-in lawyer's key from LawyerService plus a suffix. The
 * key is read at every call, so a value set while one lawyer is logged in is not seen after
 * another logs in. Getters turn the stored milliseconds into "yyyy-MM-dd HH:mm" text, or null when
 * nothing was stored. Setters write synchronously with commit.
 */
package com.quadano.component.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadano.service.LawyerService;
import com.quadano.service.SyncLastService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 
 * ClassName:SyncTimeHelper <br/> 
 * Function: 同步时间统计 <br/> 
 *
 * @deprecated
 */
@Deprecated
public class SyncTimeHelper {
	private Context context;
	private LawyerService lawyerService;
	private SyncLastService syncLastService;
	private SharedPreferences timePres;
	
	public SyncTimeHelper(Context context){
		this.context	= context;
		timePres		= context.getSharedPreferences("login", Context.MODE_APPEND);
		lawyerService	= new LawyerService(context);
		syncLastService	= new SyncLastService(context);
	}
	
	public String getUploadTime(){
		// 0 is the default when no key exists, and the check below maps it to null. The formatting
		// still runs first; in that case its result is thrown away.
		Long time	= timePres.getLong(lawyerService.getLoginLawyerKey() + "_uploadTime", 0L);
		Date date	= new Date(time);
		SimpleDateFormat dateFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
		String timeStr	= dateFormat.format(date);
		
		if(time == 0L){
			timeStr	= null;
		}
		return timeStr;
	}
	
	public String getUploadNoteTime(){
		Long time	= timePres.getLong(lawyerService.getLoginLawyerKey() + "_uploadNoteTime", 0L);
		Date date	= new Date(time);
		SimpleDateFormat dateFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
		String timeStr	= dateFormat.format(date);
		
		if(time == 0L){
			timeStr	= null;
		}
		return timeStr;
	}
	
	/**
	 * timeStamp is unboxed for putLong, so a null argument throws NullPointerException. commit
	 * writes synchronously before returning.
	 */
	public void setUploadTime(Long timeStamp){
		SharedPreferences.Editor editor	= timePres.edit();
		editor.putLong(lawyerService.getLoginLawyerKey() + "_uploadTime", timeStamp);
		editor.commit();
	}
	
	public void setUploadNoteTime(Long timeStamp){
		SharedPreferences.Editor editor	= timePres.edit();
		editor.putLong(lawyerService.getLoginLawyerKey() + "_uploadNoteTime", timeStamp);
		editor.commit();
	}
	
	
	public String getDownloadTime(){
		Long time	= timePres.getLong(lawyerService.getLoginLawyerKey() + "_downloadTime", 0L);
		
		Date date	= new Date(time);
		SimpleDateFormat dateFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
		String timeStr	= dateFormat.format(date);
		
		if(time == 0L){
			timeStr	= null;
		}
		return timeStr;
	
	}
	
	/**
	 * Uses the same key as getDownloadTime but returns the raw milliseconds, or 0 when never set.
	 */
	public Long getDownloadTimestamp(){
		Long time	= timePres.getLong(lawyerService.getLoginLawyerKey() + "_downloadTime", 0L);
		
		return time;
	
	}
	
	public void setDownloadTime(Long timeStamp){
		SharedPreferences.Editor editor	= timePres.edit();
		editor.putLong(lawyerService.getLoginLawyerKey() + "_downloadTime", timeStamp);
		editor.commit();
	}
}
