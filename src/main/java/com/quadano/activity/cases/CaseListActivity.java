/*
 * Shows cases in three swipeable list pages and loads them in pages of 10 rows through
 * CaseListThread jobs run on ThreadPool, with results coming back to dataListHandler on the main
 * thread. A swipe or a radio button click ends in onPageSelected, which sets status, resets that
 * tab's page counters and requests page 1 with the list rebuilt. Scrolling to the end calls
 * onLoadMore, which asks for the next page without a progress dialog. The one flag isGettingData
 * lets a single request run at a time and is cleared only in the handler's finally block. Context
 * menu actions, results for request code 1 and onResume all refresh through reloadAll.
 */
package com.quadano.activity.cases;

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
import com.quadano.activity.SearchActivity;
import com.quadano.component.adapter.CaseListAdapter;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.thread.CaseListThread;
import com.quadano.component.thread.pool.ThreadPool;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.service.CaseService;
import com.quadano.component.listview.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Case list screen with three swipeable pages: index 0 is all cases, 1 is unfinished and 2 is
 * finished. The field status always holds the selected page index; an incoming result is added
 * to the list named by its msg.arg1.
 */
public class CaseListActivity extends BaseActivity implements View.OnClickListener, LoadMoreListener {
    private static final String TAG = "viewPageTag";
    private Button btn_back;

    private ImageView add_case_btn;
    private Button btn_search;

    private View caseAllView, caseNoFinishedView,
            caseFinishedView;
    public View btnAddExpire;
    private TextView no_case_all_text_view, no_case_nofinished_text_view, no_case_finished_text_view;
    private LoadListView caseAllListView, caseNoFinishedListView, caseFinishedListView;

    private List<View> viewList = null;
    private LocalActivityManager activityManager = null;
    private ViewPager viewPager;
    private ViewPagerAdapter myPagerAdapter = null;
    private ViewPageChangeListener myOnPageChangeListener = null;
    private CaseService caseService;

    /**
     * Row lists behind the three adapters. On rebuild, loadOnlyData replaces a list with a new
     * empty one, so code that needs the current rows must read the field and not keep an old
     * reference.
     */
    private List<Map<String, String>> caseAllList = new ArrayList<>();
    private List<Map<String, String>> caseNoFinishedList = new ArrayList<>();
    private List<Map<String, String>> caseFinishedList = new ArrayList<>();

    /**
     * Null means the tab's adapter must be created and bound again on the next non-empty result.
     * loadOnlyData sets it to null on rebuild so that the new adapter wraps the new list.
     */
    private CaseListAdapter caseAllListAdapter = null;
    private CaseListAdapter caseNoFinishedListAdapter = null;
    private CaseListAdapter caseFinishedAdapter = null;

    /**
     * CurPage is the last page that returned rows and NextPage is the page being asked for.
     * onLoadMore raises NextPage first, and the handler then either moves it into CurPage or, on
     * an empty result, rolls NextPage back. Example: with CurPage 2, load more asks for page 3; an
     * empty answer sets NextPage back to 2, so the next attempt asks for page 3 again.
     */
    private int caseAllCurPage = 1, caseAllNextPage = 1;
    private int caseNoFinishedCurPage = 1, caseNoFinishedNextPage = 1;
    private int caseFinishedCurPage = 1, caseFinishedNextPage = 1;


    /**
     * onCreate overwrites this from the intent extra, whose default is 0, so a launch without the
     * extra opens the all-cases page.
     */
    private int status = 1;
    private ProgressDialog progressDialog = null;
    /**
     * Set in loadOnlyData and cleared only in the handler's finally block. While it is true,
     * loadData, loadOnlyData, onLoadMore and onResume start nothing.
     */
    private boolean isGettingData = false;

