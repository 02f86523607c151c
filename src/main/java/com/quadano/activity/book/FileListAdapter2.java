/*
 * List adapter for the file browser. It keeps its own copy of the entries and shows each one as an
 * icon and a name, caching each row's views in a FileViewHolder.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadano.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileListAdapter2 extends BaseAdapter {

	final SelectFileManagerActivity activity;

	private Context context = null;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public FileListAdapter2(SelectFileManagerActivity activity, Context context){
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * The entries are copied into the adapter's own list, so later changes to the caller's list do
	 * not appear until setItems runs again. A null argument throws after the old entries have been
	 * cleared.
	 */
	public void setItems(List<Map<String, Object>> items){
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the entry map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated once and its views are stored in a holder kept as the view's tag. A
	 * recycled row takes its views back from that tag.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		FileViewHolder holder = null;
		if(view == null){
			holder = new FileViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.file_list_item, null);
			holder.icon = (ImageView)view.findViewById(R.id.file_list_item_image);
			holder.label = (TextView)view.findViewById(R.id.file_list_item_text);
			view.setTag(holder);
		}else{
			holder = (FileViewHolder)view.getTag();
		}

		// Each entry needs "icon" as an Integer drawable resource id and "name" as a String.
		// Otherwise the casts throw.
		holder.icon.setImageResource((Integer)items.get(position).get("icon"));
		holder.label.setText(((String)(items.get(position).get("name"))));

		return view;
	}
	
}
