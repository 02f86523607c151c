/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (com.syneno.app.bean.*, the tasks that send them, SystemConstant.API_*, component/response/*).
 * One loopback port serves everything the app names:
 *   POST /B/android, /C/android          protocol B/C, JSON body {actionCode, token, ...}
 *                                        (a form-encoded body is accepted too)
 *   GET  /upload/...                     an uploaded file by the path C003 returned
 *   GET  /file?id=<fileRecordId>         a contract order's file record (J5 FileDownloader)
 *   GET  /cert?id=<token>                the lawyer's certificate image
 *   GET  /case?id=<sourceId>             a library case as a page (LawyerCaseBean.sourceFrom)
 *   POST /api/lawyer/*, /app/api/*       the older form API, answered {ifSuc, code, msg, data}
 *   GET|POST /version/getCurrVer         version check
 * Only com.sun.net.httpserver and Gson; state lives in memory, seeded from /standin/seed.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final State state = new State();
	private final ProtocolB protocolB = new ProtocolB(state);
	private final LegacyApi legacy = new LegacyApi(state);

	private BackendServer(int port) throws IOException {
		try {
			state.loadSeed(State.readSeedText());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("stand-in seed: " + e.getMessage(), e);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-backend");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port), loaded with the seed. */
	public static BackendServer start(int port) {
		try {
			BackendServer s = new BackendServer(port);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in back end could not start on port " + port + ": " + e.getMessage(), e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last verify code issued to this mobile (B009, sendRegValidateCode, sendForgetVerifyCode), or null. */
	public String lastCode(String mobile) {
		synchronized (state) {
			State.Code c = state.codes.get(mobile);
			return c == null ? null : c.code;
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		BackendServer s = start(port);
		System.out.println("[standin] back end at " + s.url());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			String query = ex.getRequestURI().getRawQuery();
			byte[] body = readAll(ex.getRequestBody());
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			if ("/B/android".equals(path) || "/C/android".equals(path)) {
				if (!"POST".equals(method)) {
					send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
					return;
				}
				Params p = parseBody(body, contentType);
				String reply;
				synchronized (state) {
					reply = p == null ? State.GSON.toJson(ProtocolB.fail("请求格式错误")) : protocolB.handle(p);
				}
				sendJson(ex, reply);
			} else if (path.startsWith("/api/") || path.startsWith("/app/api/") || path.startsWith("/version/")) {
				Params p = parseForm(query);
				Params b = parseBody(body, contentType);
				if (b != null) {
					for (Map.Entry<String, JsonElement> e : b.json.entrySet()) {
						p.json.add(e.getKey(), e.getValue());
					}
				}
				String reply;
				synchronized (state) {
					reply = legacy.handle(path, p);
				}
				if (reply == null) {
					send(ex, 404, "application/json; charset=UTF-8",
							State.GSON.toJson(LegacyApi.fail("404", "没有这个接口: " + path)).getBytes(StandardCharsets.UTF_8));
				} else {
					sendJson(ex, reply);
				}
			} else if ("GET".equals(method)) {
				serveFile(ex, path, parseForm(query));
			} else {
				send(ex, 404, "text/plain", ("no such address: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex, String path, Params q) throws IOException {
		byte[] data = null;
		String name = path;
		synchronized (state) {
			if ("/file".equals(path)) {
				String id = q.str("id");
				for (State.Order o : state.orders.values()) {
					for (State.FileRec f : o.fileList) {
						if (id.equals(f.fileRecordId)) {
							name = f.filePath;
							data = state.files.get(f.filePath);
						}
					}
				}
			} else if ("/cert".equals(path)) {
				State.Account a = state.byToken(q.str("id"));
				if (a != null && a.certificate.length() > 0) {
					name = a.certificate;
					data = state.files.get(a.certificate);
				}
			} else if ("/case".equals(path)) {
				for (JsonObject c : state.caseLibrary) {
					if (q.str("id").equals(c.get("sourceId").getAsString())) {
						name = "case.html";
						data = ("<html><head><meta charset=\"UTF-8\"><title>" + c.get("title").getAsString() + "</title></head><body>"
								+ c.get("content").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8);
					}
				}
			} else {
				data = state.files.get(path);
			}
		}
		if (data == null) {
			send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, mime(name), data);
		}
	}

	private static String mime(String name) {
		String n = name == null ? "" : name.toLowerCase();
		if (n.endsWith(".html")) return "text/html; charset=UTF-8";
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".bmp")) return "image/bmp";
		if (n.endsWith(".pdf")) return "application/pdf";
		if (n.endsWith(".doc")) return "application/msword";
		if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		return "application/octet-stream";
	}

	private static void sendJson(HttpExchange ex, String json) throws IOException {
		send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(data);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** A JSON object body, or a form body; null if the body is neither. An empty body gives {}. */
	static Params parseBody(byte[] body, String contentType) {
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.length() == 0) {
			return new Params(new JsonObject());
		}
		if (text.startsWith("{")) {
			try {
				return new Params(JsonParser.parseString(text).getAsJsonObject());
			} catch (Exception e) {
				return null;
			}
		}
		if (contentType != null && contentType.toLowerCase().contains("json")) {
			return null;
		}
		return parseForm(text);
	}

	static Params parseForm(String form) {
		JsonObject o = new JsonObject();
		if (form != null && form.length() > 0) {
			for (String pair : form.split("&")) {
				if (pair.length() == 0) {
					continue;
				}
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				o.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return new Params(o);
	}

	/** Request parameters, read leniently: a number may come as a JSON number or as text. */
	static class Params {
		final JsonObject json;

		Params(JsonObject json) {
			this.json = json;
		}

		boolean has(String key) {
			return json.has(key) && !json.get(key).isJsonNull();
		}

		String str(String key) {
			if (!has(key)) {
				return "";
			}
			JsonElement e = json.get(key);
			return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
		}

		Integer intOrNull(String key) {
			try {
				String s = str(key);
				return s.length() == 0 ? null : (int) Double.parseDouble(s);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		int intv(String key, int dflt) {
			Integer v = intOrNull(key);
			return v == null ? dflt : v;
		}

		Double dblOrNull(String key) {
			try {
				String s = str(key);
				return s.length() == 0 ? null : Double.parseDouble(s);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		Long longOrNull(String key) {
			try {
				String s = str(key);
				return s.length() == 0 ? null : (long) Double.parseDouble(s);
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}
}
