/*
 * Uploads up to two files from the booking activity in the background: logoPath and
 * compressedCertPath, each skipped when empty. Each file is read whole and Base64-encoded into a
 * C003Request, type 11 for the logo and 12 for the certificate. The request is posted as JSON and
 * the C003Response parsed, and the returned path goes into activity.pendingValue or
 * activity.tempValue. A failed response stops before the second file. On the UI thread the task
 * first updates the loading dialog, then either starts ProfileSubmitTask or updates the dialog
 * again and shows the response message.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.c.C003Request;
import com.syneno.app.bean.c.C003Response;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

class UploadFilesTask  extends AsyncTask{
	

	final BookingYenZengIndexActivity activity;
	
	UploadFilesTask(BookingYenZengIndexActivity activity){
		this.activity=activity;
	}
	
	
	
	protected C003Response uploadFiles(Object... params) {
		C003Response output=new C003Response();

		try {
			
			if (!"".equals(activity.logoPath)) {

				String[] temp1 = activity.logoPath.split("/");
				// The file type is the text after the first dot of the last path segment:
				// "/sdcard/logo.png" gives "png". A name without a dot throws here, and the catch
				// reports failure.
				String[] temp2 = temp1[temp1.length - 1].split("\\.");
				Map<String,String> currentAttachment=new HashMap<String,String>();
				currentAttachment.put("C_fileName", temp2[0]);
				currentAttachment.put("file_type", temp2[1]);
				C003Request task=new C003Request();
				task.setActionCode("C003");
				task.setType(11);
				task.setFileType(""+currentAttachment.get("file_type"));
				task.setPreName("");
				task.setCompress(0);
				byte[] datas=this.readFileBytes(activity.logoPath);
				String data=Base64Encoder.encode(datas);
				task.setData(data);
				Gson gson1 = new Gson();
				String json = gson1.toJson(task);

				com.quadano.network.HttpPoster httpPoster = new com.quadano.network.HttpPoster();
				String result = httpPoster
						.post("http://203.0.113.10/C/android", json);
				
				
				output = gson1.fromJson(result, C003Response.class);
								
				
				// Returning the failed response skips the certificate upload and leaves
				// pendingValue unchanged.
				if(!output.isSuccess()){
					return output;
				}else{
					activity.pendingValue=output.getPath();
				}
					
			}
			
			
			if (!"".equals(activity.compressedCertPath)) {

				String[] temp1 = activity.compressedCertPath.split("/");
				String[] temp2 = temp1[temp1.length - 1].split("\\.");
				Map<String,String> currentAttachment=new HashMap<String,String>();
				currentAttachment.put("C_fileName", temp2[0]);
				currentAttachment.put("file_type", temp2[1]);
				C003Request task=new C003Request();
				task.setActionCode("C003");
				task.setType(12);
				task.setFileType(""+currentAttachment.get("file_type"));
				task.setPreName("");
				task.setCompress(0);
				byte[] datas=this.readFileBytes(activity.compressedCertPath);
				String data=Base64Encoder.encode(datas);
				task.setData(data);
				Gson gson1 = new Gson();
				String json = gson1.toJson(task);

				com.quadano.network.HttpPoster httpPoster = new com.quadano.network.HttpPoster();
				String result = httpPoster
						.post("http://203.0.113.10/C/android", json);
				
				
				output = gson1.fromJson(result, C003Response.class);
								
				
				if(!output.isSuccess()){
					return output;
				}else{
					activity.tempValue=output.getPath();
				}
					
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including network or parsing errors, becomes a fresh response with
			// success false.
			output = new C003Response();
			output.setSuccess(false);
			return output;
		}
		// Reached when both uploads succeeded or were skipped, so two empty paths still report
		// success.
		output.setSuccess(true);
		return output;
	}
	
	protected void handleUploadResult(C003Response result){
		super.onPostExecute(result);
		
		// Runs on the UI thread after uploadFiles; only a successful result goes on to
		// ProfileSubmitTask with the same activity.
		if(result.isSuccess()){
			
			ProfileSubmitTask task=new ProfileSubmitTask(activity);
			task.execute();
		}else{
			new LoadingDialog().updateLoadingDialog("", 0, activity);
			ToastUtil.showToast(activity, result.getMessage(), Toast.LENGTH_SHORT);
		}
	}
	
	protected void updateProgress(Integer... values){
		super.onProgressUpdate(values);
	}
	

	
	
	// Reads the whole file into memory; returns null if it is too large for an array
	public byte[] readFileBytes(String filePath) throws Exception {
		File file = new File(filePath);

		long fileSize = file.length();
		// A length above Integer.MAX_VALUE cannot be an array size, so the method returns null
		// instead.
		if (fileSize > Integer.MAX_VALUE) {
			System.out.println("file too big...");
			return null;
		}
		FileInputStream fi = new FileInputStream(file);
		byte[] buffer = new byte[(int) fileSize];
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than requested, so the loop runs until the buffer is full or
		// read returns -1. A 0-byte file skips the loop and yields an empty array.
		while (offset < buffer.length
				&& (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
			offset += numRead;
		}
		// Fewer bytes than the length measured earlier means the file could not be read
		// completely, and that throws.
		if (offset != buffer.length) {
			throw new Exception("Could not completely read file "
					+ file.getName());
		}
		fi.close();
		return buffer;
	}



	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask hooks forward to the typed methods above; onPostExecute casts the
		// result back to C003Response.
		return this.uploadFiles(params);
	}



	@Override
	protected void onCancelled() {
		super.onCancelled();
	}



	@Override
	protected void onPostExecute(Object result) {
		this.handleUploadResult((C003Response)result);
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground, so the dialog update happens before any
		// upload starts.
		new LoadingDialog().updateLoadingDialog("", 1, activity);
	}



	@Override
	protected void onProgressUpdate(Object... values) {
		this.updateProgress((Integer[])values);
	}

}
