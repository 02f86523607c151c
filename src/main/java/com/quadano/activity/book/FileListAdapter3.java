/*
 * Binds each attachment map to a row of item_file. The row shows the map's name, and the map's
 * flag decides what else is visible: the upload button, a status text, or the status text with the
 * retry/remove layout. Every bind wires fresh listeners that share this adapter's items and its
 * activity, so clicks act on the row's current map and index.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;

import java.util.List;
import java.util.Map;

class FileListAdapter3 extends BaseAdapter {
    final SendHeTong1Activity activity;
    /**
     * Each map is read for its "name" and "flag" string values; the list is the one passed in, not
     * a copy.
     */
    List<Map<String, String>> items = null;


    public FileListAdapter3(SendHeTong1Activity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        Map item = this.items.get(i);
        Button btn;
        TextView msgText;
        RelativeLayout layout;
        Button verifyBtn;
        Button removeBtn;
        String msg;
        // A recycled row is reused and only inflated when none is given, so every child's state
        // below must be set again.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_file, (ViewGroup) null);
        }

        ((TextView) view.findViewById(R.id.file_text)).setText((String) item.get("name"));
        btn = (Button) view.findViewById(R.id.btn_upload);
        btn.setVisibility(View.GONE);
        msgText = (TextView) view.findViewById(R.id.file_msg);
        layout = (RelativeLayout) view.findViewById(R.id.file_verify_layout);
        verifyBtn = (Button) view.findViewById(R.id.file_verify);
        removeBtn = (Button) view.findViewById(R.id.file_remove);
        // flag 0 上传前 1 上传完成 2 上传失败
        msgText.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        msg = (String) item.get("flag");
        if ("0".equals(msg)) {
            msgText.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
        } else if ("1".equals(msg)) {
            msgText.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
            msgText.setText("上传完成");
        } else if ("2".equals(msg)) {
            msgText.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            btn.setVisibility(View.GONE);
            msgText.setText("上传失败");
        }

        // Retry gets the map itself, while both remove paths get the index i, which is valid only
        // until the list changes.
        verifyBtn.setOnClickListener(new RetryClickListener(this, msgText, layout, item));
        removeBtn.setOnClickListener(new RemoveItemClickListener(this, msgText, layout, i));
        btn.setOnClickListener(new DeleteItemClickListener(this, i));
        return view;
    }
}
