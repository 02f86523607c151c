/*
 * Shows two lists held on the server, cases and notes, under a pair of radio tabs, and lets the
 * user mark items and delete them on the server. LoadListTask fetches only the tab named by
 * tabType, builds row maps in the background and copies them into caseDatas or noteDatas on the UI
 * thread, where the adapters read them. Row clicks and the select-all boxes collect item keys in
 * delCaseKey or delNoteKey and update the count on the delete button. DeleteAsyncTask sends the
 * current tab's keys joined by commas; after a success it clears those keys and reloads with a
 * forced fetch. tabType is shared by both tasks and by the count labels, so it must be set before
 * a task is started.
 */
package com.quadano.activity.synch;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.adapter.CloudListAdapter;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.component.response.FetchCouldCaseListResponse;
import com.quadano.component.response.FetchCouldNoteListResponse;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.model.more.CloudNoteListDO;
import com.quadano.model.more.CouldCaseListDO;
import com.quadano.service.LawyerService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 同步服务器数据列表
 *
 */
public class CloudListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * btn_del_num_tips shows how many keys are marked on the visible tab and starts the deletion
	 * when tapped.
	 */
	private Button btn_back, btn_cancel, btn_del_num_tips;

	private LinearLayout containerCase, containerNote;
	private ListView caseListView, noteListView;
	private RadioGroup radioGroup;
	private RadioButton radioNote, radioCase;
	private CheckBox checkBoxDeleteAllNote, checkBoxDeleteAllCase;
	private TextView txtDeleteAllNote, txtDeleteAllCase;

	/**
	 * Marked keys stay free of duplicates because every add is guarded by contains. They survive
	 * tab switches and are cleared only after a successful delete on their own tab.
	 */
	private List<String> delCaseKey = new ArrayList<String>();
	private List<String> delNoteKey = new ArrayList<String>();

	private LawyerService lawyerService;
	/**
	 * Kept in the same order as caseDatas, because row clicks and select-all look up the DO by
	 * list position.
	 */
	private List<CouldCaseListDO> caseListDOs = new ArrayList<CouldCaseListDO>();
	private List<CloudNoteListDO> noteListDOs = new ArrayList<CloudNoteListDO>();

	/**
	 * Refilled in place with clear and addAll, so the list handed to the adapter stays the one
	 * being updated.
	 */
	private List<Map<String, Object>> caseDatas = new ArrayList<Map<String, Object>>();
	private CloudListAdapter listCaseAdapter = null;

	private List<Map<String, Object>> noteDatas = new ArrayList<Map<String, Object>>();
	private CloudListAdapter listNoteAdapter = null;

	/**
	 * Starts as CASE so the first load in onCreate fetches cases. doInBackground in both tasks
	 * reads it to choose the request.
	 */
	private CloudListActivity.TabType tabType = CloudListActivity.TabType.CASE;// 案件

	public static enum TabType {
		CASE, NOTE
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_server);

		this.lawyerService = new LawyerService(this.getBaseContext());

		radioGroup = (RadioGroup) findViewById(R.id.radioGroupCloud);
		radioGroup
				.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

		radioNote = (RadioButton) findViewById(R.id.radioNote);
		radioCase = (RadioButton) findViewById(R.id.radioCase);

		txtDeleteAllCase = (TextView) findViewById(R.id.txtDeleteAllCase);
		checkBoxDeleteAllCase = (CheckBox) findViewById(R.id.checkBoxDeleteAllCase);

		checkBoxDeleteAllCase.setOnClickListener(this);

		txtDeleteAllNote = (TextView) findViewById(R.id.txtDeleteAllNote);
		checkBoxDeleteAllNote = (CheckBox) findViewById(R.id.checkBoxDeleteAllNote);

		checkBoxDeleteAllNote.setOnClickListener(this);

		containerNote = (LinearLayout) findViewById(R.id.containerNote);
		containerCase = (LinearLayout) findViewById(R.id.containerCase);

		caseListView = (ListView) findViewById(R.id.listCase);
		// Only the list's own highlight is single-choice; the marked set is kept separately in
		// delCaseKey.
		caseListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		noteListView = (ListView) findViewById(R.id.listNote);

		// 按钮
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);

		btn_del_num_tips = (Button) findViewById(R.id.btn_del_num_tips);
		btn_del_num_tips.setOnClickListener(this);

		// 案件
		listCaseAdapter = new CloudListAdapter(getBaseContext(), CloudListActivity.TabType.CASE,
				caseDatas);
		caseListView.setAdapter(listCaseAdapter);

		// Each tap toggles the row's key. Tapping row 2 twice adds its key and shows 1, then
		// removes it and shows 0.
		caseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
				CouldCaseListDO bean = caseListDOs.get(position);
				if (bean != null) {
					if (delCaseKey.contains(bean.getCaseKey())) {
						delCaseKey.remove(bean.getCaseKey());
						checkBox.setChecked(false);
					} else {
						delCaseKey.add(bean.getCaseKey());
						checkBox.setChecked(true);
					}
				}
				btn_del_num_tips.setText("删除（" + delCaseKey.size() + "）");
			}
		});

		// 拜访
		listNoteAdapter = new CloudListAdapter(getBaseContext(), CloudListActivity.TabType.NOTE,
				noteDatas);
		noteListView.setAdapter(listNoteAdapter);
		noteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
				CloudNoteListDO bean = noteListDOs.get(position);
				if (bean != null) {
					if (delNoteKey.contains(bean.getNoteKey())) {
						delNoteKey.remove(bean.getNoteKey());
						checkBox.setChecked(false);
					} else {
						delNoteKey.add(bean.getNoteKey());
						checkBox.setChecked(true);
					}
				}
				btn_del_num_tips.setText("删除（" + delNoteKey.size() + "）");
			}
		});

		// Forces a fetch; with tabType still CASE this loads the case list.
		new LoadListTask(true).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	// 单选
	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// Each switch starts a non-refresh load, which fetches only when that tab has no rows
			// yet, and shows that tab's own marked count.
			switch (checkedId) {
			case R.id.radioCase:
				// Set before the load starts: the task's background work reads the tab.
				tabType = CloudListActivity.TabType.CASE;
				containerNote.setVisibility(View.GONE);
				containerCase.setVisibility(View.VISIBLE);
				if (!initNoteList) {
					new LoadListTask(false).execute();
					initNoteList = true;
				} else {
					new LoadListTask(false).execute();
				}
				btn_del_num_tips.setText("删除（" + delCaseKey.size() + "）");
				break;
			case R.id.radioNote:
				tabType = CloudListActivity.TabType.NOTE;
				containerNote.setVisibility(View.VISIBLE);
				containerCase.setVisibility(View.GONE);
				// 不需要每次都加载
				new LoadListTask(false).execute();
				btn_del_num_tips.setText("删除（" + delNoteKey.size() + "）");
				break;
			default:
				break;
			}
		}
	}

	boolean initNoteList = false;

	// 读取Item数据
	class LoadListTask extends AsyncTask<Integer, Integer, Integer> {

		private ProgressDialog progressDialog = null;
		/**
		 * True forces a fetch even when rows exist; false fetches only when the current tab's list
		 * is empty.
		 */
		private boolean refreshDatas = false;

		private List<Map<String, Object>> loadedCaseDatas = null;
		private List<CouldCaseListDO> loadedCaseDOs = null;
		private List<Map<String, Object>> loadedNoteDatas = null;
		private List<CloudNoteListDO> loadedNoteDOs = null;

		public LoadListTask(boolean refreshDatas) {
			this.refreshDatas = refreshDatas;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Modal dialog for the whole load, dismissed at the end of onPostExecute.
			progressDialog = ProgressDialog.show(CloudListActivity.this, null,
					CloudListActivity.this.getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Integer doInBackground(final Integer... arg0) {

			switch (tabType) {
			case CASE:

				if (refreshDatas || caseDatas.size() == 0) {

					// Started empty before the request, so a failed or thrown request leaves the tab
					// empty instead of showing old rows.
					loadedCaseDatas = new ArrayList<Map<String, Object>>();

					// 调用服务器接口获取服务器上的数据
					try {

						FetchCouldCaseListResponse response = ServerRequestHelper
								.fetchCouldCases(lawyerService.getLoginLawyerKey());
						loadedCaseDOs = response.getCouldCaselist();

						// One map per DO, in the same order, so row i matches loadedCaseDOs entry
						// i.
						for (int i = 0; i < loadedCaseDOs.size(); i++) {
							CouldCaseListDO caseDo = loadedCaseDOs.get(i);

							Map<String, Object> map = new HashMap<String, Object>();
							map.put("clientName", caseDo.getClientName());
							// A blank phone or the literal text "null" is shown as an empty
							// string.
							if (StringUtil.isNullOrBlank(caseDo.getPhone()) || caseDo.getPhone().equals("null")) {
								map.put("casePhone", "");
							} else {
								map.put("casePhone", caseDo.getPhone());
							}

							String businessArea1 = SpinnerFactory
									.getSpinnerTextById(getApplicationContext(), R.array.bussinessArea1, caseDo.getBusinessArea1());
							// An empty or "null" area name is dropped; otherwise a trailing comma
							// separates it from the next part.
							if (StringUtil.isNullOrBlank(businessArea1) ||
									(!StringUtil.isNullOrBlank(businessArea1) &&
											businessArea1.equals("null"))) {
								businessArea1 = "";
							} else {
								businessArea1 += ",";
							}


							String businessArea2 = getBussinessName(getApplicationContext(), caseDo.getBusinessArea1(), caseDo.getBusinessArea2());
							if (StringUtil.isNullOrBlank(businessArea2) ||
									(!StringUtil.isNullOrBlank(businessArea2) &&
											businessArea2.equals("null"))) {
								businessArea2 = "";
							} else {
								businessArea2 += ",";
							}
							// Example: area names "A" and "B" with money 500 give "A,B,已收500元";
							// with both names empty it is "已收500元".
							map.put("caseSummary", businessArea1 + businessArea2 + "已收" + caseDo.getMoney() + "元");

							loadedCaseDatas.add(map);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case NOTE:// 拜访
				if (refreshDatas || noteDatas.size() == 0) {
					loadedNoteDatas = new ArrayList<Map<String, Object>>();

					try {
						FetchCouldNoteListResponse response = ServerRequestHelper
								.fetchCouldNotes(lawyerService.getLoginLawyerKey());
						loadedNoteDOs = response.getCouldnotelist();
						for (int i = 0; i < loadedNoteDOs.size(); i++) {

							CloudNoteListDO bean = loadedNoteDOs.get(i);

							Map<String, Object> map = new HashMap<String, Object>();

							// The stored value is parsed as epoch milliseconds and formatted, and
							// the text splits at the space into the date part and the HH:mm part.
							String itemDate = DateUtil.convertDateToStr(new Date(Long.parseLong(bean.getHandleAffairDate())),
									"yyyy-MM-dd HH:mm");

							if (!StringUtil.isNullOrBlank(itemDate)) {
								String[] dateTime = itemDate.split("\\s+");
								map.put("itemDate", dateTime[0]);
								map.put("itemTime", dateTime[1]);
							} else {
								map.put("itemDate", "");
								map.put("itemTime", "");
							}

							// Blank content becomes an empty string so the row always has an
							// itemContent entry.
							if (!StringUtil.isNullOrBlank(bean.getContent())) {
								map.put("itemContent", bean.getContent());
							} else {
								map.put("itemContent", "");
							}

							loadedNoteDatas.add(map);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			// Only the tab fetched in this run has non-null data, so the other tab's rows stay
			// untouched. The DO list is replaced only when the request returned one.
			if (loadedCaseDatas != null) {
				caseDatas.clear();
				caseDatas.addAll(loadedCaseDatas);
				if (loadedCaseDOs != null) {
					caseListDOs = loadedCaseDOs;
				}
				listCaseAdapter.notifyDataSetChanged();
			}
			if (loadedNoteDatas != null) {
				noteDatas.clear();
				noteDatas.addAll(loadedNoteDatas);
				if (loadedNoteDOs != null) {
					noteListDOs = loadedNoteDOs;
				}
				listNoteAdapter.notifyDataSetChanged();
			}

			// 刷新页面
			switch (tabType) {
			case CASE:
				listCaseAdapter.notifyDataSetChanged();
				break;
			case NOTE:
				listNoteAdapter.notifyDataSetChanged();
			default:
				break;
			}

			progressDialog.dismiss();
		}
	}

	/**
	 * 按钮事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			this.finish();
			break;
		// Checked: sets every position's flag in the adapter's selected map and adds each key not
		// yet marked. Example: 3 rows with 1 already marked gives a count of 3. Unchecked: removes
		// every row's key and clears the flags. Both loops index caseListDOs by adapter position.
		case R.id.checkBoxDeleteAllCase:
			if (checkBoxDeleteAllCase.isChecked()) {
				for (int i = 0; i < listCaseAdapter.getCount(); i++) {
					listCaseAdapter.getSelectedMap().put(i, true);// 改变状态
					CouldCaseListDO bean = caseListDOs.get(i);
					if (bean != null && !delCaseKey.contains(bean.getCaseKey())) {
						delCaseKey.add(bean.getCaseKey());
					}
				}
				txtDeleteAllCase.setText("取消全选");
			} else {
				for (int i = 0; i < listCaseAdapter.getCount(); i++) {
					CouldCaseListDO bean = caseListDOs.get(i);
					if (bean != null) {
						delCaseKey.remove(bean.getCaseKey());
					}
					listCaseAdapter.getSelectedMap().put(i, false);// 改变状态
				}
				txtDeleteAllCase.setText("全选");
			}
			btn_del_num_tips.setText("删除（" + delCaseKey.size() + "）");
			listCaseAdapter.notifyDataSetChanged();
			break;
		// Same select-all handling as the case branch, applied to notes and delNoteKey.
		case R.id.checkBoxDeleteAllNote:
			if (checkBoxDeleteAllNote.isChecked())// 全选事件
			{
				for (int i = 0; i < listNoteAdapter.getCount(); i++) {
					listNoteAdapter.getSelectedMap().put(i, true);// 改变状态
					CloudNoteListDO bean = noteListDOs.get(i);
					if (bean != null && !delNoteKey.contains(bean.getNoteKey())) {
						delNoteKey.add(bean.getNoteKey());
					}
				}
				txtDeleteAllNote.setText("取消全选");
			} else {
				for (int i = 0; i < listNoteAdapter.getCount(); i++) {
					CloudNoteListDO bean = noteListDOs.get(i);
					if (bean != null) {
						delNoteKey.remove(bean.getNoteKey());
					}
					listNoteAdapter.getSelectedMap().put(i, false);// 改变状态
				}
				txtDeleteAllNote.setText("全选");
			}
			btn_del_num_tips.setText("删除（" + delNoteKey.size() + "）");
			listNoteAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_cancel:
			this.finish();
			break;
		case R.id.btn_del_num_tips:
			// Deletes only the current tab's marked keys; an empty selection sends an empty key
			// string.
			new DeleteAsyncTask().execute();
			break;
		default:
			break;
		}
	}

	/**
	 * Example: ["a","b","c"] with "," gives "a,b,c"; an empty list gives "".
	 */
	private String join(List<String> list, String conjunction) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String item : list) {
			if (first)
				first = false;
			else
				sb.append(conjunction);
			sb.append(item);
		}
		return sb.toString();
	}

	/**
	 * 删除数据
	 */
	class DeleteAsyncTask extends AsyncTask<Object, Integer, String> {

		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(CloudListActivity.this, "", "正在删除...");
		}

		@Override
		protected String doInBackground(Object... object) {

			// Stays null after a JSONException, which produces the server-error message below.
			Map<String, Object> map = null;
			try {
				switch (tabType) {
				case CASE:
					map = ServerRequestHelper.delCouldCases(lawyerService.getLoginLawyerKey(), join(delCaseKey, ","));
					break;
				case NOTE:
					map = ServerRequestHelper.delCouldNotes(lawyerService.getLoginLawyerKey(), join(delNoteKey, ","));
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String msg = "删除完毕";

			if (map != null) {
				// ifSuc parsed as 1 means success. Any other integer sets the failure message.
				boolean success = Integer.parseInt(map.get("ifSuc").toString()) == 1 ? true
						: false;
				if (!success) {
					msg = "删除失败";
				}
			} else {
				msg = "服务器导常";
			}

			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			ToastUtils.showToast(getApplicationContext(), result);

			// Success is detected by comparing with the exact text set in doInBackground, so both
			// must change together. Only the current tab's keys are cleared, and the reload forces
			// a fetch so the deleted rows disappear.
			if (result.equals("删除完毕")) {
				btn_del_num_tips.setText("删除（" + 0 + "）");

				if (tabType.equals(CloudListActivity.TabType.CASE)) {
					delCaseKey.clear();
				} else if (tabType.equals(CloudListActivity.TabType.NOTE)) {
					delNoteKey.clear();
				}
				new LoadListTask(true).execute();// 重新加载页面
			}

		}

	}

	/**
	 * 根据一级业务领域编号和二级业务领域编号取二级业务领域名称，找不到时返回空串
	 */
	private String getBussinessName(Context ctx, int bs1, int bs2) {
		String name = "";

		// A zero or negative id on either level returns "". Only bs1 values 1 to 4 select an
		// array; any other value also returns "".
		if (bs1 > 0 && bs2 > 0) {
			String[] itemarray = null;

			switch (bs1) {
			case 1:
				itemarray = ctx.getResources().getStringArray(R.array.bussinessArea2_1);
				break;
			case 2:
				itemarray = ctx.getResources().getStringArray(R.array.bussinessArea2_2);
				break;
			case 3:
				itemarray = ctx.getResources().getStringArray(R.array.bussinessArea2_3);
				break;
			case 4:
				itemarray = ctx.getResources().getStringArray(R.array.bussinessArea2_4);
				break;
			default:
				break;
			}

			if (itemarray != null && itemarray.length > 0) {
				for (String str : itemarray) {
					// Entries containing "-1" after their first character are skipped. The rest
					// are read as "code|name", and the first entry whose code equals bs2 gives the
					// name; for example, bs2 3 with the entry "3|X" returns "X".
					if (str.indexOf("-1") > 0) {
						continue;
					}
					String[] arr = str.split("\\|");
					if (arr.length == 2) {
						if (arr[0].equals(bs2 + "")) {
							name = arr[1];
							break;
						}
					}
				}
			}

		}

		return name;
	}

}
