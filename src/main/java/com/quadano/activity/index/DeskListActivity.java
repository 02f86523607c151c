/*
 * Shows three paged lists (notes, open-court reminders and expiry reminders) as pages of a
 * ViewPager, with a radio group and one add button per page. Each load runs a DeskListThread on
 * ThreadPool, and deskListHandler merges the returned rows into that list's data and adapter on
 * the UI thread. The isGettingData flag lets only one load run at a time across all three lists.
 * listType records the page in front, so onResume and onLoadMore know which list to fetch. Each
 * list keeps a CurPage/NextPage pair: a load-more advances NextPage, and the handler then either
 * commits it to CurPage or rolls it back.
 */
package com.quadano.activity.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.activity.cases.CaseBaseActivity;
import com.quadano.activity.cases.lawservice.CheckActivity;
import com.quadano.activity.cases.lawservice.DetectActivity;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.activity.cases.lawservice.PreserveActivity;
import com.quadano.activity.note.NoteAddOrEditActivity;
import com.quadano.component.adapter.ExpireListAdapter;
import com.quadano.component.adapter.NoteListAdapter;
import com.quadano.component.adapter.OpenCourtListAdapter;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.listview.LoadMoreListener;
import com.quadano.component.thread.DeskListThread;
import com.quadano.component.thread.pool.ThreadPool;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.service.NoteService;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeskListActivity extends BaseActivity implements View.OnClickListener,
		LoadMoreListener {
	private static final String TAG = "viewPageTag";
	private ViewPager viewPager;// 页卡内容
	private List<View> viewList = null;// Tab页面列表
	private LocalActivityManager activityManager = null;// 启动Activity
	private ViewPagerAdapter myPagerAdapter = null;
	private ViewPageChangeListener myOnPageChangeListener = null;

	private Button btnBack;
	private ImageView btnAddNote;
	private ImageView btnAddCase;
	private ImageView btnAddExpire;

	private NoteService noteService; // 便签业务处理类
	private View noteView;
	private TextView txtNoNote;
	private LoadListView noteListView;

	private View openCourtView;
	private TextView txtNoOpenCourt;
	private LoadListView openCourtListView;
	private View expireView;
	private TextView txtNoExpire;
	private LoadListView expireListView;

	/**
	 * The adapters are built on these lists, and a rebuild in loadOnlyData replaces a list with a
	 * new one, so code must read the field each time rather than keep a reference.
	 */
	private List<Map<String, String>> noteDataList = new ArrayList<Map<String, String>>();// 数据列表
	private List<Map<String, String>> openCourtDataList = new ArrayList<Map<String, String>>();// 数据列表
	private List<Map<String, String>> expireDataList = new ArrayList<Map<String, String>>();// 数据列表
	private NoteListAdapter noteListAdapter = null;
	private OpenCourtListAdapter openCourtAdapter = null;
	private ExpireListAdapter expireAdapter = null;

	/**
	 * Paging pair per list: CurPage is the last page that returned rows and NextPage is the page
	 * being asked for. For example, with CurPage 2 a load-more asks for page 3; rows set CurPage
	 * to 3, while no rows set NextPage back to 2.
	 */
	private int noteCurPage = 1;
	private int noteNextPage = 1;
	private int openCourtCurPage = 1;
	private int openCourtNextPage = 1;
	private int expireCurPage = 1;
	private int expireNextPage = 1;

	/**
	 * ID of the list on the page in front. It is set from the intent in onCreate and by
	 * onPageSelected, read by onResume and onLoadMore, and starts as the note list.
	 */
	private int listType = R.id.listNote;
	/**
	 * Only loadData shows this dialog, so load-more requests run without one; the handler's
	 * finally block dismisses it.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Set by loadOnlyData and cleared only in the handler's finally block; while it is true, every
	 * load request for any of the three lists is skipped.
	 */
	private boolean isGettingData = false;// 是否正在获取数据

	RadioGroup radioGroup;

	RadioButton noteRadioButton = null;
	RadioButton openCourtRadioButton = null;
	RadioButton expireRadioButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desk_list_tab);

		Intent intent = getIntent();
		// The alarm_type extra picks the starting list by its view ID; without the extra, the note
		// list is shown.
		listType = intent.getIntExtra(RemindTimeFields.alarm_type.toString(),
				R.id.listNote);

		noteService = new NoteService(this);

		noteRadioButton = (RadioButton) findViewById(R.id.radioNote);
		openCourtRadioButton = (RadioButton) findViewById(R.id.radioOpenCourt);
		expireRadioButton = (RadioButton) findViewById(R.id.radioExpire);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// 绑定Click事件
		noteRadioButton.setOnClickListener(new RadioButtonOnClickListener(0));
		openCourtRadioButton.setOnClickListener(new RadioButtonOnClickListener(
				1));
		expireRadioButton
				.setOnClickListener(new RadioButtonOnClickListener(2));

		btnAddNote = (ImageView) findViewById(R.id.btnAddNote);
		btnAddCase = (ImageView) findViewById(R.id.btnAddCase);
		btnAddExpire = (ImageView) findViewById(R.id.btnAddExpire);
		btnAddNote.setOnClickListener(this);
		btnAddCase.setOnClickListener(this);
		btnAddExpire.setOnClickListener(this);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.viewPager);// 页卡内容
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		// Runs after the pager, radio group and add buttons are found, because selecting a page
		// here can reach onPageSelected, which uses them and may start a load.
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the front list from page 1 with a rebuild, asking for a size that grows with the
		// pages loaded so far: noteCurPage 3 gives a size of 30. It is skipped while any load is
		// running.
		if (listType == R.id.listNote && !isGettingData) {
			int pageSize = noteCurPage * 10;
			reloadTheNumWithProgress(listType, pageSize, true);
		} else if (listType == R.id.listOpenCourt && !isGettingData) {
			int pageSize = openCourtCurPage * 10;
			reloadTheNumWithProgress(listType, pageSize, true);
		} else if (listType == R.id.listExpire && !isGettingData) {
			int pageSize = expireCurPage * 10;
			reloadTheNumWithProgress(listType, pageSize, true);
		}
	}

	/**
	 * 初始页卡内容区
	 */
	private void initViewPager() {
		viewList = new ArrayList<View>();// 将要分页显示的View装入数组中

		myPagerAdapter = new ViewPagerAdapter(viewList);
		myOnPageChangeListener = new ViewPageChangeListener();

		LayoutInflater mInflater = getLayoutInflater();

		noteView = mInflater.inflate(R.layout.flagment_note_list, null);
		openCourtView = mInflater.inflate(R.layout.flagment_open_list, null);
		expireView = mInflater.inflate(R.layout.flagment_expire_list, null);

		txtNoNote = (TextView) noteView.findViewById(R.id.txtNoNote);
		noteListView = (LoadListView) noteView.findViewById(R.id.listNote);
		txtNoOpenCourt = (TextView) openCourtView
				.findViewById(R.id.txtNoOpenCourt);
		openCourtListView = (LoadListView) openCourtView
				.findViewById(R.id.listOpenCourt);
		txtNoExpire = (TextView) expireView.findViewById(R.id.txtNoExpire);
		expireListView = (LoadListView) expireView.findViewById(R.id.listExpire);

		// This order fixes the page indices (0 notes, 1 open court, 2 expiry), which
		// RadioButtonOnClickListener and onPageSelected switch on.
		viewList.add(noteView);
		viewList.add(openCourtView);
		viewList.add(expireView);

		// ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setOnPageChangeListener(myOnPageChangeListener);
		// The change listener is attached before this selection, so moving to page 1 or 2 runs
		// onPageSelected, which sets listType and loads that list if it is empty.
		if (listType == R.id.listOpenCourt) {
			viewPager.setCurrentItem(1);
		} else if (listType == R.id.listExpire) {
			viewPager.setCurrentItem(2);
		} else {
			viewPager.setCurrentItem(0);
		}
	}

	/**
	 * Builds the note adapter once and wires paging, item clicks and the long-press menu; later
	 * calls only refresh it. A rebuild in loadOnlyData nulls the adapter, so the next call here
	 * binds a new adapter to the new noteDataList.
	 */
	private void initNoteAdapter() {
		if (noteListAdapter == null) {
			noteListAdapter = new NoteListAdapter(this, noteDataList);
			noteListView.setAdapter(noteListAdapter);
			noteListView.setOnLoadMoreListener(this);
			noteListView.setOnItemClickListener(new ListItemClickListener(
					R.id.listNote));
			noteListView
					.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
						public void onCreateContextMenu(ContextMenu menu,
								View v, ContextMenu.ContextMenuInfo menuInfo) {
							AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

							// The loading footer has no note and gets no menu.
							if (mInfo.position >= noteDataList.size()) {
								return;
							}
							Map<String, String> map = noteDataList
									.get(mInfo.position);
							// The header is the row's handle_affair_date; items 0 and 1 in group 0
							// are the IDs onContextItemSelected switches on.
							menu.setHeaderTitle(map
									.get(NoteFields.handle_affair_date
											.toString()));
							menu.add(0, 0, 0, "置顶该条记录");
							menu.add(0, 1, 1, "删除该条记录");
						}
					});
		} else {
			noteListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same pattern as initNoteAdapter but without a context menu; it is called from the handler
	 * once rows arrive.
	 */
	private void initOpenCourtAdapter() {
		if (openCourtAdapter == null) {
			openCourtAdapter = new OpenCourtListAdapter(this, openCourtDataList);
			openCourtListView.setAdapter(openCourtAdapter);
			openCourtListView.setOnLoadMoreListener(this);
			openCourtListView.setOnItemClickListener(new ListItemClickListener(
					R.id.listOpenCourt));
		} else {
			openCourtAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same pattern as initOpenCourtAdapter, for the expiry list.
	 */
	private void initExpireAdapter() {
		if (expireAdapter == null) {
			expireAdapter = new ExpireListAdapter(this, expireDataList);
			expireListView.setAdapter(expireAdapter);
			expireListView.setOnLoadMoreListener(this);
			expireListView.setOnItemClickListener(new ListItemClickListener(
					R.id.listExpire));
		} else {
			expireAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onContextItemSelected(MenuItem Item) {
		// Only the note list registers a context menu, so the menu position is looked up in
		// noteDataList.
		int groupId = Item.getGroupId();
		int menuId = Item.getItemId();
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) Item
				.getMenuInfo();
		int curPosition = menuInfo.position;
		Map<String, String> map = noteDataList.get(curPosition);
		if (map == null) {
			return false;
		}

		switch (groupId) {
		case 0: {

			final String noteKey = map.get(NoteFields.note_key.toString());
			switch (menuId) {
			case 0:
				// 置顶
				if (noteService.topNoteByKey(noteKey)) {
					int totalNum = noteCurPage * 10;
					reloadTheNumWithProgress(R.id.listNote, totalNum, true);
				}
				break;
			case 1:
				// 删除
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setMessage("您确定删除该条信息吗？")
						.setPositiveButton(R.string.sure,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// On a successful delete the list reloads the same way as
										// after a pin.
										if (noteService
												.deleteNoteByKey(noteKey)) {
											int totalNum = noteCurPage
													* 10;
											reloadTheNumWithProgress(
													R.id.listNote, totalNum,
													true);
										}
									}
								})
						.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).create();
				alertDialog.show();
				break;
			default:
				break;
			}

		}
			break;
		default:
			break;
		}

		return super.onContextItemSelected(Item);
	}

	/**
	 * The handler is created in a field initializer on the main thread, so results posted by
	 * DeskListThread are applied to the lists and adapters on the UI thread. The target list and
	 * the loading footer to clear both come from msg.arg1.
	 */
	Handler deskListHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			try {
				// A what of 1 marks a result whose obj is a list of rows; any other value skips to
				// the finally block.
				int result = msg.what;
				Object object = msg.obj;

				if (result == 1) {
					if (object instanceof List<?>) {
						List<Map<String, String>> tempList = (List<Map<String, String>>) object;

						// arg1 selects the list the rows belong to, so the thread's message must
						// carry the list ID it was given.
						if (msg.arg1 == R.id.listNote) {
							if (tempList != null && tempList.size() > 0) {
								// Rows came back, so the requested page becomes the current one.
								// contains relies on Map.equals, which compares content, so a row
								// equal to one already shown is not added a second time.
								noteCurPage = noteNextPage;
								// 去掉重复数据
								for (Map<String, String> dataMap : tempList) {
									if (!noteDataList.contains(dataMap)) {
										noteDataList.add(dataMap);
									}
								}
								txtNoNote.setVisibility(View.GONE);
								noteListView.setVisibility(View.VISIBLE);
								initNoteAdapter();
							} else {
								// No rows: NextPage rolls back so the next load-more asks for the
								// same page again (CurPage 2, NextPage 3 becomes 2, and the next
								// load-more asks for 3). An empty list shows the empty text;
								// otherwise a no-more-data toast appears.
								noteNextPage = noteCurPage;

								if (noteDataList == null
										|| noteDataList.size() < 1) {
									txtNoNote.setVisibility(View.VISIBLE);
									noteListView.setVisibility(View.GONE);
								} else {
									Toast.makeText(DeskListActivity.this,
											"暂没有更多数据了。", Toast.LENGTH_SHORT)
											.show();
								}
							}
						} else if (msg.arg1 == R.id.listOpenCourt) {
							// Same merge, visibility switch and rollback as the note branch, for
							// open-court rows.
							if (tempList != null && tempList.size() > 0) {
								openCourtCurPage = openCourtNextPage;
								// 去掉重复数据
								for (Map<String, String> dataMap : tempList) {
									if (!openCourtDataList.contains(dataMap)) {
										openCourtDataList.add(dataMap);
									}
								}
								txtNoOpenCourt.setVisibility(View.GONE);
								openCourtListView.setVisibility(View.VISIBLE);
								initOpenCourtAdapter();
							} else {
								openCourtNextPage = openCourtCurPage;

								if (openCourtDataList == null
										|| openCourtDataList.size() < 1) {
									txtNoOpenCourt.setVisibility(View.VISIBLE);
									openCourtListView.setVisibility(View.GONE);
								} else {
									Toast.makeText(DeskListActivity.this,
											"暂没有更多数据了。", Toast.LENGTH_SHORT)
											.show();
								}
							}
						} else if (msg.arg1 == R.id.listExpire) {
							// Same merge, visibility switch and rollback as the note branch, for
							// expiry rows.
							if (tempList != null && tempList.size() > 0) {
								expireCurPage = expireNextPage;
								// 去掉重复数据
								for (Map<String, String> dataMap : tempList) {
									if (!expireDataList.contains(dataMap)) {
										expireDataList.add(dataMap);
									}
								}
								txtNoExpire.setVisibility(View.GONE);
								expireListView.setVisibility(View.VISIBLE);
								initExpireAdapter();
							} else {
								expireNextPage = expireCurPage;

								if (expireDataList == null
										|| expireDataList.size() < 1) {
									txtNoExpire.setVisibility(View.VISIBLE);
									expireListView.setVisibility(View.GONE);
								} else {
									Toast.makeText(DeskListActivity.this,
											"暂没有更多数据了。", Toast.LENGTH_SHORT)
											.show();
								}
							}
						}
					}
				}
			} finally {
				// Runs after any result, after a non-1 what and after an exception, so the list's
				// loading footer is cleared, the dialog is closed and isGettingData is reset;
				// without this, every later load would be skipped.
				int listTypeTemp = msg.arg1;
				if (listTypeTemp == R.id.listNote) {
					noteListView.loadComplete();
				} else if (listTypeTemp == R.id.listOpenCourt) {
					openCourtListView.loadComplete();
				} else if (listTypeTemp == R.id.listExpire) {
					expireListView.loadComplete();
				}

				if (progressDialog != null) {
					progressDialog.dismiss();
				}

				isGettingData = false;
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back: {
			this.finish();
		}
			break;
		case R.id.btnAddNote: {
			// 跳转到添加随手记
			Intent myIntent = new Intent(this, NoteAddOrEditActivity.class);
			startActivity(myIntent);
		}
			break;
		// The open-court add button and the expiry add button both open CaseBaseActivity.
		case R.id.btnAddCase: {
			Intent myIntent = new Intent(this, CaseBaseActivity.class);
			startActivity(myIntent);
		}
			break;
		case R.id.btnAddExpire: {
			Intent myIntent = new Intent(this, CaseBaseActivity.class);
			startActivity(myIntent);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * The activity that starts the next screens: the parent when embedded, else this activity.
	 */
	private android.app.Activity host() {
		return getParent() != null ? getParent() : this;
	}

	@Override
	public void onLoadMore() {
		switch (listType) {
		case R.id.listNote:
			if (isGettingData) {
				noteListView.loadComplete();
				break;
			}
			// NextPage moves first and the handler later commits or rolls it back. For example,
			// with noteCurPage 1 this requests page 2 with size 0 and no rebuild, so the rows are
			// appended.
			noteNextPage++;
			loadOnlyDataByPage(R.id.listNote, noteNextPage, false);
			break;
		case R.id.listOpenCourt:
			if (isGettingData) {
				openCourtListView.loadComplete();
				break;
			}
			openCourtNextPage++;
			loadOnlyDataByPage(R.id.listOpenCourt, openCourtNextPage, false);
			break;
		case R.id.listExpire:
			if (isGettingData) {
				expireListView.loadComplete();
				break;
			}
			expireNextPage++;
			loadOnlyDataByPage(R.id.listExpire, expireNextPage, false);
			break;
		default:
			break;
		}
	}

	/**
	 * 重新获取数据并显示等待条
	 * 
	 * @param listType
	 */
	private void reloadTheNumWithProgress(int listType, int totalPageSize,
			boolean ifReBuild) {
		// Always starts at page 1 with an explicit size, and shows the dialog through loadData.
		// The listType parameter shadows the field.
		loadData(listType, 1, totalPageSize, ifReBuild);
	}

	/**
	 * 根据页码获取数据
	 * 
	 * @param listType
	 * @param curPage
	 */
	private void loadOnlyDataByPage(int listType, int curPage, boolean ifRebuild) {
		// Passes a size of 0 and goes straight to loadOnlyData, so no progress dialog is shown.
		loadOnlyData(listType, curPage, 0, ifRebuild);
	}

	/**
	 * 加载数据，给主线程做前期准备工作。
	 * 
	 * @param listType
	 * @param curPage
	 * @param totalPageSize
	 * @param ifReBuild
	 *            ps:true表示重新构建，false表示只获取数据。
	 */
	private void loadData(int listType, int curPage, int totalPageSize,
			boolean ifReBuild) {
		// Uses the same guard as loadOnlyData, so a skipped request never opens a dialog that
		// nothing would dismiss.
		if (!isGettingData) {
			progressDialog = ProgressDialog.show(this, null,
					this.getResources().getString(R.string.TOAST_MSG_LOADING));
			progressDialog.setCancelable(true);

			loadOnlyData(listType, curPage, totalPageSize, ifReBuild);
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param listType
	 * @param curPage
	 * @param totalPageSize
	 * @param ifReBuild
	 */
	private void loadOnlyData(int listType, int curPage, int totalPageSize,
			boolean ifReBuild) {
		if (!isGettingData) {
			// Set before the thread starts; only deskListHandler's finally block clears it.
			isGettingData = true;

			switch (listType) {
			case R.id.listNote:
				// A rebuild swaps in a new empty data list, nulls the adapter so initNoteAdapter
				// builds a new one on that list, and detaches the list view until rows arrive.
				if (ifReBuild) {
					noteListAdapter = null;
					noteDataList = new ArrayList<Map<String, String>>();
					noteListView.setAdapter(null);
				}
				// Every branch hands the thread this handler and the list ID, which the handler
				// matches against msg.arg1.
				DeskListThread deskListThread = new DeskListThread(this,
						deskListHandler, listType, curPage, totalPageSize);
				ThreadPool.execute(deskListThread);
				break;
			case R.id.listOpenCourt:
				if (ifReBuild) {
					openCourtAdapter = null;
					openCourtDataList = new ArrayList<Map<String, String>>();
					openCourtListView.setAdapter(null);
				}
				DeskListThread deskListThread2 = new DeskListThread(this,
						deskListHandler, listType, curPage, totalPageSize);
				ThreadPool.execute(deskListThread2);
				break;
			case R.id.listExpire:
				if (ifReBuild) {
					expireAdapter = null;
					expireDataList = new ArrayList<Map<String, String>>();
					expireListView.setAdapter(null);
				}
				DeskListThread deskListThread3 = new DeskListThread(this,
						deskListHandler, listType, curPage, totalPageSize);
				ThreadPool.execute(deskListThread3);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * listView监听器
	 */
	class ListItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * List ID this listener serves; it shadows the activity's listType field.
		 */
		int listType = -1;

		ListItemClickListener(int listType) {
			this.listType = listType;
		}

		public void onItemClick(AdapterView<?> listView, View view, int position,
				long id) {
			// The loading footer has no row and opens nothing.
			if (position >= listView.getCount() - 1) {
				return;
			}

			switch (listType) {
			case R.id.listNote: {
				Map<String, String> data = noteDataList.get(position);
				String noteKey = data.get(NoteFields.note_key.toString());

				Intent intent = new Intent(getBaseContext(),
						NoteAddOrEditActivity.class);

				intent.putExtra("noteKey", noteKey);// 把note_key传过去

				startActivity(intent);
			}
				break;
			case R.id.listOpenCourt: {
				Map<String, String> data = openCourtDataList.get(position);
				// The row's type chooses the screen: only arbitration and the three trial types
				// open JudgeActivity, and other types open nothing.
				int type = StringUtil.convertStrToInt(data.get(RemindTimeFields.type
						.toString()));
				String caseKey = data.get(CaseFields.case_key.toString());

				if ((type == RemindTypeConstant.Arbitrate.getValue())
						|| (type == RemindTypeConstant.FirstTrial.getValue())
						|| (type == RemindTypeConstant.SecondTrial.getValue())
						|| (type == RemindTypeConstant.ThirdTrial.getValue())) {
					Intent intent = new Intent(getBaseContext(),
							JudgeActivity.class);
					intent.putExtra(JudgeFields.type.toString(), type);
					intent.putExtra(CaseFields.case_key.toString(), caseKey);
					startActivity(intent);
				}
			}
				break;
			case R.id.listExpire:
				Map<String, String> data = expireDataList.get(position);
				int type = StringUtil.convertStrToInt(data.get(RemindTimeFields.type
						.toString()));
				String caseKey = data.get(CaseFields.case_key.toString());

				// Expiry rows open one of three lawyer-service screens by type, each given its
				// service type and the case key; a row of any other type opens nothing.
				if (type == RemindTypeConstant.DetectExpire.getValue()) {
					Intent intent = new Intent(getBaseContext(),
							DetectActivity.class);
					intent.putExtra(JudgeFields.type.toString(),
							LawyerServiceTypeConstant.Detect.getValue());
					intent.putExtra(CaseFields.case_key.toString(), caseKey);
					// Started from the parent when embedded (the result goes to it under request
					// code 4), else from this activity.
					host().startActivityForResult(intent, 4);
				} else if ((type == RemindTypeConstant.CheckExpire.getValue())
						|| (type == RemindTypeConstant.CheckBack.getValue())) {
					Intent intent = new Intent(getBaseContext(),
							CheckActivity.class);
					intent.putExtra(JudgeFields.type.toString(),
							LawyerServiceTypeConstant.Check.getValue());
					intent.putExtra(CaseFields.case_key.toString(), caseKey);
					host().startActivityForResult(intent, 4);
				} else if (type == RemindTypeConstant.Preserve.getValue()) {
					Intent intent = new Intent(getBaseContext(),
							PreserveActivity.class);
					intent.putExtra(JudgeFields.type.toString(),
							LawyerServiceTypeConstant.Preserve.getValue());
					intent.putExtra(CaseFields.case_key.toString(), caseKey);
					host().startActivityForResult(intent, 4);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 底部按钮点击事件
	 */
	class RadioButtonOnClickListener implements View.OnClickListener {

		private int viewPageIndex = 0;

		public RadioButtonOnClickListener(int viewPageIndex) {
			this.viewPageIndex = viewPageIndex;
		}

		@Override
		public void onClick(View view) {
			// When the index differs from the current page, onPageSelected runs and updates
			// listType, the add buttons and the radio check.
			viewPager.setCurrentItem(viewPageIndex);
		}
	}

	/**
	 * 页卡切换监听
	 */
	class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int position) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * For the new page, shows only its add button, points listType at its list and checks its
		 * radio button. It loads page 1 with a rebuild only when that list has no rows yet, so
		 * returning to a filled page keeps its rows and paging.
		 */
		public void onPageSelected(int index) {
			switch (index) {
			case 0:
				btnAddNote.setVisibility(View.VISIBLE);
				btnAddCase.setVisibility(View.GONE);
				btnAddExpire.setVisibility(View.GONE);

				// listType must be set before loadData, because onLoadMore routes by it.
				listType = R.id.listNote;
				radioGroup.check(R.id.radioNote);
				// loadData does nothing while another load is running, so this list then stays
				// empty until a later selection or onResume loads it.
				if (noteDataList == null || noteDataList.size() < 1) {
					loadData(R.id.listNote, 1, 0, true);
				}
				break;
			case 1:
				btnAddNote.setVisibility(View.GONE);
				btnAddCase.setVisibility(View.VISIBLE);
				btnAddExpire.setVisibility(View.GONE);

				listType = R.id.listOpenCourt;
				radioGroup.check(R.id.radioOpenCourt);
				if (openCourtDataList == null || openCourtDataList.size() < 1) {
					loadData(R.id.listOpenCourt, 1, 0, true);
				}
				break;
			case 2:
				btnAddNote.setVisibility(View.GONE);
				btnAddCase.setVisibility(View.GONE);
				btnAddExpire.setVisibility(View.VISIBLE);

				listType = R.id.listExpire;
				radioGroup.check(R.id.radioExpire);
				if (expireDataList == null || expireDataList.size() < 1) {
					loadData(R.id.listExpire, 1, 0, true);
				}
				break;
			default:
				break;
			}
		}
	}
}
