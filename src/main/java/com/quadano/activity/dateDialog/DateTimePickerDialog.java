/*
 * Shows an AlertDialog around a DateTimePicker and titles it with the date-time currently chosen.
 * When the positive button is pressed, it hands that value back as a formatted string. The
 * picker's change callback writes each field into the shared mDate calendar and refreshes the
 * title, so mDate always holds the latest choice, and onClick only reads it. The same dateFormat
 * pattern drives both the title and the string passed to OnDateTimeSetListener.
 */
package com.quadano.activity.dateDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadano.component.widget.DateFormatEnum;
import com.quadano.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener {
	private DateTimePicker mDateTimePicker;
	/**
	 * Starts at the current time only until the constructor's setTimeInMillis call overwrites it
	 * with the passed date.
	 */
	private Calendar mDate = Calendar.getInstance();
	private OnDateTimeSetListener mOnDateTimeSetListener;//事件监听器
	private String dateFormat;
	
	/** 
	 * 会同时更新Tilte 根据指定的dateFormatEnum的自定义dialog
	 * @param context
	 * @param date
	 * @param dateFormatEnum 标题和返回结果使用的日期格式
	 */
	public DateTimePickerDialog(Context context, long date,DateFormatEnum dateFormatEnum) {
		super(context);
		// dateFormat only governs the title and the result text; the picker below is given
		// dateFormatEnum as it is.
		dateFormat = dateFormatEnum.getFormat();
		if(StringUtil.isNullOrBlank(dateFormat)) {
			//如果没有指定 就默认中文格式，不带秒
			dateFormat = DateFormatEnum.DATE_FORMAT_WITHOUT_SECOND_ZH.getFormat();
		}
		mDateTimePicker = new DateTimePicker(context,dateFormatEnum);
		setView(mDateTimePicker);
		//为mDateTimePicker的年月日时分改变事件加入监听器
		mDateTimePicker
				.setOnDateTimeChangedListener(new OnDateTimeChangedListener() {
					public void onDateTimeChanged(DateTimePicker view,
							int year, int month, int day, int hour, int minute) {
						//编辑指定日期
						mDate.set(Calendar.YEAR, year);
						mDate.set(Calendar.MONTH, month);
						mDate.set(Calendar.DAY_OF_MONTH, day);
						mDate.set(Calendar.HOUR_OF_DAY, hour);//24小时制
						mDate.set(Calendar.MINUTE, minute);
						//处理秒 因为目前的DateTimePicker不处理秒 为了避免传入的值含有秒的问题 这里重置秒 
						mDate.set(Calendar.SECOND, 0);
						updateTitle(mDate.getTimeInMillis());
					}
				});
		// Only this button routes to onClick. The cancel button has a null listener, so it just
		// closes the dialog and no result is reported.
		setButton("确定", this);//点击确定后触发本类的onClick 用于获取编辑的最终结果
		setButton2("取消", (OnClickListener) null);
		mDate.setTimeInMillis(date);
		updateTitle(mDate.getTimeInMillis());
	}
	
	//更新自定义的dialog Title
	private void updateTitle(long date) {
		//由dateFormatString(dateFormat)定义Title显示对应格式的日期，例如：dateFormat = yyyy-MM-DD时  Title= yyyy-MM-DD
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
		// DateFormat.format accepts a Number as epoch milliseconds, so the long can be passed
		// straight in.
		String title = df.format(date);
		setTitle(title);
	}
	
	/**定义自定义事件监听器的设置方法*/
	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack){
		mOnDateTimeSetListener=callBack;
	}
	
	/**
	 * 自定义dialog onDateTimeSet事件监听器 点击确定时触发 并把选定的日期发回给调用者
	 */
	public interface OnDateTimeSetListener {
		//value就是按dateFormat格式化后的选定日期
		void OnDateTimeSet(AlertDialog dialog, String value);
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// With no listener set, pressing the button still closes the dialog but reports nothing.
		if(mOnDateTimeSetListener != null) {
			//由dateFormatString(dateFormat)定义onClick返回的日期格式的返回example：点击确定后返回对应格式的日期，例如：dateFormat = yyyy-MM-DD时  返回数据= yyyy-MM-DD
			SimpleDateFormat df = new SimpleDateFormat(dateFormat);
			String dateStr = df.format(mDate.getTime());
			mOnDateTimeSetListener.OnDateTimeSet(this,dateStr);//向外部listener发送最终的结果日期
		}
	}
}
