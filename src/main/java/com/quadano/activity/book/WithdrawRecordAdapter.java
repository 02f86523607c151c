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
	 private List<LawyerWithdrawBean> records = null;
    final MoneyActivity activity;

    public WithdrawRecordAdapter(MoneyActivity paramMoneyActivity, List paramList) {
        this.activity = paramMoneyActivity;
        this.records = paramList;
    }

    public int getCount() {
        return this.records.size();
    }

    public Object getItem(int paramInt) {
        return this.records.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    	LawyerWithdrawBean localLawyerWithdrawBean = this.records.get(paramInt);
        if (paramView == null)
            paramView = LayoutInflater.from(this.activity).inflate(R.layout.list_money_draw, null);
        TextView localTextView1 = (TextView)paramView.findViewById(R.id.fadu_draw_applydate);
        TextView localTextView2 = (TextView)paramView.findViewById(R.id.fadu_draw_applyno);
        TextView localTextView3 = (TextView)paramView.findViewById(R.id.fadu_draw_money);
        TextView localTextView4 = (TextView)paramView.findViewById(R.id.fadu_draw_statusname);
        localTextView1.setText(new StringBuilder("创建:").append(localLawyerWithdrawBean.getApplyDate()).toString());
        localTextView3.setText(new StringBuilder(String.valueOf(localLawyerWithdrawBean.getMoney())).append("元").toString());
        localTextView4.setText(localLawyerWithdrawBean.getStatusName());
        return paramView;
    }
}
