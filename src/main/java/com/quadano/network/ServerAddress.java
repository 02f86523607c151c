/*
 * resolve reads the property on every call, so setting or clearing it affects the next request. It
 * rewrites a URL only when its host, with user info and port removed, matches FIXED_HOST.
 */
package com.quadano.network;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one setting that points the app at a server. The code names fixed addresses
 * (http://203.0.113.x[:port]/..., https://sync.lawapp.example, https://m.lawapp.example); when the
 * system property quadano.server is set (e.g. "http://127.0.0.1:8099"), such an address is moved
 * onto it, keeping path and query. Without the property, or for any other address, the URL is
 * returned as it is.
 */
public class ServerAddress {

	public static final String PROPERTY = "quadano.server";

	/**
	 * Splits the URL into scheme, authority and the rest; group 3 holds the path, query and
	 * fragment, and the original scheme is dropped in favour of the server's.
	 */
	private static final Pattern URL = Pattern.compile("^(https?)://([^/?#]*)(.*)$", Pattern.CASE_INSENSITIVE);

	private static final Pattern FIXED_HOST = Pattern.compile("^(203\\.0\\.113\\.\\d{1,3}|([a-z0-9-]+\\.)*lawapp\\.example)$", Pattern.CASE_INSENSITIVE);

	public static String resolve(String url) {
		String server = System.getProperty(PROPERTY);
		if (url == null || server == null || server.trim().length() == 0) {
			return url;
		}
		Matcher m = URL.matcher(url.trim());
		if (!m.matches()) {
			return url;
		}
		String host = m.group(2);
		// drop user info and port
		int at = host.lastIndexOf('@');
		if (at >= 0) {
			host = host.substring(at + 1);
		}
		int colon = host.indexOf(':');
		if (colon >= 0) {
			host = host.substring(0, colon);
		}
		if (!FIXED_HOST.matcher(host).matches()) {
			return url;
		}
		server = server.trim();
		// Trailing slashes are removed so that the kept path, which starts with a slash, does not
		// produce a double slash; a URL with no path yields the server alone.
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + m.group(3);
	}
}
