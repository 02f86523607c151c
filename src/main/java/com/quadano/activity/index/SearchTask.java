/*
 * Runs a case-summary query off the UI thread and hands the resulting map to the activity for
 * display. onPreExecute shows a progress dialog and hides the result list, doInBackground queries
 * the repository with the activity's current searchParam selection and arguments, and
 * onPostExecute dismisses the dialog, passes the map to showSearchResults and shows the list
 * again.
 */
package com.quadano.activity.index;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.quadano.data.CaseRepositoryImpl;
import com.quadano.util.ApplicationUtil;

import java.util.Map;

class SearchTask extends AsyncTask {
    final SearchActivity activity;
    /**
     * Created in onPreExecute and dismissed in showResult, so showResult must only run after
     * onPreExecute.
     */
    ProgressDialog pd = null;

    SearchTask(SearchActivity activity) {
        this.activity = activity;
    }

    protected Map<String, Object> queryCases(Object... params) {
        return new CaseRepositoryImpl(this.activity, ApplicationUtil.getLayerID(this.activity)).queryCaseSummary(this.activity.searchParam.getSelection(), this.activity.searchParam.getSelectionArgs(), -1, 0, 0);
    }

    @Override
    protected void onPreExecute() {
        this.pd = ProgressDialog.show(this.activity, "", "正在努力加载中...");
        this.activity.resultList.setVisibility(View.GONE);
    }

    protected void showResult(Map<String, Object> resultMap) {
        this.pd.dismiss();
        this.activity.showSearchResults(resultMap);
        this.activity.resultList.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return queryCases(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Map) result);
    }
}
