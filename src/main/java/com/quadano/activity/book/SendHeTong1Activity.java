/*
 * Collects attachments for an order and starts uploading them together with a remark. Files arrive
 * in onActivityResult from three sources: the system image picker (10011), a result carrying
 * fileName and path extras (10012), and DocPdfActivity (30011). Each accepted file becomes a map
 * in attachments, the list handed to FileListAdapter3. sendClick captures the remark, builds the
 * progress dialog and hands off to UploadLoopRunnable on a new thread. The counters, dialogs and
 * progress views are package-visible, and the helper listeners and runnables are given this
 * activity.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.quadano.R;
import com.quadano.component.listview.NoScrollListView;
import com.quadano.component.widget.DialogFactory;
import com.quadano.network.HttpPoster;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendHeTong1Activity extends Activity {

	TextView titleText;
	Button backButton;

	Button sendButton;
	
	
	private NoScrollListView attachmentList;
	
	LinearLayout attachmentLayout;
	
	String orderId = "";

	LinearLayout selectFileLayout;
	
	
	EditText inputText;
	
	String type = "1";
	String inFlag = "0";
	Dialog loadingDialog;
	Dialog progressDialog;
	boolean uploading = false;
	
	String remark = "";
	ProgressBar uploadProgressBar;
	ProgressBar totalProgressBar;
	TextView progressText;
	TextView progressPercent;
	
	FileUploadTask uploadHelper = null;
	boolean enabled = true;
	HttpPoster httpClient = null;
	int fileCount = 0;
	int uploadedCount = 0;
	int failedCount = 0;
	long uploadedBytes = 0;
	long totalBytes = 100;
	
	Handler uiHandler = new ResultHandler(this);
	BaseResponse response = new BaseResponse();

	/**
	 * Each entry holds path, name and flag "0", plus C_fileName, file_type and C_path set to empty
	 * strings when added. Entries are unique by name.
	 */
	List<Map<String, String>> attachments = new ArrayList<Map<String, String>>();
	private FileListAdapter3 attachmentAdapter = null;
	
	/**
	 * Creates the adapter over attachments on the first call and afterwards only calls
	 * notifyDataSetChanged. The layout is shown first, then hidden again when the list is empty.
	 */
	final void refreshAttachmentList(){
		if(attachmentAdapter == null){
			this.attachmentAdapter = new FileListAdapter3(SendHeTong1Activity.this,attachments);
			this.attachmentList.setAdapter(attachmentAdapter);
			
			this.attachmentLayout.setVisibility(View.VISIBLE);
			
		}else{
			this.attachmentAdapter.notifyDataSetChanged();
			
			this.attachmentLayout.setVisibility(View.VISIBLE);
			
		}
		
		if(this.attachments.size()==0){
			this.attachmentLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 10011 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			Log.e("uri", uri.toString());
			ContentResolver cr = this.getContentResolver();
			String uriStr=uri.toString();
			try{
				// If anything in this branch throws, the catch falls through to the MediaStore
				// query with the same URI.
				if(uriStr.startsWith("file://")){
					uriStr=uriStr.replace("file://", "");
					File sf=new File(uriStr);
					double fileSize=-1;
					long temp=sf.length();
					if(temp!=-1){
						// Bytes to megabytes: 5,242,880 bytes gives 5.0, which is over 4, so the
						// toast is shown and nothing is added; 3,145,728 bytes gives 3.0 and
						// passes.
						fileSize=(double)temp/(double)(1024*1024);
					}
					
					if(fileSize==-1||fileSize>4){
						ToastUtil.showToast(SendHeTong1Activity.this, "\u56fe\u7247\u8fc7\u5927\uff0c\u8bf7\u9009\u62e9\u5c0f\u4e8e4M\u7684\u6587\u4ef6!", Toast.LENGTH_SHORT);
						return;
					}
					
					Map<String,String> attachement=new HashMap<String,String>();
					attachement.put("path", uriStr);
					// The name is the last path segment: "/sdcard/DCIM/a.jpg" gives "a.jpg".
					String[] temp1=uriStr.split("/");
					String fileName=temp1[temp1.length-1];
					attachement.put("name", fileName);
					attachement.put("flag", "0");
					
					// A file whose name matches an existing attachment is dropped silently, even
					// if it sits in another folder.
					for(int k=0;k<attachments.size();k++){
						String name1=attachments.get(k).get("name");
						if(fileName.equals(name1)){
							return;
						}
					}
					
					attachement.put("C_fileName", "");
					attachement.put("file_type", "");
					attachement.put("C_path", "");
					
					attachments.add(attachement);
					
					this.refreshAttachmentList();

					return;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			Cursor cursor;
		
			try {
				// Asks the content provider for the DATA column, which holds the picked image's
				// file path. A missing column or an empty cursor throws, and the catch below adds
				// nothing.
				cursor = this.managedQuery(uri, new String[] { MediaStore.Images.Media.DATA },
						null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				
				double fileSize=-1;
				long temp=new File(path).length();
				if(temp!=-1){
					fileSize=(double)temp/(double)(1024*1024);
				}
				
				if(fileSize==-1||fileSize>4){
					ToastUtil.showToast(SendHeTong1Activity.this, "\u56fe\u7247\u8fc7\u5927\uff0c\u8bf7\u9009\u62e9\u5c0f\u4e8e4M\u7684\u6587\u4ef6!", Toast.LENGTH_SHORT);
					return;
				}
		
				String picPath = path;
			
				Map<String,String> attachement=new HashMap<String,String>();
				attachement.put("path", picPath);
				String[] temp1=picPath.split("/");
				String fileName=temp1[temp1.length-1];
				attachement.put("name", fileName);
				attachement.put("flag", "0");
				
				for(int k=0;k<attachments.size();k++){
					String name1=attachments.get(k).get("name");
					if(fileName.equals(name1)){
						return;
					}
				}
				
				attachement.put("C_fileName", "");
				attachement.put("file_type", "");
				attachement.put("C_path", "");
				
				attachments.add(attachement);
				
				this.refreshAttachmentList();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 10012 && resultCode == RESULT_OK) {
			// Request 10012 takes the fileName and path extras as given, with no size check.
			try{
				String fileName = data.getStringExtra("fileName");
				String path = data.getStringExtra("path");

				Log.e("sd", Environment.getExternalStorageDirectory()
						.getAbsolutePath());
				
				Log.e("path", path);
				Log.e("fileName", fileName);
				
				Map<String,String> attachement=new HashMap<String,String>();
				attachement.put("path", path);
				attachement.put("name", fileName);
				attachement.put("flag", "0");
				
				for(int k=0;k<attachments.size();k++){
					String name1=attachments.get(k).get("name");
					if(fileName.equals(name1)){
						return;
					}
				}
				
				attachement.put("C_fileName", "");
				attachement.put("file_type", "");
				attachement.put("C_path", "");
				
				attachments.add(attachement);
				
				this.refreshAttachmentList();

			}catch(Exception e){
				e.printStackTrace();
			}
		} else if (requestCode == 30011 && resultCode == 30011){
			
			// DocPdfActivity results must carry result code 30011 rather than RESULT_OK, and bring
			// name, path and size as extras.
			String fileName = data.getStringExtra("fileName");
			String path = data.getStringExtra("filePath");
			long fileSize = data.getLongExtra("fileSize", -1);
			// A missing fileSize extra (-1) is refused like an oversized file. Otherwise
			// size/1,048,576 must not exceed 4, so 4,194,304 bytes (exactly 4.0) is accepted.
			if (fileSize == -1
					|| (fileSize == -1 ? 0
							: (double) fileSize / (double) (1024 * 1024)) > 4) {
				ToastUtil.showToast(SendHeTong1Activity.this, "\u6587\u4ef6\u8fc7\u5927\uff0c\u8bf7\u9009\u62e9\u5c0f\u4e8e4M\u7684\u6587\u4ef6!",
						Toast.LENGTH_SHORT);
				return;
			}


				Log.e("sd", Environment.getExternalStorageDirectory()
						.getAbsolutePath());
				
				Log.e("path", path);
				Log.e("fileName", fileName);
				
				Map<String,String> attachement=new HashMap<String,String>();
				attachement.put("path", path);
				attachement.put("name", fileName);
				attachement.put("flag", "0");
				
				for(int k=0;k<attachments.size();k++){
					String name1=attachments.get(k).get("name");
					if(fileName.equals(name1)){
						return;
					}
				}
				
				attachement.put("C_fileName", "");
				attachement.put("file_type", "");
				attachement.put("C_path", "");
				
				attachments.add(attachement);
				
				this.refreshAttachmentList();
			
		}

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this activity's window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.send_hetong1);
		DialogFactory loadingDialogFactory = new DialogFactory();
		// getStringExtra returns null for an absent extra, so type and inFlag lose their defaults
		// "1" and "0" when the caller does not supply them.
		orderId = this.getIntent().getStringExtra("orderId");
		type=this.getIntent().getStringExtra("type");
		try{
			inFlag=this.getIntent().getStringExtra("inFlag");
		}catch(Exception w){
		}
		
		// The loading dialog is built up front, and its back button is wired to
		// CancelClickListener2.
		loadingDialog = loadingDialogFactory.createDialog(this,
				R.layout.loading_dialog_layout,1);
		Button loadingBackButton = (Button) loadingDialog
				.findViewById(R.id.loading_dialog_back);
		loadingBackButton.setOnClickListener(new CancelClickListener2(this));

		titleText = (TextView) this.findViewById(R.id.title_tv);
		titleText.setText("\u53d1\u9001\u5408\u540c");
		
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new FinishClickListener(this));

		this.attachmentList=(NoScrollListView)this.findViewById(R.id.file_list);
		attachmentList.setFocusable(false);
		sendButton = (Button) this.findViewById(R.id.send_btn);
		inputText = (EditText) this.findViewById(R.id.remark);
		selectFileLayout=(LinearLayout)this.findViewById(R.id.select_file);
		// Tapping the select-file row is handled by ShowDialogClickListener.
		selectFileLayout.setOnClickListener(new ShowDialogClickListener(this));
		
		attachmentLayout=(LinearLayout)this.findViewById(R.id.file_list_layout);
		// Stays hidden until refreshAttachmentList finds at least one attachment.
		attachmentLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Only touches that no child view consumed reach the activity. On touch down, the soft
	 * keyboard is hidden from whichever view has focus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Has the public (View) signature that android:onClick layout attributes use. select_file and
	 * select_file1 differ only in fileOpenType "1" or "2", and both return through request 30011.
	 */
	public void select_file(View view) {
		Intent intent = new Intent(this, DocPdfActivity.class);
		intent.putExtra("fileOpenType", "1");
		this.startActivityForResult(intent, 30011);
	}

	public void select_file1(View view){
		Intent intent = new Intent(this, DocPdfActivity.class);
		intent.putExtra("fileOpenType", "2");
		this.startActivityForResult(intent, 30011);
	}
	
	
	/**
	 * Opens the system picker over external images; the result comes back under request 10011.
	 */
	public void select_img(View view) {
		
		Intent i = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, 10011);
		
	}

	
	
	public void sendClick(View evnet){
		// The remark is read here on the UI thread, before the upload thread starts.
		remark=inputText.getText()+"";
		
		try{
			DialogFactory progressDialogFactory = new DialogFactory();
			
			progressDialog = progressDialogFactory.createDialog(this,
					R.layout.my_account_show_progress_layout,0);
			uploadProgressBar=(ProgressBar)progressDialog.findViewById(R.id.account_progress_bar);
			totalProgressBar=(ProgressBar)progressDialog.findViewById(R.id.account_progress_bar0);
			progressText=(TextView)progressDialog.findViewById(R.id.account_progress_text);
			progressPercent=(TextView)progressDialog.findViewById(R.id.account_progress_text0);
			
			progressDialog.setOnKeyListener(new BackKeyListener(this));
			
		}catch(Exception e){
			e.printStackTrace();
		}

		// The thread is started whether or not the dialog setup above succeeded.
		Thread t = new Thread(new UploadLoopRunnable(this));
		t.start();
		
	}
}
