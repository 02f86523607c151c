/*
 * Handler on SendHeTong1Activity that acts only on message 50011. Its obj must be a Bundle holding
 * the long values "num" and "sum", which are stored as uploadedBytes and totalBytes. uploadHelper
 * is then asked to update its progress. Every other message is ignored.
 */
package com.quadano.activity.book;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

	final SendHeTong1Activity activity;
	
	ResultHandler(SendHeTong1Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg){
		super.handleMessage(msg);
		if(msg.what != 50011){
			return;
		}else{
			Bundle bundle = (Bundle)msg.obj;
			activity.uploadedBytes = bundle.getLong("num");
			activity.totalBytes = bundle.getLong("sum");
			activity.uploadHelper.updateProgress();
			return;
		}
	}
	
}
