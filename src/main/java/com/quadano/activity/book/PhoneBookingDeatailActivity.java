/*
 * Shows a phone-service order's detail on three pages switched by a radio group, with the order's
 * call history. onCreate blanks each field, hides the contract and history sections and starts
 * OrderDetailTask with mode 0, passing this activity. refreshCallList binds CallRecordAdapter to
 * callRecords on first use and then only notifies it. formatCallTime is a static helper that
 * relabels a yyyy-MM-dd HH:mm time as today or yesterday when it falls on those days.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.CallRecordBean;
import com.syneno.app.bean.b.B202Response;
import com.quadano.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PhoneBookingDeatailActivity extends BaseActivity {

	/***
	 * 返回按钮
	 */
	private Button backButton;

	
	/**
	 * 电话历史列表数据
	 */
	List<CallRecordBean> callRecords = new ArrayList<CallRecordBean>();
	
	/**
	 * 电话历史数据适配器
	 */
	private CallRecordAdapter callAdapter = null;
	
	/**
	 * 电话记录组件
	 */
	ListView callRecordListView;

	/**
	 * 订单类型切换
	 */
	RadioGroup tabGroup;

	/***
	 * 基本信息页
	 */
	LinearLayout infoLayout;

	/***
	 * 合同页
	 */
	LinearLayout hetongLayout;

	/**
	 * 电话页
	 */
	LinearLayout phoneLayout;

	/**
	 * 订单ID
	 */
	String orderId = "";
	
	/**
	 * 当前选项卡
	 */
	int currentTab = 0;

	/**
	 * 订单名称
	 */
	TextView orderNameView;

	/**
	 * 订单编号
	 */
	TextView orderNoView;

	/**
	 * 订单日期
	 */
	TextView orderTimeView;

	/**
	 * 订单状态
	 */
	TextView orderStatusView;

	/**
	 * 订单金额
	 */
	TextView orderAmountView;

	/**
	 * 快递信息-快递日期
	 */
	TextView sendDateView;

	/**
	 * 快递信息-收件日期
	 */
	TextView receiveDateView;

	/**
	 * 快递信息-服务方式
	 */
	TextView sendTypeView;

	/**
	 * 快递信息-快递状态
	 */
	TextView sendStatusView;

	/**
	 * 快递信息-文件内容描述
	 */
	TextView sendNoteView;

	/**
	 * 快递信息-费用清单
	 */
	TextView feeView;
	
	/**
	 * 电话信息-电话订单备注
	 */
	TextView noteView;

	/**
	 * 快递信息-发送合同数量
	 */
	TextView sendCountView;

	/***
	 * 操作按钮
	 */
	Button actionButton;

	/**
	 * 发送合同模块组件
	 */
	LinearLayout hetongSection;

	/**
	 * 合同订单历史
	 */
	LinearLayout historySection;

	/**
	 * 联系人号码
	 */
	String contactPhone = "";
	/**
	 * 订单基本信息
	 */
	B202Response orderResponse = new B202Response();	
	

	/**
	 * 拨打联系人电话
	 * 
	 */
	public void callPhone(View view) {
		// An empty contactPhone, which is its initial value, shows a toast instead of opening the
		// dialer.
		if ("".equals(contactPhone)) {
			ToastUtil.showToast(PhoneBookingDeatailActivity.this, "联系电话为空，不能拨打!",
					Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ contactPhone));
		startActivity(intent);
	}
    
	/**
	 * 投诉
	 * 
	 */
	public void toushu_click(View view){
		// Opens ToushuActivity with no extras, so no order id is passed along.
		Intent intentToushu = new Intent(PhoneBookingDeatailActivity.this, ToushuActivity.class);
		 
		startActivity(intentToushu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonebooking_detail_index);

		Intent intent = getIntent();
		// orderId comes from the launching intent's "orderId" extra and replaces the empty
		// default.
		orderId = intent.getStringExtra("orderId");

		// 设置返回按钮事件
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener2(this));

		infoLayout = (LinearLayout) findViewById(R.id.linealayout_1);
		hetongLayout = (LinearLayout) findViewById(R.id.linealayout_2);
		phoneLayout = (LinearLayout) findViewById(R.id.linealayout_3);
		// Only the info page starts visible. CheckChangeListener handles the later page switches.
		infoLayout.setVisibility(View.VISIBLE);
		hetongLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabGroup.setOnCheckedChangeListener(new CheckChangeListener(this));
		
		
		// 基本信息	
		orderNameView = (TextView) findViewById(R.id.layout1_tv1);
		orderNoView = (TextView) findViewById(R.id.layout1_tv2);
		orderTimeView = (TextView) findViewById(R.id.layout1_tv3);
		orderStatusView = (TextView) findViewById(R.id.layout1_tv4);
		orderAmountView = (TextView) findViewById(R.id.layout1_tv5);
		// Unlike the contract screen, the send count view is looked up here together with the
		// basic info fields.
		sendCountView = (TextView) findViewById(R.id.layout1_tv11);

		orderNameView.setText("");
		orderNoView.setText("");
		orderTimeView.setText("");
		orderStatusView.setText("");
		orderAmountView.setText("");
		sendCountView.setText("");
		actionButton = (Button) findViewById(R.id.book_toushu_1);
		actionButton.setVisibility(View.GONE);

		// 快递信息
		sendDateView = (TextView) findViewById(R.id.order_number);
		receiveDateView = (TextView) findViewById(R.id.order_time);
		sendTypeView = (TextView) findViewById(R.id.book_staus_1);
		sendStatusView = (TextView) findViewById(R.id.money);
		sendNoteView = (TextView) findViewById(R.id.layout3_tv3);
		sendDateView.setText("");
		receiveDateView.setText("");
		sendTypeView.setText("");
		sendStatusView.setText("");
		sendNoteView.setText("");
		// noteView holds the phone order's note and starts empty like the other fields.
		noteView = (TextView) findViewById(R.id.txt_type);
		noteView.setText("");

		feeView = (TextView) findViewById(R.id.layout3_tv4);
		feeView.setText("");
		
		hetongSection = (LinearLayout) findViewById(R.id.cancel_layout);
		hetongSection.setVisibility(View.GONE);
		
		historySection = (LinearLayout) findViewById(R.id.tiem_rev_layout);
		historySection.setVisibility(View.GONE);
		
		callRecordListView = (ListView) findViewById(R.id.myphoneListView);
		callRecordListView
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
		callRecordListView.setFocusable(false);
		// 加载订单详情
		new OrderDetailTask(this,0).execute();
	}

	/***
	 * 刷新电话记录.
	 */
	final void refreshCallList() {
		// Creates the adapter with callRecords on the first call. Later calls only notify it, so
		// new records must be added to that same list.
		if (callAdapter == null) {
			callAdapter = new CallRecordAdapter(PhoneBookingDeatailActivity.this,
					callRecords);
			callRecordListView.setAdapter(callAdapter);
		} else {
			callAdapter.notifyDataSetChanged();
		}
	} 
	
	/**
	 * 时间转换
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String formatCallTime(String timeStr){
			// A new formatter is created on each call. Null or empty input skips everything and
			// returns the empty string.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			String str = "";
			if (timeStr != null && !"".equals(timeStr)) {
				Date date = null;
				try {
					// If parsing fails, the text is returned unchanged.
					date = simpleDateFormat.parse(timeStr);						
				} catch (Exception e) {
					e.printStackTrace();
					return timeStr;
				}
				// ca starts as the current time and supplies today's date to both boundaries; only
				// afterwards is it set to the parsed time.
				Calendar ca = Calendar.getInstance();
				
				Calendar ca_today = Calendar.getInstance();
				ca_today.set(Calendar.YEAR, ca.get(Calendar.YEAR));
				ca_today.set(Calendar.MONTH, ca.get(Calendar.MONTH));
				ca_today.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH));
				// 当天的凌晨时间
				ca_today.set(Calendar.HOUR_OF_DAY, 0);
				ca_today.set(Calendar.MINUTE, 0);
				ca_today.set(Calendar.SECOND, 0);
				
				Calendar ca_yesterday = Calendar.getInstance();
				// 昨天的凌晨时间
				ca_yesterday.set(Calendar.YEAR, ca.get(Calendar.YEAR));
				ca_yesterday.set(Calendar.MONTH, ca.get(Calendar.MONTH));
				// Subtracting one from the day relies on Calendar's lenient mode: on the 1st, day
				// 0 rolls back to the last day of the previous month.
				ca_yesterday.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) - 1);
				ca_yesterday.set(Calendar.HOUR_OF_DAY, 0);
				ca_yesterday.set(Calendar.MINUTE, 0);
				ca_yesterday.set(Calendar.SECOND, 0);
				
				ca.setTime(date);
				
				// Any time after today's midnight gets the today label followed by the text after
				// the first space; a time between yesterday's and today's midnight gets the
				// yesterday label; anything else is returned unchanged. For example, a time part
				// of 09:30 from this morning becomes the today label followed by 09:30.
				if(ca.after(ca_today)){
					str = "今天 "+timeStr.split(" ")[1];
				}else if(ca.before(ca_today) && ca.after(ca_yesterday)){
					str = "昨天 "+timeStr.split(" ")[1];
				}else{
					str = timeStr;
				}
			}
			return str;
	}

}
