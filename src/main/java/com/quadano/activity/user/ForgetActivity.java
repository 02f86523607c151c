/*
 * Runs the forgotten-password screen. requestCode checks the number and starts SendCodeTask, and
 * submitForm checks the number and the code and starts VerifyCodeTask. Two receivers live for the
 * activity's lifetime: one toggles the network tip, the other handles incoming SMS and is given
 * timerHandler. The handlers, the watcher and the click listeners all receive this activity and
 * work on its fields.
 */
package com.quadano.activity.user;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.receiver.ValidateCodeSmsReceiver;
import com.quadano.util.ValidationUtils;

public class ForgetActivity extends BaseActivity  {
	ClearEditText phoneEdit;
	ClearEditText codeEdit;
	TextView tipView;
	TextView networkTipView;
	int countdown = 61;
	private Button resetButton;
	Button getCodeButton;
	Button backButton;
	
	Handler timerHandler = new ForgetHintHandler(this);
	String tempPhone = "";
	final Handler smsHandler = new CountdownHandler2(this);
	String tempCode = "";
	TextWatcher inputWatcher = new ForgetInputWatcher(this);
	private ForgetActivity$NetworkStatusReceiver networkReceiver;
	private ValidateCodeSmsReceiver smsReceiver;
	
	
	/**
	 * The number must pass isMobile and the code must not be blank; on failure the field at fault
	 * gets focus and no task is started.
	 */
	final void submitForm() {
		//不允许为空的逻辑验证
		//验证手机号码
		if(!ValidationUtils.isMobile(phoneEdit.getText().toString())){
			Toast.makeText(this, "抱歉，请输入手机号码！", Toast.LENGTH_LONG).show();
			phoneEdit.requestFocus();
			return;
		}
		
		//验证验证码
		if(ValidationUtils.isBlank(codeEdit.getText().toString())){
			Toast.makeText(this, "抱歉，请输入验证码！", Toast.LENGTH_LONG).show();
			codeEdit.requestFocus();
			return; 
		}
		
		VerifyCodeTask task = new VerifyCodeTask(this);
		task.execute();
	}
	
	
	/**
	 * Only the number is checked here, so a code can be requested while the code field is still
	 * empty.
	 */
	final void requestCode() {
		//验证手机号码
		if(!ValidationUtils.isMobile(phoneEdit.getText().toString())){
			Toast.makeText(getApplicationContext(), "抱歉，请输入正确的手机号码！", Toast.LENGTH_LONG).show();
			return;
		}
		
		SendCodeTask task = new SendCodeTask(this);
		task.execute();
	}
	
	//注册广播接收器
	private void registerReceivers(){
		// Both receivers are created here and kept in fields so that onDestroy can unregister the
		// same instances; the SMS receiver is given this activity and timerHandler.
		this.networkReceiver = new ForgetActivity$NetworkStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(this.networkReceiver,filter);
		this.smsReceiver = new ValidateCodeSmsReceiver(this,this.timerHandler);
		IntentFilter smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");//SMS_RECEIVED是收到短信时执行的动作
		this.registerReceiver(this.smsReceiver, smsFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forget);
		this.networkTipView = (TextView) this.findViewById(R.id.outof_network_text_view);
		
		this.resetButton = (Button) this.findViewById(R.id.forget_submit);
		this.backButton = (Button) this.findViewById(R.id.back_btn);
		this.phoneEdit = (ClearEditText)this.findViewById(R.id.phone_text);
		this.tipView = (TextView)this.findViewById(R.id.count_down_text_view);
		this.codeEdit = (ClearEditText)this.findViewById(R.id.verify_code_text);
		this.getCodeButton = (Button) this.findViewById(R.id.forget_verify_code_btn);
		
		// Each button gets its own ForgetClickListener instance, all wrapping the same activity.
		this.resetButton.setOnClickListener(new ForgetClickListener(this));
		this.getCodeButton.setOnClickListener(new ForgetClickListener(this));
		this.backButton.setOnClickListener(new ForgetClickListener(this));
		this.registerReceivers();
		
		// A single inputWatcher instance observes both fields.
		this.phoneEdit.addTextChangedListener(this.inputWatcher);
		this.codeEdit.addTextChangedListener(this.inputWatcher);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both must be unregistered here, because registerReceivers always registers both in
		// onCreate.
		this.unregisterReceiver(this.networkReceiver);
		this.unregisterReceiver(this.smsReceiver);
	}
}
