/*
 * Shows the stored login phone and lets the user switch from the bind view to an update view,
 * where a new number and a code are entered. getValidate checks the new number, starts
 * BindPhoneTask, disables the code button and posts the first message to CountdownHandler.
 * onTouchEvent hides the keyboard on touches that no view consumes. The handler and the listeners
 * receive this activity, so the counters here are state they share.
 */
package com.quadano.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.book.ToastUtil;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.ValidationUtils;

public class BondPhoneActivity extends BaseActivity {
	TextView phoneView, titleView;
	EditText phoneEdit, passwordEdit;
	EditText codeEdit;
	Button backButton, validateButton, confirmButton;
	LinearLayout bindLayout, updateLayout;
	String tempPhone = "";
	String phoneNumber = "";
	String tempValue = "";
	String tempText = "";
	int counter = 1;
	int secondsLeft = 59;
	Handler timerHandler = new CountdownHandler(this);
	
	public void getValidate(View view) {
		// Appending "" turns the Editable into a String, so the empty check compares plain text.
		phoneNumber = phoneEdit.getText() + "";
		if ("".equals(phoneNumber)) {
			ToastUtil.showToast(this, "手机号码不能为空!", Toast.LENGTH_SHORT);
			return;
		}

		// The number must pass ValidationUtils.isLandline; both rejections return before the task
		// starts or the button is disabled.
		if (!ValidationUtils.isLandline(phoneNumber)) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}

		// counter and secondsLeft are reset on every request, so a repeated request starts the
		// countdown state from the same values.
		counter = 1;
		new BindPhoneTask(this).execute();
		validateButton.setClickable(false);
		validateButton.setText("60秒");
		secondsLeft = 59;
		timerHandler.sendEmptyMessageDelayed(100, 1000);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bond_phone);
		backButton = (Button) this.findViewById(R.id.btnBack);
		confirmButton = (Button) this.findViewById(R.id.btnEdit);
		backButton.setOnClickListener(new BondPhoneFinishListener(this));
		// The confirm button stays hidden until updatePhone shows the update layout, so it can be
		// submitted only from there.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new BondPhoneSubmitListener(this));

		titleView = (TextView) this.findViewById(R.id.tvTitle);
		titleView.setText("手机账号");
		bindLayout = (LinearLayout) this.findViewById(R.id.bindLayout);
		updateLayout = (LinearLayout) this.findViewById(R.id.updateLayout);
		updateLayout.setVisibility(View.GONE);
		phoneView = (TextView) this.findViewById(R.id.tvPhone);
		String phone = ApplicationUtil
				.getShareValue(this, "quadano", "login_phone");
		phoneView.setText(phone);
		passwordEdit = (EditText) this.findViewById(R.id.etPassword);
		phoneEdit = (EditText) this.findViewById(R.id.etNewPhone);
		codeEdit = (EditText) this.findViewById(R.id.etCode);
		validateButton = (Button) this.findViewById(R.id.btnGetCode);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				// "input_method" is the system service name for InputMethodManager; the keyboard
				// is hidden only when a focused view with a window token exists.
				final InputMethodManager imm = (InputMethodManager) this
						.getSystemService("input_method");
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	public void updatePhone(final View view) {
		bindLayout.setVisibility(View.GONE);
		updateLayout.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}

}
