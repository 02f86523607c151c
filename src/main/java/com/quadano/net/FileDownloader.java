/*
 * An AsyncTask: doInBackground runs the blocking download off the main thread. onPostExecute then
 * runs on the main thread and either shows a toast on failure or stores the path mapping and opens
 * the file. The static download method is shared with FileDownloadTask, so changes to its timeouts
 * or failure rules affect both.
 */
package com.quadano.net;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.quadano.network.ServerAddress;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into saveFolder/saveName, records the local file in the "quadano" prefs under
 * path (the server path of the file, which FileOpenListener looks up next time) and opens it.
 * The file type is already the extension of saveName, which openFile reads.
 */
public class FileDownloader extends AsyncTask<Object, Integer, File> {

	private final Activity activity;
	private final String url;
	private final String saveFolder;
	private final String saveName;
	private final String path;

	public FileDownloader(Activity activity, String url, String saveFolder, String saveName,
			String path, String fileType) {
		this.activity = activity;
		this.url = url;
		this.saveFolder = saveFolder;
		this.saveName = saveName;
		this.path = path;
	}

	@Override
	protected File doInBackground(Object... params) {
		// Only IOException is turned into null, which onPostExecute reports with a toast; other
		// exceptions are not caught here.
		try {
			return download(url, saveFolder, saveName);
		} catch (IOException e) {
			Log.e("FileDownloader", "download failed: " + url + " " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			Toast.makeText(activity, "文件下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The mapping is stored before opening, so it is kept even if openFile fails afterwards.
		ApplicationUtil.setShareValue(activity, "quadano", path, file.getAbsolutePath());
		FileUtil.openFile(file, activity);
	}

	/**
	 * Fetches url (through the server setting) into folder/name, creating the folder, and returns
	 * the file. A reply other than 200 or a broken transfer throws, and no partial file is left.
	 */
	public static File download(String url, String folder, String name) throws IOException {
		File dir = new File(folder);
		// mkdirs can fail without throwing, so its result is checked; an existing folder skips the
		// call entirely.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
		File file = new File(dir, name);
		HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.resolve(url)).openConnection();
		try {
			// Allows 20 seconds to connect and 60 seconds between reads, longer than HttpPoster's
			// default read timeout.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			// Any status but 200 throws before FileOutputStream is opened, so a bad status never
			// creates or truncates the file.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			// An existing file with the same name is truncated and overwritten.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				out.close();
				file.delete();
				throw e;
			} finally {
				in.close();
				out.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
