/*
 * Supplies the rows for the money activity's list of past withdrawals. A row is inflated once and
 * then reused. getView fills it from the record at its position: the apply date after a created
 * label, the amount followed by a currency unit, and the status name.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syneno.app.bean.LawyerWithdrawBean;
import com.quadano.R;

import java.util.List;

class WithdrawRecordAdapter extends BaseAdapter {
	 /**
	  * The same list the activity passed in. The adapter reads it but never changes it.
	  */
	 private List<LawyerWithdrawBean> records = null;
    final MoneyActivity activity;

    public WithdrawRecordAdapter(MoneyActivity moneyActivity, List recordList) {
        this.activity = moneyActivity;
        this.records = recordList;
    }

    public int getCount() {
        return this.records.size();
    }

    public Object getItem(int position) {
        return this.records.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	LawyerWithdrawBean record = this.records.get(position);
        // A recycled row is refilled instead of inflated again. Each text set below replaces the
        // earlier record's value.
        if (convertView == null)
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_money_draw, null);
        TextView applyDateView = (TextView)convertView.findViewById(R.id.fadu_draw_applydate);
        TextView applyNoView = (TextView)convertView.findViewById(R.id.fadu_draw_applyno);
        TextView moneyView = (TextView)convertView.findViewById(R.id.fadu_draw_money);
        TextView statusNameView = (TextView)convertView.findViewById(R.id.fadu_draw_statusname);
        applyDateView.setText(new StringBuilder("创建:").append(record.getApplyDate()).toString());
        moneyView.setText(new StringBuilder(String.valueOf(record.getMoney())).append("元").toString());
        statusNameView.setText(record.getStatusName());
        return convertView;
    }
}
