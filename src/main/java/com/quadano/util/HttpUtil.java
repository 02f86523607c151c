/*
 * Sends a map of parameters as an HTTP POST through HttpPoster and picks the body format from the
 * url: JSON via Gson for the newer endpoints, a URL-encoded form for all others. Both paths use
 * DEFAULT_TIMEOUT unless the caller passes timeouts to the longer overload.
 */
package com.quadano.util;

import com.google.gson.Gson;
import com.quadano.network.HttpPoster;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Map-based posts. No checked exception leaves them: a failed post returns null.
 */
public class HttpUtil {

	/**
	 * On the JSON path this is set as HttpPoster.timeout; on the form path it is passed as both
	 * the connection and the read timeout.
	 */
	private static final int DEFAULT_TIMEOUT = 20000;

	/**
	 * Protocol B/C (url with /B/android or /C/android): the map goes as one JSON object body.
	 * Any other url (the older API) gets the map as a form.
	 */
	public static String post(Map<String, Object> params, String url) {
		// contains matches anywhere in the url, including its query string. A null url always
		// takes the form path.
		if (url != null && (url.contains("/B/android") || url.contains("/C/android"))) {
			String json = new Gson().toJson(params);
			HttpPoster poster = new HttpPoster();
			poster.timeout = DEFAULT_TIMEOUT;
			return poster.post(url, json);
		}
		return post(url, params, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, "UTF-8");
	}

	/**
	 * Posts params as application/x-www-form-urlencoded in charset and returns the reply text
	 * decoded with the same charset.
	 */
	public static String post(String url, Map<String, Object> params, int connTimeout,
			int readTimeout, String charset) {
		StringBuilder form = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// An '&' goes before every pair except the first.
					if (form.length() > 0) {
						form.append('&');
					}
					Object value = entry.getValue();
					// A null value is sent as an empty value. For example, {name="a b", age=3}
					// gives "name=a+b&age=3", in the map's iteration order.
					form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
							.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), charset));
				}
			}
			byte[] body = form.toString().getBytes(charset);
			return new HttpPoster().send(url, body,
					"application/x-www-form-urlencoded; charset=" + charset,
					connTimeout, readTimeout, charset, false);
		} catch (Exception e) {
			// Any failure, including an unknown charset name from URLEncoder, ends here and gives
			// null.
			e.printStackTrace();
			return null;
		}
	}
}
