/*
 * Supplies the rows of the booking's file record list. Each row is a message that may carry an
 * attached file, text or both. getView fills a possibly recycled row from the record at that
 * position: it picks the sender label, the file icon and which parts show. It also gives the row a
 * FileItemClickListener, which opens the file options dialog. The list is the same object the
 * activity passed in, so later changes to it show on the next redraw.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneno.app.bean.FileRecordBean;
import com.quadano.R;

import java.util.List;

class FileRecordAdapter extends BaseAdapter {
	final HeTongBookingDeatailActivity activity;
	private List<FileRecordBean> files = null;

	public FileRecordAdapter(HeTongBookingDeatailActivity detailActivity,
			List fileList) {
		this.activity = detailActivity;
		this.files = fileList;
	}

	@Override
	public int getCount() {
		 return this.files.size();
	}

	@Override
	public Object getItem(int position) {
		 return this.files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when records move.
		return position;
	}

	 public View getView(int position, View convertView, ViewGroup parent) {
		FileRecordBean fileRecord = this.files.get(position);

	    // Rows are recycled, so each view below is set again on every call instead of relying on
	    // its previous state.
	    if (convertView == null)
	        convertView = LayoutInflater.from(activity).inflate(R.layout.list_file_record, null);
	    int direct = fileRecord.getFileDirect();
	    TextView fileDirectName = (TextView)convertView.findViewById(R.id.fadu_file_directname);
	    Button fileDelete = (Button)convertView.findViewById(R.id.fadu_file_delete);

	    // Direction 0 labels the row with the order's contact name. Any other value uses the fixed
	    // self label. The delete button is hidden either way.
	    if (direct == 0) {
	        fileDirectName.setText(activity.orderResponse.getContactName());
	        fileDelete.setVisibility(View.GONE);
	    } else {
	        fileDirectName.setText("我");
	        fileDelete.setVisibility(View.GONE);
	    }

	    TextView fileTime = (TextView)convertView.findViewById(R.id.fadu_file_time);
	    fileTime.setText(fileRecord.getCreateTime());
	    TextView fileName = (TextView)convertView.findViewById(R.id.fadu_filename);
	    ImageView fileImageView = (ImageView)convertView.findViewById(R.id.fadu_fileimage);
	    LinearLayout fileLayout = (LinearLayout)convertView.findViewById(R.id.fadu_file_item);
	    TextView fileTextTextView = (TextView)convertView.findViewById(R.id.fadu_file_text);
	    View fileTextLine = convertView.findViewById(R.id.fadu_file_text_line);
	    View fileBottomLine = convertView.findViewById(R.id.fadu_file_bottom_line);
	    String filename = fileRecord.getFileName();
	    String fileContent = fileRecord.getFileContent();
	    // The file part is hidden first, so a recycled row that showed a file does not keep it
	    // when this record has none.
	    fileLayout.setVisibility(View.GONE);
	    String fileType = fileRecord.getFileType();
	    String filePath = fileRecord.getFilePath();

	    // The file part shows only when name, type and path are all non-null, non-empty and not
	    // the literal text null or NULL.
	    if (((filename != null) && (!"".equals(filename)) && (!"null".equals(filename)) && (!"NULL".equals(filename)) && (fileType != null) && (!"".equals(fileType)) && (!"null".equals(fileType)) && (!"NULL".equals(fileType))) && (
	      (filePath != null) && (!"".equals(filePath)) && (!"null".equals(filePath)) && (!"NULL".equals(filePath))))
	    {
	      fileLayout.setVisibility(View.VISIBLE);

	      // The icon is chosen by exact lowercase type. Other types set no icon here.
	      if (("doc".equals(fileType)) || ("docx".equals(fileType)))
	        fileImageView.setBackgroundResource(R.drawable.fileimage1);
	      else if ("pdf".equals(fileType))
	        fileImageView.setBackgroundResource(R.drawable.fileimage2);
	      else if ("png".equals(fileType))
	        fileImageView.setBackgroundResource(R.drawable.fileimage3);
	      else if ("bmp".equals(fileType))
	        fileImageView.setBackgroundResource(R.drawable.fileimage4);
	      else if ("jpg".equals(fileType)) {
	        fileImageView.setBackgroundResource(R.drawable.fileimage5);
	      }
	      fileName.setText(new StringBuilder(String.valueOf(filename)).append(".").append(fileType).toString());
	    }

	    fileTextTextView.setVisibility(View.GONE);
	    fileTextLine.setVisibility(View.GONE);

	    if ((fileContent != null) && (!"".equals(fileContent)) && (!"null".equals(fileContent)) && (!"NULL".equals(fileContent))) {
	      // 0 is View.VISIBLE, so the divider between file and text shows only when both parts are
	      // present. Text alone shows without the divider.
	      if (fileLayout.getVisibility() == 0) {
	        fileTextTextView.setVisibility(View.VISIBLE);
	        fileTextLine.setVisibility(View.VISIBLE);
	      } else {
	        fileTextTextView.setVisibility(View.VISIBLE);
	        fileTextLine.setVisibility(View.GONE);
	      }

	      fileTextTextView.setText(fileContent);
	    }

	    LinearLayout fileTextLayout = (LinearLayout)convertView.findViewById(R.id.fadu_file_text_layout);
	    fileTextLayout.setOnClickListener(new FileItemClickListener(this, filename, fileType, fileRecord));

	    fileBottomLine.setVisibility(View.VISIBLE);
	    // The last row hides its bottom line but keeps its space by using INVISIBLE. For example,
	    // with 3 records this applies only to position 2.
	    if (this.files.size() - 1 == position) {
	      fileBottomLine.setVisibility(View.INVISIBLE);
	    }
	    return convertView;
	  }
}
