/*
 * Shows two paged lists in a ViewPager, case records on page 0 and court sessions on page 1,
 * switched by radio buttons through CaseListTabClickListener. Loading goes through requestData,
 * which hands a CasePageLoader or CourtLoader to BackgroundExecutor together with the handler; the
 * bind methods then build each adapter once and afterwards only notify it. currentTab chooses
 * which list onLoadMore, onResume and the add button act on. Deleting from the context menu
 * removes the row in the database and then from the in-memory list before rebinding.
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
import com.quadano.activity.cases.CaseOpenCourtActivity;
import com.quadano.activity.cases.CaseRecordActivity;
import com.quadano.component.adapter.CaseAdapter;
import com.quadano.component.adapter.CourtAdapter;
import com.quadano.component.adapter.ViewPagerAdapter;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.listview.LoadMoreListener;
import com.quadano.component.loader.CasePageLoader;
import com.quadano.component.loader.CourtLoader;
import com.quadano.data.CaseRepositoryImpl;
import com.quadano.data.CourtRepository;
import com.quadano.data.CourtRepositoryImpl;
import com.quadano.model.CaseRecord;
import com.quadano.model.Court;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class CaseListActivity extends BaseActivity implements
        View.OnClickListener, LoadMoreListener {
    RadioGroup tabGroup;
    Button incomeButton;
    private TextView titleView;
    ViewPager viewPager;
    private ImageView addButton;
    private Button searchButton;
    LoadListView recordList;
    LoadListView courtList;
    private View recordTab, courtTab;
    TextView recordEmpty;
    TextView courtEmpty;

    private List<View> pageViews = null;
    private LocalActivityManager activityManager = null;
    private ViewPagerAdapter pagerAdapter = null;
    private CaseListPageChangeListener pageChangeListener = null;

    /**
     * Swapped for a fresh list whenever requestData recreates the record adapter; the item-click
     * listener gets the list that is current at bind time, so a swapped list needs a rebind with a
     * null adapter.
     */
    List<CaseRecord> caseRecords = new ArrayList<CaseRecord>();
    List<Court> courts = new ArrayList<Court>();
    private CaseAdapter recordAdapter = null;
    private CourtAdapter courtAdapter = null;
    int recordPageStart = 1;
    /**
     * Page counters per tab; onLoadMore advances the one for currentTab and passes it as the start
     * argument, and onResume reloads from it.
     */
    int recordPageIndex = 1;
    int incomePageIndex = 1;
    int courtPageIndex = 1;
    ProgressDialog progressDialog = null;
    /**
     * Only written in this class, by onActivityResult, which clears it.
     */
    boolean needsRefresh = false;
    RadioButton recordRadio = null;
    RadioButton courtRadio = null;
    /**
     * Set to 1 so the next record request starts from an empty list even when createNew is false;
     * requestData then sets it back to -1.
     */
    int recordDirty = -1;
    /**
     * 0 for records and 1 for courts; the switches below handle only these two values.
     */
    int currentTab = 0;

    /**
     * Given to every loader and to the record adapter.
     */
    Handler handler = new CaseListHandler(this);

    private void setupPager() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();

        recordTab = inflater.inflate(R.layout.page_case_record, null);
        courtTab = inflater.inflate(R.layout.page_case_court, null);

        recordEmpty = (TextView) recordTab.findViewById(R.id.case_record_empty);
        recordList = (LoadListView) recordTab.findViewById(R.id.case_record_list);

        courtEmpty = (TextView) courtTab.findViewById(R.id.case_court_empty);
        courtList = (LoadListView) courtTab.findViewById(R.id.case_court_list);

        pageViews.add(recordTab);
        pageViews.add(courtTab);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        // ViewPager raises limits below 1 to 1, so the other page stays created alongside the
        // current one.
        viewPager.setOffscreenPageLimit(0);
        pageChangeListener = new CaseListPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Page 0 is the record list, matching currentTab's starting value of 0.
        viewPager.setCurrentItem(0);
    }

    /**
     * loadPage and requestPage both pass their arguments to requestData unchanged; neither shows a
     * progress dialog.
     */
    final void loadPage(int tab, int pageStart, int pageEnd, boolean createNew) {
        requestData(tab, pageStart, pageEnd, createNew);
    }

    final void requestPage(int tab, int pageStart, int pageEnd, boolean createNew) {
        requestData(tab, pageStart, pageEnd, createNew);
    }

    /**
     * 绑定案事件列表数据
     */
    final void bindRecordList() {
        // Listeners are attached only when the adapter is built, so they follow each recreated
        // list.
        if (recordAdapter == null) {
            recordAdapter = new CaseAdapter(this, caseRecords, handler);
            recordList.setAdapter(recordAdapter);
            recordList.setOnLoadMoreListener(this);
            recordList.setOnItemClickListener(new CaseListItemClickListener(
                    this, caseRecords));
            recordList.setOnCreateContextMenuListener(new CaseListContextMenuListener(
                    this));
        } else {
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求列表数据
     */
    private void requestData(int dataType, int startRow, int endRow,
                             boolean recreateAdapter) {
        // Any other dataType starts no loader.
        switch (dataType) {
            case 0:// 案事件
                if (recreateAdapter) {
                    recordAdapter = null;
                    caseRecords = new ArrayList<CaseRecord>();
                } else if (recordDirty == 1) {
                    recordAdapter = null;
                    caseRecords = new ArrayList<CaseRecord>();
                    recordDirty = -1;
                }
                // Only startRow reaches the loader; endRow is not passed on.
                BackgroundExecutor.execute(new CasePageLoader(this, handler,
                        dataType, startRow));
                break;
            case 1:// 开庭
                // Court requests have no dirty flag, so only createNew resets this list.
                if (recreateAdapter) {
                    courtAdapter = null;
                    courts = new ArrayList<Court>();
                }
                BackgroundExecutor.execute(new CourtLoader(this, handler,
                        dataType, startRow));
                break;
        }
    }

    /**
     * 绑定开庭列表数据
     */
    final void bindCourtList() {
        // As with records, the click listener keeps the courts list that is current at bind time
        // and is rebuilt only together with the adapter.
        if (courtAdapter == null) {
            courtAdapter = new CourtAdapter(this, courts);
            courtList.setAdapter(courtAdapter);
            courtList.setOnLoadMoreListener(this);
            courtList.setOnItemClickListener(new CourtItemClickListener(this,
                    courts));
            courtList.setOnCreateContextMenuListener(new CourtContextMenuListener(
                    this));
        } else {
            courtAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // For example, on the record tab with recordPageIndex 1 this raises it to 2 and requests
        // start 2 with 10 as the end argument, keeping the existing list.
        switch (currentTab) {
            case 0:
                recordPageIndex = recordPageIndex + 1;
                loadPage(0, recordPageIndex, 10, false);
                break;
            case 1:
                courtPageIndex = courtPageIndex + 1;
                loadPage(1, courtPageIndex, 10, false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK clears needsRefresh; any other result changes nothing
        // here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            needsRefresh = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward_button:
                Intent intent1 = new Intent(this, SearchActivity.class);
                // When this activity runs inside a parent activity, the parent starts the search
                // screen instead.
                if (getParent() != null) {
                    getParent().startActivity(intent1);
                } else {
                    startActivity(intent1);
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.add_button:
                if (currentTab == 0) {
                    Intent intent = new Intent(this, CaseRecordActivity.class);
                    if (getParent() != null) {
                        getParent().startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else if (currentTab == 1) {
                    // Unlike the record form, the court form is always started from this activity,
                    // never through a parent.
                    Intent intent = new Intent(getBaseContext(),
                            CaseOpenCourtActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("openCourtKey", "");
                    startActivity(intent);
                }
                break;
            case R.id.case_income_button:
                Intent case_income = new Intent(this, CaseIncomeListActivity.class);
                startActivity(case_income);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        int menuitemId = item.getItemId();
        // Group 0, item 1 deletes a case record; every other context item is handled as a court
        // deletion.
        if (groupId == 0 && menuitemId == 1) {// 删除案事件
            // The position lookup, the database delete and the list removal all sit inside the
            // try, so a failure in any of them shows the failure toast.
            try {
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                        .getMenuInfo();
                int pos = menuInfo.position;

                CaseRecord record = caseRecords.get(pos);
                CaseRepositoryImpl dao = new CaseRepositoryImpl(this,
                        ApplicationUtil.getLayerID(this));
                dao.deleteCase(record.getId());

                // Removed only after the database delete returns, so a failed delete leaves the
                // row on screen.
                caseRecords.remove(pos);
                bindRecordList();
            } catch (Exception e) {
                Toast.makeText(this, "删除失败！", Toast.LENGTH_SHORT).show();
            }
        } else {// 删除开庭
            // Here only the delete and the removal are inside the try; the menu info and the court
            // lookup run before it.
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            int pos = menuInfo.position;

            Court court = courts.get(pos);
            CourtRepository dao = new CourtRepositoryImpl(this,
                    ApplicationUtil.getLayerID(this));

            try {
                dao.deleteCourt(court.getId());
                courts.remove(pos);
                bindCourtList();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "删除失败！", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns the superclass result whichever branch ran.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("案件");
        recordRadio = (RadioButton) findViewById(R.id.case_button);
        courtRadio = (RadioButton) findViewById(R.id.court_button);
        tabGroup = (RadioGroup) findViewById(R.id.camp_tab_group);
        recordRadio
                .setOnClickListener(new CaseListTabClickListener(this, 0));
        courtRadio.setOnClickListener(new CaseListTabClickListener(this, 1));

        addButton = (ImageView) findViewById(R.id.add_button);
        addButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.forward_button);
        searchButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);

        // Must run after viewPager is found, since setupPager configures it.
        setupPager();

        incomeButton = (Button) findViewById(R.id.case_income_button);
        incomeButton.setOnClickListener(this);

        // Starts a fresh load of the first tab; onResume, which follows onCreate, asks again
        // without recreating the list.
        loadPage(currentTab, recordPageIndex, 10, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the visible tab from its current page index, keeping the existing
        // list and adapter unless recordDirty is 1.
        switch (currentTab) {
            case 0:
                loadPage(0, recordPageIndex, 10, false);
                break;
            case 1:
                loadPage(1, courtPageIndex, 10, false);
                break;
        }

    }
}
