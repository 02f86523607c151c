/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (data/DataSyncer B401/B402, synch/FetchCloudListTask B403, synch/DeleteCloudTask B404).
 * This file: cloud copies of the app* table rows, per lawyer (token) and modelType 1..9
 * (1 case, 2 detail, 3 detail sub, 4 charge, 5 clock, 6 contact, 7 court, 8 media, 9 note).
 * Rows are kept as sent (keyed by their "id") and given back with the same keys.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Params;
import standin.State.Account;
import standin.State.Stored;

class Cloud {

	private static LinkedHashMap<String, Stored> rows(State s, Account a, int modelType) {
		Map<Integer, LinkedHashMap<String, Stored>> byType = s.appRows.get(a.lawyerId);
		if (byType == null) {
			byType = new HashMap<Integer, LinkedHashMap<String, Stored>>();
			s.appRows.put(a.lawyerId, byType);
		}
		LinkedHashMap<String, Stored> m = byType.get(modelType);
		if (m == null) {
			m = new LinkedHashMap<String, Stored>();
			byType.put(modelType, m);
		}
		return m;
	}

	private static int modelType(Params p) {
		int t = p.intv("modelType", 0);
		if (t < 1 || t > 9) {
			throw new IllegalArgumentException("modelType 应为1到9");
		}
		return t;
	}

	private static String first(JsonObject o, String... keys) {
		for (String k : keys) {
			if (o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsString().length() > 0) {
				return o.get(k).getAsString();
			}
		}
		return "";
	}

	static Map<String, Object> upload(State s, Account a, Params p) {
		int type;
		try {
			type = modelType(p);
		} catch (IllegalArgumentException e) {
			return ProtocolB.fail(e.getMessage());
		}
		if (!p.has("array") || !p.json.get("array").isJsonArray() || p.json.getAsJsonArray("array").size() == 0) {
			return ProtocolB.fail("没有要上传的数据");
		}
		LinkedHashMap<String, Stored> store = rows(s, a, type);
		long now = System.currentTimeMillis();
		int count = 0;
		for (JsonElement e : p.json.getAsJsonArray("array")) {
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject row = e.getAsJsonObject();
			String id = first(row, "id", "ID");
			if (id.length() == 0) {
				id = s.nextId("ROW");
			}
			store.remove(id);
			store.put(id, new Stored(row.deepCopy(), now));
			count++;
		}
		Map<String, Object> m = ProtocolB.ok("上传" + count + "条");
		m.put("rowCount", count);
		return m;
	}

	/** Since: a date "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd", or ms); empty means everything. */
	private static long since(String text) {
		if (text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim())) {
			return Long.MIN_VALUE;
		}
		text = text.trim();
		if (text.matches("\\d+")) {
			long v = Long.parseLong(text);
			return v < 100000000000L ? v * 1000 : v;
		}
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern).parse(text).getTime();
			} catch (Exception ignored) {
			}
		}
		return Long.MIN_VALUE;
	}

	static Map<String, Object> download(State s, Account a, Params p) {
		int type;
		try {
			type = modelType(p);
		} catch (IllegalArgumentException e) {
			return ProtocolB.fail(e.getMessage());
		}
		long since = since(p.str("lastDownloadDate"));
		JsonArray array = new JsonArray();
		for (Stored r : rows(s, a, type).values()) {
			if (r.storedAt > since) {
				array.add(r.data.deepCopy());
			}
		}
		Map<String, Object> m = ProtocolB.ok("");
		m.put("array", array);
		return m;
	}

	static Map<String, Object> list(State s, Account a, Params p) {
		int type;
		try {
			type = modelType(p);
		} catch (IllegalArgumentException e) {
			return ProtocolB.fail(e.getMessage());
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, Stored> e : rows(s, a, type).entrySet()) {
			JsonObject row = e.getValue().data;
			Map<String, Object> b = new LinkedHashMap<String, Object>();
			b.put("data_id", e.getKey());
			String date = first(row, "create_date", "createDate");
			b.put("create_date", date.length() > 0 ? date : State.format(e.getValue().storedAt, "yyyy-MM-dd HH:mm:ss"));
			b.put("title", first(row, "title", "reason", "address", "remark", "content", "name", "execute_date", "executeDate"));
			list.add(b);
		}
		Map<String, Object> m = ProtocolB.ok("");
		m.put("list", list);
		return m;
	}

	static Map<String, Object> delete(State s, Account a, Params p) {
		int type;
		try {
			type = modelType(p);
		} catch (IllegalArgumentException e) {
			return ProtocolB.fail(e.getMessage());
		}
		if (!p.has("delIds") || !p.json.get("delIds").isJsonArray() || p.json.getAsJsonArray("delIds").size() == 0) {
			return ProtocolB.fail("请选择要删除的数据");
		}
		LinkedHashMap<String, Stored> store = rows(s, a, type);
		int n = 0;
		for (JsonElement e : p.json.getAsJsonArray("delIds")) {
			if (!e.isJsonNull() && store.remove(e.getAsString()) != null) {
				n++;
			}
		}
		if (n == 0) {
			return ProtocolB.fail("云端没有这些数据");
		}
		return ProtocolB.ok("删除" + n + "条");
	}
}
