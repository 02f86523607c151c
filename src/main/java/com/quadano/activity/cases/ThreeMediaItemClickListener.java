/*
 * Opens the tapped media entry through FileUtil.openFile using the path in mediaItems at that
 * position. Any exception is printed and swallowed, so a failed open leaves the screen running.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.util.FileUtil;

import java.io.File;

class ThreeMediaItemClickListener implements AdapterView.OnItemClickListener {
	
	final CaseTypeThreeActivity activity;
	
	ThreeMediaItemClickListener(CaseTypeThreeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> ads, View view, int position, long id) {
		// 使用本地的文件查看器进行文件查看
		try {
			FileUtil.openFile(new File(activity.mediaItems.get(position).getPath()), activity);
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
}
