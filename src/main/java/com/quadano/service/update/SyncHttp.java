/*
 * httpGet resolves the URL, appends the encoded params and reads the whole 200 reply as UTF-8
 * text. It opens a new connection for each call and keeps no state between calls.
 */
package com.quadano.service.update;

import com.quadano.network.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Synchronous GET. The params (may be null) are added to the query string; the reply text is
 * returned, and any failure is thrown to the caller.
 */
public class SyncHttp {

	public String httpGet(String url, Map<String, Object> params) throws Exception {
		StringBuilder address = new StringBuilder(ServerAddress.resolve(url));
		if (params != null && !params.isEmpty()) {
			// Uses & when the URL already has a query; for example, a URL ending in ?a=1 with
			// param b set to null becomes ?a=1&b=, since null values are sent empty.
			address.append(address.indexOf("?") >= 0 ? '&' : '?');
			boolean first = true;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (!first) {
					address.append('&');
				}
				first = false;
				Object value = entry.getValue();
				// URLEncoder encodes in form style, so a space becomes +, and parameter order
				// follows the map's iteration order.
				address.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(address.toString()).openConnection();
		try {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			// Any status but 200 throws, with the full address and its query in the message.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " for " + address);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				int n;
				while ((n = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, n);
				}
				return new String(buffer.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
