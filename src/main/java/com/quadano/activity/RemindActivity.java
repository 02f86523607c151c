/*
 * Shows the saved alarm reminders for court sessions as a list and lets the user open or delete
 * each one. Each time the screen is created, started, restarted or resumed, loadAllDatas reads
 * every reminder through the DAO, turns each one into a map of display strings, and binds those
 * maps to a SimpleAdapter. The same `data` list backs the adapter, the item click handler and the
 * context menu, so positions in the list always index into it. Deleting goes through
 * RemindTimeService and then rebuilds the list. A separate paging path uses a background task and
 * the current page counter to load five more rows when the load-more button is clicked.
 */
package com.quadano.activity;

import com.quadano.component.listview.NoScrollListView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseClientFields;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.RemindTimeCaseDAO;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.service.RemindTimeService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both the DAO and the service keep their own database handle; the two are opened in onCreate and
 * closed in onDestroy.
 */
public class RemindActivity extends BaseActivity implements OnClickListener {
	private TextView emptyTextView;
	private RemindTimeCaseDAO remindTimeCaseDAO;
	protected NoScrollListView listView;
	private RemindTimeService remindTimeService;
	private List<RemindTimeCaseDO> remindTimeDataCaseDOs;
	private SimpleAdapter mCaseListAdapter;
	/**
	 * Rows bound to the list view; each map also keeps the source record under "bean" and the
	 * context menu title under "deleteTitle".
	 */
	private List<Map<String, Object>> data = null;
	/**
	 * Page counter for the load-more path, starting at page 1; hasMore looks one page past it.
	 */
	private int mCurPage = 1;
	private int totalRows = 0;
	private List<Map<String, Object>> mCaseList = null;
	private View footerView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_remind);
		// The load-more footer starts hidden and is shown again only by showMoreButton.
		footerView = (LinearLayout) findViewById(R.id.wrap_load_more);
		remindTimeCaseDAO = new RemindTimeCaseDAO(this);
		emptyTextView = (TextView) findViewById(R.id.soft_desc);
		footerView.setVisibility(View.GONE);
		// Hides the empty text early when any reminder exists; loadAllDatas sets it again from the
		// reloaded list.
		if (remindTimeCaseDAO.findAll().size() > 0) {
			emptyTextView.setVisibility(View.GONE);
		}
		listView = (NoScrollListView) findViewById(R.id.remind_list_view);
		remindTimeService = new RemindTimeService(this.getBaseContext());
		loadAllDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAllDatas();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAllDatas();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		loadAllDatas();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both database handles close here, so no load may run after this point.
		remindTimeService.closeDB();
		remindTimeCaseDAO.closeDB();
	};

	public void loadAllDatas() {
		// Maps a remind time key to a label that is put after "court session time" in each row's
		// text.
		Map<String, String> clockOrder = remindTimeCaseDAO.clockOrder();
		remindTimeDataCaseDOs = remindTimeCaseDAO.findOrderByTime();
		data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < remindTimeDataCaseDOs.size(); i++) {
			RemindTimeCaseDO remindTimeCase = remindTimeDataCaseDOs.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(RemindTimeFields.remind_time_key.toString(), remindTimeCase.getRemindTimeKey());
			map.put(RemindTimeFields.case_key.toString(), remindTimeCase.getCaseKey());
			map.put(CaseClientFields.client_name.toString(),
					remindTimeCase.getMainClientName());
			map.put(CaseClientFields.client_phone.toString(),
					remindTimeCase.getMainClientPhone());
			
			map.put(RemindTimeFields.open_courd_time.toString(),
					remindTimeCase.getOpenCourtTime());
			map.put(RemindTimeFields.remind_time.toString(),
					remindTimeCase.getRemindTime());
			
			// Splits the remind time at spaces: "A B" gives only_date "A" and only_hour_minute "B"
			// plus the word for alarm clock. A value with no space gives only_date the whole
			// string and a blank time. A null or blank value keeps the two empty strings.
			String [] elements={"",""};
			if(!StringUtil.isNullOrBlank(remindTimeCase.getRemindTime())){
				elements=remindTimeCase.getRemindTime().split(" ");
			}
			if(elements.length>0){
				map.put("only_date", elements[0]);
			}else{
				map.put("only_date", "");
			}
			if(elements.length>1){
				map.put("only_hour_minute", elements[1]+" 闹钟");
			}else{
				map.put("only_hour_minute", "");
			}
			// Turns the service type into a Chinese label for arbitration, first instance, second
			// instance or retrial; any other type leaves the label empty.
			int type = remindTimeCase.getType();
			String remindType="";
			if (type == LawyerServiceTypeConstant.Arbitrate.getValue()) {
				remindType = "仲裁";
			} else if (type == LawyerServiceTypeConstant.FirstTrial
					.getValue()) {
				remindType = "一审";
			} else if (type == LawyerServiceTypeConstant.SecondTrial
					.getValue()) {
				remindType = "二审";
			} else if (type == LawyerServiceTypeConstant.ThirdTrial
					.getValue()) {
				remindType = "再审";

			}
			map.put("type", remindType);
			map.put("bean", remindTimeCase);
			map.put("deleteTitle",remindTimeCase.getMainClientName()+"（"+remindType+"）");
			data.add(map);
			// Runs after each row is added and sets the "opt" and "rmt" text on every row so far,
			// so the pass after the last row covers all rows. A blank court time shows the word
			// for "none yet".
			if (data != null && data.size() > 0) {
				for (Map<String, Object> obj : data) {
					String remindTimeKey = (String) obj
							.get(RemindTimeFields.remind_time_key.toString());
					String openTime = (String) obj
							.get(RemindTimeFields.open_courd_time.toString());
					if(StringUtil.isNullOrBlank(openTime)){
						openTime="暂无";
					}
					String remindTime = (String) obj.get(RemindTimeFields.remind_time
							.toString());
					obj.put("opt", "开庭时间" + clockOrder.get(remindTimeKey) + ": "
							+ openTime);
					obj.put("rmt", "设置闹钟：" + remindTime);
				}
			}
		}
		// Binds the client name, court time text, stage and alarm text keys to the four views of
		// the row layout, in that order.
		mCaseListAdapter = new SimpleAdapter(this, data,
				R.layout.activity_remind_item, new String[] {
						CaseClientFields.client_name.toString(), "opt",
						RemindTimeFields.type.toString(), "rmt" }, new int[] {
						R.id.clientName, R.id.caseDate, R.id.caseStage,
						R.id.caseTime});
		listView.setAdapter(mCaseListAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				// Only the four trial types open JudgeActivity, with the type and case key as
				// extras; a click on any other type does nothing.
				RemindTimeCaseDO bean = (RemindTimeCaseDO) (data.get(position))
						.get("bean");
				Intent in = null;
				if (bean.getType() == LawyerServiceTypeConstant.Arbitrate
						.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.FirstTrial
								.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.SecondTrial
								.getValue()
						|| bean.getType() == LawyerServiceTypeConstant.ThirdTrial
								.getValue()) {
					in = new Intent(RemindActivity.this.getBaseContext(),
							JudgeActivity.class);
				}
				if (in == null) {
					return;
				}
				in.putExtra(JudgeFields.type.toString(), bean.getType());
				in.putExtra(CaseFields.case_key.toString(), bean.getCaseKey());
				startActivity(in);
			}
		});
		
		// 构建选择菜单项
		listView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
				// The position from the menu info indexes into `data`, and its "deleteTitle"
				// becomes the menu header: client name followed by the stage label in full-width
				// brackets.
				AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
				// 取得选中列表项，构建标题
				final Map<String, Object> map = data.get(mInfo.position);
				menu.setHeaderTitle(""+ map.get("deleteTitle"));
				// The only menu entry uses group 0 and item 0, which onContextItemSelected matches
				// to start a delete.
				menu.add(0, 0, 0, "删除该条闹钟提醒");
			}
		});
		
		mCaseListAdapter.notifyDataSetChanged();
		if (remindTimeDataCaseDOs != null && remindTimeDataCaseDOs.size() > 0) {
			emptyTextView.setVisibility(View.GONE);
		} else {
			emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    boolean result = true;
	    // 取得当前组ID
		int groupId = item.getGroupId();
		// 取得当前项ID
		int itemId = item.getItemId();
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		// 取得选中项的位置
		final int selectedPosition = info.position;  
		 // 取得该位置的数据
		final Map<String, Object> map = data.get(selectedPosition); 

		if(map==null){
			result = false;
		}else{
			switch (groupId) {
			case 0:
				switch (itemId) {
				case 0:
					// Asks for confirmation first. On OK the service clears the alarm for this
					// row's remind time key and the whole list is rebuilt; cancel does nothing.
					Dialog alertDialog = new AlertDialog.Builder(this).setMessage(
							"您确定删除该信息吗？").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String remindTimeKey=""+map.get(RemindTimeFields.remind_time_key.toString());
									remindTimeService.clearClockTime(remindTimeKey);
									loadAllDatas();
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
		
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();
					alertDialog.show();
					break;
				}
				break;
			}
		    // Once the row is found, the return value comes from the superclass, whichever item
		    // was chosen.
		    result = super.onContextItemSelected(item);
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_load_more:
			loadMore();
			break;
		}
	}

	private void loadMore() {
		new LoadMoreAsyncTask().execute();
	}
	
	private void showMoreButton() {
		// Shows the footer only while the total row count is larger than the paged list; for
		// example 12 rows against 10 loaded shows it.
		if (mCaseList != null && (totalRows - mCaseList.size()) > 0) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches the page after mCurPage and reports whether it has any rows; the fetched rows
	 * themselves are thrown away.
	 */
	private boolean hasMore() {
		int curPage = mCurPage + 1;
		List<RemindTimeCaseDO> pageResultList = this.remindTimeCaseDAO.findInPage(curPage);
		return pageResultList.size() > 0;
	}

	private void loadDatas(int currPage, int pageSize) {
		List<RemindTimeCaseDO> beans = null;
		// When page 1 is asked for, page 1 is fetched whether or not later pages were loaded
		// before.
		if (currPage == 1) {
			if (mCurPage >= 2) {
				int limit = mCurPage * pageSize;
				beans = remindTimeCaseDAO.findInPage(1);
			} else {
				beans = remindTimeCaseDAO.findInPage(currPage);
			}
		} else {
			beans = remindTimeCaseDAO.findInPage(currPage);
		}
		// The total count comes from all records and is updated even when the page turns out
		// empty.
		totalRows = this.remindTimeCaseDAO.findAll().size();
		if (beans == null || beans.size() <= 0) {
			return;
		}
		List<Map<String, Object>> tmpList = new ArrayList<Map<String, Object>>();
		RemindTimeCaseDO remindTimeCaseDO = null;
		for (int i = 0; i < beans.size(); i++) {
			remindTimeCaseDO = beans.get(i);
			String clientName = remindTimeCaseDO.getMainClientName();
			String phone = remindTimeCaseDO.getMainClientPhone();
			String caseKey = remindTimeCaseDO.getCaseKey();
			String remindTime = remindTimeCaseDO.getRemindTime();
			// The charge total is cast to int, so 12.9 shows as 12 in the "received N yuan" title.
			int money = (int) remindTimeCaseDO.getTotalChargeNum();
			StringBuffer titlesb=new StringBuffer();
			titlesb.append("已收"+money+"元");
			HashMap<String, Object> caseMap = new HashMap<String, Object>();
			caseMap.put(CaseFields.case_key.toString(), caseKey);
			caseMap.put(CaseFields.main_client_name.toString(), clientName);
			// Date and time are formatted from the remind time with separate patterns for the date
			// and the hour and minute.
			caseMap.put(CaseFields.only_date.toString(), DateUtil.formatDefaultDate(remindTime, "yyyy-MM-dd")); 
			caseMap.put(CaseFields.only_hour_minute.toString(), DateUtil.formatDefaultDate(remindTime, "HH:mm")); // remindTime 设置闹钟时间
			caseMap.put(CaseFields.title.toString(), titlesb.toString());
			caseMap.put(CaseFields.main_client_phone.toString(), phone);
			tmpList.add(caseMap);
		}
		mCaseList.addAll(tmpList);
	}

	/**
	 * Runs loading with a progress dialog shown; onPreExecute and onPostExecute run on the UI
	 * thread, doInBackground on a worker thread.
	 */
	class LoadMoreAsyncTask extends AsyncTask<Integer, Integer, Integer> {
		private ProgressDialog progressDialog = null;

		public LoadMoreAsyncTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(RemindActivity.this, null,
					getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int result;
			// Moves the page counter forward only when the next page has rows, then loads that
			// page in pages of five; 1 means rows were added and 3 means there was nothing more.
			if (RemindActivity.this.hasMore()) {
				mCurPage = mCurPage + 1;
				loadDatas(mCurPage, 5);
				result = 1;
			} else {
				result = 3;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			showMoreButton();
			switch (result) {
			case 1:
				// Hides the list, refreshes the adapter and shows the list again, so the new rows
				// are drawn.
				listView.setVisibility(View.GONE);
				mCaseListAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				break;
			case 3:
				ToastUtils.showToast(RemindActivity.this,
						R.string.TOAST_MSG_NO_MORE_DATA);
				break;
			}
			// The progress dialog is dismissed last, after both result cases.
			progressDialog.dismiss();
		}
	}
	
}
