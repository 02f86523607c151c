/*
 * Lazily built singleton around one Volley RequestQueue that has a disk cache in the app cache dir
 * and an HttpURLConnection network. request() wraps each call in a GsonRequest that posts the JSON
 * string and parses the reply into the caller's class.
 */
package com.quadano.manager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.quadano.network.ServerAddress;

import java.io.File;

/**
 * Sends protocol B requests through one Volley queue built from the session's Context. The JSON
 * body is posted, the reply is Gson-parsed into the class given and handed to the listener on the
 * main thread; a failed request or an unreadable reply goes to the error listener.
 */
public class DataManager {

	/**
	 * Used when a caller passes "" as the url.
	 */
	public static final String DEFAULT_URL = "http://203.0.113.10/B/android";

	/**
	 * Created by the first getInstance call; later calls return it and ignore the SessionManager
	 * they pass.
	 */
	private static DataManager instance;

	private final RequestQueue requestQueue;

	/**
	 * The queue Volley.newRequestQueue builds on SDK 9 and later (HttpURLConnection stack), made
	 * here directly because newRequestQueue also refers to the Apache HttpClient stack that
	 * current Android no longer has.
	 */
	private DataManager(SessionManager sessionManager) {
		File cacheDir = new File(sessionManager.getContext().getCacheDir(), "volley");
		this.requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		// Starts Volley's cache and network dispatcher threads; without this, queued requests
		// would never run.
		this.requestQueue.start();
	}

	public static synchronized DataManager getInstance(SessionManager sessionManager) {
		if (instance == null) {
			instance = new DataManager(sessionManager);
		}
		return instance;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T> void request(String url, Class<T> cls, String json, Response.Listener listener,
			Response.ErrorListener errorListener) {
		// Null and empty both fall back to DEFAULT_URL, and the result then goes through
		// ServerAddress.resolve.
		String address = (url == null || url.length() == 0) ? DEFAULT_URL : url;
		GsonRequest<T> request = new GsonRequest<T>(ServerAddress.resolve(address), cls, json,
				listener, errorListener);
		// Replies are not cached, and the policy set next gives each post a single 20-second
		// attempt.
		request.setShouldCache(false);
		// one try only: a timed-out post is not sent a second time
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
		requestQueue.add(request);
	}

	private static class GsonRequest<T> extends Request<T> {

		private final Class<T> cls;
		private final String json;
		private final Response.Listener<T> listener;

		GsonRequest(String url, Class<T> cls, String json, Response.Listener<T> listener,
				Response.ErrorListener errorListener) {
			super(Method.POST, url, errorListener);
			this.cls = cls;
			this.json = json;
			this.listener = listener;
		}

		@Override
		public String getBodyContentType() {
			return "application/json; charset=utf-8";
		}

		@Override
		public byte[] getBody() {
			try {
				// A null json sends an empty body; the fallback below uses the platform charset,
				// though UTF-8 is always available.
				return json == null ? new byte[0] : json.getBytes("UTF-8");
			} catch (java.io.UnsupportedEncodingException e) {
				return json.getBytes();
			}
		}

		@Override
		protected Response<T> parseNetworkResponse(NetworkResponse response) {
			// Runs on a network thread; the charset comes from the Content-Type header and
			// defaults to UTF-8.
			try {
				String text = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				T obj = new Gson().fromJson(text, cls);
				if (obj == null) {
					// Gson returns null for an empty body, so an empty reply becomes a ParseError
					// rather than a null result.
					return Response.error(new ParseError(new IllegalStateException("empty reply")));
				}
				return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				// Any parse failure, including a JSON type mismatch, goes to the error listener as
				// a ParseError.
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(T response) {
			// Volley's delivery calls this on the main thread; a null listener simply drops the
			// result.
			if (listener != null) {
				listener.onResponse(response);
			}
		}
	}
}
