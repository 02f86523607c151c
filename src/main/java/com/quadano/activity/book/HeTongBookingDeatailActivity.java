/*
 * Shows a contract order's detail on three pages switched by a radio group: basic info, a contract
 * page with a pull-to-refresh file list, and a phone page. onCreate looks up and blanks every
 * view, hides the contract and history sections, then starts LoadBookingDetailTask with mode 0.
 * Pull-to-refresh and any return from the send-contract screen start the task again with mode 1.
 * The task and BookingDetailHandler receive this activity, whose package-visible fields they can
 * reach, and refreshFileList attaches the file adapter on first use.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.FileRecordBean;
import com.syneno.app.bean.b.B202Response;
import com.quadano.activity.BaseActivity;
import com.quadano.component.widget.DialogFactory;
import com.quadano.component.waterdroplistview.OnRefreshListener;
import com.quadano.component.waterdroplistview.WaterDropListView;

import java.util.ArrayList;
import java.util.List;

public class HeTongBookingDeatailActivity extends BaseActivity implements OnRefreshListener{

	/***
	 * 返回按钮
	 */
	private Button backButton;

	/**
	 * 文件列表组件
	 */
	WaterDropListView recordListView;

	/**
	 * 文件列表数据
	 */
	List<FileRecordBean> fileRecords = new ArrayList<FileRecordBean>();

	/**
	 * 文件列表数据适配器
	 */
	private FileRecordAdapter fileAdapter = null;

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
	 * 发送合同提示框
	 */
	Dialog helpDialog;
	
	/**
	 * 合同订单操作
	 */
	LinearLayout bottomLayout;
	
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
	
	//消息处理
	Handler handler = new BookingDetailHandler(this);
	
	/**
	 * 拨打联系人电话
	 * 
	 */
	public void callPhone(View view) {
		// An empty contactPhone, which is its initial value, shows a toast instead of opening the
		// dialer.
		if("".equals(contactPhone)){
			ToastUtil.showToast(HeTongBookingDeatailActivity.this, "联系电话为空，不能拨打!", Toast.LENGTH_SHORT);
			return;
		}
		// The dialer opens with the number filled in, and the user places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ contactPhone));
		startActivity(intent);
	}
	
	/***
	 * 发送合同按钮
	 * 
	 * @param view
	 */
	public void addHetong(View view) {
		// Switches to the contract page before the first send-contract step opens, so that page is
		// showing when this activity returns.
		infoLayout.setVisibility(View.GONE);
		hetongLayout.setVisibility(View.VISIBLE);
		phoneLayout.setVisibility(View.GONE);
		//打开发送合同填写1
		Intent sendHetong1 = new Intent(HeTongBookingDeatailActivity.this, SendHeTong1Activity.class);
		// Passes type "2" and the order id. Request code 10011 is the value onActivityResult
		// checks to reload.
		sendHetong1.putExtra("type", "2");
		sendHetong1.putExtra("orderId", orderId);
		startActivityForResult(sendHetong1,10011);
	}
	
	/**
	 * 显示发送合同说明对话框
	 * 
	 * @param view
	 */
	public void whyToSendHetong(View view) {
		// helpDialog is built once in onCreate and reused for every tap.
		helpDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hetongbooking_detail_index);
		
		Intent intent = getIntent();
		// orderId comes from the launching intent's "orderId" extra and replaces the empty
		// default. addHetong later forwards it.
		orderId = intent.getStringExtra("orderId");
		
		// 设置返回按钮事件
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		// 设置发送合同向导对话框
		DialogFactory dialogFactory = new DialogFactory();
		// The close button is looked up inside the help dialog's own layout, not the activity's.
		helpDialog = dialogFactory.createDialog(this,
				R.layout.duowen_hetongtip_dialog, 1);
		Button closeButton = (Button) helpDialog
				.findViewById(R.id.close_id);
		closeButton.setOnClickListener(new CancelClickListener(this));

		infoLayout = (LinearLayout) findViewById(R.id.linealayout_1);
		hetongLayout = (LinearLayout) findViewById(R.id.linealayout_2);
		phoneLayout = (LinearLayout) findViewById(R.id.linealayout_3);
		// Only the info page starts visible. Later page switches go through
		// OrderTypeChangeListener.
		infoLayout.setVisibility(View.VISIBLE);
		hetongLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabGroup.setOnCheckedChangeListener(new OrderTypeChangeListener(this));
		// 设置组件
		recordListView = (WaterDropListView) findViewById(R.id.waterdrop_listview);
		// Item clicks are turned off, this activity receives refresh callbacks, and load-more is
		// disabled, which is why onLoadMore is left empty.
		recordListView.setOnItemClickListener(null);
		recordListView.setWaterDropListViewListener(this);
		recordListView.setPullLoadEnable(false);
		recordListView.setDivider(null);
		recordListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//基本信息
		orderNameView = (TextView) findViewById(R.id.layout1_tv1);
		orderNoView = (TextView) findViewById(R.id.layout1_tv2);
		orderTimeView = (TextView) findViewById(R.id.layout1_tv3);
		orderStatusView = (TextView) findViewById(R.id.layout1_tv4);
		orderAmountView = (TextView) findViewById(R.id.layout1_tv5);
		
		// Every order and delivery field starts empty until the load task fills it.
		orderNameView.setText("");
		orderNoView.setText("");
		orderTimeView.setText("");
		orderStatusView.setText("");
		orderAmountView.setText("");
		actionButton = (Button) findViewById(R.id.book_toushu_1);
		actionButton.setVisibility(View.GONE);
		
		//快递信息
		sendDateView = (TextView) findViewById(R.id.order_number);
		receiveDateView = (TextView) findViewById(R.id.order_time);
		sendTypeView = (TextView) findViewById(R.id.book_staus_1);
		sendStatusView = (TextView) findViewById(R.id.money);
		sendNoteView = (TextView) findViewById(R.id.layout3_tv3);
		sendCountView = (TextView) findViewById(R.id.layout1_tv11);
		sendDateView.setText("");
		receiveDateView.setText("");
		sendTypeView.setText("");
		sendStatusView.setText("");
		sendNoteView.setText("");
		sendCountView.setText("");
		
		hetongSection = (LinearLayout) findViewById(R.id.cancel_layout);
		hetongSection.setVisibility(View.GONE);
		
		bottomLayout = (LinearLayout) findViewById(R.id.layout2_show_btn);
		//费用清单
		feeView = (TextView) findViewById(R.id.layout3_tv4);
		feeView.setText("");
		// The history and contract sections start hidden. The first load then runs with mode 0,
		// while every later refresh uses mode 1.
		historySection = (LinearLayout) findViewById(R.id.tiem_rev_layout);
		historySection.setVisibility(View.GONE);
		
		// 加载订单详情
		new LoadBookingDetailTask(this, 0).execute();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		//返回
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads whenever the send-contract screen returns, whatever its result code, so the page
		// reflects any contract just sent.
		if(10011==requestCode){
			//刷新
			new LoadBookingDetailTask(this, 1).execute();
		}
	}

	/***
	 * 刷新订单详情
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh uses the same task and mode as the return from the send-contract screen.
		new LoadBookingDetailTask(this, 1).execute();
	}

	@Override
	public void onLoadMore() {
		
	}
	//绑定文件列表数据
	final void refreshFileList() {
		// The adapter is created on the first call with fileRecords. Later calls only call
		// notifyDataSetChanged, so new data must reach it by changing that same list.
		if (fileAdapter == null) {
			fileAdapter = new FileRecordAdapter(HeTongBookingDeatailActivity.this,fileRecords);
			recordListView.setAdapter(fileAdapter);
		} else {
			fileAdapter.notifyDataSetChanged();
		}
		
	}
}
