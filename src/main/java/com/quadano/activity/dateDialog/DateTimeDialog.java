/*
 * Shows a DateTimePicker inside an AlertDialog and keeps the chosen moment in a Calendar, which
 * DialogDateTimeListener updates on each wheel change and mirrors in the title. Pressing the
 * confirm button formats that Calendar with the same pattern and hands the string to the
 * registered OnDialogResultListener.
 */
package com.quadano.activity.dateDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadano.component.widget.DateFormatEnum;
import com.quadano.util.ValidationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private DateTimePicker picker;			//日期对话框控件
	private OnDialogResultListener callback;
	private String dateFormat;
	/**
	 * Package-visible so DialogDateTimeListener can write the picked fields into it; it starts at
	 * the current time and is then set to initTime.
	 */
	Calendar calendar = Calendar.getInstance();

	public DateTimeDialog(Context context, long initTime, DateFormatEnum dateFormat) {
		super(context);
		this.dateFormat = dateFormat.getFormat();
		// A blank pattern falls back to DATE_FORMAT_WITHOUT_SECOND_ZH for the title and the
		// result, while the picker still receives the original enum.
		if (ValidationUtils.isBlank(this.dateFormat)) {
			this.dateFormat = DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH.getFormat();
		}
		picker = new DateTimePicker(context, dateFormat);
		setView(picker);				//添加到对话框内部
		picker.setOnDateTimeChangedListener(new DialogDateTimeListener(this));
		setButton("确定", this);		//添加事件
		// Only the confirm button routes to onClick; the cancel button has no listener and just
		// closes the dialog.
		setButton2("取消", (OnClickListener) null);
		calendar.setTimeInMillis(initTime);
		updateTitle(calendar.getTimeInMillis());
	}

	void updateTitle(long time) {
		// A new formatter is built on each call, using the pattern chosen in the constructor.
		SimpleDateFormat sdf = new SimpleDateFormat(this.dateFormat);
		String titleText = sdf.format(time);
		setTitle(titleText);
	}

	public void setCallback(OnDialogResultListener callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
		// With no callback set, confirming closes the dialog without reporting a value.
		if (callback != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(this.dateFormat);
			String result = sdf.format(calendar.getTime());
			callback.onResult(this, result);
		}
	}
}
