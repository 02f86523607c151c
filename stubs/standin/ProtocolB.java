/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (com.syneno.app.bean.b.* / c.*, the tasks that post them, BaseResponse {success, message}).
 * This file: protocol B/C, one JSON request {actionCode, token, encryptCode, time, ...} per POST,
 * answered with the response bean's fields. Failures: {"success":false,"message":"..."}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Params;
import standin.State.Account;
import standin.State.Order;

class ProtocolB {

	private final State s;

	ProtocolB(State state) {
		this.s = state;
	}

	static Map<String, Object> ok(String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", true);
		m.put("message", message);
		return m;
	}

	static Map<String, Object> fail(String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", false);
		m.put("message", message);
		return m;
	}

	/** Thrown to answer a request with a failure. */
	private static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refusal(String message) {
			super(message);
		}
	}

	String handle(Params p) {
		String code = p.str("actionCode").toUpperCase();
		Map<String, Object> reply;
		try {
			reply = dispatch(code, p);
		} catch (Refusal r) {
			reply = fail(r.getMessage());
		}
		return State.GSON.toJson(reply);
	}

	private Map<String, Object> dispatch(String code, Params p) {
		switch (code) {
		case "B001": return login(p);
		case "B002": return register(p);
		case "B003": return resetPassword(p);
		case "B004": return serviceContact(p);
		case "B009": return sendCode(p);
		case "B010": return submitFeedback(p);
		case "B011": return listFeedback(p);
		case "B012": return toolParams();
		case "B013": return Tools.lawyerFee(s, p);
		case "B014": return Tools.text(s, p);
		case "B015": return Tools.workInjury(s, p);
		case "B104": return changePassword(p);
		case "B105": return profile(p);
		case "B106": return bindPhone(p);
		case "B107": return updateProfile(p, false);
		case "B108": return upload(p);
		case "B109": return searchCases(p);
		case "B110": return updateProfile(p, true);
		case "B111": return addCases(p);
		case "B201": return orderList(p);
		case "B202": return orderDetail(p);
		case "B206": return submitFiles(p);
		case "B211": return confirmOrder(p);
		case "B212": return entrustDetail(p);
		case "B213": return saveContact(p);
		case "B214": return saveMatter(p);
		case "B215": return saveAgency(p);
		case "B216": return savePayment(p);
		case "B217": return saveStage(p);
		case "B218": return completeOrder(p);
		case "B301": return withdraw(p);
		case "B302": return money(p);
		case "B401": return Cloud.upload(s, user(p), p);
		case "B402": return Cloud.download(s, user(p), p);
		case "B403": return Cloud.list(s, user(p), p);
		case "B404": return Cloud.delete(s, user(p), p);
		case "C003": return upload(p);
		case "C011": return lawyerCases(p);
		case "C012": return caseContent(p);
		case "":
			return fail("缺少请求编码 actionCode");
		default:
			return fail("不支持的请求编码: " + code);
		}
	}

	/** The logged-in lawyer of this request, or a refusal. */
	private Account user(Params p) {
		Account a = s.byToken(p.str("token"));
		if (a == null) {
			throw new Refusal(p.str("token").length() == 0 ? "请先登录" : "登录已失效，请重新登录");
		}
		return a;
	}

	private static String need(Params p, String key, String message) {
		String v = p.str(key);
		if (v.length() == 0) {
			throw new Refusal(message);
		}
		return v;
	}

	// ---------------------------------------------------------------- accounts

	private Map<String, Object> login(Params p) {
		String name = need(p, "name", "请输入手机号");
		String password = need(p, "password", "请输入密码");
		Account a = s.byMobile(name);
		if (a == null) {
			return fail("该账号不存在");
		}
		if (!a.password.equalsIgnoreCase(State.md5(password))) {
			return fail("密码错误");
		}
		Map<String, Object> m = ok("登录成功");
		m.put("token", a.lawyerId);
		m.put("logo", a.logo);
		m.put("realName", a.realName);
		m.put("mobile", a.mobile);
		m.put("email", a.email);
		m.put("address", a.address);
		m.put("office", a.office);
		m.put("certificate", a.certificate);
		m.put("provinceId", a.provinceId);
		m.put("cityId", a.cityId);
		m.put("status", a.status);
		m.put("updateDate", a.updateDate);
		return m;
	}

	private Map<String, Object> register(Params p) {
		String mobile = p.str("mobile");
		if (!State.isMobile(mobile)) {
			return fail("手机号码格式不正确");
		}
		if (s.byMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		String password = p.str("password");
		if (password.length() < 6) {
			return fail("密码至少6位");
		}
		String bad = s.checkCode(mobile, p.str("code"), true);
		if (bad != null) {
			return fail(bad);
		}
		Account a = new Account();
		a.lawyerId = State.newLawyerId();
		a.mobile = mobile;
		a.password = State.md5(password);
		a.updateDate = System.currentTimeMillis();
		s.accountsById.put(a.lawyerId, a);
		Map<String, Object> m = ok("注册成功");
		m.put("lawyerId", a.lawyerId);
		return m;
	}

	private Map<String, Object> resetPassword(Params p) {
		String mobile = p.str("mobile");
		Account a = s.byMobile(mobile);
		if (a == null) {
			return fail("该手机号未注册");
		}
		String newPsd = p.str("newPsd");
		if (newPsd.length() < 6) {
			return fail("密码至少6位");
		}
		String bad = s.checkCode(mobile, p.str("code"), true);
		if (bad != null) {
			return fail(bad);
		}
		a.password = State.md5(newPsd);
		a.updateDate = System.currentTimeMillis();
		return ok("密码已重置");
	}

	private Map<String, Object> changePassword(Params p) {
		Account a = user(p);
		if (!a.password.equalsIgnoreCase(State.md5(p.str("oldPsd")))) {
			return fail("原密码错误");
		}
		if (p.str("newPsd").length() < 6) {
			return fail("新密码至少6位");
		}
		a.password = State.md5(p.str("newPsd"));
		a.updateDate = System.currentTimeMillis();
		return ok("密码修改成功");
	}

	/** B009: 21 register, 22 forgotten password, 23 bind a new phone. */
	private Map<String, Object> sendCode(Params p) {
		String mobile = p.str("mobile");
		if (!State.isMobile(mobile)) {
			return fail("手机号码格式不正确");
		}
		int type = p.intv("type", 0);
		boolean registered = s.byMobile(mobile) != null;
		String purpose;
		if (type == 21) {
			if (registered) {
				return fail("该手机号已注册");
			}
			purpose = "register";
		} else if (type == 23) {
			if (registered) {
				return fail("该手机号已被绑定");
			}
			purpose = "bind";
		} else if (type == 22) {
			if (!registered) {
				return fail("该手机号未注册");
			}
			purpose = "forget";
		} else {
			purpose = "type " + type;
		}
		s.issueCode(mobile, purpose);
		return ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
	}

	private Map<String, Object> bindPhone(Params p) {
		Account a = user(p);
		if (!a.password.equalsIgnoreCase(State.md5(p.str("password")))) {
			return fail("登录密码错误");
		}
		String mobile = p.str("newMobile");
		if (!State.isMobile(mobile)) {
			return fail("手机号码格式不正确");
		}
		if (mobile.equals(a.mobile)) {
			return fail("新手机号与当前手机号相同");
		}
		if (s.byMobile(mobile) != null) {
			return fail("该手机号已被绑定");
		}
		String bad = s.checkCode(mobile, p.str("code"), true);
		if (bad != null) {
			return fail(bad);
		}
		a.mobile = mobile;
		a.updateDate = System.currentTimeMillis();
		return ok("修改成功");
	}

	// ---------------------------------------------------------------- profile

	private Map<String, Object> profile(Params p) {
		Account a = user(p);
		Map<String, Object> m = ok("");
		m.put("mobile", a.mobile);
		m.put("realName", a.realName);
		m.put("logo", a.logo);
		m.put("weixin", a.weixin);
		m.put("address", a.address);
		m.put("office", a.office);
		m.put("briefInfo", a.briefInfo);
		m.put("email", a.email);
		m.put("certificate", a.certificate);
		m.put("certNum", a.certNum);
		m.put("certificateDate", a.certificateDate);
		m.put("status", a.status);
		m.put("orderFlag", a.orderFlag);
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (String id : a.caseIds) {
			JsonObject c = libraryCase(id);
			if (c != null) {
				Map<String, Object> lv = new LinkedHashMap<String, Object>();
				lv.put("label", c.get("title").getAsString());
				lv.put("value", id);
				beans.add(lv);
			}
		}
		m.put("caseBeans", beans);
		m.put("provinceId", a.provinceId);
		m.put("cityId", a.cityId);
		return m;
	}

	/** B107 (edit) and B110 (apply as cooperating lawyer: adds certNum, certificateDate). */
	private Map<String, Object> updateProfile(Params p, boolean application) {
		Account a = user(p);
		String realName = p.str("realName");
		if (realName.length() == 0) {
			return fail("请填写姓名");
		}
		if (a.status == 4 && !realName.equals(a.realName) && a.realName.length() > 0) {
			return fail("资料已通过审核，姓名不能修改");
		}
		for (String key : new String[] { "logo", "certificate" }) {
			String path = p.str(key);
			if (path.length() > 0 && !s.files.containsKey(path)) {
				return fail(("logo".equals(key) ? "头像" : "执业证") + "文件不存在，请重新上传");
			}
		}
		if (p.has("email") && p.str("email").length() > 0 && !p.str("email").matches("[^@\\s]+@[^@\\s]+")) {
			return fail("电子邮件格式不正确");
		}
		if (application) {
			if (p.str("office").length() == 0) {
				return fail("请填写所在律所");
			}
			if (p.str("certificate").length() == 0 && a.certificate.length() == 0) {
				return fail("请上传执业证");
			}
		}
		a.realName = realName;
		a.provinceId = p.intv("provinceId", a.provinceId);
		a.cityId = p.intv("cityId", a.cityId);
		if (p.str("certificate").length() > 0) {
			a.certificate = p.str("certificate");
		}
		if (p.str("logo").length() > 0) {
			a.logo = p.str("logo");
		}
		a.office = p.str("office");
		a.address = p.str("address");
		a.weixin = p.str("weixin");
		a.briefInfo = p.str("briefInfo");
		a.email = p.str("email");
		if (application) {
			a.certNum = p.str("certNum");
			a.certificateDate = p.str("certificateDate");
			if (a.orderFlag != 1) {
				a.status = 2;
				a.remark = "";
				a.failButtonText = "";
			}
		}
		a.updateDate = System.currentTimeMillis();
		return ok(application && a.status == 2 ? "资料已提交，请等待审核" : "保存成功");
	}

	// ---------------------------------------------------------------- support, feedback, tools

	private Map<String, Object> serviceContact(Params p) {
		String id = p.str("sysUserId");
		if (id.length() > 0 && s.service.has("sysUserId") && !id.equals(s.service.get("sysUserId").getAsString())) {
			return fail("没有该客服");
		}
		Map<String, Object> m = ok("");
		for (String k : new String[] { "name", "mobile", "weixin", "email" }) {
			m.put(k, s.service.has(k) ? s.service.get(k).getAsString() : "");
		}
		return m;
	}

	private Map<String, Object> submitFeedback(Params p) {
		String content = need(p, "content", "请输入反馈内容");
		Account a = s.byToken(p.str("token"));
		JsonObject f = new JsonObject();
		f.addProperty("id", s.nextId("F"));
		f.addProperty("contact", p.str("contact").length() > 0 ? p.str("contact") : (a == null ? "" : a.mobile));
		f.addProperty("content", content);
		f.addProperty("feedBackType", p.intv("feedBackType", 0));
		f.addProperty("deviceId", p.str("deviceId"));
		f.addProperty("deviceVersion", p.str("deviceVersion"));
		f.addProperty("feedBackFrom", p.intv("feedBackFrom", 0));
		f.addProperty("deviceBrand", p.str("deviceBrand"));
		f.addProperty("appVersion", p.str("appVersion"));
		f.addProperty("feedBackDate", State.now());
		f.addProperty("flag", 0);
		f.addProperty("owner", a == null ? "" : a.lawyerId);
		s.feedbacks.add(f);
		return ok("感谢您的反馈");
	}

	private Map<String, Object> listFeedback(Params p) {
		String device = p.str("deviceId");
		Account a = s.byToken(p.str("token"));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject f : s.feedbacks) {
			boolean mine = (device.length() > 0 && device.equals(f.get("deviceId").getAsString()))
					|| (a != null && a.lawyerId.equals(f.get("owner").getAsString()));
			if (mine) {
				JsonObject copy = f.deepCopy();
				copy.remove("owner");
				list.add(0, copy);
			}
		}
		Map<String, Object> m = ok("");
		m.put("feedBacks", list);
		return m;
	}

	private Map<String, Object> toolParams() {
		List<JsonObject> list = new ArrayList<JsonObject>(s.toolParams);
		Collections.sort(list, (x, y) -> Integer.compare(x.get("id").getAsInt(), y.get("id").getAsInt()));
		Map<String, Object> m = ok("");
		m.put("list", list);
		return m;
	}

	// ---------------------------------------------------------------- files

	/** C003 (and B108, same fields): store Base64 data, answer its path. */
	private Map<String, Object> upload(Params p) {
		String data = need(p, "data", "没有文件数据");
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(data.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			return fail("文件数据不是Base64编码");
		}
		if (bytes.length == 0) {
			return fail("文件为空");
		}
		String path = s.storeFile(p.intv("type", 0), p.str("fileType"), bytes);
		Map<String, Object> m = ok("上传成功");
		m.put("path", path);
		return m;
	}

	// ---------------------------------------------------------------- case library

	private JsonObject libraryCase(String id) {
		for (JsonObject c : s.caseLibrary) {
			if (c.get("id").getAsString().equals(id)) {
				return c;
			}
		}
		return null;
	}

	private static Map<String, Object> caseBean(JsonObject c, Account viewer) {
		Map<String, Object> b = new LinkedHashMap<String, Object>();
		String id = c.get("id").getAsString();
		b.put("id", id);
		b.put("title", c.get("title").getAsString());
		b.put("createDate", c.get("createDate").getAsString());
		b.put("sourceFrom", c.get("sourceFrom").getAsString());
		b.put("sourceId", c.get("sourceId").getAsString());
		b.put("caseType", c.get("caseType").getAsString());
		b.put("isExist", viewer != null && viewer.caseIds.contains(id) ? 1 : 0);
		return b;
	}

	/** C011: the cases the library holds for this lawyer (matched by mobile), paged. */
	private Map<String, Object> lawyerCases(Params p) {
		Account a = s.byToken(p.str("lawyerId").length() > 0 ? p.str("lawyerId") : p.str("token"));
		if (a == null) {
			return fail("请先登录");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject c : s.caseLibrary) {
			if (a.mobile.equals(c.get("lawyer").getAsString())) {
				mine.add(c);
			}
		}
		int page = Math.max(1, p.intv("page", 1));
		int rows = Math.max(1, p.intv("rows", 10));
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (int i = (page - 1) * rows; i < Math.min(mine.size(), page * rows); i++) {
			beans.add(caseBean(mine.get(i), a));
		}
		Map<String, Object> m = ok("");
		m.put("totle", mine.size());
		m.put("caseBeans", beans);
		return m;
	}

	/** C012: the text of one case, by its sourceId (or id). */
	private Map<String, Object> caseContent(Params p) {
		String id = need(p, "sourceId", "缺少案例编号");
		for (JsonObject c : s.caseLibrary) {
			if (id.equals(c.get("sourceId").getAsString()) || id.equals(c.get("id").getAsString())) {
				Map<String, Object> m = ok("");
				m.put("content", c.get("content").getAsString());
				return m;
			}
		}
		return fail("案例不存在");
	}

	/** B109: search the library by case type and text. */
	private Map<String, Object> searchCases(Params p) {
		Account a = s.byToken(p.str("token"));
		String type = p.str("caseType");
		String text = p.str("searchContent");
		if (text.length() == 0 && (type.length() == 0 || "-1".equals(type))) {
			return fail("请输入搜索内容");
		}
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (JsonObject c : s.caseLibrary) {
			boolean typeOk = type.length() == 0 || "-1".equals(type) || "0".equals(type) || type.equals(c.get("caseType").getAsString());
			boolean textOk = text.length() == 0 || c.get("title").getAsString().contains(text) || c.get("content").getAsString().contains(text);
			if (typeOk && textOk) {
				beans.add(caseBean(c, a));
			}
		}
		Map<String, Object> m = ok(beans.isEmpty() ? "没有找到相关案例" : "");
		m.put("token", p.str("token"));
		m.put("caseBeans", beans);
		return m;
	}

	/** B111: add the chosen library cases to the lawyer's showcase. */
	private Map<String, Object> addCases(Params p) {
		Account a = user(p);
		JsonArray list = p.has("list") && p.json.get("list").isJsonArray() ? p.json.getAsJsonArray("list") : new JsonArray();
		if (list.size() == 0) {
			return fail("请选择案例");
		}
		int ok = 0;
		int bad = 0;
		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		for (JsonElement e : list) {
			JsonObject c = e.getAsJsonObject();
			String id = c.has("id") && !c.get("id").isJsonNull() ? c.get("id").getAsString() : "";
			JsonObject lib = libraryCase(id);
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("dataId", id);
			r.put("casenum", lib == null ? "" : lib.get("sourceId").getAsString());
			if (lib == null) {
				r.put("reason", "案例不存在");
				r.put("isSuccess", 0);
				bad++;
			} else if (a.caseIds.contains(id)) {
				r.put("reason", "案例已存在");
				r.put("isSuccess", 0);
				bad++;
			} else {
				a.caseIds.add(id);
				r.put("reason", "");
				r.put("isSuccess", 1);
				ok++;
			}
			results.add(r);
		}
		Map<String, Object> m = ok(bad == 0 ? "添加成功" : "成功" + ok + "条，失败" + bad + "条");
		m.put("successNum", ok);
		m.put("failNum", bad);
		m.put("brBeans", results);
		return m;
	}

	// ---------------------------------------------------------------- orders

	private Order order(Account a, Params p) {
		String id = need(p, "orderId", "缺少订单号");
		Order o = s.orders.get(id);
		if (o == null || !o.lawyerId.equals(a.lawyerId)) {
			throw new Refusal("订单不存在");
		}
		return o;
	}

	private static void mustBeOpen(Order o) {
		if (o.status == 2) {
			throw new Refusal("订单已完成，不能修改");
		}
		if (o.status == 3) {
			throw new Refusal("订单已取消，不能修改");
		}
	}

	private static void mustBeEntrust(Order o) {
		if (o.orderType != 3) {
			throw new Refusal("该订单不是委托订单");
		}
	}

	private List<Order> ordersOf(Account a) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : s.orders.values()) {
			if (o.lawyerId.equals(a.lawyerId)) {
				list.add(o);
			}
		}
		Collections.sort(list, (x, y) -> y.createDate.compareTo(x.createDate));
		return list;
	}

	private double income(Account a) {
		double sum = 0;
		for (Order o : ordersOf(a)) {
			if (o.status == 2) {
				// An entrust order earns its agreed fee, cents included.
				sum += o.orderType == 3 ? o.payMoney : o.payed;
			}
		}
		return sum;
	}

	private Map<String, Object> orderList(Params p) {
		Account a = user(p);
		List<Order> all = ordersOf(a);
		int page = Math.max(1, p.intv("page", 1));
		int rows = Math.max(1, p.intv("rows", 10));
		int cancel = 0, start = 0, finish = 0;
		for (Order o : all) {
			if (o.status == 1) start++;
			else if (o.status == 2) finish++;
			else if (o.status == 3) cancel++;
		}
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			Order o = all.get(i);
			Map<String, Object> b = new LinkedHashMap<String, Object>();
			b.put("orderId", o.orderId);
			b.put("orderType", o.orderType);
			b.put("caseType", o.caseType);
			b.put("contactName", o.contactName);
			b.put("companyName", o.companyName);
			b.put("createDate", o.createDate);
			b.put("status", o.status);
			b.put("payed", o.payed);
			beans.add(b);
		}
		Map<String, Object> m = ok("");
		m.put("cancelCount", cancel);
		m.put("startCount", start);
		m.put("finishCount", finish);
		m.put("moneySum", income(a));
		m.put("remark", a.remark);
		m.put("status", a.status);
		m.put("orderFlag", a.orderFlag);
		m.put("failButtonText", a.failButtonText);
		m.put("orders", beans);
		return m;
	}

	private static void common(Map<String, Object> m, Order o) {
		m.put("expiredDate", o.expiredDate);
		m.put("status", o.status);
		m.put("orderId", o.orderId);
		m.put("createDate", o.createDate);
		m.put("payed", o.payed);
		m.put("contactName", o.contactName);
		m.put("contactMobile", o.contactMobile);
		m.put("contactTitle", o.contactTitle);
		m.put("caseType", o.caseType);
		m.put("companyId", o.companyId);
		m.put("companyName", o.companyName);
		m.put("guimo", o.guimo);
		m.put("address", o.address);
	}

	private Map<String, Object> orderDetail(Params p) {
		Order o = order(user(p), p);
		Map<String, Object> m = ok("");
		common(m, o);
		m.put("cancelType", o.cancelType);
		m.put("orderType", o.orderType);
		m.put("callList", o.callList);
		m.put("fileList", o.fileList);
		return m;
	}

	private Map<String, Object> entrustDetail(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		Map<String, Object> m = ok("");
		common(m, o);
		m.put("wtzy", o.wtzy);
		m.put("wtsq", o.wtsq);
		m.put("payType", o.payType);
		m.put("payRate", o.payRate);
		m.put("payMoney", o.payMoney);
		m.put("payOther", o.payOther);
		m.put("lawyerConfirm", o.lawyerConfirm);
		m.put("contractConfirm", o.contractConfirm);
		m.put("payConfirm", o.payConfirm);
		m.put("payRecordList", o.payRecordList);
		m.put("payOutRecordList", o.payOutRecordList);
		m.put("serviceAgencyRecord", o.serviceAgencyRecord);
		m.put("serviceNoteRecord", o.serviceNoteRecord);
		m.put("serviceContactRecord", o.serviceContactRecord);
		return m;
	}

	/** B206: the lawyer sends files and/or a remark to the client of a contract order. */
	private Map<String, Object> submitFiles(Params p) {
		Order o = order(user(p), p);
		mustBeOpen(o);
		JsonArray list = p.has("fileList") && p.json.get("fileList").isJsonArray() ? p.json.getAsJsonArray("fileList") : new JsonArray();
		List<State.FileRec> add = new ArrayList<State.FileRec>();
		for (JsonElement e : list) {
			State.FileRec f = State.GSON.fromJson(e, State.FileRec.class);
			String path = f.filePath == null ? "" : f.filePath;
			String content = f.fileContent == null ? "" : f.fileContent;
			if (path.length() == 0 && content.trim().length() == 0) {
				continue;
			}
			if (path.length() > 0 && !s.files.containsKey(path)) {
				return fail("文件未上传: " + f.fileName);
			}
			f.fileRecordId = s.nextId("FR");
			f.fileDirect = 1; // sent by the lawyer ("我"); 0 marks the client's files
			f.createTime = State.now();
			add.add(f);
		}
		if (add.isEmpty()) {
			return fail("请添加文件或备注");
		}
		o.fileList.addAll(add);
		return ok("发送成功");
	}

	/** B211: 1 accept, 2 decline (the order is cancelled). */
	private Map<String, Object> confirmOrder(Params p) {
		Order o = order(user(p), p);
		mustBeOpen(o);
		int confirm = p.intv("confirm", 0);
		if (o.lawyerConfirm == 1) {
			return fail("订单已确认");
		}
		if (confirm == 1) {
			o.lawyerConfirm = 1;
			return ok("已接受委托");
		}
		if (confirm == 2) {
			o.status = 3;
			o.cancelType = 0;
			return ok("已拒绝委托");
		}
		return fail("confirm 只能是1或2");
	}

	/** B213: flag 1 add a client contact, 2 delete one. */
	private Map<String, Object> saveContact(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		mustBeOpen(o);
		int flag = p.intv("flag", 0);
		if (flag == 1) {
			String name = need(p, "name", "请填写联络人姓名");
			String tel = need(p, "tel", "请填写联络人电话");
			State.Contact c = new State.Contact();
			c.contactId = s.nextId("C");
			c.name = name;
			c.tel = tel;
			c.job = p.str("job");
			o.serviceContactRecord.add(c);
			return ok("添加成功");
		}
		if (flag == 2) {
			String id = need(p, "contactId", "缺少联络人编号");
			for (Iterator<State.Contact> it = o.serviceContactRecord.iterator(); it.hasNext();) {
				if (id.equals(it.next().contactId)) {
					it.remove();
					return ok("删除成功");
				}
			}
			return fail("联络人不存在");
		}
		return fail("flag 只能是1或2");
	}

	/** B214: the matter (case type, entrusted matters, authority). */
	private Map<String, Object> saveMatter(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		mustBeOpen(o);
		if (o.contractConfirm == 1) {
			return fail("客户已确认合同，委托事项不能修改");
		}
		o.caseType = p.str("caseType");
		o.wtzy = p.str("wtzy");
		o.wtsq = p.str("wtsq");
		return ok("保存成功");
	}

	/** B215: flag 1 add an agency (contract) image by its uploaded path, 2 delete one. */
	private Map<String, Object> saveAgency(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		mustBeOpen(o);
		if (o.contractConfirm == 1) {
			return fail("客户已确认合同，不能修改合同图片");
		}
		int flag = p.intv("flag", 0);
		if (flag == 1) {
			String path = need(p, "filePath", "缺少文件路径");
			if (!s.files.containsKey(path)) {
				return fail("文件未上传");
			}
			State.Agency a = new State.Agency();
			a.agencyId = s.nextId("A");
			a.fileName = p.str("fileName");
			a.fileType = p.str("fileType");
			a.filePath = path;
			o.serviceAgencyRecord.add(a);
			return ok("添加成功");
		}
		if (flag == 2) {
			String id = p.str("agencyId");
			String path = p.str("filePath");
			for (Iterator<State.Agency> it = o.serviceAgencyRecord.iterator(); it.hasNext();) {
				State.Agency a = it.next();
				if ((id.length() > 0 && id.equals(a.agencyId)) || (id.length() == 0 && path.length() > 0 && path.equals(a.filePath))) {
					it.remove();
					return ok("删除成功");
				}
			}
			return fail("合同图片不存在");
		}
		return fail("flag 只能是1或2");
	}

	/** B216: the fee agreement. */
	private Map<String, Object> savePayment(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		mustBeOpen(o);
		if (o.payConfirm == 1) {
			return fail("客户已付款，收费方式不能修改");
		}
		double money = p.dblOrNull("payMoney") == null ? 0 : p.dblOrNull("payMoney");
		int rate = p.intv("payRate", 0);
		if (money < 0) {
			return fail("收费金额不能为负");
		}
		if (rate < 0 || rate > 100) {
			return fail("风险收费比例应在0到100之间");
		}
		o.payType = p.intv("payType", o.payType);
		o.payRate = rate;
		o.payMoney = money;
		o.payOther = p.str("payOther");
		return ok("保存成功");
	}

	/** B217: flag 1 add a stage note, 2 delete one. */
	private Map<String, Object> saveStage(Params p) {
		Order o = order(user(p), p);
		mustBeEntrust(o);
		mustBeOpen(o);
		int flag = p.intv("flag", 0);
		if (flag == 1) {
			String title = need(p, "title", "请填写阶段标题");
			State.StageNote n = new State.StageNote();
			n.noteId = s.nextId("N");
			n.title = title;
			n.content = p.str("content");
			n.noteDate = p.str("noteDate").length() > 0 ? p.str("noteDate") : State.format(System.currentTimeMillis(), "yyyy-MM-dd");
			o.serviceNoteRecord.add(n);
			return ok("添加成功");
		}
		if (flag == 2) {
			String id = need(p, "noteId", "缺少阶段编号");
			for (Iterator<State.StageNote> it = o.serviceNoteRecord.iterator(); it.hasNext();) {
				if (id.equals(it.next().noteId)) {
					it.remove();
					return ok("删除成功");
				}
			}
			return fail("阶段记录不存在");
		}
		return fail("flag 只能是1或2");
	}

	/** B218: the lawyer completes an order; an entrust order earns its agreed fee. */
	private Map<String, Object> completeOrder(Params p) {
		Order o = order(user(p), p);
		mustBeOpen(o);
		if (o.orderType == 3 && o.lawyerConfirm != 1) {
			return fail("请先接受委托");
		}
		o.status = 2;
		if (o.orderType == 3 && o.payed == 0 && o.payMoney > 0) {
			o.payed = (int) Math.round(o.payMoney);
		}
		return ok("订单已完成");
	}

	// ---------------------------------------------------------------- money

	private Map<String, Object> money(Params p) {
		Account a = user(p);
		double sold = 0;
		for (State.Withdraw w : a.withdrawals) {
			sold += w.money;
		}
		Integer status = p.intOrNull("status");
		List<State.Withdraw> all = new ArrayList<State.Withdraw>();
		for (State.Withdraw w : a.withdrawals) {
			if (status == null || statusName(status).equals(w.statusName)) {
				all.add(0, w);
			}
		}
		int page = Math.max(1, p.intv("page", 1));
		int rows = Math.max(1, p.intv("rows", 10));
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			State.Withdraw w = all.get(i);
			Map<String, Object> b = new LinkedHashMap<String, Object>();
			b.put("applyDate", w.applyDate);
			b.put("money", w.money);
			b.put("statusName", w.statusName);
			beans.add(b);
		}
		double sum = income(a);
		Map<String, Object> m = ok("");
		m.put("balance", sum - sold);
		m.put("moneySum", sum);
		m.put("moneySell", sold);
		m.put("lwBeans", beans);
		return m;
	}

	private static String statusName(int status) {
		return status == 1 ? "审核中" : status == 2 ? "已打款" : status == 3 ? "已驳回" : "";
	}

	private Map<String, Object> withdraw(Params p) {
		Account a = user(p);
		String name = need(p, "bankAccountName", "请填写开户名");
		String account = need(p, "bankAccount", "请填写银行账号");
		String bank = need(p, "bankName", "请填写开户银行");
		if (!account.replace(" ", "").matches("\\d{12,19}")) {
			return fail("银行账号格式不正确");
		}
		Double money = p.dblOrNull("money");
		if (money == null || money <= 0) {
			return fail("请填写提现金额");
		}
		if (money < 100) {
			return fail("提现金额不能少于100元");
		}
		double sold = 0;
		for (State.Withdraw w : a.withdrawals) {
			sold += w.money;
		}
		double balance = income(a) - sold;
		if (money > balance + 1e-9) {
			return fail("可提现余额不足，当前可提现" + balance + "元");
		}
		State.Withdraw w = new State.Withdraw();
		w.applyDate = State.now();
		w.money = money;
		w.statusName = statusName(1);
		w.bankAccount = account;
		w.bankAccountName = name;
		w.bankName = bank;
		a.withdrawals.add(w);
		return ok("提现申请已提交");
	}
}
