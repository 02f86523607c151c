/*
 * Shows a full-screen reminder alert and keeps it sounding until the user dismisses it. onCreate
 * reads the case key, data key, remind type, alarm type and reminder id from the launching intent.
 * It picks a title from the alarm type and lets setContent fill the detail rows from note, detect,
 * check, case or reminder records. It then posts a notification and starts the vibration and,
 * unless the alarm stream is muted, the looping default alarm ringtone. The confirm button stops
 * both, cancels the AlarmReceiver broadcast registered under the same reminder id, and finishes.
 * onDestroy stops whatever is still running.
 */
package com.quadano.activity.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.MainActivity;
import com.quadano.component.helper.AlertController;
import com.quadano.component.receiver.AlarmReceiver;
import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CheckDO;
import com.quadano.model.db.DetectDO;
import com.quadano.model.db.NoteDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.service.CaseService;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.NoteService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.StringUtil;

import java.io.IOException;

/**
 * Full-screen alert shown when a reminder fires. It reads the reminder fields from the launching
 * intent, fills the detail lines, and plays the alarm ringtone and vibrates until the confirm
 * button is pressed or the screen is destroyed.
 */
public class AlarmAlertActivity extends Activity
{
    /**
     * Plays the looping alarm ringtone. The confirm button sets it to null, which is why onDestroy
     * checks for null before using it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Runs the repeating vibration pattern started in onCreate. Like the player, it is nulled on
     * confirm and null-checked in onDestroy.
     */
    private Vibrator vibrator;

    private TextView txtTitle;

    LinearLayout line1;

    private TextView line1_title;
    private TextView line1_content;

    LinearLayout line2;

    private TextView line2_title;
    private TextView line2_content;

    /**
     * The third and fourth detail rows are filled and made visible only for open-court reminders
     * in setContent.
     */
    private LinearLayout line3;

    private TextView line3_title;
    private TextView line3_content;

    private LinearLayout line4;

    private TextView line4_title;
    private TextView line4_content;

    private Button btnSure;

    private NotificationManager mNotifyManager = null;

    private AlarmManager alarmManager;

    /**
     * Holds the reminder id from the intent, or -1 when the extra is missing. It is the request
     * code of both PendingIntents, the notification id, and the key for loading the reminder
     * record.
     */
    private int remindId = -1;

    /**
     * These data services are built on the base context in onCreate and queried only by
     * setContent.
     */
    private CheckService checkService;

    private DetectService detectService;

    private NoteService noteService;

    private RemindTimeService remindTimeService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // This must come before setContentView: the framework throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pop_time_up);

        noteService = new NoteService(getBaseContext());
        detectService = new DetectService(getBaseContext());
        checkService = new CheckService(getBaseContext());
        remindTimeService = new RemindTimeService(getBaseContext());
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Each int extra falls back to -1 when absent. For remindId that value makes the confirm
        // button skip the alarm cancel.
        Intent intent = getIntent();
        String caseKey = intent.getStringExtra(RemindTimeFields.case_key.toString());
        String dataKey = intent.getStringExtra(RemindTimeFields.data_key.toString());
        int remindType = intent.getIntExtra(RemindTimeFields.type.toString(), -1);
        int alarmType = intent.getIntExtra(RemindTimeFields.alarm_type.toString(), -1);
        remindId = intent.getIntExtra(RemindTimeFields.id.toString(), -1);

        line1 = (LinearLayout) findViewById(R.id.line1);
        line1_title = (TextView) findViewById(R.id.line1_title);
        line1_content = (TextView) findViewById(R.id.line1_content);

        line2 = (LinearLayout) findViewById(R.id.line2);
        line2_title = (TextView) findViewById(R.id.line2_title);
        line2_content = (TextView) findViewById(R.id.line2_content);

        line3 = (LinearLayout) findViewById(R.id.line3);
        line3_title = (TextView) findViewById(R.id.line3_title);
        line3_content = (TextView) findViewById(R.id.line3_content);

        line4 = (LinearLayout) findViewById(R.id.line4);
        line4_title = (TextView) findViewById(R.id.line4_title);
        line4_content = (TextView) findViewById(R.id.line4_content);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        String title = getTitleByAlarmType(alarmType);
        txtTitle.setText(title);

