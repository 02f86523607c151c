/*
 * Opens the tapped media entry with FileUtil.openFile, using a File built from the path in
 * mediaFiles at the same position. mediaFiles must therefore follow the list's order.
 */
package com.quadano.activity.cases;

import android.view.View;
import android.widget.AdapterView;

import com.quadano.util.FileUtil;

import java.io.File;

class SixMediaItemClickListener implements AdapterView.OnItemClickListener {
	
	final CaseTypeSixActivity activity;
	
	SixMediaItemClickListener(CaseTypeSixActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> ads, View view, int position, long id) {
		// 使用本地的文件查看器进行文件查看
		FileUtil.openFile(new File(activity.mediaFiles.get(position).getPath()), activity);
	}
}
