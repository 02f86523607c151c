/*
 * A search screen for cases. Tapping the search icon starts CaseSearchTask with the trimmed query
 * and resultHandler, and shows a loading dialog. resultHandler wraps a SearchCaseMessageHandler
 * that holds this activity. refreshList copies the cases field into the adapter, replacing all of
 * its rows.
 */
package com.quadano.activity.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.syneno.app.bean.LawyerCaseBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.activity.book.LoadingDialog;
import com.quadano.component.widget.RefreshListView;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class SearchCaseDataActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView searchButton;
	private RefreshListView listView;
	private ClearEditText searchEdit;
	private QuickAdapter<LawyerCaseBean> adapter;
	/**
	 * Starts as null, so the adapter is built before any results exist.
	 */
	List<LawyerCaseBean> cases = null;
	private Handler resultHandler = new Handler(new SearchCaseMessageHandler(
			this));


	private void initViews() {
		listView = (RefreshListView) findViewById(R.id.listView1);
		searchButton = (ImageView) findViewById(R.id.searchBtn);
		searchEdit = (ClearEditText) findViewById(R.id.edt_text);
		// The shared layout's confirm button is hidden on this screen.
		findViewById(R.id.confirm_btn).setVisibility(View.GONE);

		adapter = new SearchCaseAdapter(this, this,
				R.layout.case_select_item, cases);

		listView.setAdapter(adapter);

		bindListeners();

	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
		listView.setOnItemClickListener(new SearchCaseItemClickListener(this));
	}

	private void searchCases() {
		String query = searchEdit.getText().toString().trim();
		CaseSearchTask caseTask = new CaseSearchTask(this, resultHandler,
				query, "");
		caseTask.execute();
		LoadingDialog ld = new LoadingDialog();
		ld.updateLoadingDialog("", 1, this);
	}

	final void refreshList() {
		if (adapter != null) {
			// replaceAll swaps in the whole cases list, so each search result replaces the
			// previous rows.
			adapter.replaceAll(cases);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 处理按钮事件
	 * 
	 * @param v
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.searchBtn:
			searchCases();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_case); 
		initViews();
	}

}
