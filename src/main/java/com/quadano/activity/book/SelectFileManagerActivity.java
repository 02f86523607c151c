/*
 * Lets the user browse the device file system starting at "/", where only the /sdcard entry is
 * listed. loadDirectory rebuilds fileItems and a new FileListAdapter2 for each folder and sets
 * parentPath. The back button (UpDirClickListener) and the hardware back key use parentPath to go
 * up one level. Row taps go to FileItemClickListener2, and at the root the title carries the close
 * icon and RootCloseClickListener.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadano.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectFileManagerActivity extends Activity{
	TextView titleText;
	private ListView fileListView;
	private View navBar;
	TextView backButton;
	String parentPath=null;
	
	private FileListAdapter2 fileAdapter;
	ArrayList<Map<String, Object>> fileItems = null;
	/**
	 * Built during field initialization, so it receives this activity before onCreate has run.
	 */
	private AdapterView.OnItemClickListener itemClickListener =new FileItemClickListener2(this);


	
	private void initViews() {
		
		this.titleText=(TextView)this.findViewById(R.id.file_manager_title);
		this.navBar=this.findViewById(R.id.book_nav);
		this.backButton=(TextView)this.findViewById(R.id.back_btn);
		
		this.fileListView = (ListView) this.findViewById(R.id.file_manager_list);
		
		fileListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		this.fileListView.setOnItemClickListener(itemClickListener);

		backButton.setOnClickListener(new UpDirClickListener(this));
		titleText.setOnClickListener(new RootCloseClickListener(this));
		// Must come after the views above are found, since loadDirectory writes to titleText,
		// backButton and navBar.
		this.loadDirectory("/");

	}

	/**
	 * Shows the contents of the given directory; at the root only /sdcard is listed.
	 * @param pathstr directory to show
	 */
	final void loadDirectory(String pathstr) {
		int image;
		int count = 0;
		
		File f = new File(pathstr);
		File[] files = f.listFiles();

		fileItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> fileItem = new HashMap<String, Object>();
		
		if(pathstr.equals("/")){
			Drawable leftImage = this
					.getResources().getDrawable(R.drawable.book_close);
			leftImage.setBounds(0, 0,
					leftImage.getMinimumWidth(),
					leftImage.getMinimumHeight());
			titleText.setCompoundDrawablePadding(10);
			titleText.setCompoundDrawables(leftImage, null, null, null);
			titleText.setText("\u6839\u76ee\u5f55\u5217\u8868");
			backButton.setVisibility(View.GONE);
			parentPath=null;
			navBar.setVisibility(View.GONE);
			
		}else{
			Drawable leftImage = this
					.getResources().getDrawable(R.drawable.book_close);
			leftImage.setBounds(0, 0,
					leftImage.getMinimumWidth(),
					leftImage.getMinimumHeight());
			backButton.setCompoundDrawables(leftImage, null, null, null);
			backButton.setText("\u8fd4\u56de\u4e0a\u4e00\u7ea7");
			// For "/sdcard" this is "/", so going up from there returns to the filtered root; at
			// the root itself parentPath is null.
			parentPath=f.getParent();
			
			backButton.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			navBar.setVisibility(View.VISIBLE);
			titleText.setCompoundDrawables(null, null, null, null);
			titleText.setText(f.getPath());
		}
		
		try {
			// If listFiles returned null because the path is not a readable directory,
			// files.length throws and the catch leaves fileItems empty, so an empty list is shown.
			while (count < files.length) {
				fileItem = new HashMap<String, Object>();
				File fi = files[count];
				// At the root every entry except /sdcard is skipped. Elsewhere each entry becomes
				// a map with icon, name and absolute path, and folders get the folder icon.
				if(pathstr.equals("/")&&!fi.toString().equals("/sdcard")){
					
				}else{
					if (fi.isDirectory()) {
						image = R.drawable.folder;
					} else {
						image = R.drawable.format_unknow;
					}
					fileItem.put("icon", image);
					fileItem.put("name", fi.getName());
					fileItem.put("path", fi.getAbsolutePath());
					this.fileItems.add(fileItem);
				}
				
				count++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A fresh adapter is attached on every load instead of updating the previous one.
		fileAdapter = new FileListAdapter2(this,this);
		fileAdapter.setItems(fileItems);
		
		fileListView.setAdapter(fileAdapter);
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.booking_select_file_layout);
	
		this.initViews();

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
		
		// Back goes up while there is a parent and the back button shows the up-level label set in
		// loadDirectory; otherwise the screen closes. Example: from /sdcard/Download, back loads
		// /sdcard, then "/", then finishes because parentPath is null at the root.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			String backStr=this.backButton.getText().toString();
			if(this.parentPath!=null&&this.parentPath.length()>0&&backStr.equals("\u8fd4\u56de\u4e0a\u4e00\u7ea7")){
				
					this.loadDirectory(this.parentPath);
				
			}else{
				
				this.finish();
				
			}
			
			ret=true;
		}else{
			ret=super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	
}
