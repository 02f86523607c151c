/*
 * Shows a contact page whose phone number can be dialled. onCreate binds the views and blanks the
 * phone, subtitle, remark and content texts. It switches the greeting and title when the intent's
 * flag extra is "1", then starts LoadContactTask with this activity. callPhone uses whatever
 * phoneText shows at the moment of the tap.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.quadano.R;

public class ToushuActivity extends Activity{

	Button backButton;
	TextView titleText;
	TextView phoneText;
	TextView subtitleText;
	TextView remarkText;
	TextView contentText;
	TextView greetingText;
	TextView greetingSubText;
	
	public void callPhone(View v){
		
		String phone=""+this.phoneText.getText();
		// ACTION_DIAL only opens the dialer with the number filled in and needs no call
		// permission. With an empty phoneText it opens with "tel:" alone.
		Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
		this.startActivity(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.tousu_activity);
		
		this.backButton=(Button)this.findViewById(R.id.back);
		this.backButton.setOnClickListener(new CloseClickListener2(this));
		this.contentText=(TextView)this.findViewById(R.id.wuyong_text);
		this.subtitleText=(TextView)this.findViewById(R.id.sub_title);
		this.remarkText=(TextView)this.findViewById(R.id.remark_text);
		this.phoneText=(TextView)this.findViewById(R.id.wuyong_text3);
		this.greetingText=(TextView)this.findViewById(R.id.wuyong_text1);
		this.greetingSubText=(TextView)this.findViewById(R.id.wuyong_text2);
		this.titleText=(TextView)this.findViewById(R.id.title_tv);

		this.phoneText.setText("");
		this.subtitleText.setText("");
		this.remarkText.setText("");
		this.contentText.setText("");
		
		try{
			String flag=this.getIntent().getStringExtra("flag");
			// Writing the comparison as "1".equals keeps a missing flag (null) from throwing; any
			// other value leaves the layout's own greeting and title.
			if("1".equals(flag)){
				this.greetingText.setText("HI");
				this.greetingSubText.setText("\u6211\u662f\u4f60\u7684\u4e13\u5c5e\u5ba2\u670d");
				this.titleText.setText("\u8054\u7cfb\u5ba2\u670d");
			}
		}catch(Exception e){
			
		}
		
		LoadContactTask lt=new LoadContactTask(this);
		lt.execute();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here. On touch down, the keyboard is
		// hidden from the focused view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	
}
