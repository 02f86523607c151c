/*
 * Starts the image source for CutImageActivity, chosen by its flag field; the request codes 1 and
 * 2 used here are the ones that activity's onActivityResult checks.
 */
package com.quadano.activity.logocut.clippic;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quadano.BaseApplication;

import java.io.File;

class LaunchSourceRunnable implements Runnable {
    final CutImageActivity activity;

    LaunchSourceRunnable(final CutImageActivity activity) {
        this.activity = activity;
    }

    // "0" picks an image from the gallery, "1" takes a photo with the camera
    @Override
    public void run() {
        Intent intent2;
        File out;
        // Any other flag value, including null, launches nothing and leaves the screen without an
        // image.
        if ("0".equals(this.activity.flag)) {
            intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent2, 1);
        } else if ("1".equals(this.activity.flag)) {
            intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            String files = BaseApplication.appDirectory;
            // The camera is told through the output extra to write its photo to
            // appDirectory/logo.jpg, which onActivityResult later reads back from the same path.
            out = new File(files + "/logo.jpg");
            intent2.putExtra("output", Uri.fromFile(out));
            this.activity.startActivityForResult(intent2, 2);
        }
    }
}
