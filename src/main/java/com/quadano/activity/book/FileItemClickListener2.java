/*
 * Handles taps in the file browser list. A directory entry is opened in place through
 * loadDirectory. A file entry is returned to the caller as "fileName" and "path" extras with
 * RESULT_OK, and then the activity finishes.
 */
package com.quadano.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.Map;

class FileItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	final SelectFileManagerActivity activity;
	
	FileItemClickListener2(SelectFileManagerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each entry of fileItems must be a map whose "path" is a String. isDirectory is false for
		// a path that does not exist, so such an entry is returned as a chosen file.
		File file = new File((String)((Map)activity.fileItems.get(position)).get("path"));
		if(file.isDirectory()){
			String dirPath = (String) ((Map)activity.fileItems.get(position)).get("path");
			activity.loadDirectory(dirPath);
		}else{
			Intent intent = new Intent();
			intent.putExtra("fileName", ((String)((Map)activity.fileItems.get(position)).get("name")));
			intent.putExtra("path", (String)((Map)activity.fileItems.get(position)).get("path"));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
	
}
