/*
 * Lets the user search cases by client, reason, date ranges and business area, then shows the
 * matching cases in a pull-to-refresh list. The search button builds a CaseListSearchParam and
 * runs LoadCasesAsynTask, which fetches totals and one page of rows through CaseService into
 * mCaseList and returns a status code that showResult turns into the summary line, the list and
 * the swap from the parameter panel to the result panel. Loading more raises curPage and appends
 * the next page. A pull-to-refresh or a return from the case screen runs RefreshingTask, which
 * reloads every page seen so far in a single query.
 */
package com.quadano.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.cases.CaseBaseActivity;
import com.quadano.component.listview.rtpulllistview.RTPullListView;
import com.quadano.component.listview.rtpulllistview.RefreshListener;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DoubleSpinnerHelper;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.constants.fields.CaseFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.more.CaseListSearchParam;
import com.quadano.service.CaseService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity {
	TextView searchSuperShowBtn = null;
	LinearLayout searchMoresLayout;
	ClearEditText searchClientText;
	ClearEditText searchResonText;
	Button caseListSearchBtn;
	Spinner caseBase_spin_bussArea1;
	Spinner caseBase_spin_bussArea2;
	Button involved_begin_date_btn;
	Button involved_end_date_btn;
	Button sign_begin_date_btn;
	Button sign_end_date_btn;
	private CaseService caseService;

	private FrameLayout case_search_param_layout;
	private FrameLayout case_search_result_layout;
	/**
	 * Backing rows for the list adapter; each map holds the case key plus the display fields bound
	 * in fillDataToView.
	 */
	private List<HashMap<String, Object>> mCaseList;
	private SimpleAdapter mCaseListAdapter;
	private RTPullListView mCaseListView;
	private Button backBtn_1, backBtn, moreBtn;
	private TextView tipTextView;
	/**
	 * True until the first result is shown, so the adapter and list listeners are created exactly
	 * once.
	 */
	private boolean onlyOneInitView = false;
	/**
	 * Number of list positions ahead of the first case row; subtracted from a clicked position to
	 * index mCaseList.
	 */
	private int headerViewCount = 3;
	/**
	 * Built by the search button and reused by later page loads and refreshes, so they keep the
	 * same filters.
	 */
	private CaseListSearchParam caseListSearchParam;
	/**
	 * Highest page loaded so far, starting at 1; it also decides whether totals are recomputed and
	 * how many rows a refresh reloads.
	 */
	private int curPage = 1;
	/**
	 * Totals for the current filters, filled on a background thread and read by showResult for the
	 * summary line.
	 */
	private float totalPrice = 0;
	private int totalRows = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		searchSuperShowBtn = (TextView) findViewById(R.id.search_super_btn);
		caseService = new CaseService(this);

		mCaseListView = (RTPullListView) findViewById(R.id.case_list_view);

		// 第一个空白
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View spaceView = inflater.inflate(R.layout.fragment_space, null);
		// Header views must be added before setAdapter in fillDataToView, or the list will not
		// show them.
		mCaseListView.addHeaderView(spaceView);

		// 第二个搜索头：显示搜索条件统计汇总
		View casesSummary = inflater.inflate(R.layout.flagment_search_summary, null);
		mCaseListView.addHeaderView(casesSummary);
		// 底部：加载更多
		View moreView = inflater.inflate(R.layout.fragment_more_case, null);
		mCaseListView.addFooterView(moreView);

		backBtn = (Button) findViewById(R.id.btn_back);
		backBtn_1 = (Button) findViewById(R.id.btn_back_1);

		moreBtn = (Button) moreView.findViewById(R.id.btn_load_more);
		tipTextView = (TextView) casesSummary.findViewById(R.id.retSummary);

		mCaseList = new ArrayList<HashMap<String, Object>>();
		searchMoresLayout = (LinearLayout) findViewById(R.id.search_more_layout);

		searchClientText = (ClearEditText) findViewById(R.id.search_client_text);
		searchResonText = (ClearEditText) findViewById(R.id.txtReason);
		caseListSearchBtn = (Button) findViewById(R.id.case_list_search_btn);
		case_search_param_layout = (FrameLayout) findViewById(R.id.case_search_param_layout);
		case_search_result_layout = (FrameLayout) findViewById(R.id.case_search_result_layout);

		involved_begin_date_btn = (Button) findViewById(R.id.involved_begin_date_btn);
		involved_begin_date_btn
				.setOnClickListener(new DatePickerLauncher(this, involved_begin_date_btn));
		involved_end_date_btn = (Button) findViewById(R.id.involved_end_date_btn);
		involved_end_date_btn
				.setOnClickListener(new DatePickerLauncher(this, involved_end_date_btn));

		sign_begin_date_btn = (Button) findViewById(R.id.sign_begin_date_btn);
		sign_begin_date_btn.setOnClickListener(new DatePickerLauncher(this, sign_begin_date_btn));

		sign_end_date_btn = (Button) findViewById(R.id.sign_end_date_btn);
		sign_end_date_btn.setOnClickListener(new DatePickerLauncher(this, sign_end_date_btn));

		caseBase_spin_bussArea1 = (Spinner) findViewById(R.id.caseBase_spin_bussArea1);
		caseBase_spin_bussArea2 = (Spinner) findViewById(R.id.caseBase_spin_bussArea2);

		DoubleSpinnerHelper doubleSpinnerHelper = new DoubleSpinnerHelper(this, caseBase_spin_bussArea1,
				caseBase_spin_bussArea2, R.array.bussinessArea1, R.array.bussinessArea2);
		// The second-level business-area spinner starts disabled; DoubleSpinnerHelper receives
		// both spinners and both level arrays.
		caseBase_spin_bussArea2.setEnabled(false);

		searchSuperShowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the advanced filter panel and swaps the arrow icon to match.
				if (searchMoresLayout.isShown()) {
					searchMoresLayout.setVisibility(View.GONE);
					searchSuperShowBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_up, 0);
				} else {
					searchSuperShowBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_down, 0);
					searchMoresLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		caseListSearchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				caseListSearchParam = new CaseListSearchParam();

				String clientName = searchClientText.getText().toString();
				caseListSearchParam.setClientName(clientName);
				String caseReson = searchResonText.getText().toString();
				caseListSearchParam.setCaseReason(caseReson);
				String involvedBeginDate = involved_begin_date_btn.getText().toString();
				// Blank date buttons leave that bound unset; picked dates get " 00:00" appended
				// for begin bounds and " 59:59" for end bounds.
				if (!StringUtil.isNullOrBlank(involvedBeginDate)) {
					caseListSearchParam.setInvolvedBeginDate(involvedBeginDate + " 00:00");
				}
				String involvedEndDate = involved_end_date_btn.getText().toString();
				if (!StringUtil.isNullOrBlank(involvedEndDate)) {
					caseListSearchParam.setInvolvedEndDate(involvedEndDate + " 59:59");
				}
				String signBeginDate = sign_begin_date_btn.getText().toString();
				String signEndDate = sign_end_date_btn.getText().toString();
				if (!StringUtil.isNullOrBlank(signBeginDate)) {
					caseListSearchParam.setSignBeginDate(signBeginDate + " 00:00");
				}
				if (!StringUtil.isNullOrBlank(signEndDate)) {
					caseListSearchParam.setSignEndDate(signEndDate + " 59:59");
				}
				// 获取业务领域
				SpinnerFactory.SpinnerSelectedItem spinnerSelectedItem1 = (SpinnerFactory.SpinnerSelectedItem) caseBase_spin_bussArea1
						.getSelectedItem();
				// -1 is sent when a spinner has no selected item.
				int bussinessArea1 = -1;
				if (spinnerSelectedItem1 != null) {
					bussinessArea1 = spinnerSelectedItem1.getId();
				}
				SpinnerFactory.SpinnerSelectedItem spinnerSelectedItem2 = (SpinnerFactory.SpinnerSelectedItem) caseBase_spin_bussArea2
						.getSelectedItem();
				int bussinessArea2 = -1;
				if (spinnerSelectedItem2 != null) {
					bussinessArea2 = spinnerSelectedItem2.getId();
				}
				caseListSearchParam.setBusinessArea1(bussinessArea1);
				caseListSearchParam.setBusinessArea2(bussinessArea2);

				LoadCasesAsynTask loadCasesTask = new LoadCasesAsynTask();
				// A new search always requests page 1, which clears mCaseList before the rows are
				// added.
				loadCasesTask.execute(1);
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the filter panel and resets paging, so the next search starts from
				// page 1 and recomputes totals.
				showDataView(false);
				curPage = 1;
			}
		});

		backBtn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page number is raised before the task runs; rows from the new page are
				// appended to mCaseList because only page 1 clears it.
				curPage++;
				SearchActivity curObj = SearchActivity.this;
				LoadCasesAsynTask loadCasesTask = new LoadCasesAsynTask();
				loadCasesTask.execute(curPage);
			}
		});

		onlyOneInitView = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used when opening a case from the list; on RESULT_OK the shown
		// pages are reloaded.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// 刷新列表
			RefreshingTask refreshingTask = new RefreshingTask();
			refreshingTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		caseService.onDestory();
	}

	/**
	 * 切换显示数据界面
	 * 
	 * @param ifShowData
	 *            是否显示数据界面
	 */
	private void showDataView(boolean ifShowData) {
		if (ifShowData) {
			case_search_param_layout.setVisibility(View.GONE);
			case_search_result_layout.setVisibility(View.VISIBLE);
		} else {
			case_search_param_layout.setVisibility(View.VISIBLE);
			case_search_result_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Result codes come from getCaseListByPage: 1 means rows were loaded and 3 means the query
	 * returned nothing, and both show the result panel; 4 means an exception and only shows a
	 * toast.
	 */
	private void showResult(int result) {
		int totalPriceInt = (int) totalPrice;
		switch (result) {
		case 1:
		case 3:
			// The summary is rewritten only while on the first page, so loading more keeps the
			// totals from the first load; the price is truncated, e.g. 1234.9 shows as 1234.
			if (curPage < 2) {
				tipTextView.setText(Html.fromHtml("共查询到<font color=\"#ff0000\">" + totalRows
						+ "条</font>记录,总已收<font color=\"#ff0000\">" + totalPriceInt + "元</font>。"));
			}
			// The first result builds the adapter; later results only notify it, because
			// SimpleAdapter reads the same mCaseList instance that has been refilled.
			if (onlyOneInitView) {
				fillDataToView();
			} else {
				mCaseListAdapter.notifyDataSetChanged();
			}
			showDataView(true);
			break;
		case 4:
			Toast.makeText(this, "抱歉，加载数据失败，请稍候再试。", Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Maps the five CaseFields keys of each row map onto the matching TextViews of case_list_item,
	 * then wires item clicks and pull-to-refresh.
	 */
	private void fillDataToView() {
		mCaseListAdapter = new SimpleAdapter(this, mCaseList, R.layout.case_list_item, new String[] {
				CaseFields.main_client_name.toString(), CaseFields.main_client_phone.toString(),
				CaseFields.only_date.toString(), CaseFields.only_hour_minute.toString(),
				CaseFields.title.toString() }, new int[] { R.id.clientName, R.id.casePhone, R.id.caseDate,
				R.id.caseTime, R.id.caseSummary });

		mCaseListView.setAdapter(mCaseListAdapter);

		mCaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions below 3 are header rows and open nothing; e.g. position 3 maps to
				// mCaseList index 0.
				if (position >= 3) {
					Intent intent = new Intent(SearchActivity.this, CaseBaseActivity.class);
					@SuppressWarnings("unchecked")
					HashMap<String, Object> dataMap = mCaseList.get(position - headerViewCount);
					intent.putExtra(CaseFields.case_key.toString(), (String) dataMap.get(CaseFields.case_key
							.toString()));
					// Started for a result so onActivityResult can refresh the list when the case
					// screen returns RESULT_OK.
					startActivityForResult(intent, 1);
				}
			}
		});
		onlyOneInitView = false;

		this.mCaseListView.setonRefreshListener(new RefreshListener() {
			public void onRefresh() {
				RefreshingTask refreshingTask = new RefreshingTask();
				refreshingTask.execute();
				mCaseListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Reloads everything shown so far as one page starting at 1; e.g. curPage 3 gives one query
	 * for 15 rows, and page 1 clears the list first.
	 */
	private int refreshCaseListByPage() {
		int firstPage = 1;
		int pageSize = 5;
		int dataSize = curPage * pageSize;
		return getCaseListByPage(firstPage, dataSize);
	}

	/**
	 * Uses the fixed page size of 5.
	 */
	private int getCaseListByPage(int curPage) {
		return getCaseListByPage(curPage, 5);
	}

	private int getCaseListByPage(int curPage, int pageSize) {
		try {
			// Page numbers below 1 are treated as page 1.
			if (curPage < 1) {
				curPage = 1;
			}
			if (curPage == 1) {// 如果加载的是第一页，这先初始化列表
				mCaseList.clear();
			}
			List<CaseDO> caseObjList = caseService.getCaseListByPage(caseListSearchParam, curPage, pageSize);
			// An empty or null result returns 3 without adding rows; on page 1 the list has
			// already been cleared, so the list shows no cases.
			if (caseObjList == null || caseObjList.size() <= 0) {
				return 3;
			}
			for (int i = 0, len = caseObjList.size(); i < len; i++) {
				CaseDO caseObj = caseObjList.get(i);
				String clientName = caseObj.getMainClientName();
				String createDate = caseObj.getCreateDate();
				String phone = caseObj.getMainClientPhone();
				String caseKey = caseObj.getCaseKey();
				// The charged amount is truncated to whole units for the title text.
				int money = (int) caseObj.getTotalChargeNum();
				String businessArea = SpinnerFactory.getLevel2SpinnerTextById(this,
						SpinnerFactory.itemIds, caseObj.getBusinessArea1(),
						caseObj.getBusinessArea2());
				String serverType = SpinnerFactory.getSpinnerTextById(getApplicationContext(), R.array.serviceType,
						caseObj.getServiceType());
				// Title is "area, service type, 已收N元", with each of the first two parts skipped
				// when blank, e.g. only the amount when neither label resolves.
				StringBuffer titleBuilder = new StringBuffer();
				if (!StringUtil.isNullOrBlank(businessArea)) {
					titleBuilder.append(businessArea + ", ");
				}
				if (!StringUtil.isNullOrBlank(serverType)) {
					titleBuilder.append(serverType + ", ");
				}
				titleBuilder.append("已收" + money + "元");

				HashMap<String, Object> caseMap = new HashMap<String, Object>();
				caseMap.put(CaseFields.case_key.toString(), caseKey);
				caseMap.put(CaseFields.main_client_name.toString(), clientName);
				// The single creation date is split into a date column and a time column.
				caseMap.put(CaseFields.only_date.toString(), DateUtil.formatDefaultDate(createDate, "yyyy-MM-dd"));
				caseMap.put(CaseFields.only_hour_minute.toString(), DateUtil.formatDefaultDate(createDate, "HH:mm"));
				caseMap.put(CaseFields.title.toString(), titleBuilder.toString());
				caseMap.put(CaseFields.main_client_phone.toString(), phone);
				mCaseList.add(caseMap);
			}
			return 1;
		} catch (Exception e) {
			Log.e("case", "获取列表数据出现异常了", e);
			return 4;
		}
	}

	/**
	 * Loads one page, given as the first execute argument, behind a modal progress dialog; the
	 * list is hidden while loading and shown again afterwards.
	 */
	private class LoadCasesAsynTask extends AsyncTask<Object, Integer, Integer> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(SearchActivity.this, "", "正在努力加载中...");
			mCaseListView.setVisibility(View.GONE);

		}

		@Override
		protected void onPostExecute(Integer result) {
			progressDialog.dismiss();
			showResult(result);
			mCaseListView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			// Totals are recomputed only while the field curPage is below 2, no matter which page
			// number is passed in.
			int page = (Integer) params[0];
			if (curPage < 2) {// 代表是第一页
				totalPrice = caseService.sumPrice(caseListSearchParam);
				totalRows = caseService.countTotal(caseListSearchParam);
			}
			return getCaseListByPage(page);
		}
	}

	/**
	 * Like LoadCasesAsynTask but with no progress dialog, and it reloads pages 1 through curPage
	 * instead of fetching a single page.
	 */
	class RefreshingTask extends AsyncTask<Object, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mCaseListView.setVisibility(View.GONE);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			if (curPage < 2) {// 代表是第一页
				totalPrice = caseService.sumPrice(caseListSearchParam);
				totalRows = caseService.countTotal(caseListSearchParam);
			}
			return refreshCaseListByPage();
		}

		@Override
		protected void onPostExecute(Integer result) {
			showResult(result);
			mCaseListView.setVisibility(View.VISIBLE);
		}
	}
}
