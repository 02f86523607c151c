/*
 * Looks up a lawyer charge for the activity's selected region in the background and shows it. The
 * loading view appears first; query then reads the amount field, builds a B013Request whose type
 * depends on isFixedFee, and posts it as JSON. handleResult hides the loading view, parses the
 * B013Response and fills either one result view or three, reporting every failure with the same
 * error message.
 */
package com.quadano.activity.tools;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.syneno.app.bean.b.B013Request;
import com.syneno.app.bean.b.B013Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.ValidationUtils;
import com.google.gson.Gson;

class LawyerChargeQueryTask extends AsyncTask {
	final NewCalcuateLawyerChargeActivity activity;
	
	LawyerChargeQueryTask(NewCalcuateLawyerChargeActivity activity){
		this.activity = activity;
	}
	protected String query(final Object... params) {
		
		// The trimmed text is written back to activity.amountText, and a blank field becomes "0"
		// so a civil request always has a number to parse.
		activity.amountText = activity.etAmount.getText().toString().trim();
		if (ValidationUtils.isBlank(activity.amountText)) {
			activity.amountText = "0";
		}
		HttpPoster poster = new HttpPoster();
		poster.timeout = 10000;
		
		B013Request b013Request = new B013Request();
		b013Request.setTime(System.currentTimeMillis());

		String tokenID = ApplicationUtil.getShareValue(activity,
				"quadano",
        		"duowen_layerID");
		b013Request.setToken(tokenID);
		b013Request.setCity(activity.regionCode);
		// A fixed-fee lookup sends the criminal-case type and never sets money, so the amount only
		// matters for the civil-case type.
		if(activity.isFixedFee){
			b013Request.setType("刑事案件");
		}
		else{
			b013Request.setType("民事案件");
			try {
				b013Request.setMoney(Double.valueOf(activity.amountText));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Gson gson = new Gson();
		String requestText = gson.toJson(b013Request);
		String body = "";
		try {
			body = poster.postQuietly("http://203.0.113.10/B/android", requestText); 
		} catch (Exception e) {
			// an empty result is reported as an error in handleResult
		}
		return body;
	}
	
	@Override
	protected Object doInBackground(final Object... params) {
		return query(params);
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if(ValidationUtils.isBlank(result)){
			activity.showMessage("出错啦！");
			return;
		}
		Gson gson = new Gson();
		B013Response response = null;
		response = gson.fromJson(result, B013Response.class);
		if (response.isSuccess()) {
			String text = response.getValue();
			if (ValidationUtils.isBlank(text)) {
				activity.showMessage("出错啦！");
				return;
			}

			if (activity.isFixedFee) {
				try {
					// The value is expected as three comma-separated parts, so "a,b,c" fills views
					// B, C and D; fewer than three parts throws an index error, which the catch
					// turns into the error message.
					String[] fees = text.split(",");
					final TextView tvResultB = activity.tvResultB;
					final TextView tvResultC = activity.tvResultC;
					final TextView tvResultD = activity.tvResultD;
					
					tvResultB.setText(fees[0]);
					tvResultC.setText(fees[1]);
					tvResultD.setText(fees[2]);
					activity.etAmount.setText("");
					activity.layoutResultB.setVisibility(View.VISIBLE);
					activity.showStandardNote();
					return;
				} catch (Exception e) {
					activity.showMessage("出错啦！");
					e.printStackTrace();
				} 
				activity.showMessage("出错啦！");
			} else {
				activity.tvResultA.setText(text);
				activity.layoutResultA.setVisibility(View.VISIBLE);
				activity.showStandardNote();
			}
		} else {
			activity.showMessage("出错啦！");
		}
	}
	

	@Override
	protected void onPostExecute(Object result) {
		this.handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

}
