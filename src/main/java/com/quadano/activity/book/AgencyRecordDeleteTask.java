/*
 * Background task that posts a B215Request for the fragment's selected agency record and, on a
 * successful reply, updates the fragment's local record list to match. doInBackground builds and
 * sends the JSON request off the UI thread. onPostExecute then passes the raw reply to
 * handleResponse on the UI thread, which hides the loading dialog and applies the change. The
 * fragment's pickMode, selectedRecord and orderResponse must be set before execute(), because the
 * request is read from them when the task runs.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B215Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

class AgencyRecordDeleteTask extends AsyncTask<Object, Integer, Object> {
    AgencyRecordDeleteTask(EntrustChargeFragment ecf) {
        this.frag = ecf;
    }
    final EntrustChargeFragment frag;

    protected String sendRequest(Object... params) {
        B215Request btr = new B215Request();
        String token = ApplicationUtil.getShareValue(frag.getActivity(), "quadano", "duowen_layerID");
        btr.setToken(token);
        btr.setTime(System.currentTimeMillis());
        btr.setOrderId(frag.orderResponse.getOrderId());
        // pickMode is sent as the request flag and is read again in handleResponse: 1 appends
        // selectedRecord locally, and 2 removes a record and deletes its file.
        btr.setFlag(frag.pickMode);
        btr.setAgencyId(frag.selectedRecord.getAgencyId());
        btr.setFileName(frag.selectedRecord.getFileName());
        btr.setFileType(frag.selectedRecord.getFileType());
        btr.setFilePath(frag.selectedRecord.getFilePath());
        Gson myGson = new Gson();
        String postMsg = myGson.toJson(btr);
        HttpPoster hp = new HttpPoster();
        String resp = hp.post("http://203.0.113.10/B/android", postMsg);
        return resp;
    }

    protected void handleResponse(String resp) {
        super.onPostExecute(resp);
        new LoadingDialog().updateLoadingDialog("", 0, frag.getActivity());
        Gson myGson = new Gson();

        BaseResponse baseResp = new BaseResponse();
        // Gson returns null for a null reply, so the null check below treats a missing reply as
        // failure.
        baseResp = myGson.fromJson(resp, BaseResponse.class);

        if (baseResp != null && baseResp.isSuccess()) {
            if (frag.pickMode == 1) {
                if (frag.agencyRecords == null)
                    frag.agencyRecords = new ArrayList<>();
                frag.agencyRecords.add(frag.selectedRecord);
            }
            else if (frag.pickMode == 2) {
                if (frag.agencyRecords != null && frag.agencyRecords.size() > 0)
                    frag.agencyRecords.remove(frag.status);
                // The file path is requestUrl, a slash, the file name, a dot and the file type;
                // for example, name a and type pdf give requestUrl + "/a.pdf".
                String filePath = frag.requestUrl + "/" + frag.selectedRecord.getFileName() + "." + frag.selectedRecord.getFileType();
                frag.deleteFileIfExists(filePath);
            }
            // Called after either mode succeeds; when the request fails, nothing is refreshed and
            // no message is shown.
            frag.startOrderTask();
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
