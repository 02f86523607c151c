package com.quadano.activity.logocut.clippic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.quadano.R;
import com.quadano.component.widget.ImageLoaderManager;

public class ShowImageActivity extends Activity {
    private ImageView imageView;
    String path = "";

    @Override
    protected void onCreate(Bundle icicle) {
        // Feature 1 is Window.FEATURE_NO_TITLE and is requested before setContentView.
        requestWindowFeature(1);
        super.onCreate(icicle);
        setContentView(R.layout.detail_webimage);
        this.imageView = (ImageView) findViewById(R.id.detail_imageview1);
        try {
            this.path = getIntent().getStringExtra("path");
        } catch (Exception e) {
            this.path = "";
        }
        if (this.path == null || "".equals(this.path)) {
            finish();
            return;
        }
        Bitmap bitmap;
        if (this.path.startsWith("http://")) {
            // The new instance is not kept; only the static imageLoader and displayOptions are
            // used afterwards, with ImageLoadListener receiving the load events.
            new ImageLoaderManager(this, this.path, 0, R.drawable.app_default_case);
            ImageLoaderManager.imageLoader.displayImage(this.path, this.imageView, ImageLoaderManager.displayOptions, new ImageLoadListener(this));
            return;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // inSampleSize 2 halves both dimensions, so a 2000x1500 file is decoded as 1000x750.
        option.inSampleSize = 2;
        bitmap = BitmapFactory.decodeFile(this.path, option);
        // A file that cannot be decoded leaves the image view empty instead of closing the screen.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
