/*
 * Shows the stored cases as a paged, pull-to-refresh list and lets the user open, pin, delete, add
 * or search cases. Every list load runs on an AsyncTask: loadDatas builds row maps from
 * CaseService into mLoadedList off the UI thread, and onPostExecute copies them into mCaseList,
 * the list the single SimpleAdapter reads, then notifies it. mCurPage counts the pages shown so
 * far, and a later refresh reloads that many rows in one query. Other screens are started through
 * the parent activity with request code 1, and a RESULT_OK reply for that code triggers a reload.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.fields.CaseFields;
import com.quadano.model.db.CaseDO;
import com.quadano.service.CaseService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseListActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Exposes the pull-to-refresh list whose refresh listener and adapter are set on each setDatas
	 * call.
	 */
	public RTPullListView mCaseListView = null;
	private SimpleAdapter mCaseListAdapter;
	/**
	 * Backing list of the adapter; it must only be changed in place (clear/addAll), since the
	 * adapter keeps this same reference.
	 */
	private List<Map<String, Object>> mCaseList = null;
	/**
	 * Holds rows from the latest loadDatas call; each call replaces it, so a task's onPostExecute
	 * reads what that load produced.
	 */
	private List<Map<String, Object>> mLoadedList = new ArrayList<Map<String, Object>>();

	private RelativeLayout caseAddBtn;
	private RelativeLayout caseAddBtn2;

	private Button loadMoreBtn = null;
	/**
	 * Number of five-row pages shown; it only grows, so refreshes keep every page the user has
	 * loaded.
	 */
	private int mCurPage = 1;
	/**
	 * List positions below this value are not cases; position 3 maps to mCaseList index 0.
	 */
	private int headerViewCount = 3;
	private View footerView = null;
	/**
	 * Case count from the last load, compared with mCaseList size to decide whether the load-more
	 * footer shows.
	 */
	private int totalRows = 0;
	/**
	 * Time of the last back press, used for the two-press exit window.
	 */
	private long exitTime = 0;
	private Button btnSearch;
	private LinearLayout mDataListLayout;
	private LinearLayout softDescTextView;

	private CaseService caseService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_list);

		caseService = new CaseService(this);

		mCaseList = new ArrayList<Map<String, Object>>();

		softDescTextView = (LinearLayout) this.findViewById(R.id.soft_desc_wrap);
		mDataListLayout = (LinearLayout) this
				.findViewById(R.id.case_list_data_layout);
		mCaseListView = (RTPullListView) this
				.findViewById(R.id.case_list_view);
		// 顶部
		LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Two header views are added ahead of the rows, so row positions are offset when mapping
		// to mCaseList.
		View space = lif.inflate(R.layout.fragment_space, null);
		mCaseListView.addHeaderView(space);

		View headerView = lif.inflate(R.layout.fragment_add_case, null);
		mCaseListView.addHeaderView(headerView);

		footerView = lif.inflate(R.layout.fragment_more_case, null);
		mCaseListView.addFooterView(footerView);
		// The footer stays hidden until showMoreButton finds rows not yet loaded.
		footerView.setVisibility(View.GONE);

		caseAddBtn = (RelativeLayout) headerView
				.findViewById(R.id.case_list_add_btn);
		caseAddBtn2 = (RelativeLayout) this
				.findViewById(R.id.case_list_add_btn2);
		loadMoreBtn = (Button) footerView.findViewById(R.id.btn_load_more);

		btnSearch = (Button) this
				.findViewById(R.id.btn_search);

		loadMoreBtn.setOnClickListener(this);
		caseAddBtn.setOnClickListener(this);
		caseAddBtn2.setOnClickListener(this);

		btnSearch.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart and onResume both call setDatas, so a fresh start rebinds the list and starts a
		// refresh more than once.
		setDatas();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		setDatas();
	}

	@Override
	protected void onResume() {
		super.onResume();

		setDatas();
	}

	private void setDatas() {
		// The same adapter instance is reused, so rebinding does not lose rows already in
		// mCaseList.
		mCaseListView.setAdapter(getCaseListAdapter());

		mCaseListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				// headview
				if (position >= headerViewCount) {
					Intent intent = new Intent(CaseListActivity.this,
							CaseTabActivity.class);
					Map<String, Object> map = mCaseList.get(position
							- headerViewCount);
					intent.putExtra(CaseFields.case_key.toString(),
							""
									+ map.get(CaseFields.case_key.toString()));
					// Started through the parent with request code 1 so a RESULT_OK reply
					// refreshes the list.
					CaseListActivity.this.getParent().startActivityForResult(
							intent, 1);
				}
			}
		});

		mCaseListView
				.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
					public void onCreateContextMenu(ContextMenu menu, View v,
							ContextMenuInfo menuInfo) {
						AdapterContextMenuInfo mInfo = (AdapterContextMenuInfo) menuInfo;
						// Converts the list position to an mCaseList index; header rows and
						// positions past the end get no menu.
						int index = mInfo.position - headerViewCount;
						if (index < 0 || index >= mCaseList.size()) {
							return;
						}
						Map<String, Object> map = mCaseList.get(index);
						menu.setHeaderTitle(""
								+ map.get(CaseFields.main_client_name.toString()));
						// Item ids 0 (pin) and 1 (delete) in group 0 are the ids
						// onContextItemSelected switches on.
						menu.add(0, 0, 0, "置顶该案件");
						menu.add(0, 1, 1, "删除该案件所有信息");
					}
				});

		mCaseListView.setonRefreshListener(new MyRefreshListener());

		// Starts a RefreshingTask right away instead of waiting for a pull gesture.
		mCaseListView.onRefresh();
	}

	/** 案件列表适配器 */
	private BaseAdapter getCaseListAdapter() {
		if (mCaseListAdapter == null) {
			// Maps each row's name, phone, date, time and title keys to the matching views of the
			// item layout, in the order given.
			mCaseListAdapter = new SimpleAdapter(this, mCaseList,
					R.layout.case_list_item, new String[] {
							CaseFields.main_client_name.toString(),CaseFields.main_client_phone.toString(),
							CaseFields.only_date.toString(),
							CaseFields.only_hour_minute.toString(),
							CaseFields.title.toString() },
					new int[] { R.id.clientName,R.id.casePhone, R.id.caseDate,
							R.id.caseTime, R.id.caseSummary});
		}
		return mCaseListAdapter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies to the request code 1 launches with RESULT_OK reload the list.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			new RefreshingTask().execute();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		// Subtracts the header offset, so position 3 reads mCaseList index 0.
		int selectedPosition = ((AdapterContextMenuInfo) item.getMenuInfo()).position
				- headerViewCount;
		Map<String, Object> map = mCaseList.get(selectedPosition);
		if (map == null) {
			result = false;
		} else {
			switch (groupId) {
			case 0:
				switch (itemId) {
				case 0:// 置顶
					String caseKey = (String) map.get(CaseFields.case_key.toString());
					// Pinning runs synchronously on the UI thread; on success the whole list
					// reloads so the new order shows.
					boolean topSuccess = caseService.topCase(caseKey);
					if (topSuccess) {
						this.refresh();
					} else {
						ToastMessage.show(this, R.string.TOAST_MSG_TOP_CASE_FAILED);
					}
					break;
				case 1:// 删除
					// Final copy of the key so the dialog's click listener can pass it to the
					// delete task.
					final String caseId2 = ("" + map.get(CaseFields.case_key
							.toString()));

					AlertDialog alertDialog = new AlertDialog.Builder(this)
							.setMessage("您确定删除该条信息吗？")
							.setPositiveButton(R.string.sure,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											new DeleteCaseAsyncTask()
													.execute(caseId2, true);
										}
									})
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).create();
					alertDialog.show();
					break;
				}
				break;
			default:
				break;
			}
			// After handling, the result comes from the superclass rather than a fixed true.
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		caseService.onDestory();
	}

	// 刷新
	private void refresh() {
		new RefreshingTask().execute();
	}

	/** 下拉刷新线程 */
	class RefreshingTask extends AsyncTask<Void, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog and hidden list keep the user from acting on rows while they are
			// replaced.
			progressDialog = ProgressDialog.show(CaseListActivity.this, null,
					CaseListActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
			mCaseListView.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The rows are loaded into mLoadedList here; the clear and the refill of the adapter's
			// list happen together on the UI thread, followed by notifyDataSetChanged.
			synchronized (mCaseList) {
				// Page 1 with five rows; loadDatas widens this to every loaded page once mCurPage
				// is 2 or more.
				loadDatas(1, 5); // 拉取第一页的数据
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			synchronized (mCaseListAdapter) {
				mCaseList.clear(); // 清空之前的数据
				mCaseList.addAll(mLoadedList);
				// Runs after the refill, because it compares totalRows with the new mCaseList
				// size.
				showMoreButton(); // 决定是否显示更多按钮
				showOrHideAppDesc();
				mCaseListAdapter.notifyDataSetChanged();
				mCaseListView.onRefreshComplete();

				mCaseListView.setVisibility(View.VISIBLE);

				// Returns to the top so the refreshed first rows are in view.
				mCaseListView.smoothScrollToPosition(0);
			}

			progressDialog.dismiss();
		}
	}

	// 加载更多数据
	private void loadMore() {
		new LoadMoreAsyncTask().execute();
	}

	/** 加载更多线程 */
	class LoadMoreAsyncTask extends AsyncTask<Integer, Integer, Integer> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CaseListActivity.this, null,
					CaseListActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int result = 1;

			// 判断是否还有待加载的页
			if (hasMore()) {
				// The page counter moves forward before loading, so loadDatas fetches the next
				// unseen page.
				mCurPage++;
				loadDatas(mCurPage, 5);
				result = 1;
			} else {
				// Code 3 means no next page; nothing is appended and a toast says there is no more
				// data.
				result = 3;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (result == 1) {
				// Appends instead of replacing, so earlier pages stay above the new one.
				mCaseList.addAll(mLoadedList);
			}
			// 决定是否显示更多按钮
			CaseListActivity.this.showMoreButton();
			super.onPostExecute(result);

			switch (result) {
			case 1:
				// Hides the list around notifyDataSetChanged so the appended rows appear in one
				// step.
				mCaseListView.setVisibility(View.GONE);
				mCaseListAdapter.notifyDataSetChanged();
				mCaseListView.setVisibility(View.VISIBLE);
				break;
			case 3:
				ToastMessage.show(CaseListActivity.this,
						R.string.TOAST_MSG_NO_MORE_DATA);
				break;
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * 从数据库中读取案件信息
	 */
	private void loadDatas(final int currPage, final int pageSize) {
		mLoadedList = new ArrayList<Map<String, Object>>();
		List<CaseDO> beans = null;
		// A refresh after paging fetches all shown rows as one page: with mCurPage 3 it requests
		// page 1 of size 15.
		if (currPage == 1 && mCurPage >= 2) {
			int i = mCurPage * 5;
			beans = caseService.getCaseListByPage(1, i);
		} else {
			beans = caseService.getCaseListByPage(currPage, pageSize);
		}

		// Counted on every load, even when no rows come back, so the footer check uses the current
		// total.
		totalRows = caseService.countTotal(null);
		// On no rows, mLoadedList stays the empty list made above, so the caller's copy clears or
		// adds nothing.
		if (beans == null || beans.size() <= 0) 
			return;

		List<Map<String, Object>> tmpList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < beans.size(); i++) {
			CaseDO caseDO = beans.get(i);
			String clientName = caseDO.getMainClientName();
			String createDate = caseDO.getCreateDate();
			String phone = caseDO.getMainClientPhone();
			String caseKey = caseDO.getCaseKey();

			// The charged amount is cut to an int, so 120.9 shows as 120.
			int money = (int) caseDO.getTotalChargeNum();
			String businessArea = SpinnerFactory.getLevel2SpinnerTextById(this,
					SpinnerFactory.Level2SpinnerBusinessAreaArrayIds,
					caseDO.getBusinessArea1(), caseDO.getBusinessArea2());
			String serverType = SpinnerFactory.getSpinnerTextById(
					getApplicationContext(), R.array.serviceType,
					caseDO.getServiceType());

			// Builds the summary line, e.g. "area, service, 已收120元", skipping blank area or
			// service text.
			StringBuffer titlesb = new StringBuffer();
			if (!StringUtil.isNullOrBlank(businessArea)) {
				titlesb.append(businessArea + ", ");
			}
			if (!StringUtil.isNullOrBlank(serverType)) {
				titlesb.append(serverType + ", ");
			}
			titlesb.append("已收" + money + "元");

			HashMap<String, Object> caseMap = new HashMap<String, Object>();
			caseMap.put(CaseFields.case_key.toString(), caseKey);
			caseMap.put(CaseFields.main_client_name.toString(), clientName);
			// Date and time come from the same creation date formatted two ways for the two row
			// columns.
			caseMap.put(CaseFields.only_date.toString(),
					DateUtil.formatDefaultDate(createDate,"yyyy-MM-dd"));
			caseMap.put(CaseFields.only_hour_minute.toString(),
					DateUtil.formatDefaultDate(createDate,"HH:mm"));
			caseMap.put(CaseFields.title.toString(), titlesb.toString());
			caseMap.put(CaseFields.main_client_phone.toString(), phone);

			tmpList.add(caseMap);
		}

		mLoadedList.addAll(tmpList);
	}

	/**
	 * 判断是否有更多数据
	 */
	private boolean hasMore() {
		// Probes the page after mCurPage with a five-row query; any row means another page exists.
		int curPage = mCurPage + 1;
		List<CaseDO> beans = caseService.getCaseListByPage(curPage, 5);
		return beans.size() > 0;
	}

	/**
	 * 决定是否显示更多按钮 通过totalRows(总行数)-已获取的案件数来判断
	 */
	private void showMoreButton() {
		// Example: 12 total rows with 10 shown leaves 2, so the footer shows; equal counts hide
		// it.
		if (mCaseList != null && (totalRows - mCaseList.size()) > 0) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据指定条件决定展示，app描述或是消息列表
	 */
	private void showOrHideAppDesc() {
		// An empty list swaps the list for the app description block.
		if (mCaseList != null && mCaseList.size() > 0) {
			mDataListLayout.setVisibility(View.VISIBLE);
			softDescTextView.setVisibility(View.GONE);
		} else {
			mDataListLayout.setVisibility(View.GONE);
			softDescTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_load_more:
			loadMore();
			break;
		case R.id.case_list_add_btn:
			Intent caseListIntent = new Intent(CaseListActivity.this,
					CaseTabActivity.class);
			CaseListActivity.this.getParent().startActivityForResult(
					caseListIntent, 1);
			break;
		// Both add buttons open an empty case screen, with no case key, for a new case.
		case R.id.case_list_add_btn2:
			Intent caseListIntent1 = new Intent(CaseListActivity.this,
					CaseTabActivity.class);
			CaseListActivity.this.getParent().startActivityForResult(
					caseListIntent1, 1);
			break;
		case R.id.btn_search:
			Intent intent = new Intent(CaseListActivity.this,
					SearchActivity.class);
			CaseListActivity.this.getParent().startActivityForResult(intent, 1);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first back press, or one more than 2000 ms after the last, only shows a hint and
			// records the time.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// A second press within 2000 ms finishes the activity and ends the whole process.
				System.exit(0);
			}
			// Back presses are always consumed here, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 下拉刷新监听器
	class MyRefreshListener implements RTPullListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// A pull gesture starts the same full reload as other refreshes.
			new RefreshingTask().execute();
		}
	}

	// 删除案件异步任务
	class DeleteCaseAsyncTask extends AsyncTask<Object, Integer, Integer> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CaseListActivity.this, null,
					CaseListActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			switch (result) {
			case 1:
				// A successful delete reloads the list; code 2 only dismisses the dialog.
				CaseListActivity.this.refresh();
				break;
			case 2:
				break;
			}

			progressDialog.dismiss();
		}

		@Override
		protected Integer doInBackground(Object... params) {
			String caseKey = (String) params[0];
			// Only params[0] is read; the delete always gets true as its second argument, whatever
			// else is passed.
			boolean deleteSuc = caseService.deleteCase(caseKey, true);
			return deleteSuc ? Integer.valueOf(1) : Integer.valueOf(2);
		}
	}
}
