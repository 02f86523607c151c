/*
 * post and upload both encode the JSON as UTF-8 and go through send, which does all the connection
 * handling; they differ only in fixed-length versus chunked streaming. Each instance tracks its
 * current connection, so abort can disconnect it from another thread. The aborted flag is never
 * cleared, so once abort runs, every later call on that instance returns null.
 */
package com.quadano.network;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON request body (protocol B/C) and returns the reply text. No checked exception leaves
 * it: a post that fails (no connection, timeout, abort) returns null, which the callers' parsing
 * turns into their error path. The URL goes through {@link ServerAddress#resolve(String)}.
 */
public class HttpPoster {

	private static final String TAG = "HttpPoster";

	private static final String JSON_TYPE = "application/json; charset=UTF-8";

	/**
	 * Connect and read timeout in milliseconds.
	 */
	public int timeout = 20000;

	/**
	 * volatile because abort reads it from another thread; it is null whenever no send is running.
	 */
	private volatile HttpURLConnection connection;

	private volatile boolean aborted = false;

	public String post(String url, String json) {
		return send(url, bytes(json, "UTF-8"), JSON_TYPE, timeout, timeout, "UTF-8", false);
	}

	/**
	 * Same as post, but the body is streamed in chunks, so a large file body can be stopped by
	 * abort() while it is being sent.
	 */
	public String upload(String url, String json) {
		return send(url, bytes(json, "UTF-8"), JSON_TYPE, timeout, timeout, "UTF-8", true);
	}

	/**
	 * Like post, but a failed post gives "" instead of null.
	 */
	public String postQuietly(String url, String json) {
		String result = post(url, json);
		return result == null ? "" : result;
	}

	/**
	 * Stops the request in progress (called from another thread); its post/upload returns null.
	 */
	public void abort() {
		aborted = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * Sends body to url with the given content type. Returns the reply decoded with charset, or
	 * null when the request fails.
	 */
	public String send(String url, byte[] body, String contentType, int connectTimeout,
			int readTimeout, String charset, boolean chunked) {
		HttpURLConnection conn = null;
		try {
			if (aborted) {
				return null;
			}
			conn = (HttpURLConnection) new URL(ServerAddress.resolve(url)).openConnection();
			connection = conn;
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", contentType);
			if (chunked) {
				conn.setChunkedStreamingMode(8192);
			} else {
				// Fixed-length mode sends a Content-Length for the whole body, while chunked mode
				// sends 8192-byte chunks without one.
				conn.setFixedLengthStreamingMode(body.length);
			}
			OutputStream out = conn.getOutputStream();
			// Writes in 8192-byte slices and checks aborted between them; for example, a
			// 20000-byte body goes out as 8192, 8192 and 3616 bytes.
			for (int offset = 0; offset < body.length; offset += 8192) {
				if (aborted) {
					out.close();
					return null;
				}
				out.write(body, offset, Math.min(8192, body.length - offset));
			}
			out.flush();
			out.close();
			int code = conn.getResponseCode();
			// A status of 400 or above reads the error stream, so the caller gets the server's
			// error text rather than null; only a missing body gives null.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				Log.e(TAG, "HTTP " + code + " without body: " + url);
				return null;
			}
			String reply = read(in, charset);
			if (code >= 400) {
				Log.e(TAG, "HTTP " + code + ": " + url);
			}
			return reply;
		} catch (Exception e) {
			Log.e(TAG, "post failed: " + url + " " + e);
			return null;
		} finally {
			// Cleared before disconnecting, so a later abort finds null and does not touch a
			// finished connection.
			connection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] bytes(String text, String charset) {
		try {
			// A null text becomes an empty body; if the charset is not supported, the platform
			// default is used.
			return (text == null ? "" : text).getBytes(charset);
		} catch (Exception e) {
			return (text == null ? "" : text).getBytes();
		}
	}

	/**
	 * Collects the whole reply before decoding, so a multi-byte character split across reads still
	 * decodes correctly.
	 */
	private static String read(InputStream in, String charset) throws Exception {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return new String(buffer.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
