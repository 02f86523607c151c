/*
 * Sends a withdrawal request in the background and reloads the money screen on success. The
 * validated form values are kept as strings and packed into a request with a token from shared
 * values and the current time, then posted as JSON. The loading dialog opens before the post and
 * closes when the reply arrives. A failed reply shows the server's message, and a reply that
 * cannot be parsed is only printed.
 */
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

	/**
	 * Raw form text, already checked as a number by WithdrawClickListener before this task is
	 * built.
	 */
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

    protected String postWithdrawRequest(Object[] params) {
        B301Request request = new B301Request();
        request.setActionCode("B301");
        request.setBankAccount(this.bankAccount);
        request.setBankAccountName(this.accountName);
        request.setBankName(this.bankName);
        // The amount string becomes a double only here, when the request is built.
        request.setMoney(Double.parseDouble(this.amount));
        request.setTime(System.currentTimeMillis());
        request.setToken(ApplicationUtil.getShareValue(
                this.activity, "quadano", "duowen_layerID"));
        String json = new Gson().toJson(request);
        return new HttpPoster().post("http://203.0.113.10/B/android", json);
    }

    protected void showWithdrawResult(String result) {
        super.onPostExecute(result);
        new LoadingDialog().updateLoadingDialog("", 0, activity);
        try {
            Gson gson = new Gson();
            // A null or empty reply parses to null, so isSuccess throws and the catch below only
            // prints the error.
            BaseResponse response = gson.fromJson(
                    result, BaseResponse.class);
            if (response.isSuccess()) {
                // A new MoneyLoadTask in mode 0 reloads the money activity after a successful
                // withdrawal.
                new MoneyLoadTask(this.activity, 0).execute();
            } else {
                ToastUtil.showToast(
                        this.activity,
                        response.getMessage(),
                        Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void publishWithdrawProgress(Integer[] progress) {
        super.onProgressUpdate(progress);
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected String doInBackground(Object[] params) {
        return postWithdrawRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showWithdrawResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paired with the close call in showWithdrawResult, which runs whatever the reply.
        new LoadingDialog().updateLoadingDialog("", 1,
                activity);
    }

    @Override
    protected void onProgressUpdate(Integer[] progress) {
        publishWithdrawProgress(progress);
    }

}
