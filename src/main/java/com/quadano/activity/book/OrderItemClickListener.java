/*
 * Opens the detail screen that matches a row's order type, and passes the order id under
 * "orderId". Type 1 goes to PhoneBookingDeatailActivity, 2 to HeTongBookingDeatailActivity and 3
 * to EntrustActivity. Any other type does nothing.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.view.View;

import com.syneno.app.bean.OrderListInfoBean;

class OrderItemClickListener implements View.OnClickListener{
    

	private final int orderType;
	private final OrderListInfoBean orderBean;
	final OrderListAdapter adapter;
	
	/**
	 * The type and bean are fixed when the row is bound, so each tap uses the order that was shown
	 * at bind time.
	 */
	OrderItemClickListener(OrderListAdapter adapter, int orderType, OrderListInfoBean orderBean)
	{
		this.adapter = adapter;
		this.orderType = orderType;
		this.orderBean = orderBean;
		
	}
	
	public void onClick(View v) {
		if (orderType == 1) 
		{
			 Intent myIntent = new Intent(adapter.fragment.context, PhoneBookingDeatailActivity.class);
			 myIntent.putExtra("orderId", orderBean.getOrderId());
			 // The screen is launched through the fragment, which the adapter reaches through its
			 // fragment field.
			 adapter.fragment.startActivity(myIntent);
		} 
		else if (orderType == 2) 
		{
			 Intent myIntent = new Intent(adapter.fragment.context, HeTongBookingDeatailActivity.class);
			 myIntent.putExtra("orderId", orderBean.getOrderId());
			 adapter.fragment.startActivity(myIntent);
		}	
		else if (orderType == 3) 
		{
			 Intent myIntent = new Intent(adapter.fragment.context, EntrustActivity.class);
			 myIntent.putExtra("orderId", orderBean.getOrderId());
			 adapter.fragment.startActivity(myIntent);
		}
	}
}
