/*
 * Feeds a list of files to a ListView, reusing row views and reading each file's name, size and
 * date from disk every time a row is bound.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadano.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of the DOC/PDF picker: icon by type, file name, size and last change.
 */
class FileListAdapter extends BaseAdapter {
	final DocPdfActivity activity;
	/**
	 * Held by reference, so changes to the caller's list appear after the adapter is notified.
	 */
	private List<File> files = null;

	FileListAdapter(DocPdfActivity activity, List<File> files) {
		super();
		this.activity = activity;
		this.files = files;
	}

	public int getCount() {
		return files.size();
	}

	public Object getItem(int position) {
		return files.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a file when the list is
		// reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then recycled; every field is set again below so a reused row
		// shows no old data.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.duowen_selectdocpdf_item, null);
		}
		File file = files.get(position);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.docpdf_item_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.docpdf_item_name);
		TextView infoView = (TextView) convertView.findViewById(R.id.docpdf_item_info);
		// Names ending in .pdf, in any case, get the PDF icon; all other files get the document
		// icon.
		if (file.getName().toLowerCase().endsWith(".pdf")) {
			iconView.setBackgroundResource(R.drawable.fileimage2);
		} else {
			iconView.setBackgroundResource(R.drawable.fileimage1);
		}
		nameView.setText(file.getName());
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified()));
		// The size is bytes divided by 1024 with two decimals; for example, 1536 bytes shows as
		// 1.50KB, followed by the date.
		infoView.setText(String.format("%.2fKB  %s", file.length() / 1024.0, date));
		return convertView;
	}
}
