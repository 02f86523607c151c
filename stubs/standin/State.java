/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (com.syneno.app.bean.*, the tasks that send them, SystemConstant.API_*, component/response/*).
 * This file: the server's in-memory state, its records, and the seed loader (/standin/seed.json).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the server knows. All access goes through the owning BackendServer's lock. */
class State {

	static final Gson GSON = new Gson();
	private static final SecureRandom RANDOM = new SecureRandom();

	// ---------------------------------------------------------------- records (wire field names)

	/** A lawyer account. Field names follow B001Response / B105Response where they overlap. */
	static class Account {
		String lawyerId;            // the login token (B001.token) and the older API's lawyerKey
		String mobile;
		String password;            // md5 hex, lower case
		String realName = "", email = "", address = "", office = "", weixin = "", briefInfo = "";
		String logo = "", certificate = "", certNum = "", certificateDate = "";
		int provinceId, cityId;
		int status;                 // 0 none, 2 reviewing, 3 needs action, 4 approved
		int orderFlag;              // 1 = open for orders
		String remark = "", failButtonText = "";
		long updateDate;
		List<String> caseIds = new ArrayList<String>();          // showcase cases (B111)
		List<Withdraw> withdrawals = new ArrayList<Withdraw>();
	}

	static class Withdraw {
		String applyDate;
		double money;
		String statusName;
		String bankAccount, bankAccountName, bankName;
	}

	static class CallRec {
		String callTime;
		int callDirect;
		String callContent;
	}

	static class FileRec {
		String fileRecordId = "", fileName = "", fileType = "", filePath = "", fileContent = "";
		int fileDirect;
		String createTime = "";
	}

	static class PayRec {
		String createDate;
		double money;
		String remark;
	}

	static class Agency {
		String agencyId, fileName, fileType, filePath;
	}

	static class StageNote {
		String noteId, title, content, noteDate;
	}

	static class Contact {
		String contactId, name, tel, job;
	}

	/** One order of any type (1 phone, 2 contract, 3 entrust). */
	static class Order {
		String orderId;
		String lawyerMobile;        // owner, as in the seed
		transient String lawyerId;  // owner, resolved at load
		int orderType, status, cancelType, payed;
		String caseType = "", contactName = "", contactMobile = "", contactTitle = "";
		String companyId = "", companyName = "", guimo = "", address = "";
		String createDate = "";
		long expiredDate;
		List<CallRec> callList = new ArrayList<CallRec>();
		List<FileRec> fileList = new ArrayList<FileRec>();
		// entrust
		String wtzy = "", wtsq = "", payOther = "";
		int payType, payRate, lawyerConfirm, contractConfirm, payConfirm;
		double payMoney;
		List<PayRec> payRecordList = new ArrayList<PayRec>();
		List<PayRec> payOutRecordList = new ArrayList<PayRec>();
		List<Agency> serviceAgencyRecord = new ArrayList<Agency>();
		List<StageNote> serviceNoteRecord = new ArrayList<StageNote>();
		List<Contact> serviceContactRecord = new ArrayList<Contact>();
	}

	static class Code {
		String code;
		String purpose;
		long issuedAt;
	}

	/** A stored cloud item: its JSON and when the server took it. */
	static class Stored {
		JsonObject data;
		long storedAt;

		Stored(JsonObject data, long storedAt) {
			this.data = data;
			this.storedAt = storedAt;
		}
	}

	// ---------------------------------------------------------------- state

	final Map<String, Account> accountsById = new LinkedHashMap<String, Account>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final Map<String, Code> codes = new HashMap<String, Code>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();      // path -> bytes
	final List<JsonObject> toolParams = new ArrayList<JsonObject>();      // apptool rows
	final Map<String, String> texts = new LinkedHashMap<String, String>(); // B014 id -> text
	final List<JsonObject> caseLibrary = new ArrayList<JsonObject>();     // C011 / C012 / B109
	final List<JsonObject> feedbacks = new ArrayList<JsonObject>();       // FeedBackBean + owner
	JsonObject service = new JsonObject();                                // B004 contact
	JsonObject version = new JsonObject();                                // /version/getCurrVer
	/** B401..B404: lawyerId -> modelType -> row id -> row. */
	final Map<String, Map<Integer, LinkedHashMap<String, Stored>>> appRows = new HashMap<String, Map<Integer, LinkedHashMap<String, Stored>>>();
	/** Older sync API: lawyerKey -> caseKey -> bundle (PushDataDO without noteList). */
	final Map<String, LinkedHashMap<String, Stored>> cloudCases = new HashMap<String, LinkedHashMap<String, Stored>>();
	/** Older sync API: lawyerKey -> noteKey -> {note, noteClients}. */
	final Map<String, LinkedHashMap<String, Stored>> cloudNotes = new HashMap<String, LinkedHashMap<String, Stored>>();
	final Map<String, Long> lastPush = new HashMap<String, Long>();
	private int sequence = 1000;

	// ---------------------------------------------------------------- lookups

	Account byMobile(String mobile) {
		if (mobile == null) {
			return null;
		}
		for (Account a : accountsById.values()) {
			if (mobile.trim().equals(a.mobile)) {
				return a;
			}
		}
		return null;
	}

	Account byToken(String token) {
		return token == null || token.length() == 0 ? null : accountsById.get(token.trim());
	}

	String nextId(String prefix) {
		return prefix + (++sequence);
	}

	static String newLawyerId() {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	String issueCode(String mobile, String purpose) {
		Code c = new Code();
		c.code = String.format("%06d", RANDOM.nextInt(1000000));
		c.purpose = purpose;
		c.issuedAt = System.currentTimeMillis();
		codes.put(mobile, c);
		System.out.println("[standin] verify code for " + mobile + " (" + purpose + "): " + c.code);
		return c.code;
	}

	/** null if the code is right (and still fresh), else the message to answer with. */
	String checkCode(String mobile, String code, boolean consume) {
		Code c = codes.get(mobile);
		if (code == null || code.trim().length() == 0) {
			return "请输入验证码";
		}
		if (c == null || !c.code.equals(code.trim())) {
			return "验证码错误";
		}
		if (System.currentTimeMillis() - c.issuedAt > 10 * 60 * 1000L) {
			codes.remove(mobile);
			return "验证码已过期，请重新获取";
		}
		if (consume) {
			codes.remove(mobile);
		}
		return null;
	}

	String storeFile(int type, String fileType, byte[] data) {
		String ext = fileType == null ? "" : fileType.trim().replaceAll("[^A-Za-z0-9]", "");
		String path = "/upload/" + type + "/" + newLawyerId().substring(0, 16) + (ext.length() > 0 ? "." + ext : "");
		files.put(path, data);
		return path;
	}

	// ---------------------------------------------------------------- helpers

	static String md5(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte x : md.digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}

	static String format(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	static boolean isMobile(String s) {
		return s != null && s.trim().matches("1\\d{10}");
	}

	// ---------------------------------------------------------------- seed

	static String readSeedText() throws Exception {
		InputStream in = State.class.getResourceAsStream("/standin/seed.json");
		if (in != null) {
			try {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		}
		File f = new File("stubs/standin/seed.json");
		if (!f.isFile()) {
			throw new IllegalStateException("seed not found: classpath /standin/seed.json or " + f.getAbsolutePath());
		}
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	void loadSeed(String text) {
		JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
		long now = System.currentTimeMillis();
		for (Map.Entry<String, JsonElement> e : obj(seed, "files").entrySet()) {
			JsonObject f = e.getValue().getAsJsonObject();
			byte[] bytes = f.has("base64") ? Base64.getMimeDecoder().decode(f.get("base64").getAsString())
					: f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
			files.put(e.getKey(), bytes);
		}
		for (JsonElement e : arr(seed, "lawyers")) {
			JsonObject o = e.getAsJsonObject();
			Account a = GSON.fromJson(o, Account.class);
			a.password = md5(o.get("password").getAsString());
			if (a.lawyerId == null || a.lawyerId.length() == 0) {
				a.lawyerId = newLawyerId();
			}
			a.updateDate = now;
			accountsById.put(a.lawyerId, a);
		}
		for (JsonElement e : arr(seed, "orders")) {
			JsonObject o = e.getAsJsonObject();
			Order order = GSON.fromJson(o, Order.class);
			Account owner = byMobile(order.lawyerMobile);
			if (owner == null) {
				throw new IllegalStateException("seed order " + order.orderId + ": no lawyer " + order.lawyerMobile);
			}
			order.lawyerId = owner.lawyerId;
			long created = now - (long) (num(o, "createdHoursAgo") * 3600000L);
			order.createDate = format(created, "yyyy-MM-dd HH:mm:ss");
			order.expiredDate = created + 72 * 3600000L;
			JsonArray calls = arr(o, "calls");
			for (JsonElement ce : calls) {
				JsonObject c = ce.getAsJsonObject();
				CallRec r = new CallRec();
				r.callTime = format(now - (long) (num(c, "hoursAgo") * 3600000L), "yyyy-MM-dd HH:mm");
				r.callDirect = (int) num(c, "callDirect");
				r.callContent = c.get("callContent").getAsString();
				order.callList.add(r);
			}
			for (FileRec f : order.fileList) {
				if (f.createTime == null || f.createTime.length() == 0) {
					f.createTime = order.createDate;
				}
			}
			for (PayRec p : order.payRecordList) {
				if (p.createDate == null) {
					p.createDate = format(created, "yyyy-MM-dd");
				}
			}
			orders.put(order.orderId, order);
		}
		for (JsonElement e : arr(seed, "toolParams")) {
			toolParams.add(e.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : obj(seed, "texts").entrySet()) {
			texts.put(e.getKey(), e.getValue().getAsString());
		}
		for (JsonElement e : arr(seed, "caseLibrary")) {
			caseLibrary.add(e.getAsJsonObject());
		}
		service = obj(seed, "service");
		version = obj(seed, "version");
	}

	private static JsonArray arr(JsonObject o, String key) {
		return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonObject obj(JsonObject o, String key) {
		return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
	}

	private static double num(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
	}
}
