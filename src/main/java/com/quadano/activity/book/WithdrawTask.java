package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B301Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * 提现
 * 
 */
class WithdrawTask extends AsyncTask<Object, Integer, String> {

	String amount;
    String bankAccount;
    String bankName;

    String accountName;

	final MoneyActivity activity;

    public WithdrawTask(MoneyActivity activity, String accountName,
    		String bankAccount, String bankName, String amount) {
        this.activity = activity;
        this.accountName = accountName;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.amount = amount;
    }

    protected String postWithdrawRequest(Object[] paramArrayOfObject) {
        B301Request localB301Request = new B301Request();
        localB301Request.setActionCode("B301");
        localB301Request.setBankAccount(this.bankAccount);
        localB301Request.setBankAccountName(this.accountName);
        localB301Request.setBankName(this.bankName);
        localB301Request.setMoney(Double.parseDouble(this.amount));
        localB301Request.setTime(System.currentTimeMillis());
        localB301Request.setToken(ApplicationUtil.getShareValue(
                this.activity, "quadano", "duowen_layerID"));
        String json = new Gson().toJson(localB301Request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    protected void showWithdrawResult(String result) {
        super.onPostExecute(result);
        new LoadingDialog().updateLoadingDialog("", 0, activity);
        try {
            Gson localGson = new Gson();
            BaseResponse localBaseResponse = localGson.fromJson(
                    result, BaseResponse.class);
            if (localBaseResponse.isSuccess()) {
                new MoneyLoadTask(this.activity, 0).execute();
            } else {
                ToastUtil.showToast(
                        this.activity,
                        localBaseResponse.getMessage(),
                        Toast.LENGTH_SHORT);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    protected void publishWithdrawProgress(Integer[] paramArrayOfInteger) {
        super.onProgressUpdate(paramArrayOfInteger);
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected String doInBackground(Object[] paramArrayOfObject) {
        return postWithdrawRequest(paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(String result) {
        showWithdrawResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        new LoadingDialog().updateLoadingDialog("", 1,
                activity);
    }

    @Override
    protected void onProgressUpdate(Integer[] paramArrayOfInteger) {
        publishWithdrawProgress(paramArrayOfInteger);
    }

}
