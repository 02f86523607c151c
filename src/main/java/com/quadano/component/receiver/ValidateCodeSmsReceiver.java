/*
 * Watches incoming SMS broadcasts and passes verification codes to the handler given by its
 * creator. Each PDU is decoded and its body shown as a toast with the stored context. When the
 * body contains the vail_msg string, the first run of 4 to 6 digits goes to the handler with arg1
 * set to 1.
 */
package com.quadano.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.util.ValidationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码短信广播接收器
 */
public class ValidateCodeSmsReceiver extends BroadcastReceiver {

	private Handler handler;
	private Context context;

	public ValidateCodeSmsReceiver(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * 提取4~6位数字 验证码
	 */
	public String extractCode(String sms) {
		String digitCode = null;
		if (!ValidationUtils.isBlank(sms)) {
			Pattern p = Pattern.compile("([0-9]{4,6})");
			Matcher m = p.matcher(sms);
			// The match is greedy and unanchored, so in "code 12345678" the first match is 123456.
			if (m.find()) {
				digitCode = m.group(1);
			}
		}
		return digitCode;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (null == bundle)
			return;
		Object[] pdus = (Object[]) bundle.get("pdus");
		if (null == pdus)
			return;

		for (Object p : pdus) {

			SmsMessage sms = SmsMessage.createFromPdu((byte[]) p);
			String msgBody = sms.getDisplayMessageBody();

			Toast.makeText(this.context, "收到短信：" + msgBody, Toast.LENGTH_LONG)
					.show();

			String vail_msg = this.context.getString(R.string.vail_msg);

			Log.i("quadano-test", "收到短信");

			// 短信内容包含验证码标识时，提取验证码交给handler
			if (!ValidationUtils.isBlank(msgBody)
					&& msgBody.indexOf(vail_msg) > -1) {
				Message handlerMsg = handler.obtainMessage();
				// This is null when the body holds no run of at least 4 digits, so the handler can
				// get arg1 1 with a null obj.
				handlerMsg.obj = extractCode(msgBody);
				handlerMsg.arg1 = 1;
				handler.sendMessage(handlerMsg);
			}
		}
	}
}
