/*
 * Serves as a base for services that wrap a DAO of T and an Android Context, offering lookup by
 * one key, closing the database and error reporting by toast and log. The constructors here leave
 * dao null, so a subclass must assign it before getByKey is called. closeDB simply skips the call
 * while dao is null.
 */
package com.quadano.service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.quadano.dao.sqllite.BaseDAO;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseService<T> {
	protected BaseDAO<T> dao;
	protected Context context;
	private String exceptionTag="com.quadano.dbexception";
	
	public BaseService(Context context, boolean initInnerService) {
		this.context = context;
	}
	
	public BaseService(Context context) {
		this(context, true);
	}
	public void closeDB(){
		if(dao!=null){
			dao.closeDB();
		}
	}
	public BaseDAO<T> getDao() {
		return dao;
	}
	/**
	 * Builds a one-entry equality map of keyName to keyValue and lets dao.findOne return the
	 * single match.
	 */
	public T getByKey(String keyName, String keyValue){
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(keyName, keyValue);
		return dao.findOne(paramsEquals);
	}

	@Deprecated
	public abstract void onDestory();
	
	/**
	 * Defaults onlyCode to true, so the user sees only the error code.
	 */
	protected void showMsg(String msg,Throwable throwable) {
		showMsg(msg, true, throwable);
	} 
	/**
	 * msg must not be null. A message containing || is split on the literal || (escaped because
	 * split takes a regex) and must then have at least three parts, or the indexing below throws.
	 * With onlyCode the toast shows just the code; otherwise it shows text, module and code, so
	 * "DB||101||read failed" shows "read failed DB:101". Any other message is shown as is.
	 */
	protected void showMsg(String msg, boolean onlyCode, Throwable throwable) {
		if (msg.contains("||")) {
			String[] msgArray = msg.split("\\|\\|");
			String module = msgArray[0];
			String code = msgArray[1];
			String msgStr = msgArray[2];
			String message;
			if(onlyCode){
				message = "应用异常,错误代码:"+code;
			}else{
				message = msgStr + " " + module + ":" + code;
			}			
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
		// Logs the raw message and throwable under a fixed tag, not the reformatted toast text.
		Log.e(exceptionTag, msg, throwable);
	}
	
}
