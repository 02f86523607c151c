/*
 * Runs B105 in three steps. onPreExecute shows the loading dialog; doInBackground posts the
 * request with the stored token and parses the reply through fetchProfile; onPostExecute passes
 * the reply to applyProfile on the UI thread. applyProfile closes the dialog, then fills the
 * activity's fields, ids, logo and certificate button from the reply.
 */
package com.quadano.activity.book;

import android.os.AsyncTask;

import com.syneno.app.bean.b.B105Request;
import com.syneno.app.bean.b.B105Response;
import com.quadano.network.HttpPoster;
import com.quadano.util.ApplicationUtil;
import com.google.gson.Gson;

/**
 * Loads the lawyer's profile (B105) into the application form, so an earlier application can be
 * corrected and sent again. A failed load is reported and closes the form.
 */
class ProfileLoadTask extends AsyncTask<Object, Integer, B105Response> {

	final BookingYenZengIndexActivity activity;

	ProfileLoadTask(BookingYenZengIndexActivity activity) {
		this.activity = activity;
	}

	protected B105Response fetchProfile(Object... args) {
		B105Request request = new B105Request();
		request.setActionCode("B105");
		request.setTime(System.currentTimeMillis());
		request.setToken(ApplicationUtil.getShareValue(activity, "quadano", "duowen_layerID"));
		Gson gson = new Gson();
		String json = new HttpPoster().post("http://203.0.113.10/B/android", gson.toJson(request));
		B105Response response = null;
		try {
			response = gson.fromJson(json, B105Response.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A missing or unreadable reply becomes a new empty B105Response, so applyProfile never
		// gets null and its isSuccess() decides the outcome.
		return response == null ? new B105Response() : response;
	}

	protected void applyProfile(B105Response response) {
		// Closed before either branch, so the dialog never stays open after a load.
		new LoadingDialog().updateLoadingDialog("", 0, activity);
		if (response.isSuccess()) {
			activity.bookingResponse = response;
			activity.nameEdit.setText(response.getRealName());
			activity.phoneEdit.setText(response.getMobile());
			activity.extraEdit.setText(response.getEmail());
			activity.firmEdit.setText(response.getOffice());
			activity.addressView.setText(response.getAddress());
			activity.wechatEdit.setText(response.getWeixin());
			activity.introEdit.setText(response.getBriefInfo());
			activity.startDateButton.setText(response.getCertificateDate());
			// The ids become strings through concatenation; for example, 12 becomes "12".
			activity.providerId = response.getProvinceId() + "";
			activity.cityId = response.getCityId() + "";
			// An empty logo calls loadLogo with an empty path; otherwise the server path is
			// prefixed with the host and shown.
			if (isEmpty(response.getLogo())) {
				activity.loadLogo("");
			} else {
				activity.showLogoImage("http://203.0.113.20" + response.getLogo());
			}
			if (isEmpty(response.getCertificate())) {
				activity.certButton.setText("上传证书");
			} else {
				activity.certButton.setText("修改证书");
				// The certificate is later fetched by layer id, not by the path in the reply.
				activity.certFilePath = "http://203.0.113.20/cert?id=" + ApplicationUtil.getLayerID(activity);
			}
		} else {
			// On failure nothing is filled in: the reply's message is shown and the form closes.
			ToastUtil.showToast(activity, response.getMessage(), 0);
			activity.finish();
		}
	}

	/**
	 * Treats null, an empty string and the text null in any case as no value.
	 */
	private static boolean isEmpty(String value) {
		return value == null || "".equals(value) || "null".equalsIgnoreCase(value);
	}

	@Override
	protected B105Response doInBackground(Object... params) {
		return fetchProfile(params);
	}

	@Override
	protected void onPostExecute(B105Response response) {
		applyProfile(response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		new LoadingDialog().updateLoadingDialog("", 1, activity);
	}
}
