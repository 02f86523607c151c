/*
 * Caches the icon and label views of one file list row, so getView can skip repeated findViewById
 * lookups.
 */
package com.quadano.activity.book;

import android.widget.ImageView;
import android.widget.TextView;

public class FileViewHolder {

	final FileListAdapter2 owner;
	
	public ImageView icon;

	public TextView label;

	public FileViewHolder(FileListAdapter2 owner){
		this.owner = owner;
	}

}
