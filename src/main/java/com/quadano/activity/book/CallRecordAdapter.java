/*
 * Supplies the rows of the call record list in PhoneBookingDeatailActivity. Each row shows a
 * formatted call time, the content text, a direction arrow, and a divider line that is hidden on
 * the last row. The adapter keeps a reference to the list it is given, so the rows reflect
 * whatever the activity later puts in that list.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.app.bean.CallRecordBean;
import com.quadano.R;

import java.util.List;

class CallRecordAdapter extends BaseAdapter{

	final PhoneBookingDeatailActivity activity;
	
	private List<CallRecordBean> callRecords = null;

	/**
	 * The list is raw, so its elements must be CallRecordBean. Any other element makes getView
	 * throw ClassCastException.
	 */
	public CallRecordAdapter(PhoneBookingDeatailActivity activity, List counselorList){
		super();
		this.activity = activity;
		this.callRecords = counselorList;
	}
     
	public int getCount() {
		return this.callRecords.size();
	}

	public Object getItem(int position) {
		return this.callRecords.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent){
		
		CallRecordBean object = callRecords.get(position);
		
		// A recycled row is reused as is. Only a new row is inflated, with no parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.selected_counselor_cell, null);
		}
		
		TextView timeView = (TextView)convertView.findViewById(R.id.callTimeText);
		TextView contentView = (TextView)convertView.findViewById(R.id.callContentText);

		timeView.setText(PhoneBookingDeatailActivity.formatCallTime(object.getCallTime()));
		contentView.setText(object.getCallContent());
		
		int direct = object.getCallDirect();
		ImageView directView = (ImageView)convertView.findViewById(R.id.callDirectImage);
		// A direction of 1 gets the outgoing arrow. Every other value, including 0, gets the
		// incoming arrow.
		if(direct == 1)	{
			directView.setBackgroundResource(R.drawable.out_arrow);
		}else{
			directView.setBackgroundResource(R.drawable.in_arrow);
		}
		
		View lineView = convertView.findViewById(R.id.line_image);
		// The divider is made visible first because a recycled view may have been the last row
		// before and still have its divider hidden.
		lineView.setVisibility(View.VISIBLE);
		 
		// Only the final position hides the divider. For a list of 3, position 2 has no line.
		if(position == callRecords.size()-1){
			lineView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
