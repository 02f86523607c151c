/*
 * Lists case income entries as string maps in a ListView, loading them on a background thread
 * through CaseListLoader whenever the screen resumes. Before the loader runs, a cancellable
 * progress dialog is shown and the loading flag is set; the loader receives this activity and the
 * handler. refreshAdapter builds the adapter on first use and afterwards only notifies it, so
 * setting adapter to null forces a fresh binding to the current items list.
 */
package com.quadano.activity.index;

import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.adapter.MapListAdapter;
import com.quadano.component.loader.CaseListLoader;
import com.quadano.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseIncomeListActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backButton;
	TextView titleView;
	ListView listView;
	private LocalActivityManager activityManager = null;
	/**
	 * Replaced, not cleared, when a reload recreates the adapter, so any adapter built afterwards
	 * wraps the new list.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	private MapListAdapter adapter = null;
	int pageIndex = 1, pageNum = 1;
	/**
	 * Blocks overlapping loads; it is set in fetchData and nothing in this class resets it.
	 */
	boolean loading;
	ProgressDialog progressDialog = null;
	Handler handler = new CaseIncomeHandler(this);

	/**
	 * 刷新数据适配器内容
	 */
	final void refreshAdapter() {
		// A null adapter, as left by fetchData when recreating, makes this call build a new
		// adapter around the current items and attach the click listener again.
		if (adapter == null) {
			adapter = new MapListAdapter(this, items);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new CaseIncomeItemClickListener(
					this, 0));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void startLoad(int pageStart, int pageEnd, boolean recreateAdapter) {
		// While a load is marked as running, no dialog is shown and nothing is started.
		if (!loading) {
			progressDialog = ProgressDialog
					.show(this,
							null,
							getResources().getString(
									R.string.processing_query_info));
			progressDialog.setCancelable(true);
			fetchData(pageStart, pageEnd, recreateAdapter);
		}
	}

	private void loadPage(int pageEnd, boolean recreateAdapter) {
		startLoad(1, pageEnd, recreateAdapter);
	}

	private void fetchData(int pageStart, int pageEnd, boolean recreateAdapter) {
		if (loading) {
			return;
		}
		loading = true;
		// The old list is swapped for an empty one before the loader starts, so results land in a
		// list no adapter wraps yet.
		if (recreateAdapter) {
			adapter = null;
			items = new ArrayList<Map<String, String>>();
		}
		BackgroundExecutor.execute(new CaseListLoader(this, handler, pageStart,
				pageEnd));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_list);
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.comm_list_title);
		listView = (ListView) findViewById(R.id.comm_list_view);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loading) {
			// Reloads from row 1 to pageIndex * 10, for example rows 1 to 10 while pageIndex is 1,
			// and discards the current list first.
			loadPage(pageIndex * 10, true);
		}
	}
}