    RadioGroup radioGroup;
    RadioButton case_all_radio_btn = null;
    RadioButton case_finished_radio_btn = null;
    RadioButton case_unfinished_radio_btn = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list_tab);

        // The back button is only looked up and wired when the launching intent asks for it;
        // otherwise btn_back stays null.
        boolean needBack = getIntent().getBooleanExtra("needBack", false);
        if (needBack) {
            btn_back = (Button) findViewById(R.id.btn_back);
            btn_back.setVisibility(View.VISIBLE);
            btn_back.setOnClickListener(this);
        }

        status = getIntent().getIntExtra(CaseFields.status.toString(), 0);

        caseService = new CaseService(this);

        case_all_radio_btn = (RadioButton) findViewById(R.id.case_all_radio_btn);
        case_finished_radio_btn = (RadioButton) findViewById(R.id.case_finished_radio_btn);
        case_unfinished_radio_btn = (RadioButton) findViewById(R.id.case_unfinished_radio_btn);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Each button gets the pager index of its page: the finished button maps to 2 and the
        // unfinished one to 1, which matches the order in which initViewPager adds the pages.
        case_all_radio_btn.setOnClickListener(new RadioButtonOnClickListener(0));
        case_finished_radio_btn.setOnClickListener(new RadioButtonOnClickListener(2));
        case_unfinished_radio_btn.setOnClickListener(new RadioButtonOnClickListener(1));

        add_case_btn = (ImageView) findViewById(R.id.add_case_btn);
        add_case_btn.setOnClickListener(this);

        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Created with single-activity mode and given the saved state before the pager is built.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        // initViewPager selects the starting page. For status 1 or 2, that page change makes
        // onPageSelected start the first data request.
        initViewPager();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads here. Any other result is left to onResume,
        // which also runs on return and reloads when no request is pending.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reloadAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate. If the opening page selection has already started a
        // request, this reload is skipped, not queued.
        if (!isGettingData) {
            reloadAll();
        }
    }

    /**
     * ViewPage初始化
     */
    private void initViewPager() {
        viewList = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();

        caseAllView = mInflater.inflate(R.layout.flagment_case_all_list, null);
        caseFinishedView = mInflater.inflate(R.layout.flagment_case_finished_list, null);
        caseNoFinishedView = mInflater.inflate(R.layout.flagment_case_notfinished_list, null);

        no_case_all_text_view = (TextView) caseAllView.findViewById(R.id.no_case_all_text_view);
        caseAllListView = (LoadListView) caseAllView.findViewById(R.id.case_all_list_view);

        no_case_nofinished_text_view = (TextView) caseNoFinishedView.findViewById(R.id.no_case_nofinished_text_view);
        caseNoFinishedListView = (LoadListView) caseNoFinishedView.findViewById(R.id.case_nofinished_list_view);

        no_case_finished_text_view = (TextView) caseFinishedView.findViewById(R.id.no_case_finished_text_view);
        caseFinishedListView = (LoadListView) caseFinishedView.findViewById(R.id.case_finished_list_view);

        // The order of these adds is what gives the pages their indices. caseFinishedView is
        // inflated before caseNoFinishedView but added after it.
        viewList.add(caseAllView);
        viewList.add(caseNoFinishedView);
        viewList.add(caseFinishedView);


        myPagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setOffscreenPageLimit(0);
        myOnPageChangeListener = new ViewPageChangeListener();
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setOnPageChangeListener(myOnPageChangeListener);

        // Maps status to the starting page. Any value other than 1 or 2, including the default 0,
        // opens page 0.
        if (status == 1) {
            viewPager.setCurrentItem(1);
        } else if (status == 2) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * 初始化listView 控件
     */
    private void initCaseAllListAdapter() {
        // The adapter is created and wired only while the field is null, which is the case after a
        // rebuild. A fresh adapter and a fresh ListItemClickListener are then bound to the new
        // list. Otherwise the adapter already wraps caseAllList, so notifying it is enough.
        if (caseAllListAdapter == null) {
            caseAllListAdapter = new CaseListAdapter(this, caseAllList);
            caseAllListView.setAdapter(caseAllListAdapter);
            caseAllListView.setOnLoadMoreListener(this);
            caseAllListView.setOnItemClickListener(new ListItemClickListener(caseAllList));

            caseAllListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    // The row position from the menu info is used as an index into caseAllList,
                    // read from the field when the menu opens, so it sees the list that is current
                    // after any rebuild.
                    AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
                    Map<String, String> map = caseAllList.get(mInfo.position);
                    contextMenu.setHeaderTitle(map.get(CaseFields.main_client_name.toString()));
                    // The group id marks which tab the menu came from, so onContextItemSelected
                    // looks the row up in the matching list; the item ids choose pin or delete.
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_ALL
                            .getId(), ContextMenuItemConstant.TOP.getId(), 0, "置顶该条记录");
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_ALL
                            .getId(), ContextMenuItemConstant.DELETE.getId(), 1, "删除该条记录");
                }

            });
        } else {
            caseAllListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化listView 控件
     */
    private void initCaseNoFinishedAdapter() {
        // Same pattern as initCaseAllListAdapter, applied to the unfinished list with its own menu
        // group.
        if (caseNoFinishedListAdapter == null) {
            caseNoFinishedListAdapter = new CaseListAdapter(this, caseNoFinishedList);
            caseNoFinishedListView.setAdapter(caseNoFinishedListAdapter);
            caseNoFinishedListView.setOnLoadMoreListener(this);
            caseNoFinishedListView.setOnItemClickListener(new ListItemClickListener(caseNoFinishedList));

            caseNoFinishedListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
                    Map<String, String> map = caseNoFinishedList.get(mInfo.position);
                    contextMenu.setHeaderTitle(map.get(CaseFields.main_client_name.toString()));
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_UNFINISHED
                            .getId(), ContextMenuItemConstant.TOP.getId(), 0, "置顶该条记录");
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_UNFINISHED
                            .getId(), ContextMenuItemConstant.DELETE.getId(), 1, "删除该条记录");
                }

            });
        } else {
            caseNoFinishedListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化listView 控件
     */
    private void initFinishedAdapter() {
        // Same pattern again, applied to the finished list and the finished menu group.
        if (caseFinishedAdapter == null) {
            caseFinishedAdapter = new CaseListAdapter(this, caseFinishedList);
            caseFinishedListView.setAdapter(caseFinishedAdapter);
            caseFinishedListView.setOnLoadMoreListener(this);
            caseFinishedListView.setOnItemClickListener(new ListItemClickListener(caseFinishedList));

            caseFinishedListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    AdapterView.AdapterContextMenuInfo mInfo = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
                    Map<String, String> map = caseFinishedList.get(mInfo.position);
                    contextMenu.setHeaderTitle(map.get(CaseFields.main_client_name.toString()));
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_FINISHED
                            .getId(), ContextMenuItemConstant.TOP.getId(), 0, "置顶该条记录");
                    contextMenu.add(ContextMenuGroupConstant.MENU_GROUP_CASES_FINISHED
                            .getId(), ContextMenuItemConstant.DELETE.getId(), 1, "删除该条记录");
                }

            });
        } else {
            caseFinishedAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The group id tells which tab's list the position belongs to. A group from elsewhere
        // leaves map null and returns false, and a row without case_key also returns false.
        int groupId = item.getGroupId();
        int itemId = item.getItemId();
        int selectedPosition = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        Map<String, String> map = null;
        if (groupId == ContextMenuGroupConstant.MENU_GROUP_CASES_ALL.getId()) {
            map = caseAllList.get(selectedPosition);
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CASES_FINISHED.getId()) {
            map = caseFinishedList.get(selectedPosition);
        } else if (groupId == ContextMenuGroupConstant.MENU_GROUP_CASES_UNFINISHED.getId()) {
            map = caseNoFinishedList.get(selectedPosition);
        }
        if (map == null) {
            return false;
        }
        final String caseKey = map.get(CaseFields.case_key.toString());
        if (caseKey == null) {
            return false;
        }
        // Pinning calls caseService.topCase directly on the main thread and reloads on success so
        // the new order shows; a failure only shows a toast.
        if (itemId == ContextMenuItemConstant.TOP.getId()) {
            boolean topSuccess = caseService.topCase(caseKey);
            if (topSuccess) {
                reloadAll();
            } else {
                ToastUtils.showToast(this, R.string.TOAST_MSG_TOP_CASE_FAILED);
            }

        } else if (itemId == ContextMenuItemConstant.DELETE.getId()) {
            // Deletion waits for confirmation. Only the positive button calls deleteCase, and a
            // reload follows only a successful delete. The negative button does nothing beyond
            // closing the dialog. caseKey is final so the listener can capture it.
            Dialog alertDialog = new AlertDialog.Builder(this).
                    setMessage("您确定删除该条信息吗？").
                    setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean deleteSuc = caseService.deleteCase(caseKey, true);
                            if (deleteSuc) {
                                reloadAll();
                            }
                        }
                    }).
                    setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).
                    create();
            alertDialog.show();
        }
        // Both handled and unhandled actions finish by returning the superclass result.
        return super.onContextItemSelected(item);
    }

    /**
     * Keeps the list it was built with instead of reading the field, which is why the adapter init
     * methods create a new listener each time they rebuild an adapter.
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {
        List<Map<String, String>> datas;

        ListItemClickListener(List<Map<String, String>> datas) {
            this.datas = datas;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
            // index is used as the row position in datas, and the row's case key is passed on to
            // CaseBaseActivity under the case_key name.
            Map<String, String> data = datas.get(index);
            String caseKey = data.get(CaseFields.case_key.toString());
            Intent intent = new Intent(getBaseContext(), CaseBaseActivity.class);
            intent.putExtra(CaseFields.case_key.toString(), caseKey);
            startActivity(intent);
        }
    }

    /**
     * Writes nothing and does not call the superclass, so outState stays empty and a recreated
     * screen takes status from the intent again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_case_btn:
                intent = new Intent(this, CaseBaseActivity.class);
                // When this activity is embedded in a parent activity, the new screen is started
                // from the parent.
                if (getParent() != null) {
                    getParent().startActivity(intent);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.btn_search:
                intent = new Intent(this, SearchActivity.class);
                if (getParent() != null) {
                    getParent().startActivity(intent);
                } else {
                    startActivity(intent);
                }
                break;
        }
    }

    class RadioButtonOnClickListener implements View.OnClickListener {
        private int viewPageIndex = 0;

        public RadioButtonOnClickListener(int viewPageIndex) {
            this.viewPageIndex = viewPageIndex;
        }

        @Override
        public void onClick(View arg0) {
            // Only moves the pager; the radio check and the loading happen in onPageSelected.
            viewPager.setCurrentItem(viewPageIndex);
        }
    }

    @Override
    public void onLoadMore() {
        // Returns while any request is running, so a page counter is not raised for a request that
        // would be dropped.
        if (isGettingData) {
            return;
        }
        // Later pages are fetched without a progress dialog and without a rebuild, so new rows are
        // appended to the current list.
        switch (status) {
            case 0:
                caseAllNextPage += 1;
                loadOnlyDataByPage(0, caseAllNextPage, 10, false);
                break;
            case 1:
                caseNoFinishedNextPage += 1;
                loadOnlyDataByPage(1, caseNoFinishedNextPage, 10, false);
                break;
            case 2:
                caseFinishedNextPage += 1;
                loadOnlyDataByPage(2, caseFinishedNextPage, 10, false);
                break;
        }
    }

    // ViewPage翻滚监听
    class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Entering a tab discards its earlier paging: both counters go back to 1 and page 1 of
            // 10 is fetched with a rebuild. If a request is already running, loadData does nothing
            // here, and the handler's finally block later loads this tab because status no longer
            // matches.
            switch (index) {
                case 0:
                    status = 0;
                    caseAllCurPage = caseAllNextPage = 1;
                    // check keeps the buttons in step after a swipe. It does not fire the buttons'
                    // click listeners, so it does not loop back into setCurrentItem.
                    radioGroup.check(R.id.case_all_radio_btn);
                    loadData(0, 1, 10, true);
                    break;
                case 1:
                    status = 1;
                    caseNoFinishedCurPage = caseNoFinishedNextPage = 1;
                    radioGroup.check(R.id.case_unfinished_radio_btn);
                    loadData(1, 1, 10, true);
                    break;
                case 2:
                    status = 2;
                    caseFinishedCurPage = caseFinishedNextPage = 1;
                    radioGroup.check(R.id.case_finished_radio_btn);
                    loadData(2, 1, 10, true);
                    break;
            }
        }
    }

    private void reloadAll() {
        // Restores as many rows as the user had paged through, in one request from page 1.
        // Example: three pages of 10 loaded gives one request for page 1 with size 30. The count
        // comes from the counter of the tab that is shown.
        int curPage = status == 1 ? caseNoFinishedCurPage : (status == 2 ? caseFinishedCurPage : caseAllCurPage);
        int totalNum = curPage * 10;
        // The rebuild replaces the list, so the larger first request restores rows instead of
        // duplicating them. The tab's CurPage stays the same: with CurPage 3, 30 rows are fetched
        // and the next load more asks for page 4 of 10, rows 31 to 40.
        reloadTheNumWithProgress(status, totalNum, true);
    }

    /**
     * Always fetches from page 1, using pageSize as the total row count, and shows the progress
     * dialog through loadData.
     */
    private void reloadTheNumWithProgress(int listType, int pageSize, boolean ifReBuild) {
        loadData(listType, 1, pageSize, ifReBuild);
    }

    /**
     * Makes the same request as loadData but with no progress dialog; onLoadMore uses it.
     */
    private void loadOnlyDataByPage(int listType, int curPage, int pageSize, boolean ifRebuild) {
        loadOnlyData(listType, curPage, pageSize, ifRebuild);
    }

    private void loadData(int listType, int curPage, int pageSize, boolean ifReBuild) {
        if (!isGettingData) {
            // The dialog is shown only when no request is running. Because it is cancelable, it
            // can close early while isGettingData stays true until the handler runs.
            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.TOAST_MSG_LOADING));
            progressDialog.setCancelable(true);
            loadOnlyData(listType, curPage, pageSize, ifReBuild);
        }
    }

    private void loadOnlyData(int listType, int curPage, int pageSize, boolean ifReBuild) {
        if (!isGettingData) {
            // The flag is set before the job is queued, so a second call on the main thread before
            // the result arrives is dropped.
            isGettingData = true;
            switch (listType) {
                case 0:
                    // A rebuild sets the adapter to null and swaps in a new empty list instead of
                    // clearing the old one.
                    if (ifReBuild) {
                        caseAllListAdapter = null;
                        caseAllList = new ArrayList<>();
                    }
                    // The thread is given the handler along with the tab, page and size. The
                    // handler reads the outcome from what, the rows from obj and the tab from
                    // arg1.
                    CaseListThread deskListThread = new CaseListThread(this,
                            dataListHandler, listType, curPage, pageSize);
                    ThreadPool.execute(deskListThread);
                    break;
                case 1:
                    if (ifReBuild) {
                        caseNoFinishedListAdapter = null;
                        caseNoFinishedList = new ArrayList<>();
                    }
                    CaseListThread deskListThread2 = new CaseListThread(this,
                            dataListHandler, listType, curPage, pageSize);
                    ThreadPool.execute(deskListThread2);
                    break;

                case 2:
                    if (ifReBuild) {
                        caseFinishedAdapter = null;
                        caseFinishedList = new ArrayList<>();
                    }
                    CaseListThread deskListThread3 = new CaseListThread(this,
                            dataListHandler, listType, curPage, pageSize);
                    ThreadPool.execute(deskListThread3);
                    break;
            }
        }
    }

    /**
     * Built with no Looper argument on the main thread, so handleMessage runs there and can touch
     * the views and lists directly.
     */
    Handler dataListHandler = new Handler() {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {

            try {
                int result = msg.what;
                Object dataList = msg.obj;
                int listType = msg.arg1;
                // Only what == 1 adds rows; any other value goes straight to the finally block.
                // Rows go to the list of the tab that was requested, which is read from
                // msg.arg1, not from status.
                if (result == 1) {
                    List<Map<String, String>> tempList = (List<Map<String, String>>) dataList;
                    if (listType == 0) {
                        // A non-empty result confirms the requested page, so CurPage takes
                        // NextPage. Rows are appended after an equals check on the whole map, so a
                        // row whose fields all match one already present is not added twice.
                        if (tempList != null && tempList.size() > 0) {
                            caseAllCurPage = caseAllNextPage;
                            for (Map<String, String> dataMap : tempList) {
                                if (!caseAllList.contains(dataMap)) {
                                    caseAllList.add(dataMap);
                                }
                            }
                            no_case_all_text_view.setVisibility(View.GONE);
                            caseAllListView.setVisibility(View.VISIBLE);
                            initCaseAllListAdapter();
                        } else {
                            // An empty result undoes the page advance. If the list holds no rows
                            // at all, the empty-text view replaces the list; otherwise a toast
                            // says there is no more data.
                            caseAllNextPage = caseAllCurPage;
                            if (caseAllList == null || caseAllList.size() < 1) {
                                no_case_all_text_view.setVisibility(View.VISIBLE);
                                caseAllListView.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(CaseListActivity.this, "暂没有更多数据了。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listType == 1) {
                        // Same handling as tab 0, using the unfinished list, its counters and its
                        // views.
                        if (tempList != null && tempList.size() > 0) {
                            caseNoFinishedCurPage = caseNoFinishedNextPage;
                            for (Map<String, String> dataMap : tempList) {
                                if (!caseNoFinishedList.contains(dataMap)) {
                                    caseNoFinishedList.add(dataMap);
                                }
                            }
                            no_case_nofinished_text_view.setVisibility(View.GONE);
                            caseNoFinishedListView.setVisibility(View.VISIBLE);
                            initCaseNoFinishedAdapter();
                        } else {
                            caseNoFinishedNextPage = caseNoFinishedCurPage;
                            if (caseNoFinishedList == null || caseNoFinishedList.size() < 1) {
                                no_case_nofinished_text_view.setVisibility(View.VISIBLE);
                                caseNoFinishedListView.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(CaseListActivity.this, "暂没有更多数据了。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listType == 2) {
                        // Same handling as tab 0, using the finished list, its counters and its
                        // views.
                        if (tempList != null && tempList.size() > 0) {
                            caseFinishedCurPage = caseFinishedNextPage;
                            for (Map<String, String> dataMap : tempList) {
                                if (!caseFinishedList.contains(dataMap)) {
                                    caseFinishedList.add(dataMap);
                                }
                            }
                            no_case_finished_text_view.setVisibility(View.GONE);
                            caseFinishedListView.setVisibility(View.VISIBLE);
                            initFinishedAdapter();
                        } else {
                            caseFinishedNextPage = caseFinishedCurPage;
                            if (caseFinishedList == null || caseFinishedList.size() < 1) {
                                no_case_finished_text_view.setVisibility(View.VISIBLE);
                                caseFinishedListView.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(CaseListActivity.this, "暂没有更多数据了。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            } finally {
                // Runs for every message, including one that is not a success or whose obj fails
                // the cast, so the list's load state, the dialog and the flag are reset each time.
                int listTypeTemp = msg.arg1;
                if (listTypeTemp == 0) {
                    caseAllListView.loadComplete();
                } else if (listTypeTemp == 1) {
                    caseNoFinishedListView.loadComplete();
                } else if (listTypeTemp == 2) {
                    caseFinishedListView.loadComplete();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isGettingData = false;
                // If the user moved to another tab while this request ran, the busy flag dropped
                // that tab's request, so it is started now from page 1 with a rebuild. Example:
                // with status 2 and a result for arg1 0, this calls loadData(2, 1, 10, true).
                if (listTypeTemp != status) {
                    loadData(status, 1, 10, true);
                }
            }
        }
    };
}
