/*
 * Runs on a worker thread. It reads the picked file from path, sends its data in a C003 request
 * posted as JSON with the stored token, and turns a successful reply into a record. Whatever
 * happens, exactly one message goes back through resultHandler, so the UI always learns that the
 * upload ended.
 */
package com.quadano.activity.book;

import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.syneno.app.bean.c.C003Request;
import com.syneno.app.bean.c.C003Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.FileUtil;
import com.google.gson.Gson;

/**
 * Uploads a picked agency image (C003, type 21) off the UI thread and reports to the fragment's
 * resultHandler as message 1008: obj is the new record (name, type and the server path) or null
 * when the upload failed.
 */
class ChargeFileRunnable implements Runnable {
	ChargeFileRunnable(EntrustChargeFragment ecf, String path, String fileName, String fileType) {
		this.frag = ecf;
		this.path = path;
		this.fileName = fileName;
		this.fileType = fileType;
	}
	final EntrustChargeFragment frag;
	private final String path;
	private final String fileName;
	private final String fileType;

	@Override
	public void run() {
		// Stays null unless the reply parsed and reported success; that null is how failure
		// reaches the handler.
		ServiceAgencyRecordBean record = null;
		try {
			C003Request request = new C003Request();
			request.setActionCode("C003");
			request.setToken(ApplicationUtil.getShareValue(frag.getActivity(), "quadano", "duowen_layerID"));
			request.setTime(System.currentTimeMillis());
			request.setType(21);
			request.setFileType(fileType);
			request.setPreName("");
			request.setCompress(0);
			request.setData(FileUtil.readFileData(path));
			Gson gson = new Gson();
			String json = new HttpPoster().post("http://203.0.113.10/C/android", gson.toJson(request));
			C003Response response = gson.fromJson(json, C003Response.class);
			if (response != null && response.isSuccess()) {
				record = new ServiceAgencyRecordBean();
				record.setFileName(fileName);
				record.setFileType(fileType);
				record.setFilePath(response.getPath());
			}
		} catch (Exception e) {
			// Read, network and parse errors are all swallowed here so that the message below is
			// still sent.
			e.printStackTrace();
		}
		// sendToTarget posts to the handler's own thread, so the record is used on that side and
		// not on this worker.
		frag.resultHandler.obtainMessage(1008, record).sendToTarget();
	}
}
