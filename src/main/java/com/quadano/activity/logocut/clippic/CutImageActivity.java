/*
 * Lets the user pick a gallery image or take a camera photo, crop it in a ClipImageLayout and save
 * the crop as a compressed JPEG logo file. onCreate reads the flag and phone extras and posts
 * LaunchSourceRunnable after a short delay, which starts the gallery picker (request 1) or the
 * camera (request 2). onActivityResult loads the returned image into the clip layout, decoded at
 * half size and rotated by its EXIF orientation, when the file is at most 4 MB. cutLogo clips the
 * image, saves it under the external storage logo folder and returns the file name to the caller
 * with result code 10305.
 */
package com.quadano.activity.logocut.clippic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.activity.book.ToastUtil;
import com.quadano.activity.logocut.view.ClipImageLayout;
import com.quadano.util.ApplicationUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CutImageActivity extends Activity {
    /**
     * The image shown in the clip layout; it is recycled in onDestroy.
     */
    Bitmap sourceBitmap;
    private ClipImageLayout clipImageLayout;
    /**
     * Read by LaunchSourceRunnable to choose the image source; it is overwritten in onCreate from
     * the intent extra, which leaves it null if that extra is absent.
     */
    String flag = "0";
    String phone = "";
    /**
     * Used here only to post the delayed launch of the image source.
     */
    Handler handler = new CutImageHandler(this);

    // Lowers the JPEG quality step by step until the image is at most 30 KB
    private Bitmap compressImage(Bitmap endBitmap) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        endBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Sizes are compared in whole kilobytes after integer division, so a little over 30 KB
        // still passes; e.g. 31000 bytes / 1024 gives 30, which stops the loop.
        while (baos.toByteArray().length / 1024 > 30) {
            baos.reset();
            // Inside the loop the quality runs 100, 90, down to 10; when options reaches 0, one
            // last encode at quality 8 is kept whatever its size, so there are at most 11 passes.
            if (options <= 0) {
                endBitmap.compress(Bitmap.CompressFormat.JPEG, 8, baos);
                break;
            } else {
                endBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
        }
        try {
            // The input bitmap is recycled, so callers must not use it afterwards; the result is a
            // fresh decode of the final JPEG bytes.
            endBitmap.recycle();
        } catch (Exception e) {
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Type 1 decodes at half width and height (a quarter of the pixels) via inSampleSize 2; any
     * other type decodes at full size.
     */
    public static Bitmap decodeBitmap(String filePath, int type) {
        if (type == 1) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inSampleSize = 2;
            return BitmapFactory.decodeFile(filePath, op);
        }
        return BitmapFactory.decodeFile(filePath);
    }

    // Decodes the file and, if requested, rotates it according to its EXIF orientation
    public static Bitmap loadBitmap(String aPath, boolean rotate, int type) {
        Bitmap bm = null;
        int degree = 0;
        if (!rotate) {
            return decodeBitmap(aPath, type);
        }
        bm = decodeBitmap(aPath, type);
        ExifInterface exifInterface = null;
        // If the EXIF data cannot be read, the decoded bitmap is returned without rotation.
        try {
            exifInterface = new ExifInterface(aPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface != null) {
            // EXIF orientation values 3, 6 and 8 map to 180, 90 and 270 degrees; a missing tag
            // (default 0) or any other value leaves the image unrotated.
            switch (exifInterface.getAttributeInt("Orientation", 0)) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
            }
        }
        if (degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degree);
        // Builds a new rotated bitmap; bm itself is not recycled here.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Returns true only when the image was encoded and flushed; a failing file open, encode or
     * flush returns false, while a failing close still returns true.
     */
    public boolean saveBitmap(Bitmap bitmap, String fileName) {
        boolean flag = false;
        // compressImage recycles the passed bitmap and returns a new, already recompressed one.
        bitmap = compressImage(bitmap);
        // Files go to the external storage root under quadano/logo, and the folder is created with
        // any missing parents on first use.
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/quadano/logo";
        File appFile = new File(appDir);
        if (!appFile.exists()) {
            appFile.mkdirs();
        }
        File f = new File(appDir + "/" + fileName + ".jpg");
        try {
            FileOutputStream os = new FileOutputStream(f);
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // The image is re-encoded at quality 100 only to measure it, and the file quality
                // is then chosen by size tier: over 150 KB uses 40, over 100 KB uses 50, over 30
                // KB uses 90, otherwise 100; e.g. 120 KB is written at quality 50.
                int len = baos.toByteArray().length / 1024;
                if (len > 150) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
                } else if (len > 100) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                } else if (len > 30) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
            } catch (Exception e) {
                return flag;
            }
            try {
                os.flush();
                flag = true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return flag;
            }
            try {
                os.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            return flag;
        } catch (Exception e4) {
            e4.printStackTrace();
            return flag;
        }
    }

    /**
     * The name uses the current time in milliseconds, so each save gets a new file; on success the
     * caller receives the name with its .jpg suffix under result code 10305 and the shared
     * httpLoginLogoImag value is set to an empty string; on failure a toast is shown and the
     * screen closes without a result.
     */
    public void cutLogo(View v) {
        Bitmap bit = this.clipImageLayout.clip();
        String logoName = "logo" + System.currentTimeMillis();
        if (saveBitmap(bit, logoName)) {
            Intent it = new Intent();
            it.putExtra("logoName", logoName + ".jpg");
            setResult(10305, it);
            ApplicationUtil.setShareValue(BaseApplication.instance, "quadano", "httpLoginLogoImag", "");
            finish();
        } else {
            Toast.makeText(this, "未知原因出错!", 0).show();
            finish();
        }
    }

    /**
     * Leaves without setting a result.
     */
    public void cutLogo_back(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String logoUrl;
        super.onActivityResult(requestCode, resultCode, data);
        String imgPath;
        // Request 1 is the gallery pick started by LaunchSourceRunnable, and -1 equals
        // Activity.RESULT_OK.
        if (requestCode == 1 && resultCode == -1) {
            Uri originalUri = data.getData();
            if (originalUri == null) {
                Toast.makeText(this, "未知原因出错!", 0).show();
                finish();
                return;
            }
            imgPath = originalUri.toString();
            if (imgPath.startsWith("file://")) {
                imgPath = imgPath.replace("file://", "");
                File imgFile = new File(imgPath);
                // The size is in bytes divided by 1048576; e.g. 4718592 bytes is 4.5 MB and is
                // rejected with a toast, while the screen stays open.
                long fileSize = imgFile.length();
                // Only images of at most 4 MB are accepted
                if (fileSize != -1 && !((fileSize != -1 ? ((double) fileSize) / 1048576.0d : 0.0d) > 4.0d)) {
                    try {
                        // Decoded at half size with EXIF rotation; any exception while loading
                        // shows an error toast and closes the screen.
                        this.sourceBitmap = CutImageActivity.loadBitmap(imgPath, true, 1);
                        BitmapDrawable bd = new BitmapDrawable(this.sourceBitmap);
                        this.clipImageLayout.setImage(bd, this);
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage(), e);
                        Toast.makeText(this, "未知原因出错!", 0).show();
                        finish();
                    }
                } else {
                    ToastUtil.showToast(this, "图片过大，请选择小于4M的文件!", 0);
                }
            } else {
                Log.e("uri", originalUri.toString());
                try {
                    // managedQuery ties the cursor to this activity's lifecycle; only the first
                    // row's _data path is read, and a missing column or a null path ends in the
                    // catch below.
                    Cursor cursor = managedQuery(originalUri, new String[]{"_data"}, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow("_data");
                    cursor.moveToFirst();
                    String imgPath2 = cursor.getString(column_index);
                    File image = new File(imgPath2);
                    long fileSize2 = image.length();
                    if (fileSize2 != -1 && !((fileSize2 != -1 ? ((double) fileSize2) / 1048576.0d : 0.0d) > 4.0d)) {
                        this.sourceBitmap = CutImageActivity.loadBitmap(imgPath2, true, 1);
                        BitmapDrawable bd2 = new BitmapDrawable(this.sourceBitmap);
                        this.clipImageLayout.setImage(bd2, this);
                    } else {
                        ToastUtil.showToast(this, "图片过大，请选择小于4M的文件!", 0);
                    }
                } catch (Exception e2) {
                    Log.e("Exception", e2.getMessage(), e2);
                    Toast.makeText(this, "未知原因出错!", 0).show();
                    finish();
                }
            }
        } else if (requestCode != 2 || resultCode != -1) {
            finish();
        } else {
            try {
                // The camera writes into the app directory, so the photo is only read when
                // external storage is mounted.
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(this, "拍照出错!", 0).show();
                    finish();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(this, "未知原因出错!", 0).show();
                finish();
            }
            try {
                String files = BaseApplication.appDirectory;
                // This is the same appDirectory/logo.jpg path that LaunchSourceRunnable handed to
                // the camera as its output.
                logoUrl = files + "/logo.jpg";
                File image2 = new File(logoUrl);
                long fileSize32 = image2.length();
                // On success the method returns early; an oversize file only shows a toast and
                // keeps the screen open.
                if (fileSize32 != -1 && !((fileSize32 != -1 ? ((double) fileSize32) / 1048576.0d : 0.0d) > 4.0d)) {
                    this.sourceBitmap = CutImageActivity.loadBitmap(logoUrl, true, 1);
                    this.clipImageLayout.setImage(new BitmapDrawable(this.sourceBitmap), this);
                    return;
                }
                ToastUtil.showToast(this, "图片过大，请选择小于4M的文件!", 0);
            } catch (Exception e3) {
                Log.e("Exception", e3.getMessage(), e3);
                Toast.makeText(this, "未知原因出错!", 0).show();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        super.onCreate(icicle);
        setContentView(R.layout.logocut_clip);
        this.flag = getIntent().getStringExtra("flag");
        this.phone = getIntent().getStringExtra("phone");
        this.clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        // Posting with a 20 ms delay makes the picker or camera launch run after onCreate has
        // returned.
        this.handler.postDelayed(new LaunchSourceRunnable(this), 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // sourceBitmap is null when no image was loaded; the resulting exception is swallowed
            // by the empty catch.
            if (!this.sourceBitmap.isRecycled()) {
                this.sourceBitmap.recycle();
                System.gc();
            }
        } catch (Exception e) {
        }
    }
}