        btnSure = (Button) findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mediaPlayer.isPlaying())
                {
                    mediaPlayer.stop();
                }
                vibrator.cancel();
                // Rebuilds an intent to AlarmReceiver with the reminder id as request code.
                // PendingIntent matching ignores extras, so this matches a broadcast registered
                // with that class and code, and cancel removes any alarm set with it. Cancelling
                // one that was never scheduled has no effect.
                if (remindId > 0)
                {
                    Intent intent = new Intent(AlarmAlertActivity.this, AlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), remindId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.cancel(pendingIntent);
                }

                // Nulling both lets onDestroy, which runs after finish, skip stopping them a
                // second time.
                mediaPlayer = null;
                vibrator = null;
                AlarmAlertActivity.this.finish();
            }
        });

        mediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        AlertController.setAlertResources(mediaPlayer, vibrator, this);

        // The detail rows are filled before any sound starts, so the record lookups run first, in
        // sequence on this thread.
        setContent(caseKey, dataKey, remindType, alarmType);

        try
        {
            // The notification is posted before the ringtone is set up, so it still appears if
            // setDataSource or prepare throws.
            showNotification(mediaPlayer, vibrator);

            // start default ringtone to play
            mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The pattern alternates wait and vibrate durations in milliseconds, with repeat index
            // 2. It waits 1000, buzzes 3000, waits 500, buzzes 2000, then loops from index 2,
            // repeating wait 500 and buzz 2000 until cancel. A failure in setDataSource leaves no
            // vibration; a failure in prepare leaves it running.
            vibrator.vibrate(new long[]
            {
                    1000, 3000, 500, 2000
            }, 2);
            // With the alarm stream volume at zero, the player is never prepared or started, so
            // only the vibration and the notification alert the user.
            if (am.getStreamVolume(AudioManager.STREAM_ALARM) != 0)
            {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                // Looping keeps the ringtone going until stop in the click handler or onDestroy.
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        }
        catch (IOException e)
        {
            // setDataSource and prepare can both throw IOException. The failure is only logged,
            // and the activity stays open.
            e.printStackTrace();
            Log.d("AlarmAlertActivity", e.getMessage(), e.getCause());
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Playback stops when the device turns to landscape. This callback runs only for
        // configuration changes the activity is declared to handle; others recreate the activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy()
    {
        // The player is stopped, not released: AlertController keeps it and calls isPlaying on it
        // when the next alert starts, which a released player answers by throwing.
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

    /**
     * 显示闹钟提醒的通知.
     */
    private void showNotification(MediaPlayer mediaPlayer, Vibrator vibrator)
    {
        String title = "律师助理闹钟提醒";
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens MainActivity, reusing it when it is already on top. Using
        // the reminder id as request code keeps each reminder's PendingIntent distinct.
        PendingIntent mPendIntent = PendingIntent.getActivity(this, remindId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification mNotify = new Notification();
        mNotify.icon = R.drawable.lv_launcher;
        mNotify.tickerText = title;
        // DEFAULT_SOUND makes the notification play the default notification sound, separate from
        // the looping alarm ringtone.
        mNotify.defaults = Notification.DEFAULT_SOUND;
        // setLatestEventInfo sets the standard view and the tap intent. The content view is then
        // replaced by the notify_clock layout, while the tap intent remains.
        mNotify.setLatestEventInfo(this, title, null, mPendIntent);
        // This assignment replaces any flags set earlier; auto-cancel removes the notification
        // once it is tapped.
        mNotify.flags = Notification.FLAG_AUTO_CANCEL;
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notify_clock);
        rv.setTextViewText(R.id.notify_title, title);
        mNotify.contentView = rv;

        // Because the reminder id is the notification id, a later alert for the same reminder
        // replaces this entry instead of adding another.
        mNotifyManager.notify(remindId, mNotify);
    }

    private String getTitleByAlarmType(int alarmType)
    {
        // Alarm types other than the three matched below keep this generic title.
        String result = "闹钟";
        if (alarmType == AlarmTypeConstant.OPEN_COURT.getId())
        {
            result = "开庭闹钟";
        }
        else if (alarmType == AlarmTypeConstant.EXPIRE.getId())
        {
            result = "到期闹钟";
        }
        else if (alarmType == AlarmTypeConstant.NOTE.getId())
        {
            result = "笔记闹钟";
        }

        return result;
    }

    private String getClientNameByCaseKey(String caseKey)
    {
        CaseService caseService = new CaseService(getBaseContext());
        CaseDO bean = caseService.getCaseByCaseKey(caseKey);
        String result = "";
        // A missing case and a blank client name both show the placeholder "--".
        if (bean != null && !StringUtil.isNullOrBlank(bean.getMainClientName()))
        {
            result = bean.getMainClientName();
        }
        else
        {
            result = "--";
        }
        return result;
    }

    /**
     * Fills the detail rows by remind type. DetectExpire, CheckExpire, CheckBack and Preserve show
     * the client and a date range, and Note shows the handling date and the content. Any other
     * value is treated as a lawyer service type id for an open-court reminder.
     */
    private void setContent(String caseKey, String dataKey, int remindType, int alarmType)
    {
        if (remindType == RemindTypeConstant.DetectExpire.getValue())
        {
            line1_title.setText("案件：");
            line1_content.setText(getClientNameByCaseKey(caseKey));
            line2_title.setText("侦查期限：");
            // The row reads as a begin-to-end range. With begin A and end B it shows "A - B"; with
            // only A it shows "A". When the begin date is blank, the row is left unset even if an
            // end date exists.
            DetectDO detect = detectService.getDetectByCaseKey(caseKey);
            if (detect != null)
            {
                String content = detect.getDetainBeginDate();
                if (!StringUtil.isNullOrBlank(content))
                {
                    if (!StringUtil.isNullOrBlank(detect.getArrestEndDate()))
                    {
                        content += " - " + detect.getArrestEndDate();
                    }
                    line2_content.setText(content);
                }

            }

        }
        else if (remindType == RemindTypeConstant.CheckExpire.getValue())
        {

            line1_title.setText("案件：");
            line1_content.setText(getClientNameByCaseKey(caseKey));
            line2_title.setText("审查期限：");
            CheckDO check = checkService.getCheckByCaseKey(caseKey);
            if (check != null)
            {
                String content = check.getRegisterBeginDate();
                if (!StringUtil.isNullOrBlank(content))
                {
                    if (!StringUtil.isNullOrBlank(check.getRegisterEndDate()))
                    {
                        content += " - " + check.getRegisterEndDate();
                    }
                    line2_content.setText(content);
                }
            }
        }
        else if (remindType == RemindTypeConstant.CheckBack.getValue())
        {
            line1_title.setText("案件：");
            line1_content.setText(getClientNameByCaseKey(caseKey));
            line2_title.setText("退查期限：");
            // CheckBack and Preserve take their range from the reminder record, looked up by
            // remindId, rather than from a case-level record.
            RemindTimeDO remind = remindTimeService.getRemindTimeByRemindTimeId(remindId);
            if (remind != null)
            {
                String content = remind.getExpandDate1();
                if (!StringUtil.isNullOrBlank(content))
                {
                    if (!StringUtil.isNullOrBlank(remind.getExpandDate2()))
                    {
                        content += " - " + remind.getExpandDate2();
                    }
                    line2_content.setText(content);
                }
            }

        }
        else if (remindType == RemindTypeConstant.Preserve.getValue())
        {

            line1_title.setText("案件：");
            line1_content.setText(getClientNameByCaseKey(caseKey));
            line2_title.setText("保全期限：");
            RemindTimeDO remind = remindTimeService.getRemindTimeByRemindTimeId(remindId);
            if (remind != null)
            {
                String content = remind.getExpandDate1();
                if (!StringUtil.isNullOrBlank(content))
                {
                    if (!StringUtil.isNullOrBlank(remind.getExpandDate2()))
                    {
                        content += " - " + remind.getExpandDate2();
                    }
                    line2_content.setText(content);
                }
            }
        }
        else if (remindType == RemindTypeConstant.Note.getValue())
        {
            // Note reminders are looked up by the data key instead of the case key. Blank fields
            // show a fixed placeholder.
            NoteDO note = noteService.getNoteByKey(dataKey);
            line1_title.setText("办事时间：");
            if (!StringUtil.isNullOrBlank(note.getHandleAffairDate()))
            {
                line1_content.setText(note.getHandleAffairDate());
            }
            else
            {
                line1_content.setText("暂无");
            }

            line2_title.setText("笔记内容：");
            if (!StringUtil.isNullOrBlank(note.getContent()))
            {
                line2_content.setText(note.getContent());
            }
            else
            {
                line2_content.setText("暂无");
            }

        }
        else
        {
            line1_title.setText("案件：");
            line1_content.setText(getClientNameByCaseKey(caseKey));
            line2_title.setText("开庭类型：");
            // Here remindType is read as a lawyer service type id to name the hearing type.
            line2_content.setText(LawyerServiceTypeConstant.getTypeById(remindType).getName());
            RemindTimeDO remind = remindTimeService.getRemindTimeByRemindTimeId(remindId);
            if (remind != null)
            {
                if (!StringUtil.isNullOrBlank(remind.getOpenCourtTime()))
                {
                    line3_title.setText("开庭时间：");
                    line3_content.setText(remind.getOpenCourtTime());
                    // Rows 3 and 4 appear only when the reminder has an open-court time or a
                    // location note, respectively.
                    line3.setVisibility(View.VISIBLE);
                }

                if (!StringUtil.isNullOrBlank(remind.getExpandNote()))
                {
                    line4_title.setText("开庭地点：");
                    line4_content.setText(remind.getExpandNote());
                    line4.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
