/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (constants/SystemConstant.API_*, component/helper/cloud/LawyerCloud,
 * component/helper/ServerRequestHelper, component/response/*, service/sync/*).
 * This file: the older API. Requests are forms (application/x-www-form-urlencoded); replies are
 * {"ifSuc":1|0,"code":"...","msg":"...","data":...} with ifSuc 1 = success (ServerResponse.ifSuc_SUCCESS).
 * The lawyer is named by "lawyerKey" (= the B001 token); passwords come md5-hashed.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Params;
import standin.State.Account;
import standin.State.Stored;

class LegacyApi {

	private final State s;

	LegacyApi(State state) {
		this.s = state;
	}

	static Map<String, Object> ok(String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ifSuc", 1);
		m.put("code", "200");
		m.put("msg", msg);
		if (data != null) {
			m.put("data", data);
		}
		return m;
	}

	static Map<String, Object> fail(String code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ifSuc", 0);
		m.put("code", code);
		m.put("msg", msg);
		return m;
	}

	/** The reply text, or null for an unknown path. */
	String handle(String path, Params p) {
		Map<String, Object> m;
		switch (path) {
		case "/api/lawyer/register": m = register(p); break;
		case "/api/lawyer/sendRegValidateCode": m = sendCode(p, false); break;
		case "/api/lawyer/sendForgetVerifyCode": m = sendCode(p, true); break;
		case "/api/lawyer/checkForgetVerifyCode": m = checkForgetCode(p); break;
		case "/api/lawyer/resetPasswordByPhone": m = resetPassword(p); break;
		case "/api/lawyer/checkPassport": m = checkPassport(p); break;
		case "/api/lawyer/changeUserOldPassword": m = changePassword(p); break;
		case "/api/lawyer/getLawyerInfo": m = lawyerInfo(p); break;
		case "/api/lawyer/updateLawyerInfo": m = updateLawyerInfo(p); break;
		case "/app/api/suggest/submit": m = suggest(p); break;
		case "/version/getCurrVer": m = version(); break;
		case "/app/api/search/searchCase": m = searchCase(p); break;
		case "/app/api/sync/getLastSyncTime": m = lastSyncTime(p); break;
		case "/app/api/sync/pushCaseInfos":
		case "/app/api/sync/v2/upload/singleCase": m = push(p); break;
		case "/app/api/sync/fetchCaseInfos": m = fetch(p, false); break;
		case "/app/api/sync/v2/down/batchCase": m = fetch(p, true); break;
		case "/app/api/sync/v2/fetch/caseList": m = caseList(p); break;
		case "/app/api/sync/v2/fetch/noteList": m = noteList(p); break;
		case "/app/api/sync/v2/delete/case": m = delete(p, true); break;
		case "/app/api/sync/v2/delete/note": m = delete(p, false); break;
		case "/app/api/sync/v2/delete/allCase": m = deleteAll(p); break;
		default: return null;
		}
		return State.GSON.toJson(m);
	}

	// ---------------------------------------------------------------- accounts

	private static boolean passwordMatches(Account a, String given) {
		return given.length() > 0 && (given.equalsIgnoreCase(a.password) || State.md5(given).equals(a.password));
	}

	private static String hashed(String given) {
		return given.matches("[0-9a-fA-F]{32}") ? given.toLowerCase() : State.md5(given);
	}

	private Account lawyer(Params p) {
		return s.byToken(p.str("lawyerKey"));
	}

	private static Map<String, Object> info(Account a) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("lawyerKey", a.lawyerId);
		d.put("realName", a.realName);
		d.put("phone", a.mobile);
		d.put("email", a.email);
		d.put("lawFirm", a.office);
		d.put("address", a.address);
		d.put("updateDate", State.format(a.updateDate, "yyyy-MM-dd HH:mm:ss"));
		d.put("provinceId", String.valueOf(a.provinceId));
		d.put("cityId", String.valueOf(a.cityId));
		return d;
	}

	private Map<String, Object> register(Params p) {
		String phone = p.str("phone");
		if (!State.isMobile(phone)) {
			return fail("400", "手机号码格式不正确");
		}
		if (s.byMobile(phone) != null) {
			return fail("409", "该手机号已注册");
		}
		String password = p.str("password");
		if (password.length() == 0) {
			return fail("400", "请输入密码");
		}
		if (!password.equals(p.str("confirmPassword"))) {
			return fail("400", "两次输入的密码不一致");
		}
		String bad = s.checkCode(phone, p.str("vcode"), true);
		if (bad != null) {
			return fail("400", bad);
		}
		Account a = new Account();
		a.lawyerId = State.newLawyerId();
		a.mobile = phone;
		a.password = hashed(password);
		a.updateDate = System.currentTimeMillis();
		s.accountsById.put(a.lawyerId, a);
		return ok("注册成功", a.lawyerId);
	}

	private Map<String, Object> sendCode(Params p, boolean forget) {
		String phone = p.str("phone");
		if (!State.isMobile(phone)) {
			return fail("400", "手机号码格式不正确");
		}
		boolean registered = s.byMobile(phone) != null;
		if (forget && !registered) {
			return fail("404", "该手机号未注册");
		}
		if (!forget && registered) {
			return fail("409", "该手机号已注册");
		}
		s.issueCode(phone, forget ? "forget" : "register");
		return ok("验证码已发送", null);
	}

	private Map<String, Object> checkForgetCode(Params p) {
		String phone = p.str("phone");
		if (s.byMobile(phone) == null) {
			return fail("404", "该手机号未注册");
		}
		String bad = s.checkCode(phone, p.str("vcode"), false);
		return bad == null ? ok("验证码正确", null) : fail("400", bad);
	}

	private Map<String, Object> resetPassword(Params p) {
		String phone = p.str("phone");
		Account a = s.byMobile(phone);
		if (a == null) {
			return fail("404", "该手机号未注册");
		}
		if (p.str("password").length() == 0) {
			return fail("400", "请输入新密码");
		}
		String bad = s.checkCode(phone, p.str("verifyCode"), true);
		if (bad != null) {
			return fail("400", bad);
		}
		a.password = hashed(p.str("password"));
		a.updateDate = System.currentTimeMillis();
		return ok("密码已重置", a.lawyerId);
	}

	private Map<String, Object> checkPassport(Params p) {
		Account a = s.byMobile(p.str("phone"));
		if (a == null) {
			return fail("404", "该账号不存在");
		}
		if (!passwordMatches(a, p.str("password"))) {
			return fail("401", "密码错误");
		}
		return ok("验证成功", info(a));
	}

	private Map<String, Object> changePassword(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在，请先登录");
		}
		if (!passwordMatches(a, p.str("oldPassword"))) {
			return fail("401", "原密码错误");
		}
		if (p.str("password").length() == 0) {
			return fail("400", "请输入新密码");
		}
		a.password = hashed(p.str("password"));
		a.updateDate = System.currentTimeMillis();
		return ok("密码修改成功", a.lawyerId);
	}

	private Map<String, Object> lawyerInfo(Params p) {
		Account a = lawyer(p);
		return a == null ? fail("404", "账号不存在") : ok("获取成功", info(a));
	}

	/** Profile fields; the login phone is changed only through B106 (with a code), so "phone" is not taken here. */
	private Map<String, Object> updateLawyerInfo(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		if (p.has("realName")) a.realName = p.str("realName");
		if (p.has("email")) a.email = p.str("email");
		if (p.has("lawFirm")) a.office = p.str("lawFirm");
		if (p.has("address")) a.address = p.str("address");
		a.provinceId = p.intv("provinceId", a.provinceId);
		a.cityId = p.intv("cityId", a.cityId);
		a.updateDate = System.currentTimeMillis();
		return ok("保存成功", info(a));
	}

	private Map<String, Object> suggest(Params p) {
		Account a = lawyer(p);
		String content = p.str("suggestContent");
		if (content.length() == 0) {
			return fail("400", "请输入反馈内容");
		}
		JsonObject f = new JsonObject();
		f.addProperty("id", s.nextId("F"));
		f.addProperty("contact", a == null ? p.str("lawyerLoginName") : a.mobile);
		f.addProperty("content", content);
		f.addProperty("feedBackType", 2);
		f.addProperty("deviceId", "");
		f.addProperty("feedBackFrom", 2);
		f.addProperty("feedBackDate", State.now());
		f.addProperty("flag", 0);
		f.addProperty("owner", a == null ? "" : a.lawyerId);
		s.feedbacks.add(f);
		return ok("感谢您的反馈", f.get("id").getAsString());
	}

	private Map<String, Object> version() {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		for (String k : new String[] { "name", "url", "version" }) {
			d.put(k, s.version.has(k) ? s.version.get(k).getAsString() : "");
		}
		return ok("获取数据成功", d);
	}

	// ---------------------------------------------------------------- cloud copies of cases / notes

	private LinkedHashMap<String, Stored> of(Map<String, LinkedHashMap<String, Stored>> all, Account a) {
		LinkedHashMap<String, Stored> m = all.get(a.lawyerId);
		if (m == null) {
			m = new LinkedHashMap<String, Stored>();
			all.put(a.lawyerId, m);
		}
		return m;
	}

	private static JsonObject parseObject(String text) {
		try {
			JsonElement e = JsonParser.parseString(text);
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** pushCaseInfos / v2 upload/singleCase: data = one PushDataDO (a case with its rows, and/or notes). */
	private Map<String, Object> push(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		JsonObject bundle = parseObject(p.str("data"));
		if (bundle == null) {
			return fail("400", "数据格式错误");
		}
		long now = System.currentTimeMillis();
		String caseKey = null;
		if (bundle.has("caseDoJson") && !bundle.get("caseDoJson").isJsonNull()) {
			JsonElement c = bundle.get("caseDoJson");
			JsonObject caseDo = c.isJsonObject() ? c.getAsJsonObject() : parseObject(c.getAsString());
			caseKey = str(caseDo, "caseKey");
			if (caseKey.length() == 0) {
				return fail("400", "案件缺少caseKey");
			}
		}
		int notes = 0;
		JsonArray noteList = bundle.has("noteList") && bundle.get("noteList").isJsonArray() ? bundle.getAsJsonArray("noteList") : new JsonArray();
		for (JsonElement e : noteList) {
			JsonObject nd = e.isJsonObject() ? e.getAsJsonObject() : parseObject(e.getAsString());
			JsonObject note = nd == null ? null : nd.has("note") && nd.get("note").isJsonObject() ? nd.getAsJsonObject("note") : null;
			if (str(note, "noteKey").length() == 0) {
				return fail("400", "便签缺少noteKey");
			}
		}
		if (caseKey == null && noteList.size() == 0) {
			return fail("400", "没有要上传的数据");
		}
		if (caseKey != null) {
			JsonObject copy = bundle.deepCopy();
			copy.remove("noteList");
			of(s.cloudCases, a).remove(caseKey);
			of(s.cloudCases, a).put(caseKey, new Stored(copy, now));
		}
		for (JsonElement e : noteList) {
			JsonObject nd = e.isJsonObject() ? e.getAsJsonObject() : parseObject(e.getAsString());
			String key = str(nd.getAsJsonObject("note"), "noteKey");
			of(s.cloudNotes, a).remove(key);
			of(s.cloudNotes, a).put(key, new Stored(nd.deepCopy(), now));
			notes++;
		}
		s.lastPush.put(a.lawyerId, now);
		return ok("上传成功" + (caseKey != null ? "，案件1件" : "") + (notes > 0 ? "，便签" + notes + "条" : ""), caseKey != null ? caseKey : "");
	}

	/** A time from the client: ms, or s (Unix time), 0 / absent = everything. */
	private static long since(Long v) {
		if (v == null || v <= 0) {
			return Long.MIN_VALUE;
		}
		return v < 100000000000L ? v * 1000 : v;
	}

	/** A stored bundle as the import code reads it: child lists as arrays of objects. */
	private static JsonObject forDownload(JsonObject stored) {
		JsonObject out = new JsonObject();
		for (Map.Entry<String, JsonElement> e : stored.entrySet()) {
			if (e.getValue().isJsonArray()) {
				JsonArray items = new JsonArray();
				for (JsonElement item : e.getValue().getAsJsonArray()) {
					JsonObject o = item.isJsonPrimitive() ? parseObject(item.getAsString()) : null;
					items.add(o != null ? o : item);
				}
				out.add(e.getKey(), items);
			} else {
				out.add(e.getKey(), e.getValue());
			}
		}
		return out;
	}

	/** fetchCaseInfos (v1) / v2 down/batchCase: data = array of strings, each one bundle. */
	private Map<String, Object> fetch(Params p, boolean v2) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		long caseSince = since(p.longOrNull("beginTime"));
		List<String> data = new ArrayList<String>();
		for (Stored st : of(s.cloudCases, a).values()) {
			if (st.storedAt >= caseSince) {
				data.add(forDownload(st.data).toString());
			}
		}
		if (v2 && p.has("noteBeginTime")) {
			long noteSince = since(p.longOrNull("noteBeginTime"));
			JsonArray notes = new JsonArray();
			for (Stored st : of(s.cloudNotes, a).values()) {
				if (st.storedAt >= noteSince) {
					notes.add(st.data.deepCopy());
				}
			}
			if (notes.size() > 0) {
				JsonObject bundle = new JsonObject();
				bundle.add("noteList", notes);
				data.add(bundle.toString());
			}
		}
		return ok("获取数据成功，共" + data.size() + "组", data);
	}

	private Map<String, Object> lastSyncTime(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		Long t = s.lastPush.get(a.lawyerId);
		return ok("", t == null ? 0L : t);
	}

	private static JsonObject caseDo(Stored st) {
		JsonElement c = st.data.get("caseDoJson");
		return c == null || c.isJsonNull() ? new JsonObject() : c.isJsonObject() ? c.getAsJsonObject() : parseObject(c.getAsString());
	}

	/** v2 fetch/caseList: data = [{caseKey, clientName, phone, bussinessArea1, bussinessArea2, money}]. */
	private Map<String, Object> caseList(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, Stored> e : of(s.cloudCases, a).entrySet()) {
			JsonObject c = caseDo(e.getValue());
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("caseKey", e.getKey());
			m.put("title", str(c, "title"));
			m.put("clientName", str(c, "mainClientName"));
			m.put("phone", str(c, "mainClientPhone"));
			m.put("bussinessArea1", str(c, "businessArea1").length() > 0 ? c.get("businessArea1").getAsInt() : 0);
			m.put("bussinessArea2", str(c, "businessArea2").length() > 0 ? c.get("businessArea2").getAsInt() : 0);
			m.put("money", str(c, "totalChargeNum").length() > 0 ? c.get("totalChargeNum").getAsDouble() : 0);
			m.put("updateDate", str(c, "updateDate"));
			list.add(m);
		}
		return ok("共" + list.size() + "件", list);
	}

	/** v2 fetch/noteList: data = [{noteKey, lawyerKey, lawyerLoginName, handleAffairDate, content, orderNum, ...}]. */
	private Map<String, Object> noteList(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Stored st : of(s.cloudNotes, a).values()) {
			JsonObject n = st.data.getAsJsonObject("note");
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("noteKey", str(n, "noteKey"));
			m.put("lawyerKey", str(n, "lawyerKey").length() > 0 ? str(n, "lawyerKey") : a.lawyerId);
			m.put("lawyerLoginName", str(n, "lawyerName").length() > 0 ? str(n, "lawyerName") : a.mobile);
			m.put("handleAffairDate", str(n, "handleAffairDate"));
			m.put("content", str(n, "content"));
			m.put("orderNum", str(n, "orderNum").length() > 0 ? n.get("orderNum").getAsInt() : 0);
			m.put("createDate", str(n, "createDate"));
			m.put("updateDate", str(n, "updateDate"));
			m.put("infoPathJson", str(n, "infoPathJson"));
			list.add(m);
		}
		return ok("共" + list.size() + "条", list);
	}

	private Map<String, Object> delete(Params p, boolean cases) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		String keys = p.str(cases ? "caseKeys" : "noteKeys");
		if (keys.length() == 0) {
			return fail("400", cases ? "请选择要删除的案件" : "请选择要删除的便签");
		}
		LinkedHashMap<String, Stored> store = of(cases ? s.cloudCases : s.cloudNotes, a);
		int n = 0;
		for (String k : keys.split(",")) {
			if (store.remove(k.trim()) != null) {
				n++;
			}
		}
		if (n == 0) {
			return fail("404", cases ? "云端没有这些案件" : "云端没有这些便签");
		}
		return ok("删除" + n + (cases ? "件" : "条"), n);
	}

	private Map<String, Object> deleteAll(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		int n = of(s.cloudCases, a).size();
		of(s.cloudCases, a).clear();
		return ok("删除" + n + "件", n);
	}

	/** searchCase: the lawyer's cloud cases by keyword, business areas and time ranges, paged. */
	private Map<String, Object> searchCase(Params p) {
		Account a = lawyer(p);
		if (a == null) {
			return fail("404", "账号不存在");
		}
		String keyword = p.str("keyword");
		Integer area1 = p.intOrNull("businessArea1");
		Integer area2 = p.intOrNull("businessArea2");
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (Stored st : of(s.cloudCases, a).values()) {
			JsonObject c = caseDo(st);
			String text = str(c, "title") + " " + str(c, "mainClientName") + " " + str(c, "reason") + " " + str(c, "caseNote");
			if (keyword.length() > 0 && !text.contains(keyword)) continue;
			if (area1 != null && area1 > 0 && !String.valueOf(area1).equals(str(c, "businessArea1"))) continue;
			if (area2 != null && area2 > 0 && !String.valueOf(area2).equals(str(c, "businessArea2"))) continue;
			if (!within(str(c, "involvedTime"), p.longOrNull("involedTimeStart"), p.longOrNull("involedTimeEnd"))) continue;
			if (!within(str(c, "contractSignTime"), p.longOrNull("signTimeStart"), p.longOrNull("signTimeEnd"))) continue;
			hits.add(c);
		}
		int page = Math.max(1, p.intv("curPage", 1));
		int size = Math.max(1, p.intv("pageSize", 10));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
			list.add(hits.get(i));
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("total", hits.size());
		d.put("curPage", page);
		d.put("list", list);
		return ok("共" + hits.size() + "件", d);
	}

	private static boolean within(String date, Long start, Long end) {
		if ((start == null || start <= 0) && (end == null || end <= 0)) {
			return true;
		}
		long t;
		try {
			t = new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(date).getTime();
		} catch (Exception e) {
			return false;
		}
		return (start == null || start <= 0 || t >= since(start)) && (end == null || end <= 0 || t <= since(end));
	}
}
