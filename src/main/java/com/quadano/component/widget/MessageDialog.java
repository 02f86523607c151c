/*
 * Non-cancelable-by-outside-touch dialog that shows one message in the case_layout layout. The
 * text can be set before showing, and onCreate copies it into the dialog_message view, using an
 * empty string when it is null or empty.
 */
package com.quadano.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quadano.R;

/**
 * 消息提示框
 */
public class MessageDialog extends Dialog {
	private TextView messageView;
	private String message;

	public MessageDialog(Context context, String message) {
		super(context, 2131427594);
		this.setMessage(message);
	}

	/**
	 * Only stores the text; onCreate copies it into the view, so a later call does not change a
	 * dialog already created.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_layout);
		this.setCanceledOnTouchOutside(false);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setText(TextUtils.isEmpty(message) ? "" : message);
	}
}
