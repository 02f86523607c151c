/*
 * Shows one order's case-entrustment screen, with service-info, charge and schedule fragments
 * stacked in one frame and switched by a radio group. onCreate reads the "orderId" extra, starts
 * OrderFetchTask with a Handler backed by EntrustMessageCallback, and shows a loading dialog.
 * initViews sets the title, adds the three fragments and binds the tab listener.
 */
package com.quadano.activity.book;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;

public class EntrustActivity extends BaseFragmentActivity {

	private TextView titleView;
	private RadioGroup tabGroup;

	FragmentManager fragmentManager;
	EntrustServeInfoFragment serveInfoFragment;
	EntrustChargeFragment chargeFragment;
	EntrustScheduleFragment scheduleFragment;
	Fragment currentFragment;

	private String orderId;

	private Handler handler = new Handler(new EntrustMessageCallback(this));

	final void initViews() {
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText("案件委托");
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// 获得Fragment管理器
		fragmentManager = getSupportFragmentManager();

		// 操作Fragment
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// All three fragments are added in one transaction, with charges and schedule hidden. As a
		// result only service info is visible after commit, which matches currentFragment.
		serveInfoFragment = new EntrustServeInfoFragment();
		transaction.add(R.id.entrust_frame_layout, serveInfoFragment,
				"eServeInfoFragment");

		chargeFragment = new EntrustChargeFragment();
		transaction.add(R.id.entrust_frame_layout, chargeFragment,
				"eChargeFragment");
		transaction.hide(chargeFragment);

		scheduleFragment = new EntrustScheduleFragment();
		transaction.add(R.id.entrust_frame_layout, scheduleFragment,
				"eScheduleFragment");
		transaction.hide(scheduleFragment);

		transaction.commit();

		// 初始当前的Fragment
		currentFragment = serveInfoFragment;

		// Tab changes go to EntrustTabListener, which is given this activity.
		bindTabListener();
	}

	private void bindTabListener() {
		this.tabGroup
				.setOnCheckedChangeListener(new EntrustTabListener(this));
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_entrust);
		if (getIntent() != null) {
			// orderId stays null when the extra is absent and is passed to OrderFetchTask as is.
			orderId = getIntent().getStringExtra("orderId");
		}
		new OrderFetchTask(this, handler, orderId).execute();

		// 显示等待框
		new LoadingDialog().updateLoadingDialog("", 1, this);
	}

}
