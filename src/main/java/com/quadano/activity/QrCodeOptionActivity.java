/*
 * Edits one card field for the logged-in lawyer: name, phone, email or office, chosen by the
 * OPTION_TYPE intent extra. onCreate shows a toast and exits when no lawyer key is found.
 * Otherwise init loads the field's current value from the card preferences into the text box and
 * remembers it. Save writes the value to the same preferences with a fresh updateDate and sends it
 * through LawyerService. Back asks first when the text differs from the remembered value.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadano.R;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.service.LawyerService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

/**
 * @Description 可选项Activity
 */
public class QrCodeOptionActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btn_back;
	private Button btn_save;
	private ImageView img_banner;
	private EditText txt_value;

	private LawyerService lawyerService;

	/**
	 * 值类型，1：姓名，2：手机，3：邮箱，4：地址
	 */
	private int optionType;

	/**
	 * Fetched once in onCreate and reused by every service update in save.
	 */
	private String lawyerKey;
	/**
	 * Card preferences file; the keys name, phone, email and office match optionType 1 to 4.
	 */
	private SharedPreferences sp;
	private MyTextChangeWatcher changeWatcher;

	private String oldValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_option);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		img_banner = (ImageView) findViewById(R.id.img_banner);
		txt_value = (EditText) findViewById(R.id.txt_value);

		// Created before the login check, so onDestroy can release it even on the early-finish
		// path.
		lawyerService = new LawyerService(this);
		lawyerKey = lawyerService.getLoginLawyerKey();
		// 如果为空，则提示未登录，然后退出。
		if (StringUtil.isNullOrBlank(lawyerKey)) {
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEASE_LOGIN);
			finish();
		} else {
			sp = this.getSharedPreferences("2weimaCardInfo",
					Context.MODE_PRIVATE);
			changeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
			optionType = getIntent().getIntExtra(
					"OPTION_TYPE", -1);
			init();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lawyerService.onDestory();
	}

	private void init() {
		// Each type picks its banner, its preference key and, for phone and email, a keyboard
		// input type; e.g. type 2 reads "phone" and switches to a phone keypad. A type outside 1
		// to 4 matches no case, so no banner image or stored value is loaded.
		img_banner.setVisibility(View.VISIBLE);
		switch (optionType) {
		case 1:
			img_banner.setImageResource(R.drawable.banner_td_name);
			String name = sp.getString("name", "");
			oldValue = name;
			txt_value.setText(name);
			break;
		case 2:
			img_banner.setImageResource(R.drawable.banner_td_phone);
			String phone = sp.getString("phone", "");
			oldValue = phone;
			txt_value.setText(phone);
			txt_value.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 3:
			img_banner.setImageResource(R.drawable.banner_td_mail);
			String email = sp.getString("email", "");
			txt_value.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			oldValue = email;
			txt_value.setText(email);
			break;
		case 4:
			img_banner.setImageResource(R.drawable.banner_td_place);
			String office = sp.getString("office", "");
			oldValue = office;
			txt_value.setText(office);
			break;
		}
		// Attached after setText, so loading the stored value does not count as an edit.
		txt_value.addTextChangedListener(changeWatcher);
	}

	@Override
	public void onClick(View v) {
		String newValue;
		switch (v.getId()) {
		case R.id.btn_back:
			newValue = txt_value.getText().toString();
			// oldValue is the text loaded in init, so any edit, even clearing the field, brings up
			// the save prompt.
			if (!oldValue.equals(newValue)) {
				// 询问是否保存。
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setMessage("你有更改内容，是否保存？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										save();
										setResult(Activity.RESULT_OK,
												getIntent());
										finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 不保存，直接回到之前页面
										setResult(Activity.RESULT_CANCELED,
												getIntent());
										finish();
									}
								}).create();
				alertDialog.show();
			}else {
				// 如果没有修改，则直接结束。
				finish();
			}
			break;
		case R.id.btn_save:
			save();
			break;
		}
	}

	private void save() {
		// Only the key matching optionType is changed. updateDate is stamped on every save, even
		// when the type matches none of the cases.
		SharedPreferences.Editor editor = sp.edit();
		String value;
		switch (optionType) {
		case 1:
			value = txt_value.getText().toString();
			editor.putString("name", value);
			lawyerService.updateLawyerRealName(lawyerKey, value);
			break;
		case 2:
			value = txt_value.getText().toString();
			editor.putString("phone", value);
			lawyerService.updateLawyerPhone(lawyerKey, value);
			break;
		case 3:
			value = txt_value.getText().toString();
			editor.putString("email", value);
			lawyerService.updateLawyerEmail(lawyerKey, value);
			break;
		case 4:
			value = txt_value.getText().toString();
			editor.putString("office", value);
			lawyerService.updateLawyerOffice(lawyerKey, value);
			break;
		}
		editor.putString("updateDate",
				DateUtil.getCurrDateStr());
		// commit writes synchronously, so the values are stored before the screen closes.
		editor.commit();
		setResult(Activity.RESULT_OK);
		finish();
	}
}
