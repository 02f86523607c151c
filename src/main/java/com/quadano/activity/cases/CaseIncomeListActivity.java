/*
 * Shows a paged list of case income rows and a total amount. Every fetch goes through
 * loadOnlyData, which sets isGettingData, can reset the list, and runs a CaseIncomeListThread on
 * ThreadPool. Results come back on dataListHandler as message what 1, carrying a map with
 * "totalPrice" and "dataList". The handler appends new rows and creates or refreshes the adapter.
 * In every case it then ends the list's loading state, dismisses any dialog and clears
 * isGettingData. Reloads start again at page 1 with a page size of caseAllCurPage × 10, so every
 * page already shown comes back in one request, while load-more asks for the next page of 10.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.adapter.CaseIncomeListAdapter;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.thread.CaseIncomeListThread;
import com.quadano.component.thread.pool.ThreadPool;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.service.NoteService;
import com.quadano.component.listview.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseIncomeListActivity extends BaseActivity implements
        View.OnClickListener, LoadMoreListener {

    private static final String TAG = "viewPageTag";
    private Button btn_back;
    private View caseAllView;
    private LocalActivityManager activityManager = null;
    private LoadListView caseAllListView;
    private TextView txtCaseCharge;

    private NoteService noteService;

    /**
     * Owned by this activity and handed to the adapter. A rebuild swaps in a new list, which is
     * why the adapter is also discarded then.
     */
    private List<Map<String, String>> caseAllList = new ArrayList<Map<String, String>>();
    private CaseIncomeListAdapter caseAllListAdapter = null;
    /**
     * caseAllCurPage is the last page that returned rows; caseAllNextPage is the page being
     * requested, and it is rolled back when a request returns nothing.
     */
    private int caseAllCurPage = 1;
    private int caseAllNextPage = 1;

    /**
     * Set by loadOnlyData and cleared only in the handler's finally block, so at most one fetch is
     * in flight.
     */
    private boolean isGettingData;

    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_income);

        this.btn_back = (Button) this.findViewById(R.id.btn_back);
        this.btn_back.setOnClickListener(this);

        this.txtCaseCharge = (TextView) this.findViewById(R.id.txtCaseCharge);

        this.caseAllListView = (LoadListView) this
                .findViewById(R.id.case_list_view);

        this.noteService = new NoteService(this);

        // The local activity manager is given this activity's saved state as soon as it is
        // created.
        this.activityManager = new LocalActivityManager(this, true);
        this.activityManager.dispatchCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a full reload of the rows shown so far.
        if (requestCode == 1) {
            // 案件处理
            if (resultCode == RESULT_OK) {
                int pageSize = this.caseAllCurPage * 10;
                this.reloadTheNumWithProgress(pageSize, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs after onCreate, so this is the first load too: caseAllCurPage is 1,
        // so page 1 with 10 rows. After three pages it would be page 1 with 30 rows. It is skipped
        // while a fetch is still running.
        if (!this.isGettingData) {
            int pageSize = this.caseAllCurPage * 10;
            this.reloadTheNumWithProgress(pageSize, true);
        }
    }

    /**
     * After a rebuild, loadOnlyData sets the adapter to null, so a new adapter is built around the
     * new list. Otherwise the existing adapter, which holds the same list, is just told that the
     * data changed.
     */
    private void initCaseAllListAdapter() {
        if (this.caseAllListAdapter == null) {
            this.caseAllListAdapter = new CaseIncomeListAdapter(
                    this, this.caseAllList);
            this.caseAllListView.setAdapter(this.caseAllListAdapter);
            this.caseAllListView.setOnLoadMoreListener(this);
            this.caseAllListView.setOnItemClickListener(new ListItemClickListener(
                    0));
        } else {
            this.caseAllListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean isFinished = false;
        int groupId = item.getGroupId();
        int itemId = item.getItemId();

        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        final int selectedPosition = menuInfo.position;

        Map<String, String> map = this.caseAllList.get(selectedPosition);
        if (map == null) {
            isFinished = false;
        } else {
            switch (groupId) {
                case 0: {
                    // 案件列表
                    final String noteKey = map.get(NoteFields.note_key
                            .toString());

                    switch (itemId) {
                        case 0:
                            // 置顶
                            if (this.noteService.topNoteByKey(noteKey)) {
                                int totalNum = this.caseAllCurPage * 10;
                                this.reloadTheNumWithProgress(totalNum, true);
                            }
                            break;
                        case 1: {
                            Dialog alertDialog = new AlertDialog.Builder(this)
                                    .setMessage("您确定删除该条信息吗？")
                                    .setPositiveButton(
                                            R.string.sure,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // 删除成功后重新加载
                                                    if (CaseIncomeListActivity.this.noteService
                                                            .deleteNoteByKey(noteKey)) {
                                                        int totalNum = CaseIncomeListActivity.this.caseAllCurPage * 10;
                                                        CaseIncomeListActivity.this
                                                                .reloadTheNumWithProgress(totalNum,
                                                                        true);
                                                    }
                                                }
                                            })
                                    .setNegativeButton(
                                            R.string.cancel,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                }
                                            }).create();
                            alertDialog.show();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            isFinished = super.onContextItemSelected(item);
        }
        return isFinished;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            // Opens CaseBaseActivity with no case key, unlike a row tap, which passes one.
            case R.id.add_case_btn:
                Intent intent = new Intent(this,
                        CaseBaseActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (this.isGettingData) {
            return;
        }
        this.caseAllNextPage++;

        this.loadOnlyDataByPage(0, this.caseAllNextPage, 10, false);
    }

    /**
     * Runs on the thread that created the activity, so the views can be updated here. The finally
     * block resets the loading state even when what is not 1 or a cast fails.
     */
    Handler dataListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int result = msg.what;
                Object data = msg.obj;

                if (result == 1) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> dataMap = (Map<String, Object>) data;
                    if (dataMap != null) {

                        Object totalPriceObject = dataMap.get("totalPrice");
                        // The total label changes only when the result carries a String total.
                        if (totalPriceObject != null
                                && totalPriceObject instanceof String) {
                            String totalPrice = (String) totalPriceObject;
                            CaseIncomeListActivity.this.txtCaseCharge
                                    .setText(totalPrice);
                        }

                        @SuppressWarnings("unchecked")
                        List<Map<String, String>> tempList = (List<Map<String, String>>) dataMap
                                .get("dataList");
                        if (tempList != null && tempList.size() > 0) {
                            // A page that returned rows becomes the current page. After a full
                            // reload this leaves both counters equal, because the reload itself
                            // does not change them.
                            CaseIncomeListActivity.this.caseAllCurPage = CaseIncomeListActivity.this.caseAllNextPage;
                            for (Map<String, String> dataMapTemp : tempList) {
                                // 列表中已有相同数据时跳过
                                if (!CaseIncomeListActivity.this.caseAllList
                                        .contains(dataMapTemp)) {
                                    CaseIncomeListActivity.this.caseAllList
                                            .add(dataMapTemp);
                                }
                            }

                            CaseIncomeListActivity.this.caseAllListView
                                    .setVisibility(View.VISIBLE);
                            CaseIncomeListActivity.this.initCaseAllListAdapter();

                        } else {
                            // Rolling back lets the next load-more ask for the same page again
                            // instead of skipping past it.
                            CaseIncomeListActivity.this.caseAllNextPage = CaseIncomeListActivity.this.caseAllCurPage;
                            if (CaseIncomeListActivity.this.caseAllList == null
                                    || CaseIncomeListActivity.this.caseAllList
                                    .size() < 1) { // 如果第一页就没有
                                CaseIncomeListActivity.this.caseAllListView
                                        .setVisibility(View.GONE);
                            } else {
                                Toast.makeText(CaseIncomeListActivity.this,
                                        "暂没有更多数据了。", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }
            } finally {
                CaseIncomeListActivity.this.caseAllListView.loadComplete();
                if (CaseIncomeListActivity.this.progressDialog != null)
                    CaseIncomeListActivity.this.progressDialog.dismiss();
                CaseIncomeListActivity.this.isGettingData = false;
            }
        }
    };

    /**
     * Opens CaseBaseActivity for the tapped row's case key. Positions at or past the end of
     * caseAllList are ignored.
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {
        int listType = -1;

        ListItemClickListener(int listType) {
            this.listType = listType;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            if (position >= CaseIncomeListActivity.this.caseAllList.size()) {
                return;
            }
            Map<String, String> data = CaseIncomeListActivity.this.caseAllList
                    .get(position);
            String caseKey = data.get(CaseFields.case_key
                    .toString());
            Intent intent = new Intent(
                    CaseIncomeListActivity.this.getBaseContext(),
                    CaseBaseActivity.class);
            intent.putExtra(CaseFields.case_key.toString(),
                    caseKey);
            CaseIncomeListActivity.this.startActivity(intent);
        }
    }

    /**
     * Always asks for page 1. Passing true clears the rows already shown, so the result replaces
     * them.
     */
    private void reloadTheNumWithProgress(int pageSize, boolean ifReBuild) {
        this.loadData(1, pageSize, ifReBuild);
    }

    private void loadOnlyDataByPage(int listType, int curPage, int pageSize,
                                    boolean ifRebuild) {
        this.loadOnlyData(curPage, pageSize, ifRebuild);
    }

    private void loadData(int curPage, int pageSize, boolean ifReBuild) {
        if (!this.isGettingData) {
            // The dialog can be cancelled by the user, but that does not stop the fetch;
            // isGettingData stays set until the handler runs.
            this.progressDialog = ProgressDialog.show(this, null, this
                    .getResources().getString(R.string.TOAST_MSG_LOADING));
            this.progressDialog.setCancelable(true);

            this.loadOnlyData(curPage, pageSize, ifReBuild);
        }
    }

    /**
     * A rebuild replaces the list before the fetch starts. The list view keeps showing its old
     * adapter until the handler builds a new one.
     */
    private void loadOnlyData(int curPage, int pageSize, boolean ifReBuild) {
        if (!this.isGettingData) {
            this.isGettingData = true;
            if (ifReBuild) {
                this.caseAllListAdapter = null;
                this.caseAllList = new ArrayList<Map<String, String>>();
            }
            CaseIncomeListThread deskListThread = new CaseIncomeListThread(this,
                    this.dataListHandler, curPage, pageSize);
            ThreadPool.execute(deskListThread);
        }
    }
}
