/*
 * Builds a home screen that shows two figures (an income sum and this month's case count) and one
 * of three five-row lists: notes, open-court reminders or expiry reminders. RefreshStatisTask and
 * LoadListTask fetch data on a background thread and fill the screen in their onPostExecute. The
 * shared listType field decides which list a LoadListTask loads and which panel it reveals; tab
 * changes and onResume both start a new task from it. Rows are kept as maps that feed
 * ClockListAdapter, and the same maps are read back by the click listeners and by the note context
 * menu. Clicks open other screens, mostly through host().
 */
package com.quadano.activity.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.cases.CaseBaseActivity;
import com.quadano.activity.cases.CaseIncomeListActivity;
import com.quadano.activity.cases.CaseListActivity;
import com.quadano.activity.cases.lawservice.CheckActivity;
import com.quadano.activity.cases.lawservice.DetectActivity;
import com.quadano.activity.cases.lawservice.ExecuteActivity;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.activity.cases.lawservice.PreserveActivity;
import com.quadano.activity.note.NoteAddOrEditActivity;
import com.quadano.activity.tools.CalcuateLawsuitChargeActivity;
import com.quadano.activity.tools.NewCalcuateLawyerChargeActivity;
import com.quadano.activity.tools.CalcuateLoanInterestActivity;
import com.quadano.component.adapter.ClockListAdapter;
import com.quadano.component.helper.QQMtaPluginHelper;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.model.ext.NoteExtDO;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.service.CaseService;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.NoteService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen showing the income total and the case count for this month, plus one tab of up to 5
 * notes, open-court reminders or deadline reminders. It launches most screens through its parent
 * activity when it runs embedded in another activity, else itself.
 */
