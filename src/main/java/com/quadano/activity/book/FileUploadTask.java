/*
 * Uploads one attachment of SendHeTong1Activity in the background and records the outcome on that
 * attachment's map. The constructor, run by UploadStartRunnable, sets uploadedCount to 1.
 * doInBackground reads the file at the map's path, Base64-encodes it into a C003 request and posts
 * it as JSON. onPostExecute marks the map's flag 1 or 2, stores the server path on success and
 * sets uploadedCount back to 0, which lets UploadLoopRunnable move on.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.c.C003Request;
import com.syneno.app.bean.c.C003Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

class FileUploadTask extends AsyncTask {
    final SendHeTong1Activity activity;
	int index;
	
	public FileUploadTask(SendHeTong1Activity activity, int index) {
		this.activity = activity;
		this.index = index;
        // This is set when the task is created, so the count is 1 before the upload runs;
        // UploadLoopRunnable waits in 3-second steps while it stays 1.
        activity.uploadedCount = 1;
	}
	
	protected C003Response uploadFile(Object... params) {
		C003Response response = new C003Response();
		String data = "";
		try {
			Map item = (Map) activity.attachments.get(index);
			
            // The type is the text after the last dot, and the base name is the name with every
            // '.type' removed. 'report.v2.pdf' gives pdf and 'report.v2'; a name with no dot gives
            // the whole name as the type and keeps the name unchanged.
            String[] filePathSplit = ((String)item.get("name")).split("\\.");
            String file_type = filePathSplit[filePathSplit.length - 1];
            item.put("C_fileName", ((String) item.get("name")).replace("."+file_type, ""));
            item.put("file_type", file_type);

            String jsonString = "{'actionCode':'C003','type':21,'fileType':'" + (String) item.get("file_type") + "','compress':0,'preName':'','data':";
            
            String path = (String) item.get("path");
            
            C003Request request = new C003Request();
            request.setActionCode("C003");
            request.setType(21);
            request.setFileType(item.get("file_type")+"");
            request.setPreName("");
            request.setCompress(0);
            
            // For a file over Integer.MAX_VALUE bytes, readFileBytes returns null and encode(null)
            // returns null, so the data is set to null.
            data = Base64Encoder.encode(readFileBytes(path));            
            request.setData(data);
            
            Gson gson = new Gson();
            jsonString = gson.toJson(request);
            
            activity.httpClient = new HttpPoster();
            String responseJson = activity.httpClient.upload("http://203.0.113.20/C/android", jsonString);
            // A null parse result keeps the freshly built response. Any exception while reading,
            // encoding or posting is printed, and the same default object is returned.
            C003Response parsed = gson.fromJson(responseJson, C003Response.class);
            if (parsed != null) {
                response = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
	}
	
	public void updateProgress() {
        try {
            // Gives the percent of uploadedBytes over totalBytes; UploadStartRunnable sets
            // totalBytes to 100, so 25 uploaded bytes publish 25.
            float progress = (float)activity.uploadedBytes / (float)activity.totalBytes;
            int p = (int)(progress * 100.0F);
            this.publishProgress(new Integer[]{Integer.valueOf(p)});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
	protected void handleResult(C003Response response) {
        super.onPostExecute(response);
        // Runs on the main thread after doInBackground. On success it sets flag 1 and sets the
        // name fields again, adding C_path from the server, which SubmitRequestTask later sends.
        if (response.isSuccess()) {
            Map map = (Map) activity.attachments.get(index);
            map.put("flag", "1");
            activity.refreshAttachmentList();

            String[] filePathSplit = ((String)map.get("name")).split("\\.");
            try {
                String file_type = filePathSplit[filePathSplit.length - 1];
                map.put("C_fileName", ((String) map.get("name")).replace("." + file_type, ""));
                map.put("file_type", file_type);
                map.put("C_path", response.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String path = (String) map.get("path");
            // Passes the server path and the local path to ApplicationUtil.setShareValue.
            ApplicationUtil.setShareValue(activity, "quadano",response.getPath(), path);
        } else {
            Map map = (Map) activity.attachments.get(index);
            map.put("flag", "2");
            activity.refreshAttachmentList();
            // Flag 2 makes the row show its failure text and layout, and it makes
            // UploadLoopRunnable post UploadRetryRunnable after its pass.
            ToastUtil.showToast(activity,"上传" + ((String)map.get("name")) + "不成功!" + response.getMessage(), 0);
        }

        try {
            activity.uploadedBytes = 0;
        } catch (Exception e) {
        }
        // This reset runs on both branches and is the signal that ends UploadLoopRunnable's wait
        // for this file.
        activity.uploadedCount = 0;
    }

    protected void showProgress(Integer... values) {
        super.onProgressUpdate(values);

        try {
            activity.uploadProgressBar.setProgress(values[0].intValue());
            int percent = values[0].intValue();
            activity.progressPercent.setText(percent + "%");
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole file into one array sized from File.length. Because read may return fewer
     * bytes than asked, it loops; for example, a 10-byte file may be read as 6 bytes and then 4.
     */
    public byte[] readFileBytes(String filePath) throws Exception {
        File file = new File(filePath);
        long fileSize = file.length();
        if (fileSize > 2147483647L) {
            System.out.println("file too big...");
            return null;
        } else {
            FileInputStream fi = new FileInputStream(file);
            byte[] buffer = new byte[(int)fileSize];
            int offset = 0;
            while(true) {
                if (offset < buffer.length) {
                    int numRead = fi.read(buffer, offset, buffer.length - offset);
                    if (numRead >= 0) {
                        offset += numRead;
                        continue;
                    }
                }

                // This is reached when the buffer is full or read returned -1; a short count means
                // the stream ended early and raises an exception.
                if (offset != buffer.length) {
                    throw new Exception("Could not completely read file " + file.getName());
                }

                fi.close();
                return buffer;
            }
        }
    }

    protected Object doInBackground(Object... params) {
        return uploadFile(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * The raw AsyncTask type makes these overrides take Object; each one casts and delegates to
     * the typed method above.
     */
    protected void onPostExecute(Object response) {
        this.handleResult((C003Response) response);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        this.showProgress((Integer[]) values);
    }
	
}
