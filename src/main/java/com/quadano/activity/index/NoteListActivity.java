/*
 * Shows the user's notes and shared notes as two pages of a ViewPager, with tab radio buttons and
 * a listType that records which list is active. Loads run on BackgroundExecutor through
 * NoteLoader, keyed by the tab's radio button id; loadPage also shows a cancellable progress
 * dialog, while the load-more path does not. The refreshing flag blocks a new load while one runs;
 * fetchPage sets it and nothing in this class clears it. Context-menu deletes remove the note from
 * the database and then from the list before updating the adapter.
 */
package com.quadano.activity.index;

import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import com.quadano.activity.note.NoteAddOrEditActivity;
import com.quadano.component.adapter.NoteAdapter;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.listview.LoadMoreListener;
import com.quadano.component.loader.NoteLoader;
import com.quadano.data.NoteDao;
import com.quadano.data.NoteDaoImpl;
import com.quadano.model.Note;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity implements View.OnClickListener,
		LoadMoreListener {

	ViewPager pager;
	RadioGroup tabGroup;
	ImageView addNoteButton;
	ImageView addOtherNoteButton;
	private Button backButton;
	private TextView titleView;
	LoadListView noteList;
	LoadListView sharedNoteList;
	private View notePage, sharedNotePage;
	TextView noteEmpty;
	TextView sharedEmpty;

	private List<View> pageViews = null;
	private LocalActivityManager activityManager = null;
	private ViewPagerAdapter pagerAdapter = null;
	private NotePageChangeListener pageChangeListener = null;

	/**
	 * Replaced with new lists when a load recreates an adapter, so the adapter and click listener
	 * are rebuilt to see them.
	 */
	List<Note> notes = new ArrayList<Note>();
	List<Note> sharedNotes = new ArrayList<Note>();

	NoteAdapter noteAdapter = null;
	NoteAdapter sharedAdapter = null;

	/**
	 * The loaded-page counts set the row range for the full reload on resume; the next-page
	 * counters advance on each load-more.
	 */
	int noteLoadedPage = 1, noteNextPage = 1;
	int sharedLoadedPage = 1, sharedNextPage = 1;

	/**
	 * Holds a radio button id, R.id.my_note_button or R.id.shared_note_button, not a page index;
	 * the switches below match on these ids.
	 */
	int listType = R.id.my_note_button;

	ProgressDialog progressDialog = null;
	boolean refreshing = false;
	RadioButton noteRadio = null, sharedRadio = null;
	/**
	 * Set to 1 after a successful delete; nothing in this class reads it.
	 */
	int changed = -1;

	Handler handler = new NoteListHandler(this);

	/**
	 * 构建ViewPager
	 */
	private void setupPager() {
		pageViews = new ArrayList<View>();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pageChangeListener = new NotePageChangeListener(this);

		LayoutInflater inflater = getLayoutInflater();
		notePage = inflater.inflate(R.layout.page_note, null);
		sharedNotePage = inflater.inflate(R.layout.page_note, null);

		noteEmpty = (TextView) notePage.findViewById(R.id.empty_note);
		noteList = (LoadListView) notePage.findViewById(R.id.list);

		sharedEmpty = (TextView) sharedNotePage.findViewById(R.id.empty_note);
		sharedNoteList = (LoadListView) sharedNotePage.findViewById(R.id.list);

		pageViews.add(notePage);
		pageViews.add(sharedNotePage);

		// ViewPager raises limits below 1 to 1, so both pages stay created.
		pager.setOffscreenPageLimit(0);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);

		// Opening on the shared tab starts no load here; onResume loads that list instead.
		if (listType == R.id.shared_note_button) {
			pager.setCurrentItem(1);
		} else {
			pager.setCurrentItem(0);
			// Loads from row 1 with end 0 and sets refreshing, so a later load is skipped while
			// this one counts as running.
			loadPage(R.id.my_note_button, 1, 0, true);
		}
	}

	/**
	 * 刷新数据列表
	 */
	final void loadPage(int direction, int startRow, int endRow,
			boolean recreateAdapter) {
		// When a load is already marked as running, nothing is shown or started.
		if (!refreshing) {
			progressDialog = ProgressDialog
					.show(this,
							null,
							getResources().getString(
									R.string.processing_query_info));
			progressDialog.setCancelable(true);
			fetchPage(direction, startRow, endRow, recreateAdapter);
		}
	}

	private void loadListPage(int direction, int endRow, boolean recreateAdapter) {
		loadPage(direction, 1, endRow, recreateAdapter);
	}

	/**
	 * 请求后台数据内容
	 */
	private void fetchPage(int direction, int startRow, int endRow,
			boolean recreateAdapter) {
		if (refreshing) {
			return;
		}
		refreshing = true;
		switch (direction) {
		case R.id.my_note_button:
			// Binding at once puts a new adapter over the empty list, so the old rows disappear
			// before the loader returns.
			if (recreateAdapter) {
				noteAdapter = null;
				notes = new ArrayList<Note>();
				bindNoteList();
			}
			BackgroundExecutor.execute(new NoteLoader(this, handler, direction,
					startRow, endRow));
			break;
		case R.id.shared_note_button:
			if (recreateAdapter) {
				sharedAdapter = null;
				sharedNotes = new ArrayList<Note>();
				bindSharedList();
			}
			BackgroundExecutor.execute(new NoteLoader(this, handler, direction,
					startRow, endRow));
			break;
		default:
			break;
		}
	}

	/**
	 * 请求后台数据内容
	 */
	private void fetchNextPage(int direction, int nextPage,
			boolean recreateAdapter) {
		// Passes 0 as the end row and shows no progress dialog, unlike loadPage.
		fetchPage(direction, nextPage, 0, recreateAdapter);
	}

	/**
	 * 绑定我的笔记数据
	 */
	final void bindNoteList() {
		// Also called from onCreate after setupPager; if fetchPage has already built the adapter,
		// that call only notifies it.
		if (noteAdapter == null) {
			noteAdapter = new NoteAdapter(this, notes, handler);
			noteList.setAdapter(noteAdapter);
			noteList.setOnLoadMoreListener(this);
			noteList.setOnItemClickListener(new NoteItemClickListener(this,
					R.id.my_note_button));
			noteList.setOnCreateContextMenuListener(new NoteContextMenuListener(
					this));
		} else {
			noteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定共享笔记数据
	 */
	final void bindSharedList() {
		// The shared list gets its own context-menu listener and an item-click listener keyed by
		// the shared tab id.
		if (sharedAdapter == null) {
			sharedAdapter = new NoteAdapter(this, sharedNotes, handler);
			sharedNoteList.setAdapter(sharedAdapter);
			sharedNoteList.setOnLoadMoreListener(this);
			sharedNoteList.setOnItemClickListener(new NoteItemClickListener(
					this, R.id.shared_note_button));
			sharedNoteList
					.setOnCreateContextMenuListener(new SecondNoteContextMenuListener(
							this));
		} else {
			sharedAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 下一页数据加载
	 */
	@Override
	public void onLoadMore() {
		// listType picks which list pages; while a load runs, the list's load-more footer is ended
		// and the page counter stays put. With noteNextPage 1, the first load-more asks for page
		// 2.
		switch (listType) {
		case R.id.my_note_button:
			if (refreshing) {
				noteList.loadComplete();
				break;
			}
			noteNextPage = noteNextPage + 1;
			fetchNextPage(R.id.my_note_button, noteNextPage, false);
			break;
		case R.id.shared_note_button:
			if (refreshing) {
				sharedNoteList.loadComplete();
				break;
			}
			sharedNextPage = sharedNextPage + 1;
			fetchNextPage(R.id.shared_note_button, sharedNextPage, false);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_note_button:
			// Both add buttons open the same editor with a new empty Note; noteTypeFlag 0 or 1
			// tells the two kinds apart.
			Intent intent = new Intent(this, NoteAddOrEditActivity.class);
			intent.putExtra("from", "add_note");
			intent.putExtra("noteTypeFlag", 0);

			Note note = new Note();
			intent.putExtra("note", note);
			startActivity(intent);
			break;
		case R.id.add_other_button:
			Intent otherInent = new Intent(this, NoteAddOrEditActivity.class);
			otherInent.putExtra("from", "add_note");
			otherInent.putExtra("noteTypeFlag", 1);

			Note otherNote = new Note();
			otherInent.putExtra("note", otherNote);
			startActivity(otherInent);
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int groupId = item.getGroupId();
		int menuItemId = item.getItemId();
		// Group 0, item 1 deletes from the user's notes; any other item deletes from the shared
		// list.
		if (groupId == 0 && menuItemId == 1) {
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			int pos = menuInfo.position;

			Note note = notes.get(pos);
			NoteDao dao = new NoteDaoImpl(this,
					ApplicationUtil.getLayerID(this));
			try {
				// The list and adapter change only after the database delete returns, so a failed
				// delete leaves the row shown.
				dao.deleteNote(note.getId());
				notes.remove(pos);
				noteAdapter.notifyDataSetChanged();
				changed = 1;
				Toast.makeText(this, "删除成功。", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "删除失败。", Toast.LENGTH_SHORT).show();
			}
		} else {
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			int pos = menuInfo.position;

			Note note = sharedNotes.get(pos);
			NoteDao dao = new NoteDaoImpl(this,
					ApplicationUtil.getLayerID(this));
			try {
				dao.deleteNote(note.getId());
				sharedNotes.remove(pos);
				sharedAdapter.notifyDataSetChanged();
				changed = 1;
				Toast.makeText(this, "删除成功。", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "删除失败。", Toast.LENGTH_SHORT).show();
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note);
		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText("笔记");
		// Falls back to the user's notes when the intent carries no listType.
		listType = getIntent().getIntExtra("listType", R.id.my_note_button);

		noteRadio = (RadioButton) findViewById(R.id.my_note_button);
		sharedRadio = (RadioButton) findViewById(R.id.shared_note_button);
		tabGroup = (RadioGroup) findViewById(R.id.camp_tab_group);

		noteRadio.setOnClickListener(new NoteTabClickListener(this, 0));
		sharedRadio.setOnClickListener(new NoteTabClickListener(this, 1));
		addNoteButton = (ImageView) findViewById(R.id.add_note_button);
		addOtherNoteButton = (ImageView) findViewById(R.id.add_other_button);
		addNoteButton.setOnClickListener(this);
		addOtherNoteButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.viewPager);

		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		setupPager();

		// setupPager may already have bound the notes list during its load; these calls bind
		// whichever list is still unbound and refresh the other.
		bindNoteList();
		bindSharedList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads every row seen so far, for example rows 1 to 10 when noteLoadedPage is 1, and
		// recreates the list; skipped while refreshing is set, such as by setupPager's own load.
		if (listType == R.id.my_note_button && !refreshing) {
			int eachPage = noteLoadedPage * 10;
			loadListPage(listType, eachPage, true);
		} else if (listType == R.id.shared_note_button && !refreshing) {
			int eachPage = sharedLoadedPage * 10;
			loadListPage(listType, eachPage, true);
		}
	}
}