public class IndexV2Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shows the income sum formatted by StringUtil.formatMoney; tapping it opens the income list.
	 */
	private TextView txtCaseCharge;
	private TextView txtCaseNum;
	/**
	 * Tapping this block opens the case list with a needBack flag.
	 */
	private LinearLayout CaseNumLinearLayout;

	private RadioGroup radioGroup;

	/**
	 * Each More button is shown only when its list came back with exactly 5 rows, the page size
	 * that LoadListTask requests.
	 */
	private Button btnMoreNote;
	private Button btnMoreOpenCourt;
	private Button btnMoreExpire;

	/**
	 * Only one of these three add buttons is visible at a time; LoadListTask.onPostExecute picks
	 * it to match the tab it loaded.
	 */
	private ImageView btnAddNote;
	private ImageView btnAddCase;
	private ImageView btnAddExpire;

	private TextView txtNoNote;
	private TextView txtNoOpenCourt;
	private TextView txtNoExpire;

	private LinearLayout btnTools1;
	private LinearLayout btnTools2;
	private LinearLayout btnTools3;

	private LinearLayout containerNote;
	private LinearLayout containerOpenCourt;
	private LinearLayout containerExpire;
	private ListView listNote;
	private ListView listOpenCourt;
	private ListView listExpire;

	/**
	 * These lists back the adapters. They are cleared and refilled in place and never replaced, so
	 * the adapters, the item click listener and the context menu all read the current rows by
	 * position.
	 */
	private List<Map<String, Object>> dataNote = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> dataOpenCourt = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> dataExpire = new ArrayList<Map<String, Object>>();

	private CaseService caseService;
	private ChargeRecordService chargeRecordService;
	private RemindTimeService remindTimeService;
	private NoteService noteService;

	private ClockListAdapter adapterNote;

	private ClockListAdapter adapterOpenCourt;

	private ClockListAdapter adapterExpire;

	/**
	 * RefreshStatisTask writes chargeNum and caseNum on its worker thread; its onPostExecute reads
	 * them afterwards.
	 */
	private float chargeNum = 0;

	private int caseNum = 0;

	/**
	 * Holds a ListView id, not a radio button id. Every LoadListTask constructor overwrites it, so
	 * onResume reloads whichever tab was requested last. It starts on the notes tab.
	 */
	private int listType = R.id.listNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_index);

		// The push and statistics helpers run on each creation, before the services are built and
		// any view is bound.
		UmengPluginHelper.openPush(this);
		UmengPluginHelper.statPush(this);

		QQMtaPluginHelper.initMTAConfig(this, false);

		UmengPluginHelper.initAndUpdate(this);

		this.caseService = new CaseService(this);
		this.chargeRecordService = new ChargeRecordService(this);
		this.noteService = new NoteService(this);
		this.remindTimeService = new RemindTimeService(this);

		this.txtCaseNum = (TextView) this.findViewById(R.id.txtCaseNum);
		this.txtCaseCharge = (TextView) this.findViewById(R.id.txtCaseCharge);
		this.txtCaseCharge.setOnClickListener(this);

		this.CaseNumLinearLayout = (LinearLayout) this
				.findViewById(R.id.CaseNumLinearLayout);
		this.CaseNumLinearLayout.setOnClickListener(this);

		this.radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		// Tab changes go through MyOnCheckedChangeListener, which turns radio ids into list ids
		// and loads that list.
		this.radioGroup
				.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

		this.containerNote = (LinearLayout) this.findViewById(R.id.containerNote);
		this.containerOpenCourt = (LinearLayout) this.findViewById(R.id.containerOpenCourt);
		this.containerExpire = (LinearLayout) this.findViewById(R.id.containerExpire);

		this.listNote = (ListView) this.findViewById(R.id.listNote);
		this.listOpenCourt = (ListView) this.findViewById(R.id.listOpenCourt);
		this.listExpire = (ListView) this.findViewById(R.id.listExpire);

		this.btnAddNote = (ImageView) this.findViewById(R.id.btnAddNote);
		this.btnAddCase = (ImageView) this.findViewById(R.id.btnAddCase);
		this.btnAddExpire = (ImageView) this.findViewById(R.id.btnAddExpire);

		this.btnAddNote.setOnClickListener(this);
		this.btnAddCase.setOnClickListener(this);
		this.btnAddExpire.setOnClickListener(this);

		this.txtNoNote = (TextView) this.findViewById(R.id.txtNoNote);
		this.txtNoOpenCourt = (TextView) this.findViewById(R.id.txtNoOpenCourt);
		this.txtNoExpire = (TextView) this.findViewById(R.id.txtNoExpire);

		this.btnMoreNote = (Button) this.findViewById(R.id.btnMoreNote);
		this.btnMoreOpenCourt = (Button) this.findViewById(R.id.btnMoreOpenCourt);
		this.btnMoreExpire = (Button) this.findViewById(R.id.btnMoreExpire);

		this.btnMoreNote.setOnClickListener(this);
		this.btnMoreOpenCourt.setOnClickListener(this);
		this.btnMoreExpire.setOnClickListener(this);

		this.btnTools1 = (LinearLayout) this.findViewById(R.id.btnTools1);
		this.btnTools2 = (LinearLayout) this.findViewById(R.id.btnTools2);
		this.btnTools3 = (LinearLayout) this.findViewById(R.id.btnTools3);

		this.btnTools1.setOnClickListener(this);
		this.btnTools2.setOnClickListener(this);
		this.btnTools3.setOnClickListener(this);

		// The key and id arrays pair up by position, so "item_date" goes to R.id.item_date and so
		// on. Each note row map therefore needs all five keys, which is why LoadListTask puts in
		// defaults for any that are missing.
		this.adapterNote = new ClockListAdapter(this, this.dataNote,
				R.layout.activity_case_list_new_item, new String[] {
						"item_date", "item_time", "item_content", "item_tag","item_clock_time" },
				new int[] { R.id.item_date, R.id.item_time, R.id.item_content, R.id.item_tag, R.id.item_clock_time});

		this.listNote.setAdapter(this.adapterNote);
		this.listNote.setOnItemClickListener(new MyOnItemClickListener(
				R.id.listNote));
		// Only the note list registers a context menu, which is why onContextItemSelected always
		// indexes dataNote.
		this.listNote.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
				AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
				Map<String, Object> map = IndexV2Activity.this.dataNote.get(mInfo.position);
				// The header shows the note's raw handle date; string concatenation turns a
				// missing value into "null" instead of throwing.
				menu.setHeaderTitle(""+ map.get(NoteFields.handle_affair_date.toString()));
				// Group 0 with item ids 0 (pin) and 1 (delete) are the values
				// onContextItemSelected switches on.
				menu.add(0, 0, 0, "置顶该条记录");
				menu.add(0, 1, 1, "删除该条记录");
			}
		});
		
		// The open-court and expiry lists share one row layout with six keys. item_open_place
		// holds the place for court rows and the days left for expiry rows.
		this.adapterOpenCourt = new ClockListAdapter(this, this.dataOpenCourt,
				R.layout.activity_open_list_new_item, new String[] {
						"item_date", "item_time", "item_title", "item_open_place", "item_tag","item_clock_time" },
				new int[] { R.id.item_date, R.id.item_time, R.id.item_title, R.id.item_open_place, R.id.item_tag, R.id.item_clock_time });

		this.listOpenCourt.setAdapter(this.adapterOpenCourt);
		this.listOpenCourt
				.setOnItemClickListener(new MyOnItemClickListener(
						R.id.listOpenCourt));

		this.adapterExpire = new ClockListAdapter(this, this.dataExpire,
				R.layout.activity_open_list_new_item, new String[] {
						"item_date", "item_time", "item_title", "item_open_place", "item_tag","item_clock_time" },
				new int[] { R.id.item_date, R.id.item_time, R.id.item_title, R.id.item_open_place, R.id.item_tag, R.id.item_clock_time });

		this.listExpire.setAdapter(this.adapterExpire);
		this.listExpire.setOnItemClickListener(new MyOnItemClickListener(
				R.id.listExpire));

		// First load of the figures and of the starting notes tab.
		new RefreshStatisTask().execute();
		new LoadListTask(this.listType).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs right after onCreate and each time the screen returns, for example when a
		// child screen closes. So on first start both pairs of tasks run, and later returns
		// refresh the figures and the current tab.
		new RefreshStatisTask().execute();
		new LoadListTask(this.listType).execute();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int selectedPosition = menuInfo.position;
		// Context menus here come only from listNote, so the menu position indexes dataNote in the
		// order the rows are shown.
		Map<String, Object> map = this.dataNote.get(selectedPosition);
		if (map == null) {
			return false;
		} else {
			switch (groupId) {
			case 0:
				final String noteKey = (String) map.get(NoteFields.note_key.toString());
				switch (itemId) {
				case 0: {
					// The note list is reloaded only when the service reports success. Building
					// LoadListTask(listNote) also makes notes the current tab.
					if(this.noteService.topNoteByKey(noteKey)){
						new LoadListTask(R.id.listNote).execute();
					}
				}
					break;
				case 1: {
					// Deletion waits for the user to confirm. noteKey is final so that the dialog
					// listener can capture it.
					Dialog alertDialog = new AlertDialog.Builder(this).setMessage("您确定删除该条信息吗？")
							.setPositiveButton(R.string.sure,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								if(noteService.deleteNoteByKey(noteKey)){
									new LoadListTask(R.id.listNote).execute();
								} }
							}).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {}
							}).create();
					alertDialog.show();
				}
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		// Even after handling an item it returns the superclass result rather than true.
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddNote:// 添加记事
			// Request codes 3, 1 and 4 are never checked in onActivityResult here; it reacts only
			// to resultCode and to a returned case key.
			Intent intent1 = new Intent(this, NoteAddOrEditActivity.class);
			// Started from the parent when embedded, so the result goes to the parent's
			// onActivityResult; started standalone (from the manifest), from this activity.
			host().startActivityForResult(intent1, 3);
			break;
		case R.id.btnAddCase:// 添加案件
			Intent intent2 = new Intent(this, CaseBaseActivity.class);
			host().startActivityForResult(intent2, 1);
			break;
		case R.id.btnAddExpire:// 添加期限事项
			// The expiry add button opens the same case screen with the same request code as the
			// case add button.
			Intent intent3 = new Intent(this, CaseBaseActivity.class);
			host().startActivityForResult(intent3, 1);
			break;
		case R.id.txtCaseCharge:
			// The income list and the case list are started from this activity directly, not
			// through host().
			Intent intent4 = new Intent(this, CaseIncomeListActivity.class);
			this.startActivity(intent4);
			break;
		case R.id.CaseNumLinearLayout:
			Intent intent5 = new Intent(this, CaseListActivity.class);
			intent5.putExtra("needBack", true);
			this.startActivity(intent5);
			break;
		case R.id.btnMoreNote:
			// The alarm_type extra carries a ListView id (R.id.listNote and the like), not an
			// AlarmTypeConstant value.
			Intent intent6 = new Intent(this, DeskListActivity.class);
			intent6.putExtra(RemindTimeFields.alarm_type.toString(),
					R.id.listNote);
			host().startActivity(intent6);
			break;
		case R.id.btnMoreOpenCourt:
			Intent intent7 = new Intent(this, DeskListActivity.class);
			intent7.putExtra(RemindTimeFields.alarm_type.toString(),
					R.id.listOpenCourt);
			host().startActivity(intent7);
			break;
		case R.id.btnMoreExpire:
			Intent intent8 = new Intent(this, DeskListActivity.class);
			intent8.putExtra(RemindTimeFields.alarm_type.toString(),
					R.id.listExpire);
			host().startActivity(intent8);
			break;
		case R.id.btnTools1:
			Intent intentLawyerCharge = new Intent(this,
					NewCalcuateLawyerChargeActivity.class);
			this.startActivity(intentLawyerCharge);
			break;
		case R.id.btnTools2:
			Intent intentLawsuitCharge = new Intent(this,
					CalcuateLawsuitChargeActivity.class);
			this.startActivity(intentLawsuitCharge);
			break;
		case R.id.btnTools3:
			Intent intentLoanInterest = new Intent(this,
					CalcuateLoanInterestActivity.class);
			this.startActivity(intentLoanInterest);
			break;
		}
	}

	/**
	 * The activity that starts the next screens: the parent when this page is embedded, else this
	 * activity.
	 */
	private android.app.Activity host() {
		// Results from startActivityForResult reach whichever activity is returned here, so
		// onActivityResult below gets them only when this activity is not embedded.
		return getParent() != null ? getParent() : this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK. Only a non-blank returned case key updates that case's update
		// time; some screens (CaseBaseActivity after adding a file) return RESULT_OK without data.
		if (resultCode == -1 && data != null) {
			String caseKey = data.getStringExtra(CaseFields.case_key.toString());
			if (!StringUtil.isNullOrBlank(caseKey)) {
				this.caseService.updateCaseUpdateTime(caseKey);
			}
		}
	}

	/**
	 * Shows a loading dialog, computes both figures on a worker thread, then writes them to the
	 * views and closes the dialog on the UI thread.
	 */
	class RefreshStatisTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = ProgressDialog.show(IndexV2Activity.this, null,
					getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Results go into the activity fields instead of the task's return value. AsyncTask
			// runs onPostExecute only after doInBackground ends, so the values are ready when they
			// are read.
			chargeNum = caseService.sumPrice(null);

			caseNum = caseService.countThisMonthTotal();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// 更新统计信息
			txtCaseCharge.setText(StringUtil.formatMoney(chargeNum));
			// Appending "" turns the count into text; a count of 0 shows "0".
			txtCaseNum.setText(caseNum+"");
			progressDialog.dismiss();
		}
	}

	/**
	 * Loads up to five rows for one tab into a private list in the background, then copies them
	 * into that tab's backing list and switches the visible panel and buttons.
	 */
	class LoadListTask extends AsyncTask<Integer, Integer, Integer> {
		private ProgressDialog progressDialog = null;
		private List<Map<String, Object>> datas = null;

		LoadListTask(int lt) {
			// The task has no listType field of its own, so this assigns the activity field.
			// Building a task changes the current tab even before execute, and doInBackground and
			// onPostExecute read the field as it is when they run.
			listType = lt;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = ProgressDialog.show(IndexV2Activity.this, null,
					getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try{
				// datas is created first inside the try, so it is never null in onPostExecute. If
				// an exception stops the loop, the rows built so far are still shown.
				this.datas = new ArrayList<Map<String, Object>>();
				switch (listType) {
				case R.id.listNote:
					// Requests one page of 5, the same number the "== 5" check uses to decide on
					// the More button.
					List<NoteExtDO> notes = noteService.getNotesExtFromOnePage(5);
					if (notes != null && notes.size() > 0) {
						for (NoteExtDO bean : notes) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put(NoteFields.note_key.toString(),
									bean.getNoteKey());
							map.put(NoteFields.handle_affair_date.toString(),
									bean.getHandleAffairDate());
							String dateStr = bean.getHandleAffairDate();
							if (!StringUtil.isNullOrBlank(dateStr)) {
								// Splits on runs of whitespace: a value shaped "yyyy-MM-dd HH:mm"
								// gives two parts. Any other count of parts leaves both keys
								// unset, so the defaults below apply.
								String[] array = dateStr.split("\\s+");// 多个空格分隔
								if (array.length == 2) {
									map.put("item_date", array[0]);
									map.put("item_time", array[1]);
								}
							}

							// Defaults make sure the adapter always finds text for every key it
							// binds.
							if (!map.containsKey("item_date")) {
								map.put("item_date", "0000-00-00");
							}
							if (!map.containsKey("item_time")) {
								map.put("item_time", "00:00");
							}

							if (!StringUtil.isNullOrBlank(bean.getContent())) {
								map.put("item_content", bean.getContent());
							} else {
								map.put("item_content", "");
							}

							// The tag stays "暂无" unless both the event date and the remind time
							// are present; otherwise DateUtil.getDateStatus computes it from the
							// two.
							String tag = "暂无";
							if (!StringUtil.isNullOrBlank(bean.getHandleAffairDate()) && !StringUtil.isNullOrBlank(bean.getRemindTime())) {
								tag = DateUtil.getDateStatus(bean.getHandleAffairDate(), bean.getRemindTime());
								map.put("item_tag",tag);
							} else {
								map.put("item_tag", tag);
							}

							// The clock column shows the second whitespace-separated part of the
							// remind time. It is blank when there is no remind time or when the
							// tag is "已响". A remind time with no space throws
							// ArrayIndexOutOfBoundsException, which the catch below logs, ending
							// the list at that row.
							if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
								if (!tag.equals("已响")) {
									map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
								} else {
									map.put("item_clock_time", "");
								}
							} else {
								map.put("item_clock_time", "");
							}
							this.datas.add(map);
						}
					}
					break;
				case R.id.listOpenCourt:
					List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
					orderBys.add(new BaseDAO.QueryOrder(RemindTimeFields.open_courd_time.toString(),BaseDAO.OrderType.ASC));
					// Fetches the first 5 open-court reminders together with their case data.
					List<RemindTimeCaseDO> list = remindTimeService.getCaseRemindTimeByTypeFromOnePage(AlarmTypeConstant.OPEN_COURT, 5);
					if (list != null && list.size() > 0) {
						for (RemindTimeCaseDO bean : list) {
							Map<String, Object> map = new HashMap<String, Object>();
							// The case key and type are kept in the row so that
							// MyOnItemClickListener can choose and open the matching case screen.
							map.put(CaseFields.case_key.toString(),
									bean.getCaseKey());
							map.put(RemindTimeFields.data_key.toString(),
									bean.getDataKey());
							map.put(RemindTimeFields.type.toString(),
									bean.getType());

							String dateStr = bean.getOpenCourtTime();
							if (!StringUtil.isNullOrBlank(dateStr)) {
								String[] array = dateStr.split("\\s+");// 多个空格分隔
								if (array.length == 2) {
									map.put("item_date", array[0]);
									map.put("item_time", array[1]);
								}
							}

							if (!map.containsKey("item_date")) {
								map.put("item_date", "0000-00-00");
							}
							if (!map.containsKey("item_time")) {
								map.put("item_time", "00:00");
							}

							// The title joins the main client name and the service type name with
							// a full-width comma.
							map.put("item_title", bean.getMainClientName()+ "，"+ LawyerServiceTypeConstant.getTypeById(bean.getType()).getName());

							// The extra note is shown in the place column; a blank value becomes
							// an empty string.
							if (!StringUtil.isNullOrBlank(bean.getExpandNote())) {
								map.put("item_open_place", bean.getExpandNote());
							} else {
								map.put("item_open_place", "");
							}

							String tag = "暂无";
							if (!StringUtil.isNullOrBlank(bean.getOpenCourtTime()) && !StringUtil.isNullOrBlank(bean.getRemindTime())) {
								tag = DateUtil.getDateStatus(bean.getOpenCourtTime(), bean.getRemindTime());
								map.put("item_tag",tag);
							} else {
								map.put("item_tag", tag);
							}

							if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
								if (!tag.equals("已响")) {
									map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
								} else {
									map.put("item_clock_time", "");
								}
							} else {
								map.put("item_clock_time", "");
							}
							this.datas.add(map);
						}
					}
					break;
				case R.id.listExpire:
					List<BaseDAO.QueryOrder> orderBys2 = new ArrayList<BaseDAO.QueryOrder>();
					orderBys2.add(new BaseDAO.QueryOrder(RemindTimeFields.expand_date2.toString(),BaseDAO.OrderType.ASC));

					List<RemindTimeCaseDO> list2 = remindTimeService.getCaseRemindTimeByTypeFromOnePage(AlarmTypeConstant.EXPIRE, 5);
					if (list2 != null && list2.size() > 0) {
						for (RemindTimeCaseDO bean : list2) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put(CaseFields.case_key.toString(),bean.getCaseKey());
							map.put(RemindTimeFields.data_key.toString(),bean.getDataKey());
							map.put(RemindTimeFields.type.toString(),bean.getType());
							// Expiry rows put expandDate1 in the date column and expandDate2,
							// which is also a date, in the time column.
							if (!StringUtil.isNullOrBlank(bean.getExpandDate1())) {
								map.put("item_date", bean.getExpandDate1());
							} else {
								map.put("item_date", "0000-00-00");
							}

							if (!StringUtil.isNullOrBlank(bean.getExpandDate2())) {
								map.put("item_time", bean.getExpandDate2());
							} else {
								map.put("item_time", "00:00");
							}
							
							String typeName = "";
							// Only these four remind types get a name; any other type leaves a
							// title that ends after the comma.
							if (bean.getType() == RemindTypeConstant.CheckBack.getValue()){
								typeName = "退查期限";
							}else if(bean.getType() == RemindTypeConstant.Preserve.getValue()){
								typeName = "保全期限";
							}else if(bean.getType() == RemindTypeConstant.DetectExpire.getValue()){
								typeName = "侦查期限";
							}else if(bean.getType() == RemindTypeConstant.CheckExpire.getValue()){
								typeName = "审查期限";
							}
							map.put("item_title", bean.getMainClientName() + "，"
									+ typeName);

							// The day difference runs from now to expandDate2. A positive value
							// shows "还有N天" with any fraction dropped, so 3.0 gives 3; zero or a
							// negative value shows "已到期".
							double day = DateUtil.dateDiff("dd",new Date(),DateUtil.convertStrToDate(bean.getExpandDate2(),"yyyy-MM-dd"));
							if (day > 0) {
								map.put("item_open_place", "还有" + (int) day + "天");
							} else {
								map.put("item_open_place", "已到期");
							}
							String tag = "暂无";
							if (!StringUtil.isNullOrBlank(bean.getRemindTime()) && !StringUtil.isNullOrBlank(bean.getExpandDate2())) {
								// " 00:00" is appended so that expandDate2 has the same
								// date-and-time shape as the other values passed to getDateStatus.
								tag = DateUtil.getDateStatus(bean.getExpandDate2() + " 00:00", bean.getRemindTime());
								map.put("item_tag",tag);
							} else {
								map.put("item_tag", tag);
							}

							if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
								if (!tag.equals("已响")) {
									map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
								} else {
									map.put("item_clock_time", "");
								}
							} else {
								map.put("item_clock_time", "");
							}
							this.datas.add(map);
						}
					}
					break;
				}
			} catch (Exception e) {
				// Exceptions are logged and swallowed; onPostExecute still runs with whatever rows
				// were built.
				Log.e("com.quadano.dbexception","获取数据库出现异常", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs on the UI thread. For the chosen tab it refills the backing list and sets the
			// visibility of the list, the empty text, the More button, the add button and the
			// container.
			switch (listType) {
			case R.id.listNote:
				// Refilling the same list object lets the adapter, which holds it, see the new
				// rows.
				synchronized (dataNote) {
					dataNote.clear();
					dataNote.addAll(this.datas);
				}
				if (dataNote.size() > 0) {
					listNote.setVisibility(View.VISIBLE);
					txtNoNote.setVisibility(View.GONE);
					// notifyDataSetChanged is called only when there are rows; when the list is
					// empty, the list is hidden and the empty text shown instead.
					adapterNote.notifyDataSetChanged();
					if (dataNote.size() == 5) {
						btnMoreNote.setVisibility(View.VISIBLE);
					} else {
						btnMoreNote.setVisibility(View.GONE);
					}
				} else {
					listNote.setVisibility(View.GONE);
					btnMoreNote.setVisibility(View.GONE);
					txtNoNote.setVisibility(View.VISIBLE);
				}
				btnAddNote.setVisibility(View.VISIBLE);
				btnAddCase.setVisibility(View.GONE);
				btnAddExpire.setVisibility(View.GONE);
				
				containerNote.setVisibility(View.VISIBLE);
				containerOpenCourt.setVisibility(View.GONE);
				containerExpire.setVisibility(View.GONE);
				
				break;
			case R.id.listOpenCourt:
				synchronized (dataOpenCourt) {
					dataOpenCourt.clear();
					dataOpenCourt.addAll(this.datas);
				}
				if (dataOpenCourt.size() > 0) {
					listOpenCourt.setVisibility(View.VISIBLE);
					txtNoOpenCourt.setVisibility(View.GONE);
					adapterOpenCourt.notifyDataSetChanged();
					if (dataOpenCourt.size() == 5) {
						btnMoreOpenCourt.setVisibility(View.VISIBLE);
					} else {
						btnMoreOpenCourt.setVisibility(View.GONE);
					}
				} else {
					listOpenCourt.setVisibility(View.GONE);
					btnMoreOpenCourt.setVisibility(View.GONE);
					txtNoOpenCourt.setVisibility(View.VISIBLE);
				}

				btnAddNote.setVisibility(View.GONE);
				btnAddCase.setVisibility(View.VISIBLE);
				btnAddExpire.setVisibility(View.GONE);
				
				containerNote.setVisibility(View.GONE);
				containerOpenCourt.setVisibility(View.VISIBLE);
				containerExpire.setVisibility(View.GONE);
				
				break;
			case R.id.listExpire:
				synchronized (dataExpire) {
					dataExpire.clear();
					dataExpire.addAll(this.datas);
				}
				if (dataExpire.size() > 0) {
					listExpire.setVisibility(View.VISIBLE);
					txtNoExpire.setVisibility(View.GONE);
					adapterExpire.notifyDataSetChanged();
					if (dataExpire.size() == 5) {
						btnMoreExpire.setVisibility(View.VISIBLE);
					} else {
						btnMoreExpire.setVisibility(View.GONE);
					}
				} else {
					listExpire.setVisibility(View.GONE);
					btnMoreExpire.setVisibility(View.GONE);
					txtNoExpire.setVisibility(View.VISIBLE);
				}
				btnAddNote.setVisibility(View.GONE);
				btnAddCase.setVisibility(View.GONE);
				btnAddExpire.setVisibility(View.VISIBLE);
				
				containerNote.setVisibility(View.GONE);
				containerOpenCourt.setVisibility(View.GONE);
				containerExpire.setVisibility(View.VISIBLE);
				
				break;
			}

			// Closes the dialog shown in onPreExecute, whichever tab was loaded.
			progressDialog.dismiss();
		}
	}

	/**
	 * This listener's own listType field hides the activity's field and is fixed at construction,
	 * so each list's clicks read that list's rows whatever the current tab is.
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		int listType = -1;

		MyOnItemClickListener(int listType) {
			this.listType = listType;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (this.listType) {
			case R.id.listNote:
				Map<String, Object> data = dataNote.get(position);
				final String noteKey = (String) data.get(NoteFields.note_key.toString());
				// Opens the note editor with the note key; it is started through host() without
				// asking for a result.
				Intent intent = new Intent(IndexV2Activity.this.getBaseContext(),NoteAddOrEditActivity.class);
				intent.putExtra("noteKey".toString(), noteKey);
				IndexV2Activity.this.host().startActivity(intent);
				break;
			case R.id.listOpenCourt:
				data = dataOpenCourt.get(position);
				// LoadListTask stored the type as an Integer; it is unboxed here.
				int type = (Integer) data.get(RemindTimeFields.type.toString());
				String caseKey = (String) data.get(CaseFields.case_key.toString());
				// The four trial and arbitration types open JudgeActivity and EXECUTE opens
				// ExecuteActivity. Any other type does nothing.
				if (type == RemindTypeConstant.Arbitrate.getValue()|| type == RemindTypeConstant.FirstTrial.getValue()
					|| type == RemindTypeConstant.SecondTrial.getValue() || type == RemindTypeConstant.ThirdTrial.getValue()) {
					Intent intentJudge = new Intent(IndexV2Activity.this.getBaseContext(),JudgeActivity.class);
					intentJudge.putExtra(JudgeFields.type.toString(), type);
					intentJudge.putExtra(CaseFields.case_key.toString(),caseKey);
					IndexV2Activity.this.host().startActivityForResult(intentJudge, 4);
				} else if (type == RemindTypeConstant.EXECUTE.getValue()) {
					Intent intentJudge = new Intent(IndexV2Activity.this.getBaseContext(),ExecuteActivity.class);
					intentJudge.putExtra(JudgeFields.type.toString(), type);
					intentJudge.putExtra(CaseFields.case_key.toString(),caseKey);
					IndexV2Activity.this.host().startActivityForResult(intentJudge, 4);
				}
				break;
			case R.id.listExpire:
				data = dataExpire.get(position);
				int type2 = (Integer) data.get(RemindTimeFields.type.toString());
				String caseKey2 = (String) data.get(CaseFields.case_key.toString());
				// Expiry types send a LawyerServiceTypeConstant value as the type extra, not the
				// remind type. CheckExpire and CheckBack both open CheckActivity.
				if (type2 == RemindTypeConstant.DetectExpire.getValue()) {
					Intent intentJudge = new Intent(IndexV2Activity.this.getBaseContext(),DetectActivity.class);
					intentJudge.putExtra(JudgeFields.type.toString(),LawyerServiceTypeConstant.Detect.getValue());
					intentJudge.putExtra(CaseFields.case_key.toString(),caseKey2);
					IndexV2Activity.this.host().startActivityForResult(intentJudge, 4);
				} else if (type2 == RemindTypeConstant.CheckExpire.getValue() || type2 == RemindTypeConstant.CheckBack.getValue()) {
					Intent intentJudge = new Intent(IndexV2Activity.this.getBaseContext(),CheckActivity.class);
					intentJudge.putExtra(JudgeFields.type.toString(),LawyerServiceTypeConstant.Check.getValue());
					intentJudge.putExtra(CaseFields.case_key.toString(),caseKey2);
					IndexV2Activity.this.host().startActivityForResult(intentJudge, 4);
				} else if (type2 == RemindTypeConstant.Preserve.getValue()) {
					Intent intentJudge = new Intent(IndexV2Activity.this.getBaseContext(),PreserveActivity.class);
					intentJudge.putExtra(JudgeFields.type.toString(),LawyerServiceTypeConstant.Preserve.getValue());
					intentJudge.putExtra(CaseFields.case_key.toString(),caseKey2);
					IndexV2Activity.this.host().startActivityForResult(intentJudge, 4);
				}
				break;
			}
		}
	}

	// 按钮Class
	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each chosen tab starts a task that both loads that list and reveals its container;
			// other ids are ignored.
			switch (checkedId) {
			case R.id.radioNote:
				new LoadListTask(R.id.listNote).execute();
				break;
			case R.id.radioOpenCourt:
				new LoadListTask(R.id.listOpenCourt).execute();
				break;
			case R.id.radioExpire:
				new LoadListTask(R.id.listExpire).execute();
				break;
			}
		}
	}

}
