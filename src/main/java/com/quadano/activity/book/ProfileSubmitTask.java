/*
 * Builds a B110Request from the form of BookingYenZengIndexActivity on the worker thread, posts it
 * as JSON and stores the parsed reply in the activity's baseResponse. On the UI thread onSubmitted
 * ends the loading dialog. It then closes the form on success, or shows the server's message and
 * keeps the form open.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.b.B110Request;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * Sends the cooperation application (B110) once UploadFilesTask has stored the new logo
 * (pendingValue) and certificate (tempValue); an image not changed keeps the loaded profile's
 * path. On success the booking home reloads on its next resume and the form closes.
 */
class ProfileSubmitTask extends AsyncTask<Object, Integer, BaseResponse> {

	final BookingYenZengIndexActivity activity;

	ProfileSubmitTask(BookingYenZengIndexActivity activity) {
		this.activity = activity;
	}

	protected BaseResponse submitProfile(Object... args) {
		B110Request request = new B110Request();
		request.setActionCode("B110");
		request.setTime(System.currentTimeMillis());
		request.setToken(ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
		// Appending "" turns each widget's CharSequence into a plain String.
		request.setRealName(activity.nameEdit.getText() + "");
		request.setEmail(activity.extraEdit.getText() + "");
		request.setOffice(activity.firmEdit.getText() + "");
		request.setAddress(activity.addressView.getText() + "");
		request.setWeixin(activity.wechatEdit.getText() + "");
		request.setBriefInfo(activity.introEdit.getText() + "");
		request.setCertificateDate(activity.startDateButton.getText() + "");
		// This form does not edit the certificate number, so the loaded profile's value goes back
		// unchanged.
		request.setCertNum(activity.bookingResponse.getCertNum());
		try {
			// A null or non-numeric region id, such as "" when no region was picked, makes
			// parseInt throw; both ids then fall back to the loaded profile's.
			request.setProvinceId(Integer.parseInt(activity.providerId));
			request.setCityId(Integer.parseInt(activity.cityId));
		} catch (Exception ex) {
			request.setProvinceId(activity.bookingResponse.getProvinceId());
			request.setCityId(activity.bookingResponse.getCityId());
		}
		// An empty pendingValue means no new logo was uploaded, so the profile's logo path is sent
		// again; tempValue works the same way for the certificate.
		request.setLogo("".equals(activity.pendingValue) ? activity.bookingResponse.getLogo() : activity.pendingValue);
		request.setCertificate("".equals(activity.tempValue) ? activity.bookingResponse.getCertificate() : activity.tempValue);
		Gson gson = new Gson();
		String json = new HttpPoster().post("http://203.0.113.10/B/android", gson.toJson(request));
		try {
			activity.baseResponse = gson.fromJson(json, BaseResponse.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Never returns null, so onSubmitted can call isSuccess without a check.
		return activity.baseResponse == null ? new BaseResponse() : activity.baseResponse;
	}

	protected void onSubmitted(BaseResponse response) {
		new LoadingDialog().updateLoadingDialog("", 0, activity);
		if (response.isSuccess()) {
			Toast.makeText(activity, "申请已提交，请等待审核", Toast.LENGTH_SHORT).show();
			BookingIndexFragment.needRefresh = 1;
			activity.finish();
		} else {
			ToastUtil.showToast(activity, response.getMessage(), Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected BaseResponse doInBackground(Object... params) {
		return submitProfile(params);
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		onSubmitted(response);
	}
}
