package com.quadano.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.quadano.activity.book.Base64Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * File names, the external storage state, reading a file as Base64 and opening a file in the
 * app that views its type.
 */
public class FileUtil {

	/**
	 * The last part of path, e.g. "/sdcard/a/photo.jpg" gives "photo.jpg"; null stays null.
	 */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		// A path without a slash is returned whole, and a path ending in "/" gives "".
		return slash >= 0 ? path.substring(slash + 1) : path;
	}

	/**
	 * The file name with its extension, as getFileName.
	 */
	public static String getBaseName(String path) {
		return getFileName(path);
	}

	public static boolean isExternalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The Base64 text of the file's bytes, or "" when it cannot be read.
	 */
	public static String readFileData(String path) {
		InputStream in = null;
		try {
			File file = new File(path);
			// The buffer is sized from the file length before opening. A missing file has length 0
			// and then fails in FileInputStream, so the result is "".
			byte[] data = new byte[(int) file.length()];
			in = new FileInputStream(file);
			int offset = 0;
			int n;
			// read may return fewer bytes than requested, so the loop runs until the buffer is
			// full or the stream ends.
			while (offset < data.length && (n = in.read(data, offset, data.length - offset)) != -1) {
				offset += n;
			}
			return Base64Encoder.encode(data);
		} catch (Exception e) {
			Log.e("FileUtil", "cannot read " + path + " " + e);
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Opens the file with ACTION_VIEW and the MIME type of its extension.
	 */
	public static void openFile(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK is needed because the context may not be an Activity, for example the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("FileUtil", "no app opens " + file + " " + e);
		}
	}

	private static String getMimeType(String name) {
		String type = null;
		// lastIndexOf takes the final extension, so "a.tar.gz" gives "gz". Lowercasing lets
		// "PHOTO.JPG" match "jpg", because MimeTypeMap lookups are case-sensitive.
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					name.substring(dot + 1).toLowerCase());
		}
		return type == null ? "*/*" : type;
	}
}
