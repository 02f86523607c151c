/*
 * Holds the current alert's media player, vibrator and activity in static fields.
 * setAlertResources stops the running alert before storing the new three, and stopAlert halts
 * playback, cancels vibration and finishes the activity.
 */
package com.quadano.component.helper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class AlertController {
    private static Activity activity;
    private static MediaPlayer mp;
    private static Vibrator vibrator;

    public static void stopAlert() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (activity != null) {
            activity.finish();
            // Only the activity reference is cleared, so a repeated stopAlert does not finish it
            // twice.
            activity = null;
        }
    }

    public static void setAlertResources(MediaPlayer mp, Vibrator vibrator2, Activity activity2) {
        stopAlert();
        vibrator = vibrator2;
        AlertController.mp = mp;
        activity = activity2;
    }
}
