/*
 * Saves the entrustment details from the fragment's loaded order back to the server in the
 * background and reports the outcome with a toast. The request copies the order id, the case type
 * and the two entrustment fields from the fragment's orderResponse. It adds a token from shared
 * values and the current time. Only the reply's success flag is read.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B214Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * 保存委托信息
 *
 */
class SaveEntrustTask extends AsyncTask<Object, Integer, String> {

    final EntrustServeInfoFragment fragment;

    SaveEntrustTask(EntrustServeInfoFragment serveInfoFragment) {
        this.fragment = serveInfoFragment;
    }

    protected String postSaveRequest(Object[] params) {
        B214Request request = new B214Request();
        request.setToken(ApplicationUtil.getShareValue(fragment.getActivity(),
                "quadano", "duowen_layerID"));
        request.setTime(System.currentTimeMillis());
        // orderResponse must be loaded before execute, because its fields are read on the worker
        // thread.
        request.setOrderId(this.fragment.orderResponse.getOrderId());
        request.setCaseType(this.fragment.orderResponse.getCaseType());
        request.setWtzy(this.fragment.orderResponse.getWtzy());
        request.setWtsq(this.fragment.orderResponse.getWtsq());
        String json = new Gson().toJson(request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    protected void showSaveResult(String result) {
        super.onPostExecute(result);
        // Closes the loading dialog before the toast appears, using the same close call as the
        // other tasks.
        new LoadingDialog().updateLoadingDialog("", 0, fragment.getActivity());
        BaseResponse response = new BaseResponse();
        Gson gson = new Gson();
        response = gson.fromJson(result, BaseResponse.class);
        // The null check covers a null or empty reply, which Gson parses to null, so such a reply
        // counts as failure.
        if (response != null && response.isSuccess()) {
            Toast.makeText(fragment.getActivity(), "恭喜，保存成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), "抱歉，保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        return postSaveRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
