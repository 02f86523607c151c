/*
 * Drives the calculators reached from tab D of MainActivity the way a user would, by clicking
 * tiles, spinners, date pickers and dialogs, and checks the text each screen shows. Before each
 * test a server is started and its URL is published as the system property quadano.server, so
 * screens that ask the server reach it. The server is stopped after the test. Most tests go
 * through openTool, which marks the parameter sync as fresh, launches MainActivity, clicks a tile
 * and builds the started activity; startNext follows any later screen. Results produced off the
 * main thread are awaited with waitFor, which polls while draining the main looper. Some tests
 * call the calculators directly to check band limits.
 */
package com.quadano.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.CalcuateLawsuitChargeActivityTable;
import com.quadano.activity.MainActivity;
import com.quadano.activity.ShowContentActivity;
import com.quadano.component.widget.CalcuateTools;
import com.quadano.component.widget.CustomSpinner;
import com.quadano.data.QuadanoDbHelper;
import com.quadano.data.SqliteToolParamStore;
import com.quadano.model.bo.LawsuitCharge;
import com.quadano.util.ApplicationUtil;
import com.syneno.app.bean.AlimoneyBean;
import com.syneno.app.bean.ToolParamBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Tab D (tools), jobs T0-T7: each calculator opened from the tool list of MainActivity's tab D, fed
 * worked inputs whose results follow by hand from the rules in the code; the server jobs (B012
 * sync, B013 lawyer fee, B014 standard text, B015 work injury) run against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

	/**
	 * A new instance per test, set in startServer and stopped in stopServer, so no test sees
	 * another's requests.
	 */
	private BackendServer server;

	@Before
	public void startServer() {
		// The URL is read back from the running instance rather than built by hand, so the
		// property always names this server.
		server = BackendServer.start(0);
		// Set before any activity is built in the test, so every screen that reads the property
		// sees this server.
		System.setProperty("quadano.server", server.url());
	}

	@After
	public void stopServer() {
		// Runs even when a test fails, so the next test's startServer begins with no server still
		// running.
		server.stop();
	}

	// ------------------------------------------------------------------ T0 list and sync

	@Test
	public void toolTabSyncsParametersReplacingChangedAndStaleRows() throws Exception {
		// The table is changed before MainActivity is launched, so the sync run on the first visit
		// to tab D finds row 501 renamed and an extra row 999; the asserts below expect 501
		// restored and 999 removed.
		SQLiteDatabase db = QuadanoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("UPDATE apptool SET p1 = ? WHERE id = ?", new Object[] { "old name", 501 });
		db.execSQL("INSERT INTO apptool (id, toolType, p1) VALUES (?, ?, ?)", new Object[] { 999, "T5", "gone" });
		MainActivity main = launchMain();
		// Tab D's screen is looked up in MainActivity's activity manager by the tag "D".
		Activity tools = main.activityManager.getActivity("D");
		int[] tiles = { R.id.tool_lawyer_charge, R.id.tool_lawsuit_charge, R.id.tool_loan_interest,
				R.id.tool_date_tab, R.id.tool_traffic_claim, R.id.tool_penalty, R.id.tool_compo };
		for (int tile : tiles) {
			assertEquals(View.VISIBLE, tools.findViewById(tile).getVisibility());
		}
		final SqliteToolParamStore store = new SqliteToolParamStore(RuntimeEnvironment.getApplication());
		// Deletion of row 999 is the sign that the sync has written its rows; the reads of 501 and
		// T6 below rely on that.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return store.getToolParam("999") == null;
			}
		});
		assertEquals("北京", store.getToolParam("501").getP1());
		assertEquals("38256", store.getToolParam("501").getP3());
		assertEquals(2, store.listToolParams("T6").size());
		// The sync stores its time under calcuate_async_time; a non-empty value shows it was
		// recorded.
		assertFalse(ApplicationUtil.getShareValue(tools, "quadano", "calcuate_async_time").isEmpty());
		// Waits until the first sync's progress dialog is closed, so the check after the second
		// visit cannot see a dialog left from the first.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return showingProgress() == null;
			}
		});

		// within seven days a second visit of the tab sends nothing
		main.findViewById(R.id.main_tab_home).performClick();
		// Leaving for the home tab and coming back revisits tab D; the sync time just stored keeps
		// it from syncing again.
		main.findViewById(R.id.main_tab_tool).performClick();
		idle();
		assertNull(showingProgress());
	}

	// ------------------------------------------------------------------ T1 lawyer fee (B013)

	@Test
	public void lawyerFeeIsAskedFromTheServerForCivilAndCriminalCases() throws Exception {
		// openTool stores a current sync time first, so this test sends only the B013 request.
		Activity a = openTool(R.id.tool_lawyer_charge, NewCalcuateLawyerChargeActivity.class);
		Spinner region = (Spinner) a.findViewById(R.id.lawyer_place_spinner);
		assertEquals(2, region.getCount());
		Spinner type = (Spinner) a.findViewById(R.id.lawyer_type_spinner);

		// With the type spinner still at position 0 the click only shows a toast; position 0
		// counts as no choice.
		a.findViewById(R.id.lawyer_btn_calcuate).performClick();
		assertEquals("请选择案件类型", ShadowToast.getTextOfLatestToast());

		select(type, 1);
		((EditText) a.findViewById(R.id.lawyer_txt_charge)).setText("200000");
		// The fee comes back from the server off the main thread, so the result is awaited rather
		// than read at once.
		a.findViewById(R.id.lawyer_btn_calcuate).performClick();
		// Beijing: 8-10% of the first 100000, 6-8% of the next 400000
		final TextView civil = (TextView) a.findViewById(R.id.lawyer_txt_totalCharge);
		waitFor(visible(a.findViewById(R.id.lawyer_txt_wraper)));
		// 100000 × 8% + 100000 × 6% = 8000 + 6000 = 14000 and 100000 × 10% + 100000 × 8% = 10000 +
		// 8000 = 18000, both shown with two decimals.
		assertEquals("14000.00-18000.00元", civil.getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.href_lawyer_charge_deal)).getText().toString()
				.contains("《北京律师服务收费标准》"));

		// Position 2 disables the amount field and hides the civil result; the click then asks for
		// the per-stage ranges.
		select(type, 2);
		assertFalse(a.findViewById(R.id.lawyer_txt_charge).isEnabled());
		assertEquals(View.GONE, a.findViewById(R.id.lawyer_txt_wraper).getVisibility());
		a.findViewById(R.id.lawyer_btn_calcuate).performClick();
		waitFor(visible(a.findViewById(R.id.lawyer_stage_wraper)));
		assertEquals("2000-10000", text(a, R.id.lawyer_investigate));
		assertEquals("2000-10000", text(a, R.id.lawyer_examine));
		assertEquals("4000-30000", text(a, R.id.lawyer_judge_stage));
	}

	// ------------------------------------------------------------------ T2 lawsuit fee

	@Test
	public void lawsuitFeeOfAPropertyCaseAndADivorce() throws Exception {
		// This screen computes locally, so each result is read right after the click with no
		// waiting.
		Activity a = openTool(R.id.tool_lawsuit_charge, CalcuateLawsuitChargeActivity.class);
		Spinner feeType = (Spinner) a.findViewById(R.id.spin_charge_type);
		Spinner caseType = (Spinner) a.findViewById(R.id.spin_case_type);
		Button calc = (Button) a.findViewById(R.id.btn_calcuate);
		// The button stays disabled until a fee type is chosen.
		assertFalse(calc.isEnabled());

		select(feeType, 1);
		// Fee type 1 leaves a single case type, so choosing the fee type alone enables the button.
		assertEquals(1, caseType.getCount());
		assertTrue(calc.isEnabled());
		((EditText) a.findViewById(R.id.txt_charge)).setText("150000");
		// Worked: 90000 × 2.5% = 2250 and 50000 × 2% = 1000, so 50 + 2250 + 1000 = 3300.
		calc.performClick();
		// 50 + 90000 x 2.5% + 50000 x 2%
		assertEquals("计算结果：您需要交纳的费用是3300.00元", text(a, R.id.txt_calculte_result));

		// A new fee type hides the old result and offers three case types; the button is disabled
		// again until one is chosen.
		select(feeType, 3);
		assertEquals(View.GONE, a.findViewById(R.id.txt_calculte_result).getVisibility());
		assertEquals(3, caseType.getCount());
		assertFalse(calc.isEnabled());
		select(caseType, 1);
		assertTrue(calc.isEnabled());
		((EditText) a.findViewById(R.id.txt_charge)).setText("300000");
		// Worked: 300000 − 200000 = 100000, and 100000 × 0.5% = 500, so 50 + 500 = 550 and 300 +
		// 500 = 800.
		calc.performClick();
		// divorce with property: 50-300, plus 0.5% of the part above 200000
		assertEquals("计算结果：您需要交纳的费用是550.00元至800.00元", text(a, R.id.txt_calculte_result));

		// The link starts the fee table screen, which startNext checks and builds.
		a.findViewById(R.id.href_lawsuit_charge_deal).performClick();
		Activity table = startNext(CalcuateLawsuitChargeActivityTable.class);
		assertTrue(text(table, R.id.lawsuit_table).startsWith("最新诉讼费的收费标准和计算方法"));
	}

	@Test
	public void lawsuitFeeOfALoneDecimalPointAsksForTheAmount() throws Exception {
		Activity a = openTool(R.id.tool_lawsuit_charge, CalcuateLawsuitChargeActivity.class);
		select((Spinner) a.findViewById(R.id.spin_charge_type), 1);
		EditText amount = (EditText) a.findViewById(R.id.txt_charge);
		amount.setText(".");
		a.findViewById(R.id.btn_calcuate).performClick();
		// A lone "." is rejected with an error on the field instead of being parsed, and no result
		// is shown.
		assertEquals("请输入正确的金额", amount.getError().toString());
		assertEquals(View.GONE, a.findViewById(R.id.txt_calculte_result).getVisibility());
	}

	@Test
	public void lawsuitFeeBandsMeetAtTheirLimits() {
		// Bare minima and fixed fees are shown without decimals, as in 50元, 500元至1000元 and 10元;
		// computed amounts carry two. For 100000: 50 + 90000 × 2.5% = 2300.
		assertEquals("50元", fee(1, 1, 10000));
		assertEquals("2300.00元", fee(1, 1, 100000));
		assertEquals("13800.00元", fee(1, 1, 1000000));
		// personality rights: 100-500, +1% from 50000 to 100000, +0.5% above
		assertEquals("400.00元至800.00元", fee(4, 1, 80000));
		// 50000 × 1% + 50000 × 0.5% = 500 + 250 = 750, so 100 + 750 = 850 and 500 + 750 = 1250.
		assertEquals("850.00元至1250.00元", fee(4, 1, 150000));
		assertEquals("500元至1000元", fee(5, 2, 0));
		assertEquals("10元", fee(6, 2, 0));
	}

	// ------------------------------------------------------------------ T3 loan interest

	@Test
	public void loanInterestIsSplitWhereTheRateChanges() throws Exception {
		Activity a = openTool(R.id.tool_loan_interest, CalcuateLoanInterestActivity.class);
		Button calc = (Button) a.findViewById(R.id.btn_calcuate);
		// pickDate takes months counting from 1; the helper converts them for the picker.
		pickDate(a, R.id.btn_startDate, 2014, 1, 1);
		pickDate(a, R.id.btn_endTime, 2015, 1, 1);
		// Both dates are set but the amount is empty, so the button is off; typing the amount
		// alone turns it on.
		assertFalse(calc.isEnabled());
		((EditText) a.findViewById(R.id.txt_charge)).setText("10000");
		assertTrue(calc.isEnabled());
		calc.performClick();
		// 10000 x 6.15% x 325 / 365 = 547.60 until the change of 2014-11-22, then 6.00% for 40 days
		assertEquals("计算结果：您需要交纳的利息是613.36元。", text(a, R.id.calculte_result));
		ListView spans = (ListView) a.findViewById(R.id.calcuate_list_view);
		// One row per rate, and the later span is listed first; 325 + 40 = 365 days in all.
		assertEquals(2, spans.getAdapter().getCount());
		assertEquals("2014-11-22 至 2015-01-01 共40天", row(spans, 0).get("interestTime"));
		assertEquals("2014-01-01 至 2014-11-22 共325天", row(spans, 1).get("interestTime"));
		// Each row is a map keyed by interestTime and interestSummary, read through the row
		// helper.
		assertEquals("利率为：6.15%，利息为：547.60元", row(spans, 1).get("interestSummary"));
	}

	@Test
	public void loanInterestOfALoneDecimalPointAsksForTheAmount() throws Exception {
		Activity a = openTool(R.id.tool_loan_interest, CalcuateLoanInterestActivity.class);
		pickDate(a, R.id.btn_startDate, 2014, 1, 1);
		pickDate(a, R.id.btn_endTime, 2015, 1, 1);
		EditText amount = (EditText) a.findViewById(R.id.txt_charge);
		amount.setText(".");
		a.findViewById(R.id.btn_calcuate).performClick();
		assertEquals("请输入正确的金额", amount.getError().toString());
		assertEquals(View.GONE, a.findViewById(R.id.calculte_result).getVisibility());
	}

	// ------------------------------------------------------------------ T4 dates

	@Test
	public void dateTabsCountDaysBetweenAndReckonBackwards() throws Exception {
		// The date screen hosts two child screens under the tags "A" and "B" in its local activity
		// manager.
		CalcuateDateTabActivity tabs = openTool(R.id.tool_date_tab, CalcuateDateTabActivity.class);
		Activity between = tabs.getLocalActivityManager().getActivity("A");
		// 2024 is a leap year, so January 31 to March 1 spans 30 days, which is 4 × 7 + 2.
		pickDate(between, R.id.edittextday, 2024, 1, 31);
		pickDate(between, R.id.edittext_body_result, 2024, 3, 1);
		between.findViewById(R.id.btn_calcuate).performClick();
		assertEquals("相差30天", text(between, R.id.calculte_day));
		assertEquals("合4周2天", text(between, R.id.calculte_week));
		assertEquals("合1个月1天", text(between, R.id.calculte_month));

		// The reckon radio button moves the pager to page 1, where screen "B" lives.
		tabs.findViewById(R.id.tools_tab_reckon_rb).performClick();
		idle();
		assertEquals(1, tabs.viewPager.getCurrentItem());
		Activity reckon = tabs.getLocalActivityManager().getActivity("B");
		pickDate(reckon, R.id.btnLeftDate, 2024, 3, 1);
		// Position 1 counts backwards: one day before 2024-03-01 is the leap day 2024-02-29.
		select((Spinner) reckon.findViewById(R.id.dirction), 1);
		((EditText) reckon.findViewById(R.id.clday_count_input)).setText("1");
		reckon.findViewById(R.id.btnCalc).performClick();
		assertEquals("2024-02-29", text(reckon, R.id.txt_reckon_result));

		// after a reset the button comes back once both inputs are filled again
		reckon.findViewById(R.id.btnReset).performClick();
		assertFalse(reckon.findViewById(R.id.btnCalc).isEnabled());
		pickDate(reckon, R.id.btnLeftDate, 2024, 3, 1);
		((EditText) reckon.findViewById(R.id.clday_count_input)).setText("05");
		assertTrue(reckon.findViewById(R.id.btnCalc).isEnabled());
		// "05" is read as 5 and written back as "5"; five days forward from 2024-03-01 is
		// 2024-03-06.
		reckon.findViewById(R.id.btnCalc).performClick();
		// the direction is back on forward; a leading zero is dropped from the field
		assertEquals("5", text(reckon, R.id.clday_count_input));
		assertEquals("2024-03-06", text(reckon, R.id.txt_reckon_result));
	}

	// ------------------------------------------------------------------ T5 penalty

	@Test
	public void penaltyPerDayMonthAndYear() throws Exception {
		// Inputs are checked in order and only the first missing one is reported: amount, then
		// start date.
		Activity a = openTool(R.id.tool_penalty, CalcuatePenaltyActivity.class);
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("请输入标的金额", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.amount)).setText("10000");
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
		pickDate(a, R.id.start_date_btn, 2024, 1, 31);
		// An end date before the start date gives the date toast and keeps the result hidden.
		pickDate(a, R.id.end_date_btn, 2024, 1, 1);
		((EditText) a.findViewById(R.id.rate)).setText("0.05");
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("输入的日期有误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());

		pickDate(a, R.id.start_date_btn, 2024, 1, 1);
		pickDate(a, R.id.end_date_btn, 2024, 1, 31);
		// 0.05% a day: 10000 x 30 x 0.0005
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("30天", text(a, R.id.days));
		// The daily rate is shown as a fraction with six decimals: 0.05% becomes 0.000500.
		assertEquals("0.000500每天", text(a, R.id.daily_rate));
		assertEquals("150元", text(a, R.id.penalty));

		// 3% a month is 0.1% a day
		chooseRateUnit(a, 1);
		// Choosing the month unit changes the hint after the rate field to /月.
		assertEquals("/月", text(a, R.id.notice));
		((EditText) a.findViewById(R.id.rate)).setText("3");
		// 3% / 30 = 0.1% a day, so 10000 × 30 × 0.001 = 300.
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("0.001000每天", text(a, R.id.daily_rate));
		assertEquals("300元", text(a, R.id.penalty));

		// 18% a year over 360 days
		chooseRateUnit(a, 2);
		((EditText) a.findViewById(R.id.rate)).setText("18");
		// 18% / 360 = 0.05% a day, which gives the same 150 as the first case.
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("0.000500每天", text(a, R.id.daily_rate));
		assertEquals("150元", text(a, R.id.penalty));
	}

	@Test
	public void penaltyOfALoneDecimalPointAsksForTheAmount() throws Exception {
		Activity a = openTool(R.id.tool_penalty, CalcuatePenaltyActivity.class);
		((EditText) a.findViewById(R.id.amount)).setText(".");
		// A lone "." counts as no amount, giving the same toast as an empty field.
		a.findViewById(R.id.calc_submit).performClick();
		assertEquals("请输入标的金额", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());
	}

	// ------------------------------------------------------------------ T6 traffic claim

	@Test
	public void trafficClaimForAnInjuryWithLostIncomeAndItsStandardText() throws Exception {
		TrafficClaimActivity form = openTool(R.id.tool_traffic_claim, TrafficClaimActivity.class);
		choose(form, R.id.region, 1);
		choose(form, R.id.hukou, 1);
		((EditText) form.findViewById(R.id.traffic_claim_age)).setText("30");
		// Region, hukou and age are set, but a disability grade is still missing, so only a toast
		// appears.
		form.findViewById(R.id.btnCalculate).performClick();
		assertEquals("请选择伤残等级", ShadowToast.getTextOfLatestToast());
		choose(form, R.id.trafficClaimShanGrade, 11);
		form.findViewById(R.id.btnCalculate).performClick();
		final TrafficClaimDetailActivity detail = startNext(TrafficClaimDetailActivity.class);
		// The detail screen fills its figures asynchronously; a non-empty total means they have
		// arrived.
		waitForText(detail, R.id.text_detail_total);
		// grade X: 10% of the yearly income (57275) for 20 years
		assertEquals("伤残赔偿金/元", text(detail, R.id.text_detail_lable));
		// 57275 × 10% × 20 = 114550.
		assertEquals("114550.00", text(detail, R.id.text_detail_amount));
		assertEquals("114550.00", text(detail, R.id.text_detail_total));
		assertEquals(View.GONE, detail.findViewById(R.id.tr_death_item).getVisibility());

		// The lost-income screen is started for a result; the test builds it from that intent and
		// hands its result back with receiveResult, since the two screens are built separately.
		detail.findViewById(R.id.text_detail_work).performClick();
		Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
		Activity lost = Robolectric.buildActivity(TrafficClaimLostIncomeActivity.class, ask).setup().get();
		((EditText) lost.findViewById(R.id.edit_lost_income)).setText("5000");
		lost.findViewById(R.id.lost_income_confirm_btn).performClick();
		// A period left empty keeps the screen open with a toast.
		assertEquals("时长不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) lost.findViewById(R.id.edit_lost_income_period)).setText("3");
		lost.findViewById(R.id.lost_income_confirm_btn).performClick();
		assertTrue(lost.isFinishing());
		shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, shadowOf(lost).getResultIntent());
		// 5000 × 3 = 15000, added to the total: 114550 + 15000 = 129550.
		assertEquals("15000元", text(detail, R.id.text_detail_work));
		assertEquals("129550.00", text(detail, R.id.text_detail_total));

		// the region's standard, fetched with B014
		detail.findViewById(R.id.save_btn).performClick();
		final ShowContentActivity content = startNext(ShowContentActivity.class);
		waitForText(content, R.id.text_information);
		assertTrue(text(content, R.id.text_information).startsWith("北京交通事故赔偿标准"));
		assertTrue(text(content, R.id.text_information).contains("二、丧葬费：按上一年度职工月平均工资标准，以六个月总额计算。"));
		assertEquals("北京交通事故赔偿标准", text(content, R.id.text_information_title));
	}

	@Test
	public void trafficClaimForADeathAtSixtyFiveWithADependant() throws Exception {
		TrafficClaimActivity form = openTool(R.id.tool_traffic_claim, TrafficClaimActivity.class);
		choose(form, R.id.region, 1);
		choose(form, R.id.hukou, 1);
		// Grade position 1 is the death case, which fills the death row instead of a disability
		// amount.
		choose(form, R.id.trafficClaimShanGrade, 1);
		((EditText) form.findViewById(R.id.traffic_claim_age)).setText("65");
		form.findViewById(R.id.btnCalculate).performClick();
		TrafficClaimDetailActivity detail = startNext(TrafficClaimDetailActivity.class);
		waitForText(detail, R.id.text_detail_total);
		// death compensation 57275 x (20 - 5) years; funeral half of the yearly wage 94258
		assertEquals("859125.00", text(detail, R.id.text_traffic_detail_funeral_fee));
		assertEquals("丧葬费/元", text(detail, R.id.text_detail_lable));
		assertEquals("47129.00", text(detail, R.id.text_detail_amount));
		assertEquals("906254.00", text(detail, R.id.text_detail_total));

		detail.findViewById(R.id.text_detail_money).performClick();
		Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
		Activity alimony = Robolectric.buildActivity(TrafficClaimAlimonyActivity.class, ask).setup().get();
		((EditText) alimony.findViewById(R.id.etEdit1)).setText("10");
		((EditText) alimony.findViewById(R.id.etEdit2)).setText("0");
		alimony.findViewById(R.id.btnCalculate).performClick();
		// A dependant count of 0 is refused with a toast before any division.
		assertEquals("人数不能为0！", ShadowToast.getTextOfLatestToast());
		((EditText) alimony.findViewById(R.id.etEdit2)).setText("2");
		alimony.findViewById(R.id.btnCalculate).performClick();
		// 19128 × 8 = 153024 for the dependant, and 906254 + 153024 = 1059278 in all.
		shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, shadowOf(alimony).getResultIntent());
		// a child of 10 supported by two: 38256 / 2 a year for 8 years
		assertEquals("年抚养费（19128.00元）≤ 该地区年均支出（38256.00元）", text(detail, R.id.text_alimony_tip));
		assertEquals("总计：153024.00元", text(detail, R.id.text_alimony_total));
		assertEquals("1059278.00", text(detail, R.id.text_detail_total));
	}

	@Test
	public void dependantsAboveTheRegionalSpendingArePaidItYearlyUntilTheLastOneIsGrown() {
		// Reads row 501 straight from the local store; no screen is opened in this test.
		ToolParamBean beijing = new SqliteToolParamStore(RuntimeEnvironment.getApplication()).getToolParam("501");
		CompensationCalculator calculator = new CompensationCalculator(beijing, 1, 0f, 40);
		List<AlimoneyBean> dependants = new ArrayList<AlimoneyBean>();
		dependants.add(dependant(10, 1));
		// Together the two need more than the regional 38256 a year, so each year pays 38256,
		// giving 10 × 38256 = 382560.
		dependants.add(dependant(70, 1));
		// both together for 8 years, then the one of 70 alone for 2 more: 10 years of 38256
		assertEquals(382560.0, calculator.calculateTotal(dependants, 0), 0.001);
		// rural rows read p5..p7; above 75 five years are counted
		CompensationCalculator rural = new CompensationCalculator(beijing, 2, 0.5f, 80);
		// 24240 × 5 = 121200, and the adjusted amount is half of it, 60600.
		assertEquals(24240.0 * 5, rural.getBaseCompensation(), 0.001);
		assertEquals(0.5 * 24240.0 * 5, rural.getAdjustedCompensation(), 0.001);
		assertEquals(18810.0, rural.getThreshold(), 0.001);
	}

	// ------------------------------------------------------------------ T7 work injury (B015)

	@Test
	public void workInjuryForADisabilityAndForADeathAtWork() throws Exception {
		CompoActivity form = openTool(R.id.tool_compo, CompoActivity.class);
		choose(form, R.id.compo_province, 1);
		((EditText) form.findViewById(R.id.compo_salary)).setText("6000");
		form.findViewById(R.id.compo_submit).performClick();
		assertEquals("请选择伤残等级", ShadowToast.getTextOfLatestToast());
		// Position 6 is grade 5.
		choose(form, R.id.compo_grade, 6);
		form.findViewById(R.id.compo_submit).performClick();
		CompoDetailActivity detail = startNext(CompoDetailActivity.class);
		waitFor(visible(detail.findViewById(R.id.compo_result_layout)));
		// grade 5 in Beijing (average wage 7855): 18 months of the wage, 70% a month, 22 and 36
		// months of the average wage
		assertEquals("一次性伤残补助金（元）", text(detail, R.id.compo_first_label));
		// 6000 × 18 = 108000, 6000 × 70% = 4200, 7855 × 22 = 172810 and 7855 × 36 = 282780.
		assertEquals("108000.00", text(detail, R.id.compo_first));
		assertEquals("4200.00", text(detail, R.id.compo_monthly));
		assertEquals("172810.00", text(detail, R.id.compo_medical));
		assertEquals("282780.00", text(detail, R.id.compo_employment));
		// The total adds only the three lump sums: 108000 + 172810 + 282780 = 563590. The monthly
		// 4200 is left out.
		assertEquals("563590.00", text(detail, R.id.tvInAllMoney));

		// The same form is submitted again, which starts a new detail screen for the death case.
		choose(form, R.id.compo_grade, 1);
		form.findViewById(R.id.compo_submit).performClick();
		detail = startNext(CompoDetailActivity.class);
		waitFor(visible(detail.findViewById(R.id.compo_result_layout)));
		assertEquals("丧葬补助金（元）", text(detail, R.id.compo_first_label));
		// 7855 × 6 = 47130, six months of the average wage.
		assertEquals("47130.00", text(detail, R.id.compo_first));
		assertEquals(View.GONE, detail.findViewById(R.id.compo_employment_row).getVisibility());
		// The button opens an input dialog for the number of dependants; the latest shown dialog
		// is taken as that dialog.
		detail.findViewById(R.id.compo_monthly_btn).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.editText)).setText("2");
		input.findViewById(R.id.btConfirm).performClick();
		// 30% of the wage per dependant and month
		assertEquals("2人，每月合计3600.00元", text(detail, R.id.compo_monthly_total));
	}

	@Test
	public void workInjuryForASalaryOfALoneDecimalPointEndsLoadingWithoutAResult() throws Exception {
		CompoActivity form = openTool(R.id.tool_compo, CompoActivity.class);
		choose(form, R.id.compo_province, 1);
		choose(form, R.id.compo_grade, 6);
		((EditText) form.findViewById(R.id.compo_salary)).setText(".");
		form.findViewById(R.id.compo_submit).performClick();
		CompoDetailActivity detail = startNext(CompoDetailActivity.class);
		// The detail screen opens with a progress dialog while it loads.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		// The lambda may capture loading because the variable is effectively final.
		waitFor(() -> !loading.isShowing());
		assertEquals(View.GONE, detail.findViewById(R.id.compo_result_layout).getVisibility());
	}

	// ------------------------------------------------------------------ helpers

	private static MainActivity launchMain() {
		// setup runs the full create, start and resume cycle; clicking the tool tab and idling
		// lets tab D build its screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_tool).performClick();
		idle();
		return main;
	}

	/** The tool list of tab D, a tile clicked, the screen it starts. */
	private <T extends Activity> T openTool(int tile, Class<T> cls) {
		// synced a moment ago, so opening the tab sends no B012
		ApplicationUtil.setShareValue(RuntimeEnvironment.getApplication(), "quadano", "calcuate_async_time",
				String.valueOf(System.currentTimeMillis()));
		MainActivity main = launchMain();
		// The tile starts its screen through the application, where startNext picks up the intent.
		main.activityManager.getActivity("D").findViewById(tile).performClick();
		return startNext(cls);
	}

	private static <T extends Activity> T startNext(Class<T> cls) {
		// Each call takes the next queued intent, so screens must be followed in the order they
		// were started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Built from the started intent so its extras reach the new screen; idling afterwards runs
		// work it posted during setup.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		// Runs only tasks queued on the main looper; results from background threads need waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 1000 rounds of 10 ms, about ten seconds plus idle time; a condition still false
		// afterwards fails the assertion below.
		for (int i = 0; i < 1000 && !condition.call(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	private static Callable<Boolean> visible(final View v) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return v.getVisibility() == View.VISIBLE;
			}
		};
	}

	/**
	 * A non-empty text marks loaded data, which holds only for fields that start empty.
	 */
	private static void waitForText(final Activity a, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, id).length() > 0;
			}
		});
	}

	private static String text(Activity a, int id) {
		// EditText and Button are TextViews too, so this reads inputs and button labels alike.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Idling lets the selection callback, which is posted to the looper, run before the test
		// goes on.
		idle();
	}

	private static void choose(Activity a, int customSpinner, int position) {
		((CustomSpinner) a.findViewById(customSpinner)).setSelection(position);
		idle();
	}

	/** As the user does: tap the date button, set the date in the picker, press OK. */
	private static void pickDate(Activity a, int button, int year, int month, int day) {
		a.findViewById(button).performClick();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, hence month − 1.
		picker.updateDate(year, month - 1, day);
		// The positive button delivers the date to the screen's listener, just as OK does for a
		// user.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void chooseRateUnit(Activity a, int which) {
		a.findViewById(R.id.rate_unit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the list item at index which in the latest alert dialog.
		shadowOf(dialog).clickOnItem(which);
		idle();
	}

	@SuppressWarnings("unchecked")
	private static java.util.Map<String, Object> row(ListView list, int position) {
		// The cast holds only for adapters whose items are maps, as in the loan interest list.
		return (java.util.Map<String, Object>) list.getAdapter().getItem(position);
	}

	private static ProgressDialog showingProgress() {
		// The shown-dialog list can still hold dismissed dialogs, so only one that is still
		// showing counts.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return (ProgressDialog) d;
			}
		}
		return null;
	}

	private static String fee(int category, int property, float amount) {
		// Calls the fee rules directly, with no screen, so band limits can be checked one amount
		// at a time.
		return CalcuateTools.calcuateLawsuitCharge(new LawsuitCharge(category, property, amount));
	}

	private static AlimoneyBean dependant(int age, int number) {
		// A dependant with the given age and number, as read by
		// CompensationCalculator.calculateTotal.
		AlimoneyBean b = new AlimoneyBean();
		b.setAge(age);
		b.setNumber(number);
		return b;
	}
}
