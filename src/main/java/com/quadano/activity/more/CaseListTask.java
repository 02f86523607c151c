/*
 * Fetches one page of the lawyer's cases and merges it into the case-adding screen. doInBackground
 * posts a C011 request with the stored id, pageIndex and pageSize; onPostExecute hides the loading
 * dialog, ends the refresh animation, parses the reply and updates the total hint, the list and
 * the load-more state. The listeners set pageIndex and hasMore before each run, and hasMore
 * decides whether the page replaces or extends caseList.
 */
package com.quadano.activity.more;

import android.os.AsyncTask;
import android.view.View;

import com.syneno.app.bean.LawyerCaseBean;
import com.syneno.app.bean.c.C011Request;
import com.syneno.app.bean.c.C011Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.List;

class CaseListTask extends AsyncTask<Object, Void, String> {

    final AddCaseDataAcitivty activity;

    CaseListTask(AddCaseDataAcitivty activity) {
        this.activity = activity;
    }

    protected String fetchCaseList(Object... args) {
        C011Request c011Request = new C011Request();
        c011Request.setLawyerId(ApplicationUtil.getShareValue(this.activity,
                "quadano", "duowen_layerID"));
        c011Request.setTime(System.currentTimeMillis());
        c011Request.setPage(this.activity.pageIndex);
        c011Request.setRows(this.activity.pageSize);

        String param = new Gson().toJson(c011Request);

        HttpPoster httpPost = new HttpPoster();
        httpPost.timeout = 60000;
        return httpPost.post(
                "http://203.0.113.20/C/android",
                param);
    }

    protected void handleCaseList(String result) {
        super.onPostExecute(result);
        this.activity.dismissLoadingDialog();
        this.activity.refreshListView.refreshComplete();
        C011Response c011Response = new C011Response();
        c011Response = new Gson().fromJson(result,
                C011Response.class);
        if (c011Response != null && c011Response.isSuccess()) {
            List<LawyerCaseBean> lawyerCases = c011Response.getCaseBeans();
            // getTotle is the count across all pages; it feeds the hint text and the page count
            // below.
            this.activity.totalCount = c011Response.getTotle();
            this.activity.hintText.setText(String.format(
                    this.activity.foundMessageFormat,
                    this.activity.totalCount));
            // True after a refresh, so the page replaces old rows; false after load-more, so the
            // page is appended.
            if (this.activity.hasMore) {
                this.activity.caseList.clear();
                this.activity.caseList.addAll(lawyerCases);
            } else {
                this.activity.caseList.addAll(lawyerCases);
            }
            if (this.activity.caseList != null
                    && this.activity.caseList.size() >= 1) {
                this.activity.hintText.setVisibility(View.VISIBLE);
                this.activity.addButton.setVisibility(View.VISIBLE);
                // number of pages, rounded up
                int pageCount = ((float) this.activity.totalCount / (float) this.activity.pageSize) > (this.activity.totalCount / this.activity.pageSize) ? ((this.activity.totalCount / this.activity.pageSize) + 1)
                        : (this.activity.totalCount / this.activity.pageSize);
                // With totalCount 45 and pageSize 20, pageCount is 3, so pages 1 and 2 keep
                // loading on and page 3 ends it.
                if (this.activity.pageIndex < pageCount) {
                    this.activity.refreshListView.setNoMoreData(false);
                } else {
                    this.activity.refreshListView.setNoMoreData(true);
                }
                this.activity.refreshAdapter();
            } else {
                // An empty list hides the hint, the add button and the list itself, then shows a
                // not-found error.
                this.activity.hintText.setVisibility(View.GONE);
                this.activity.addButton.setVisibility(View.GONE);
                this.activity.refreshListView.setVisibility(View.GONE);
                this.activity.showErrorDialog("没有找到你的案例！");
            }
        } else {
            try {
                // A failed or unparsable reply shows a retry dialog that cannot be cancelled; an
                // exception while showing it is only logged.
                this.activity.showNonCancelableRetryDialog("获取案例失败！");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        return this.fetchCaseList(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCaseList(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
