package com.quadano.activity.index;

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

/**
 * Search screen with a form panel and a result panel, only one visible at a time. Results fill
 * resultRows, shown through a SimpleAdapter built on first use.
 */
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
	 * True until the first results arrive. It tells showSearchResults to build the adapter instead
	 * of just notifying it.
	 */
	private boolean listReady = false;
	private int sortMode = 3;
	private float scrollOffset = 0.0F;
	private int pageOffset = 0;

	/**
	 * Fills the list from a response map with "moneySum" and "rows". Rows are cleared only when
	 * new rows arrive, so an empty result keeps the previous list and only shows a toast.
	 */
	void showSearchResults(Map<String, Object> searchResult) {
		List caseList = null;
		String totalAmount = null;
		int totalAmountNum = 0;
		int total = 0;
		// A missing or non-integer moneySum leaves totalAmountNum at 0, since concatenation turns
		// null into the text "null", which parseInt rejects.
		try {
			totalAmount = searchResult.get("moneySum") + "";
			totalAmountNum = Integer.parseInt(totalAmount);
		} catch (Exception e) {
		}
		caseList = (List) searchResult.get("rows");
		if ((caseList != null) && (caseList.size() > 0)) {
			// Used as a flag: 0 means nothing found, 1 means rows were loaded.
			total = 1;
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
			Toast.makeText(this, "抱歉，没有查到数据。", 1).show();
			break;
		case 1:
			resultSummaryView.setText(Html.fromHtml("共查询到<font color=\"#ff0000\">" + caseList.size() + "条</font>记录,总共已收<font color=\"#ff0000\">" + totalAmountNum + "元</font>。"));
			// The first result builds and attaches the adapter. Later ones only notify it, since
			// it wraps the same resultRows list.
			if (this.listReady)
				setupResultAdapter();
			else
				resultAdapter.notifyDataSetChanged();
			setResultVisible(true);
		}
	}

	/**
	 * 8 is View.GONE and 0 is View.VISIBLE.
	 */
	void setResultVisible(boolean paramBoolean) {
		if (paramBoolean) {
			this.formContainer.setVisibility(8);
			this.resultContainer.setVisibility(0);
			return;
		}
		this.formContainer.setVisibility(0);
		this.resultContainer.setVisibility(8);
	}

	private void setupResultAdapter() {
		// The key and view-id arrays pair up by position, so both must keep the same length and
		// order.
		this.resultAdapter = new SimpleAdapter(this, this.resultRows, 2130903139, new String[] { "main_client_name", "main_client_phone", "only_date", "only_hour_minute", "title" }, new int[] { 2131165603, 2131165647, 2131165604, 2131165649, 2131165648 });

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
		setContentView(2130903110);

		expandToggleView = ((TextView) findViewById(2131165744));

		resultList = ((ListView) findViewById(2131165584));
		// 2 is OVER_SCROLL_NEVER.
		resultList.setOverScrollMode(2);
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		View headerView = inflater.inflate(2130903198, null);
		// Headers and footer are added before any adapter is set, which older ListView versions
		// require.
		resultList.addHeaderView(headerView);
		View headerView2 = inflater.inflate(2130903190, null);
		resultList.addHeaderView(headerView2);
		View footerView = inflater.inflate(2130903197, null);
		resultList.addFooterView(footerView);
		advancedSearchButton = ((Button) findViewById(2131165206));
		clearSearchButton = ((Button) findViewById(2131165751));
		loadMoreButton = ((Button) footerView.findViewById(2131165364));
		// The load-more footer button starts hidden.
		loadMoreButton.setVisibility(8);
		resultSummaryView = ((TextView) headerView2.findViewById(2131165754));
		resultRows = new ArrayList<HashMap<String, String>>();
		searchPanel = ((LinearLayout) findViewById(2131165745));
		keywordEdit = ((ClearEditText) findViewById(2131165742));
		amountEdit = ((ClearEditText) findViewById(2131165743));
		searchButton = ((Button) findViewById(2131165750));
		formContainer = ((FrameLayout) findViewById(2131165741));
		resultContainer = ((FrameLayout) findViewById(2131165740));

		sortByDateButton = ((Button) findViewById(2131165746));
		sortByDateButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByDateButton));
		sortByMoneyButton = ((Button) findViewById(2131165747));
		sortByMoneyButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByMoneyButton));
		sortByNameButton = ((Button) findViewById(2131165748));
		sortByNameButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, sortByNameButton));
		resetButton = ((Button) findViewById(2131165749));
		resetButton.setOnClickListener(new com.quadano.component.widget.DatePickerLauncher(this, resetButton));

		regionSpinner = ((Spinner) findViewById(2131165216));
		districtSpinner = ((Spinner) findViewById(2131165217));
		new com.quadano.component.widget.DoubleSpinnerHelper(this, this.regionSpinner, this.districtSpinner, 2131099652, 2131099653);
		// The second spinner starts disabled.
		districtSpinner.setEnabled(false);

		expandToggleView.setOnClickListener(new SearchPanelToggleListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		advancedSearchButton.setOnClickListener(new ClearSearchClickListener(this));
		clearSearchButton.setOnClickListener(new CloseClickListener(this));
		loadMoreButton.setOnClickListener(new PageNextClickListener(this));

		// Set last so the first search result creates the adapter.
		this.listReady = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
