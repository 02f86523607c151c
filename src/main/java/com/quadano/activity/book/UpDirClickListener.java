/*
 * Click handler for the file browser's back button that reloads the list at activity.parentPath
 * through loadDirectory when the condition below holds. A null parentPath throws
 * NullPointerException.
 */
package com.quadano.activity.book;

import android.view.View;

class UpDirClickListener implements android.view.View.OnClickListener {

	final SelectFileManagerActivity activity;
	
	UpDirClickListener(SelectFileManagerActivity activity) {
        super();
		this.activity = activity;
    }

    public void onClick(View view) {
        String buttontext = activity.backButton.getText().toString();
        //变换的条件：上层目录路径不为空，而且文本显示的是“返回上一级”
        if( activity.parentPath.length() > 0 && buttontext.equals("返回上一级"))
        {
        	activity.loadDirectory(activity.parentPath);
        }
    }
    
}
