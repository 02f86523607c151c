/*
 * Makes a scaled-down JPEG copy of an image file in a fixed folder on external storage, replacing
 * the previous copy. saveBitmap first reads only the image bounds, then picks a power-of-two
 * sample size and decodes at that size before writing the JPEG. The output stream is always closed
 * and the bitmap always recycled.
 */
package com.quadano.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the small copy of a picked certificate image that is uploaded:
 * external storage/quadano/cert1.jpg.
 */
public class CompessImage {

	/** The longer side of the copy is at most this many pixels. */
	private static final int MAX_SIDE = 1280;

	/**
	 * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
	 */
	private static final int JPEG_QUALITY = 80;

	/**
	 * Decodes the image at path scaled down to MAX_SIDE and saves it as JPEG to cert1.jpg.
	 * false when the image cannot be read or the copy cannot be written.
	 */
	public boolean saveBitmap(String path) {
		FileOutputStream out = null;
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
			// and outHeight. An unreadable file leaves them non-positive, which the next check
			// catches.
			BitmapFactory.decodeFile(path, bounds);
			int side = Math.max(bounds.outWidth, bounds.outHeight);
			if (side <= 0) {
				return false;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// Example: a 4000 px side gives 4000 at 1 and 2000 at 2, both over 1280, then 1000 at
			// 4, so the image is decoded about four times smaller on each side.
			while (side / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return false;
			}
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/quadano");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The name is fixed, so each call overwrites the copy from the last one.
			out = new FileOutputStream(new File(dir, "cert1.jpg"));
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			out.flush();
			return saved;
		} catch (Exception e) {
			Log.e("CompessImage", "cannot compress " + path + " " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignore) {
				}
			}
			if (bitmap != null) {
				// The bitmap is never returned, so its pixel memory can be freed as soon as it has
				// been written.
				bitmap.recycle();
			}
		}
	}
}
