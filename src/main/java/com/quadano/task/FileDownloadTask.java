/*
 * Wraps FileDownloader.download in an AsyncTask, so it shares that method's folder creation,
 * timeouts and 200-only rule. Unlike FileDownloader, it stores no path mapping and shows the image
 * on its own screen instead of calling FileUtil.
 */
package com.quadano.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.quadano.activity.logocut.clippic.ShowImageActivity;
import com.quadano.net.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * Downloads an image (the certificate) into dir/fileName and shows the local copy in
 * ShowImageActivity, the screen the callers use for a local path.
 */
public class FileDownloadTask extends AsyncTask<Object, Integer, File> {

	private final Activity activity;
	private final String url;
	private final String dir;
	private final String fileName;

	public FileDownloadTask(Activity activity, String url, String dir, String fileName) {
		this.activity = activity;
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
	}

	@Override
	protected File doInBackground(Object... params) {
		// IOException becomes null, which onPostExecute turns into a toast without opening a
		// screen.
		try {
			return FileDownloader.download(url, dir, fileName);
		} catch (IOException e) {
			Log.e("FileDownloadTask", "download failed: " + url + " " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			Toast.makeText(activity, "图片下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, ShowImageActivity.class);
		// The absolute path goes under the extra key "path", and the receiving screen must read
		// that same key.
		intent.putExtra("path", file.getAbsolutePath());
		activity.startActivity(intent);
	}
}
