/*
 * Shows the lawyer's balances and withdrawal history and lets the user request a withdrawal.
 * onCreate blanks the balance views and starts MoneyLoadTask with mode 0, passing this activity.
 * refreshWithdrawList attaches WithdrawRecordAdapter to withdrawRecords on first use and
 * afterwards only notifies it. clikcMoney reads the withdrawable balance back from its view,
 * requires at least 100, and opens a confirmation dialog.
 */
package com.quadano.activity.book;

import com.quadano.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.app.bean.LawyerWithdrawBean;
import com.quadano.activity.BaseActivity;
import com.quadano.component.widget.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class MoneyActivity extends BaseActivity {

	/***
	 * 返回按钮
	 */
	private Button backButton;

	/***
	 * 提现列表
	 */
	private ListView withdrawListView;

	/**
	 * 提现记录数据
	 */
	List<LawyerWithdrawBean> withdrawRecords = new ArrayList<LawyerWithdrawBean>();

	/**
	 * 提现列表数据适配器
	 */
	private WithdrawRecordAdapter withdrawAdapter = null;

	/***
	 * 余额
	 */
	TextView withdrawBalanceView;

	/***
	 * 余额
	 */
	TextView balanceView;

	/***
	 * 提示信息
	 */
	TextView hintView;

	/**
	 * 提现金额
	 */
	double withdrawAmount = 0;

	/**
	 * 分页起始页
	 */
	int pageIndex = 1;

	/**
	 * 每页显示数量
	 */
	int pageSize = 5000;

	/***
	 * 空布局
	 */
	LinearLayout emptyLayout;

	/***
	 * 提现确认
	 * 
	 * @param view
	 */
	public void clikcMoney(View view) {
		// The balance is read from the view's text. Empty text means nothing has been loaded,
		// which is also the state right after onCreate.
		String moneyStr = "" + withdrawBalanceView.getText();
		if("".equals(moneyStr)){
			ToastUtil.showToast(MoneyActivity.this, "没有余额可以提现!", Toast.LENGTH_SHORT);
			return;
		}
		// The 元 suffix is removed before parsing. For example, "250.5元" parses to 250.5 and
		// continues, while "80元" gives 80 and stops with the under-100 toast.
		moneyStr = moneyStr.replace("元", "");
		try{
			withdrawAmount = Double.parseDouble(moneyStr);
			if(withdrawAmount<100){
				ToastUtil.showToast(MoneyActivity.this, "不满100元不可以提现!", Toast.LENGTH_SHORT);
				return;
			}
		}catch(Exception e){
			// Text that does not parse resets withdrawAmount to 0 and returns without any message.
			withdrawAmount = 0;
			return;
		}
		
		
		// Reached only with a parsed amount of 100 or more, which stays in withdrawAmount.
		DialogFactory dialogFactory = new DialogFactory();
		int dialogResourceId = R.layout.duowen_getmoney_dialog;
		int gravity = 0;
		final Dialog dialog = dialogFactory.createDialog(this, dialogResourceId,
				gravity);
		Button btn_money_cancel = (Button) dialog.findViewById(R.id.dialog_clk1);
		Button btn_money_positive = (Button) dialog.findViewById(R.id.dialog_clk2);
		
		TextView accountNameView = (TextView) dialog.findViewById(R.id.tv1);
		TextView accountNoView = (TextView) dialog.findViewById(R.id.tv2);
		TextView bankNameView = (TextView) dialog.findViewById(R.id.tv3);
		TextView amountView = (TextView) dialog.findViewById(R.id.tv4);
		
		btn_money_cancel.setOnClickListener(new DismissClickListener(this, dialog));
		
		// The dialog's account name, account number, bank and amount views are handed to
		// WithdrawClickListener together with the dialog.
		btn_money_positive.setOnClickListener(new WithdrawClickListener(this,
				accountNameView, accountNoView, bankNameView, amountView, dialog));
		
		dialog.show();
	}

	/**
	 * 绑定提现记录列表
	 */
	final void refreshWithdrawList() {
		// Creates the adapter with withdrawRecords on the first call. Later calls only notify it,
		// so updates must go into that same list.
		if (withdrawAdapter == null) {
			withdrawAdapter = new WithdrawRecordAdapter(MoneyActivity.this,
					withdrawRecords);
			withdrawListView.setAdapter(withdrawAdapter);
		} else {
			withdrawAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duowen_moeny);
		// 设置返回按钮事件
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new MoneyBackClickListener(this));

		// 设置组件
		withdrawListView = (ListView) findViewById(R.id.myListView);
		withdrawListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		withdrawListView.setFocusable(false); 
		
		balanceView = (TextView) findViewById(R.id.revMoney);
		withdrawBalanceView = (TextView) findViewById(R.id.hasMoeny);
		hintView = (TextView) findViewById(R.id.tvRealityMoney);
		
		// All three views start empty, so a tap on withdraw before MoneyLoadTask fills them shows
		// the no-balance toast.
		balanceView.setText("");
		withdrawBalanceView.setText("");
		hintView.setText("");
		
		/** 提现记录为空时的布局 */
		emptyLayout = (LinearLayout) findViewById(R.id.llShowDetails);
		
		// 加载
		new MoneyLoadTask(this,0).execute();
	}

}
