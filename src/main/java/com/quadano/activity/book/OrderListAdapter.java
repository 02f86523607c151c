/*
 * Adapts the caller's list of orders into rows for BookingIndexFragment's list. The list reference
 * is kept, not copied, so getCount and getView always read its current contents. Each row shows
 * the id, the creation date, the contact and company, a type icon, a status label and a charge.
 * Tapping the row's button area opens the order's detail screen through OrderItemClickListener.
 */
package com.quadano.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneno.app.bean.OrderListInfoBean;
import com.quadano.R;

import java.util.List;

class OrderListAdapter extends BaseAdapter{
    

	private List<OrderListInfoBean> orders = null;
	final BookingIndexFragment fragment;
	
	/**
	 * The raw List is stored as List<OrderListInfoBean>, so its elements must be OrderListInfoBean
	 * or getView fails with a cast error.
	 */
	public OrderListAdapter(BookingIndexFragment fragment, List orders) {
		super();
		this.fragment = fragment;
		this.orders = orders;
	}
	

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		OrderListInfoBean orderBean = orders.get(position);
		
		View view = arg1;
		
		// A recycled row is reused as is, and only a null convertView leads to inflating list_all.
		// Every field is set again below for that reason.
		if(arg1 == null)
		{
			view = LayoutInflater.from(fragment.context).inflate(
					R.layout.list_all, null);
		}
		
		TextView orderId = (TextView) view.findViewById(R.id.textv_dingdanhao);
		TextView orderTime = (TextView) view.findViewById(R.id.textv_gongsi);
		TextView companyName = (TextView) view.findViewById(R.id.textv_feiyong);
		TextView orderStatus = (TextView) view.findViewById(R.id.textv_shijian);
		TextView serviceType = (TextView) view.findViewById(R.id.textv_state);
		TextView money = (TextView) view.findViewById(R.id.textv_faxingfuw);
		ImageView icon  = (ImageView) view.findViewById(R.id.imgv_typeClick);
	
		orderId.setText("订单号:"+ orderBean.getOrderId());
		orderTime.setText(orderBean.getCreateDate());
		int orderType = orderBean.getOrderType();
		
		// Joins the contact and company names with a comma, e.g. "Li,Acme".
		companyName.setText(orderBean.getContactName() +","+orderBean.getCompanyName());
	
		if (orderType == 1) 
		{
			icon.setBackgroundResource(R.drawable.shouji);
		} 
		else if (orderType == 2) 
		{
			icon.setBackgroundResource(R.drawable.hetong);
		}	
		else if (orderType == 3) 
		{
			icon.setBackgroundResource(R.drawable.weituo);
		}
		int orderStatusValue = orderBean.getStatus();
		// Only status 2 (completed) shows a charge, built from getPayed. Statuses 1 and 3 clear
		// the money text, so a recycled row shows no stale amount.
		if(orderStatusValue == 1)
		{
			orderStatus.setText("进行中");
			money.setText("");
			
		}
		else if(orderStatusValue == 2)
		{
			orderStatus.setText("已完成");
			money.setText("收费:￥"+orderBean.getPayed());
		}
		else if(orderStatusValue == 3)
		{
			orderStatus.setText("已取消");
			money.setText("");
		}
		
		serviceType.setText(XmlResourceReader.readResourceValue(orderBean.getCaseType()));
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_anniu);
			
		// A new listener is set on every bind, replacing the one from the row's earlier use, so
		// taps always open the order now shown.
		layout.setOnClickListener(new OrderItemClickListener(this, orderType, orderBean));
		
		return view;
	}

}
