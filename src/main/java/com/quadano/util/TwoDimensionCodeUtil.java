/*
 * Draws text as a QR code bitmap. ZXing's QRCodeWriter produces a matrix of modules at the
 * requested size, and the matrix is copied pixel by pixel into an ARGB_8888 bitmap.
 */
package com.quadano.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class TwoDimensionCodeUtil {

	private static final int BLACK = 0xff000000;
	private static final int WHITE = 0xffffffff;

	/**
	 * QR code of content as a width x height bitmap, black modules on white. The text is encoded
	 * with the encoder's default ISO-8859-1, so one char is written as one byte.
	 */
	public static Bitmap cretaeBitmap(String content, int width, int height) throws WriterException {
		// QRCodeWriter enlarges the matrix when the requested size is too small for the code and
		// adds a quiet-zone margin. That is why w and h are read back from the matrix instead of
		// using the arguments.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Pixels are stored row by row. With w = 200, the module at (5, 2) lands at index
				// 405.
				pixels[y * w + x] = matrix.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
