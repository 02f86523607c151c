/*
 * Hosts a case search form and a result list that take turns on screen. A click on the search
 * button builds the search parameters and starts a search task. showSearchResults turns a returned
 * map into display rows, updates the summary header and swaps the form for the results. The result
 * rows list is created once and kept as the adapter's backing list, so later searches clear and
 * refill it and then only notify the adapter.
 */
package com.quadano.activity.index;

import com.quadano.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.model.more.CaseListSearchParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseFragmentActivity {

	int currentPage = 1;

	LinearLayout searchPanel;

	TextView expandToggleView = null;
	ClearEditText keywordEdit;
	ClearEditText amountEdit;
	Button searchButton;

	Button sortByDateButton;
	Button sortByMoneyButton;
	Button sortByNameButton;
	Button resetButton;

	Spinner regionSpinner;
	Spinner districtSpinner;

	private FrameLayout formContainer;
	private FrameLayout resultContainer;

	private TextView resultSummaryView;
	private SimpleAdapter resultAdapter;
	List<HashMap<String, String>> resultRows;
	ListView resultList;

	CaseListSearchParam searchParam;

	private Button advancedSearchButton;
	private Button clearSearchButton;
	private Button loadMoreButton;

	/**
	 * True from the end of onCreate until the first result set builds the adapter; after that,
	 * results reuse that adapter.
	 */
	private boolean listReady = false;
	private int sortMode = 3;
	private float scrollOffset = 0.0F;
	private int pageOffset = 0;

	/**
	 * Expects moneySum and rows keys in searchResult. For each row, case_id, mainContact,
	 * create_date, caseMoney and tel are copied into string maps keyed for the adapter.
	 */
	void showSearchResults(Map<String, Object> searchResult) {
		List caseList = null;
		String totalAmount = null;
		int totalAmountNum = 0;
		int total = 0;
		try {
			totalAmount = searchResult.get("moneySum") + "";
			// A missing moneySum becomes the string "null", and a decimal such as "12.5" fails
			// parseInt; either way the catch leaves the total at 0.
			totalAmountNum = Integer.parseInt(totalAmount);
		} catch (Exception e) {
		}
		caseList = (List) searchResult.get("rows");
		if ((caseList != null) && (caseList.size() > 0)) {
			total = 1;
			// Rows are replaced rather than appended, so each result set shows alone.
			resultRows.clear();

			Iterator iter = caseList.iterator();
			while (iter.hasNext()) {
				Map row = (Map) iter.next();
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("case_key", (String) row.get("case_id"));
				item.put("main_client_name", (String) row.get("mainContact"));
				item.put("only_date", com.quadano.util.DateUtil.formatDate((String) row.get("create_date"), "yyyy-MM-dd"));
				item.put("only_hour_minute", com.quadano.util.DateUtil.formatDate((String) row.get("create_date"), "HH:mm"));
				item.put("title", "已收" + (String) row.get("caseMoney") + "元");
				item.put("main_client_phone", (String) row.get("tel"));

				resultRows.add(item);
			}
		}
		switch (total) {
		case 0:
			// With no rows, the form and any earlier results stay as they were. 1 is the long
			// toast length.
			Toast.makeText(this, "抱歉，没有查到数据。", 1).show();
			break;
		case 1:
			// Example: three rows with moneySum "1500" read 共查询到3条记录,总共已收1500元。 with the numbers
			// in red. The count is this result's row count.
			resultSummaryView.setText(Html.fromHtml("共查询到<font color=\"#ff0000\">" + caseList.size() + "条</font>记录,总共已收<font color=\"#ff0000\">" + totalAmountNum + "元</font>。"));
			if (this.listReady)
				setupResultAdapter();
			else
				resultAdapter.notifyDataSetChanged();
			setResultVisible(true);
		}
	}

	void setResultVisible(boolean showResult) {
		if (showResult) {
			// 8 is GONE and 0 is VISIBLE, so exactly one of the form and the results is shown.
			this.formContainer.setVisibility(8);
			this.resultContainer.setVisibility(0);
			return;
		}
		this.formContainer.setVisibility(0);
		this.resultContainer.setVisibility(8);
	}

	private void setupResultAdapter() {
		// The key array and the view id array pair up by position, so reordering one without the
		// other puts fields in the wrong views.
		this.resultAdapter = new SimpleAdapter(this, this.resultRows, R.layout.case_list_item_search, new String[] { "main_client_name", "main_client_phone", "only_date", "only_hour_minute", "title" }, new int[] { R.id.clientName, R.id.casePhone, R.id.caseDate, R.id.caseTime, R.id.caseSummary });

		this.resultList.setAdapter(this.resultAdapter);
		this.resultList.setOnItemClickListener(new ResultItemClickListener(this));

		this.listReady = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		expandToggleView = ((TextView) findViewById(R.id.search_super_btn));

		resultList = ((ListView) findViewById(R.id.case_list_view));
		// 2 is OVER_SCROLL_NEVER.
		resultList.setOverScrollMode(2);
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		View headerView = inflater.inflate(R.layout.fragment_space, null);
		// Both headers go in before any adapter is set, which older Android releases require. They
		// also shift every click position in the list by two.
		resultList.addHeaderView(headerView);
		View headerView2 = inflater.inflate(R.layout.flagment_search_summary, null);
		resultList.addHeaderView(headerView2);
		View footerView = inflater.inflate(R.layout.fragment_more_case, null);
		resultList.addFooterView(footerView);
		advancedSearchButton = ((Button) findViewById(R.id.btn_back));
		clearSearchButton = ((Button) findViewById(R.id.btn_back_1));
		loadMoreButton = ((Button) footerView.findViewById(R.id.btn_load_more));
		// The load-more footer stays in the list but starts hidden.
		loadMoreButton.setVisibility(8);
		resultSummaryView = ((TextView) headerView2.findViewById(R.id.retSummary));
		resultRows = new ArrayList<HashMap<String, String>>();
		searchPanel = ((LinearLayout) findViewById(R.id.search_more_layout));
		keywordEdit = ((ClearEditText) findViewById(R.id.search_client_text));
		amountEdit = ((ClearEditText) findViewById(R.id.txtReason));
		searchButton = ((Button) findViewById(R.id.case_list_search_btn));
		formContainer = ((FrameLayout) findViewById(R.id.case_search_param_layout));
		resultContainer = ((FrameLayout) findViewById(R.id.case_search_result_layout));

		sortByDateButton = ((Button) findViewById(R.id.involved_begin_date_btn));
		// Each of these four buttons gets its own DatePickerLauncher built with the button itself,
		// whatever its field name says.
		sortByDateButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByDateButton));
		sortByMoneyButton = ((Button) findViewById(R.id.involved_end_date_btn));
		sortByMoneyButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByMoneyButton));
		sortByNameButton = ((Button) findViewById(R.id.sign_begin_date_btn));
		sortByNameButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByNameButton));
		resetButton = ((Button) findViewById(R.id.sign_end_date_btn));
		resetButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, resetButton));

		regionSpinner = ((Spinner) findViewById(R.id.caseBase_spin_bussArea1));
		districtSpinner = ((Spinner) findViewById(R.id.caseBase_spin_bussArea2));
		new com.quadano.component.widget.DoubleSpinnerHelper(this, this.regionSpinner, this.districtSpinner, R.array.bussinessArea1, R.array.bussinessArea2);
		districtSpinner.setEnabled(false);

		expandToggleView.setOnClickListener(new SearchPanelToggleListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		advancedSearchButton.setOnClickListener(new ClearSearchClickListener(this));
		clearSearchButton.setOnClickListener(new CloseClickListener(this));
		loadMoreButton.setOnClickListener(new PageNextClickListener(this));

		// Set last, so the first result set builds the adapter rather than notifying an adapter
		// that does not exist yet.
		this.listReady = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
