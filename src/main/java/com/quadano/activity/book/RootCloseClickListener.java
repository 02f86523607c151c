/*
 * Click handler that closes the file browser only when its title text equals "根目录列表". With any
 * other title the tap does nothing.
 */
package com.quadano.activity.book;

import android.view.View;

class RootCloseClickListener implements android.view.View.OnClickListener {

	final SelectFileManagerActivity activity;
	
	RootCloseClickListener(SelectFileManagerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		String titleText = activity.titleText.getText().toString();
		if(titleText.equals("根目录列表"))
		{
			activity.finish();
		}
	}
    
}
