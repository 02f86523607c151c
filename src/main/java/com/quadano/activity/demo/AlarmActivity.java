/*
 * Demo screen that lets the user pick a date and a time on two buttons. When the user saves with
 * the checkbox ticked, it schedules a wake-up broadcast to AlarmReceiver at that moment. The date
 * and time are read back from the buttons' own text, so that text must already be in the
 * yyyy-MM-dd and HH:mm shapes the parser expects.
 */
package com.quadano.activity.demo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.quadano.R;
import com.quadano.component.receiver.AlarmReceiver;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;

import java.util.Calendar;

public class AlarmActivity extends FragmentActivity implements View.OnClickListener {

	private Button btn_choose_date = null;
	private Button btn_choose_time = null;
	private Button btn_save = null;
	private CheckBox checkBox = null;
	
	private AlarmManager am;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);

		btn_choose_date = (Button) findViewById(R.id.alarm_btn_choose_date);
		btn_choose_date.setOnClickListener(new DatePickerLauncher(this, btn_choose_date));

		btn_choose_time = (Button) findViewById(R.id.alarm_btn_choose_time);
		btn_choose_time.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_choose_time));
		
		btn_save = (Button) findViewById(R.id.alarm_btn_save);
		btn_save.setOnClickListener(this);
		
		checkBox = (CheckBox) findViewById(R.id.alarm_checkbox_set_alarm);
		checkBox.isChecked();

		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		
	}

	@Override
	public void onClick(View v) {
        // Saving does nothing unless it is the save button and the checkbox is ticked.
        if (v.getId() == R.id.alarm_btn_save&&checkBox.isChecked()){
            //获取时间戳（秒数）作为Intent请求码
            int requestCode = (int) (System.currentTimeMillis() / 1000);

            // A distinct request code keeps each save as its own PendingIntent. Two saves within
            // one second share a code, and FLAG_UPDATE_CURRENT then replaces the extras of the
            // earlier one.
            Intent intent = new Intent(this, AlarmReceiver.class);
            
            intent.putExtra("_id", "52007");    //将事件id通过intent传到接收器中

            //根据intent创建广播，使用requestCode作为该广播ID，相当于将事件id通过广播传给接收者
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            //获取在页面选择的日期和时间
            String date = (String) btn_choose_date.getText();		//日期：格式XXXX-XX-XX
            String time = (String) btn_choose_time.getText();		//时间：格式XX:XX
            
            // Text that does not split into three dash parts and two colon parts, such as a button
            // still showing its label, makes the parsing below throw.
            String [] dateArray = date.split("-");
            String [] timeArray = time.split(":");
            //把选择的时间和日期统一合并成一个时间戳
            Calendar cal = Calendar.getInstance();
    		cal.set(Calendar.YEAR, Integer.parseInt(dateArray[0]));
    		// For example, a month part of 03 becomes Calendar.MONTH 2.
    		cal.set(Calendar.MONTH, Integer.parseInt(dateArray[1])-1);//注意，Calendar对象默认一月为0  
    		cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateArray[2]));
    		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArray[0]));//24小时制
    		cal.set(Calendar.MINUTE,  Integer.parseInt(timeArray[1]));
    		// Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
    		// minute, not at whatever fraction getInstance() captured.
    		cal.set(Calendar.SECOND, 0);
    		cal.set(Calendar.MILLISECOND, 0);

            // RTC_WAKEUP uses wall-clock time and wakes the device; a time already past fires
            // straight away.
            am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent); //根据cal时间提醒
            
            btn_save.setText("保存 - 设置闹钟成功");
        }
	}
}
