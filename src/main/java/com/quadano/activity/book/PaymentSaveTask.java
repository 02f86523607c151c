/*
 * Background task that posts the payment fields held in the fragment's orderResponse as a
 * B216Request and reports the outcome with a toast. Nothing local changes for either result. The
 * task only reads orderResponse, so edited values reach the server only if they were stored there
 * before execute().
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B216Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

class PaymentSaveTask extends AsyncTask<Object, Integer, Object> {
    PaymentSaveTask(EntrustChargeFragment ecf) {
        this.frag = ecf;
    }
    final EntrustChargeFragment frag;

    protected String sendRequest(Object... params) {
        B216Request btr = new B216Request();
        String token = ApplicationUtil.getShareValue(frag.getActivity(), "quadano", "duowen_layerID");
        btr.setToken(token);
        btr.setTime(System.currentTimeMillis());
        btr.setOrderId(frag.orderResponse.getOrderId());
        // Type, amount, rate and other-fee values are passed to the request unchanged, with no
        // checks.
        btr.setPayType(frag.orderResponse.getPayType());
        btr.setPayMoney(frag.orderResponse.getPayMoney());
        btr.setPayRate(frag.orderResponse.getPayRate());
        btr.setPayOther(frag.orderResponse.getPayOther());
        Gson myGson = new Gson();
        String postMsg = myGson.toJson(btr);
        HttpPoster hp = new HttpPoster();
        String resp = hp.post("http://203.0.113.10/B/android", postMsg);
        return resp;
    }

    protected void handleResponse(String resp) {
        super.onPostExecute(resp);
        // The loading dialog is hidden before parsing, so it closes whatever the reply is.
        new LoadingDialog().updateLoadingDialog("", 0, frag.getActivity());
        Gson myGson = new Gson();
        
        BaseResponse b216r = new BaseResponse();
        b216r = myGson.fromJson(resp, BaseResponse.class);
        
        // A null parse, such as no reply at all, falls into the failure toast here instead of
        // returning quietly.
        if (b216r != null && b216r.isSuccess()) {
            Toast.makeText(frag.getActivity(), "恭喜，保存成功！", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(frag.getActivity(), "抱歉，保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        String resp = sendRequest(params);
        return resp;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
