/*
 * On the worker thread, each non-empty local path, logo first and then certificate, is read whole,
 * Base64-encoded and posted as a C003 JSON request; the first failure stops the run and is
 * returned. On the UI thread, a success starts ProfileUpdateTask and leaves the loading dialog to
 * it. A failure ends the dialog and shows a message.
 */
package com.quadano.activity.more;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.c.C003Request;
import com.syneno.app.bean.c.C003Response;
import com.quadano.activity.book.Base64Encoder;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.activity.book.ToastUtil;
import com.quadano.network.HttpPoster;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;

/**
 * Uploads a newly chosen logo (C003 type 11) and certificate (type 12); their server paths go to
 * extraPath and tempText, then ProfileUpdateTask saves the form. An image not chosen is not sent.
 */
class FileUploadTask extends AsyncTask<Object, Integer, C003Response> {

	final QrCodeActivity1 activity;

	FileUploadTask(QrCodeActivity1 activity) {
		this.activity = activity;
	}

	protected C003Response uploadFiles(Object... params) {
		C003Response output = new C003Response();
		try {
			// An empty path means no new image; with both paths empty no request is made and the
			// result is a success.
			if (!"".equals(activity.logoPath)) {
				output = upload(activity.logoPath, 11);
				// A null reply, which Gson gives for a null or empty body, is returned as is and
				// becomes the generic message in handleUploadResult.
				if (output == null || !output.isSuccess()) {
					return output;
				}
				activity.extraPath = output.getPath();
			}
			if (!"".equals(activity.certPath)) {
				output = upload(activity.certPath, 12);
				if (output == null || !output.isSuccess()) {
					return output;
				}
				activity.tempText = output.getPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
			output = new C003Response();
			output.setMessage("上传图片失败!");
			return output;
		}
		// A new object, so the result carries no path; the paths already sit in the activity's
		// fields.
		output = new C003Response();
		output.setSuccess(true);
		return output;
	}

	private C003Response upload(String path, int type) throws Exception {
		String[] names = path.split("/");
		// The extension is the text after the last dot of the file name: "logo.v2.png" gives
		// "png", and a name without a dot is sent whole.
		String[] parts = names[names.length - 1].split("\\.");
		C003Request request = new C003Request();
		request.setActionCode("C003");
		request.setType(type);
		request.setFileType(parts[parts.length - 1]);
		request.setPreName("");
		request.setCompress(0);
		request.setData(Base64Encoder.encode(readFileBytes(path)));
		Gson gson = new Gson();
		String result = new HttpPoster().post("http://203.0.113.10/C/android", gson.toJson(request));
		return gson.fromJson(result, C003Response.class);
	}

	protected void handleUploadResult(C003Response result) {
		if (result != null && result.isSuccess()) {
			new ProfileUpdateTask(activity).execute();
		} else {
			new LoadingDialog().updateLoadingDialog("", 0, activity);
			ToastUtil.showToast(activity, result == null ? "上传图片失败!" : result.getMessage(), Toast.LENGTH_SHORT);
		}
	}

	byte[] readFileBytes(String filePath) throws Exception {
		File file = new File(filePath);
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[(int) file.length()];
			int offset = 0;
			int numRead;
			// read may return fewer bytes than asked for, so the loop continues until the buffer
			// is full or the stream ends.
			while (offset < buffer.length && (numRead = in.read(buffer, offset, buffer.length - offset)) >= 0) {
				offset += numRead;
			}
			if (offset != buffer.length) {
				throw new Exception("Could not completely read file " + file.getName());
			}
			return buffer;
		} finally {
			in.close();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown with 1 before the work starts; the failure path ends it with 0.
		new LoadingDialog().updateLoadingDialog("", 1, activity);
	}

	@Override
	protected C003Response doInBackground(Object... params) {
		return uploadFiles(params);
	}

	@Override
	protected void onPostExecute(C003Response result) {
		handleUploadResult(result);
	}
}
