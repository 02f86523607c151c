/*
 * Lets the user pick cases from a pull-to-refresh, load-more list and submit them. onCreate builds
 * the views, sets the adapter and listeners, then calls loadCases, which starts a CaseListTask
 * built around this activity. Picks are kept in selectedTypes, keyed by list position as a string
 * with the case type as value. The submit button turns those picks into selectedCases and starts a
 * CaseUploadTask. The tasks and listeners each receive this activity and can reach its
 * package-private fields and final helper methods.
 */
package com.quadano.activity.more;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.app.bean.LawyerCaseBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.widget.RefreshListView;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddCaseDataAcitivty extends BaseFragmentActivity implements OnClickListener {
    String foundMessageFormat = "我们为您搜索到以下%s条新案例";
    List<LawyerCaseBean> caseList = new ArrayList<LawyerCaseBean>();
    /**
     * onClick parses each key back to an int index into caseList, so every key, such as "3", must
     * be a valid position in that list.
     */
    HashMap<String, String> selectedTypes = new HashMap<String, String>();
    Map<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();
    private QuickAdapter<LawyerCaseBean> adapter;
    Button addButton;
    RefreshListView refreshListView;
    TextView hintText;

    public List<LawyerCaseBean> selectedCases;

    private void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("添加案例");
        refreshListView = (RefreshListView) findViewById(R.id.lv_list_view);
        hintText = (TextView) findViewById(R.id.imageLoading);

        addButton = (Button) findViewById(R.id.btn_submit);

        // The adapter is set on the list before loadCases runs, so refreshAdapter always has an
        // adapter to update.
        adapter = new AddCaseDataAdapter(this, this, R.layout.invoke_list_item, caseList);
        refreshListView.setAdapter(adapter);
        bindListeners();

        // 显示数据
        loadCases();
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
        refreshListView.setOnRefreshListener(new AddCaseRefreshListener(this));
        refreshListView.setOnLoadMoreListener(new AddCaseLoadMoreListener(this));
        refreshListView.setOnItemClickListener(new AddCaseItemClickListener(this));
    }

    boolean hasMore = true;
    int totalCount;
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * The hint check runs after the task is started and shows the message only while caseList is
     * still empty, so a reload over rows already on screen shows no hint.
     */
    final void loadCases() {
        CaseListTask task = new CaseListTask(this);
        task.execute();
        showLoadingHintIfEmpty();
    }

    final void submitCases() {
        CaseUploadTask task = new CaseUploadTask(this);
        task.execute();
        showLoadingDialog();
    }

    final void refreshAdapter() {
        adapter.replaceAll(caseList);
    }

    private void showLoadingHintIfEmpty() {
        if (caseList == null || caseList.size() == 0) {// 第一次查询
            showLoadingMessage("操作案例耗时较长，请耐心等待…");
        }
    }

    /**
     * Each dialog method skips showing when the activity is finishing, since a dialog cannot be
     * attached to a window that is going away.
     */
    final void showRetryDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("重试", new AddCaseConfirmListener(this))
                    .setNegativeButton("取消", new AddCaseExitListener(this)).show();
        }
    }

    /**
     * Unlike showRetryDialog, back presses and outside touches cannot dismiss this one, so the
     * user must pick retry or cancel, each handled by its own listener.
     */
    final void showNonCancelableRetryDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("重试", new AddCaseRetryListener(this))
                    .setNegativeButton("取消", new AddCaseDeleteListener(this)).show();
        }
    }

    final void showErrorDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("确定", new AddCaseDismissListener(this)).show();
        }
    }

    /**
     * 更新添加案例按钮显示
     */
    final void updateAddButton() {
        // The count comes from the number of entries in selectedTypes; with two picks the label
        // reads 添加案例(已选：2).
        if (selectedTypes != null && selectedTypes.size() > 0) {
            addButton.setText("添加案例(已选：" + selectedTypes.size() + ")");
        } else {
            addButton.setText("添加案例");
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
        case R.id.btn_top_left:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            try {
                // selectedCases is cleared and rebuilt on every press, so picks removed since the
                // last press are dropped.
                if (selectedCases == null) {
                    selectedCases = new ArrayList<LawyerCaseBean>();
                }
                selectedCases.clear();
                Iterable<String> it = selectedTypes.keySet();
                for (Iterator<String> itt = it.iterator(); itt.hasNext();) {
                    // The chosen type is written onto the caseList item itself before the item is
                    // added; for example, key "3" with type T sets item 3's case type to T. The
                    // added items follow HashMap iteration order, not list position.
                    int selectedPos = Integer.parseInt(itt.next());
                    caseList.get(selectedPos).setCaseType(selectedTypes.get(selectedPos + ""));
                    selectedCases.add(caseList.get(selectedPos));
                }
            } catch (Exception e) {
                // A bad key or an out-of-range position ends the loop here; items added before it
                // stay in selectedCases, and the check below still runs.
                e.printStackTrace();
            }

            if (selectedCases == null || selectedCases.size() < 1) {
                showMessage("请选择案例！");
            } else {
                submitCases();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_case_data);
        ((ImageView) findViewById(R.id.btn_top_right)).setVisibility(View.GONE);
        initView();
    }

}
