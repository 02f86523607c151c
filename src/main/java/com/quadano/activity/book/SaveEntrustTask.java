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

    SaveEntrustTask(EntrustServeInfoFragment paramEntrustServeInfoFragment) {
        this.fragment = paramEntrustServeInfoFragment;
    }

    protected String postSaveRequest(Object[] paramArrayOfObject) {
        B214Request localB214Request = new B214Request();
        localB214Request.setToken(ApplicationUtil.getShareValue(fragment.getActivity(),
                "quadano", "duowen_layerID"));
        localB214Request.setTime(System.currentTimeMillis());
        localB214Request.setOrderId(this.fragment.orderResponse.getOrderId());
        localB214Request.setCaseType(this.fragment.orderResponse.getCaseType());
        localB214Request.setWtzy(this.fragment.orderResponse.getWtzy());
        localB214Request.setWtsq(this.fragment.orderResponse.getWtsq());
        String json = new Gson().toJson(localB214Request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    protected void showSaveResult(String result) {
        super.onPostExecute(result);
        new LoadingDialog().updateLoadingDialog("", 0, fragment.getActivity());
        BaseResponse localBaseResponse = new BaseResponse();
        Gson localGson = new Gson();
        localBaseResponse = localGson.fromJson(result, BaseResponse.class);
        if (localBaseResponse != null && localBaseResponse.isSuccess()) {
            Toast.makeText(fragment.getActivity(), "恭喜，保存成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), "抱歉，保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(Object[] paramArrayOfObject) {
        return postSaveRequest(paramArrayOfObject);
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
