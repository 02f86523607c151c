/*
 * Runs the alert screen for one alarm. onCreate reads id, title, content and time from the intent,
 * hands a new MediaPlayer and Vibrator to AlertController, and starts both. close is the exit path
 * that also cancels the matching AlarmReceiver broadcast in AlarmManager. onConfigurationChanged
 * and onDestroy only silence the alert. These methods share alarmId, mediaPlayer and vibrator.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.helper.AlertController;
import com.quadano.component.receiver.AlarmReceiver;
import com.quadano.util.ApplicationUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Alert screen for a fired alarm. It shows the title and content from the intent, then vibrates
 * and loops the alarm ringtone until close is called or the screen is destroyed.
 */
public class AlarmAlertActivity extends Activity 
{
	public static String datePattern = "yyyy-MM-dd HH:mm:ss";
	private TextView titleView;
	private TextView contentView;
	private TextView dateView;
	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;
	private AlarmManager alarmManager;

	String alarmId;

	/**
	 * Every exception inside the block is swallowed, so finish always runs. A missing or
	 * non-numeric id therefore skips the cancel and leaves both fields set.
	 */
	public void close(View view)
	{
		ApplicationUtil.setClock(getApplicationContext());
		try
		{
			try
			{
				// stop throws IllegalStateException when the player was never prepared, which
				// happens when the alarm volume was zero in onCreate.
				mediaPlayer.stop();
			}
			catch (IllegalStateException illegalStateException)
			{
			}
			vibrator.cancel();
			if (Integer.parseInt(alarmId) > 0)
			{
				Intent intent = new Intent(this, AlarmReceiver.class);
				// The PendingIntent is rebuilt with the alarm id as request code, so cancel
				// removes an alarm registered for an AlarmReceiver broadcast with that same code.
				// Ids of zero or below are never cancelled.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), Integer.parseInt(alarmId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.cancel(pendingIntent);
			}
			mediaPlayer = null;
			vibrator = null;
		}
		catch (Exception exception)
		{
		}
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		switch (newConfig.orientation)
		{
			// 2 is Configuration.ORIENTATION_LANDSCAPE: turning the device sideways stops the
			// sound but not the vibration.
			case 2:
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
				}
				break;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy()
	{
		// Leaving without close stops the sound and the vibration too. The player is not
		// released, because AlertController keeps it and asks isPlaying when the next alert starts.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}
		if (vibrator != null)
		{
			vibrator.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);

		titleView = (TextView) findViewById(R.id.alarm_content_title);
		contentView = (TextView) findViewById(R.id.alarm_content);
		dateView = (TextView) findViewById(R.id.alarm_date);

		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		Intent intent = getIntent();

		alarmId = intent.getStringExtra("id");
		String caseTitle = intent.getStringExtra("title");
		String caseContent = intent.getStringExtra("content");
		String caseAlarm_date = intent.getStringExtra("alarm_date");

		titleView.setText(caseTitle);
		contentView.setText(caseContent);

		try
		{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
			// alarm_date is read as epoch milliseconds in text; a null or unparsable value leaves
			// only the label.
			Date date = new Date(Long.parseLong(caseAlarm_date));
			dateView.setText("闹钟时间:" + simpleDateFormat.format(date));
		}
		catch (Exception e)
		{
			dateView.setText("闹钟时间:");
		}
		dateView.setVisibility(View.GONE);
		mediaPlayer = new MediaPlayer();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		AlertController.setAlertResources(mediaPlayer, vibrator, this);
		try
		{
			mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(4));
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Pattern with repeat index 2: wait 1000 ms, vibrate 3000 ms, then loop from index 2
			// (off 500 ms, on 2000 ms) until cancel is called.
			vibrator.vibrate(new long[] { 1000L, 3000L, 500L, 2000L }, 2);
			// 4 is the alarm stream and the alarm ringtone type. With the alarm volume at zero the
			// ringtone is never prepared or started, but the vibration still runs.
			if (audioManager.getStreamVolume(4) != 0)
			{
				mediaPlayer.setAudioStreamType(4);
				mediaPlayer.setLooping(true);
				mediaPlayer.prepare();
				mediaPlayer.start();
			}
		}
		catch (IOException ioException)
		{
			ioException.printStackTrace();
			Log.d("AlarmAlertActivity", ioException.getMessage(), ioException.getCause());
		}
	}
}
