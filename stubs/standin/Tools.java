/*
 * Stand-in for the app's back end, which can't be had here. Written from the app's own callers
 * (tools/LawyerChargeQueryTask B013, ShowContentActivity B014, tools/CompoQueryTask B015).
 * This file: the server-side calculations, worked out from the tool parameter rows (apptool, B012)
 * in the seed. Row layouts used here (the stand-in's own, since the app only shows the results):
 *   T1 lawyer fee:   p1 region, p2 region code, p3 criminal fees per stage "a,b,c",
 *                    p4 civil minimum fee "lo-hi", p5 civil tiers "upTo:lo%-hi%;...;:lo%-hi%"
 *   T5 traffic claim (read by the app itself, CompensationCalculator / TrafficClaimDetailActivity)
 *   T6 work injury:  p1 region, p2 region code, p3 average monthly wage,
 *                    p4 / p5 months of medical / employment subsidy for grades 5..10 "m5,m6,...,m10"
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.BackendServer.Params;

class Tools {

	/** Months of wage paid as one-off disability subsidy, grade 1..10. */
	private static final int[] SUBSIDY_MONTHS = { 27, 25, 23, 21, 18, 16, 13, 11, 9, 7 };
	/** Monthly disability allowance as % of wage, grade 1..6 (none below). */
	private static final int[] ALLOWANCE_PERCENT = { 90, 85, 80, 75, 70, 60 };

	private static String p(JsonObject row, String key) {
		return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
	}

	private static JsonObject region(State s, String toolType, String city) {
		if (city == null || city.length() == 0) {
			return null;
		}
		for (JsonObject row : s.toolParams) {
			if (toolType.equals(p(row, "toolType")) && (city.equals(p(row, "p2")) || city.equals(p(row, "p1")))) {
				return row;
			}
		}
		return null;
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	/** B013: criminal cases answer the three stage fees "a,b,c"; civil cases a fee range for the amount. */
	static Map<String, Object> lawyerFee(State s, Params req) {
		JsonObject row = region(s, "T1", req.str("city"));
		if (row == null) {
			return ProtocolB.fail("没有该地区的律师收费标准");
		}
		String type = req.str("type");
		Map<String, Object> m = ProtocolB.ok("");
		if ("刑事案件".equals(type)) {
			String fees = p(row, "p3");
			if (fees.split(",").length < 3) {
				return ProtocolB.fail("该地区没有刑事案件收费标准");
			}
			m.put("value", fees);
			return m;
		}
		if (!"民事案件".equals(type)) {
			return ProtocolB.fail("不支持的案件类型: " + type);
		}
		Double amount = req.dblOrNull("money");
		if (amount == null || amount < 0) {
			return ProtocolB.fail("争议金额不正确");
		}
		double lo = 0, hi = 0, lower = 0;
		for (String tier : p(row, "p5").split(";")) {
			String[] t = tier.split(":");
			if (t.length != 2) {
				continue;
			}
			double upper = t[0].trim().length() == 0 ? Double.MAX_VALUE : Double.parseDouble(t[0].trim());
			String[] pct = t[1].replace("%", "").split("-");
			if (amount > lower) {
				double part = Math.min(amount, upper) - lower;
				lo += part * Double.parseDouble(pct[0]) / 100;
				hi += part * Double.parseDouble(pct[1]) / 100;
			}
			lower = upper;
		}
		String[] min = p(row, "p4").split("-");
		if (min.length == 2) {
			lo = Math.max(lo, Double.parseDouble(min[0]));
			hi = Math.max(hi, Double.parseDouble(min[1]));
		}
		m.put("value", money(lo) + "-" + money(hi) + "元");
		return m;
	}

	/** B014: a standard text by id; for a tool row without its own text, one composed from the row. */
	static Map<String, Object> text(State s, Params req) {
		String id = req.str("id");
		if (id.length() == 0) {
			return ProtocolB.fail("缺少参数ID");
		}
		String txt = s.texts.get(id);
		if (txt == null) {
			for (JsonObject row : s.toolParams) {
				if (id.equals(p(row, "id"))) {
					txt = composed(row);
				}
			}
		}
		if (txt == null) {
			return ProtocolB.fail("内容不存在");
		}
		Map<String, Object> m = ProtocolB.ok("");
		m.put("txt", txt);
		return m;
	}

	/** Labels of the T5 columns, as TrafficClaimDetailActivity / CompensationCalculator read them. */
	private static final String[][] T5_LABELS = {
			{ "p2", "城镇居民人均可支配收入（元/年）" }, { "p3", "城镇居民人均消费性支出（元/年）" },
			{ "p4", "职工平均工资（元/年）" }, { "p5", "农村居民人均纯收入（元/年）" },
			{ "p6", "农村居民人均生活消费支出（元/年）" }, { "p8", "医疗费" }, { "p9", "护理费" }, { "p10", "交通费" },
			{ "p11", "住宿费" }, { "p12", "住院伙食补助费" }, { "p13", "营养费" }, { "p14", "鉴定费" },
			{ "p16", "精神损害抚慰金" } };

	private static String composed(JsonObject row) {
		if (p(row, "p17").length() > 0) {
			return p(row, "p17");
		}
		StringBuilder sb = new StringBuilder(p(row, "p1"));
		if ("T5".equals(p(row, "toolType"))) {
			sb.append("交通事故赔偿标准");
			for (String[] l : T5_LABELS) {
				if (p(row, l[0]).length() > 0) {
					sb.append("\n").append(l[1]).append("：").append(p(row, l[0]));
				}
			}
			return sb.toString();
		}
		for (int i = 2; i <= 20; i++) {
			if (p(row, "p" + i).length() > 0) {
				sb.append("\n").append(p(row, "p" + i));
			}
		}
		return sb.toString();
	}

	static int grade(String level) {
		if (level == null) {
			return 0;
		}
		String cn = "一二三四五六七八九";
		if (level.contains("十")) {
			return 10;
		}
		for (int i = 0; i < cn.length(); i++) {
			if (level.indexOf(cn.charAt(i)) >= 0) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * B015: work-injury pay for a disability grade (or a death at work, see workDeath) and monthly
	 * wage in a region. val is the one-off total; tVal (a T6 row) carries p1 region, p2 code,
	 * p3 grade, p4 wage counted, p5 disability subsidy, p6 monthly allowance, p7 medical subsidy,
	 * p8 employment subsidy, p9 one-off total.
	 */
	static Map<String, Object> workInjury(State s, Params req) {
		JsonObject row = region(s, "T6", req.str("city"));
		if (row == null) {
			return ProtocolB.fail("没有该地区的工伤赔偿标准");
		}
		int g = grade(req.str("level"));
		boolean death = g == 0 && isDeath(req.str("level"));
		if (!death && (g < 1 || g > 10)) {
			return ProtocolB.fail("伤残等级不正确");
		}
		Double wage = req.dblOrNull("money");
		if (wage == null || wage <= 0) {
			return ProtocolB.fail("请填写工资");
		}
		double average = Double.parseDouble(p(row, "p3"));
		// the wage counted is held between 60% and 300% of the regional average
		double counted = Math.min(Math.max(wage, average * 0.6), average * 3);
		if (death) {
			return workDeath(row, req.str("level"), average, counted);
		}
		double subsidy = SUBSIDY_MONTHS[g - 1] * counted;
		double allowance = g <= 6 ? counted * ALLOWANCE_PERCENT[g - 1] / 100 : 0;
		double medical = 0, employment = 0;
		if (g >= 5) {
			medical = Double.parseDouble(p(row, "p4").split(",")[g - 5].trim()) * average;
			employment = Double.parseDouble(p(row, "p5").split(",")[g - 5].trim()) * average;
		}
		double total = subsidy + medical + employment;
		Map<String, Object> t = new LinkedHashMap<String, Object>();
		t.put("id", row.get("id").getAsInt());
		t.put("toolType", "T6");
		t.put("p1", p(row, "p1"));
		t.put("p2", p(row, "p2"));
		t.put("p3", req.str("level"));
		t.put("p4", money(counted));
		t.put("p5", money(subsidy));
		t.put("p6", money(allowance));
		t.put("p7", money(medical));
		t.put("p8", money(employment));
		t.put("p9", money(total));
		Map<String, Object> m = ProtocolB.ok("");
		m.put("val", money(total));
		m.put("tVal", t);
		return m;
	}

	/** Yearly disposable income per urban resident (national, previous year): base of the death grant. */
	private static final double NATIONAL_URBAN_INCOME = 36396;

	static boolean isDeath(String level) {
		return level != null && level.contains("死亡");
	}

	/**
	 * B015 for a death at work: p5 funeral grant (6 months of the regional average wage), p6 pension
	 * per dependant and month (30% of the wage counted), p7 one-off death grant (20 years of the
	 * national urban income), p8 0, p9 the one-off total (p5 + p7).
	 */
	private static Map<String, Object> workDeath(JsonObject row, String level, double average,
			double counted) {
		double funeral = 6 * average;
		double pension = counted * 0.3;
		double grant = 20 * NATIONAL_URBAN_INCOME;
		double total = funeral + grant;
		Map<String, Object> t = new LinkedHashMap<String, Object>();
		t.put("id", row.get("id").getAsInt());
		t.put("toolType", "T6");
		t.put("p1", p(row, "p1"));
		t.put("p2", p(row, "p2"));
		t.put("p3", level);
		t.put("p4", money(counted));
		t.put("p5", money(funeral));
		t.put("p6", money(pension));
		t.put("p7", money(grant));
		t.put("p8", money(0));
		t.put("p9", money(total));
		Map<String, Object> m = ProtocolB.ok("");
		m.put("val", money(total));
		m.put("tVal", t);
		return m;
	}
}
