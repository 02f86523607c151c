/*
 * Drives the app's account screens in Robolectric against a BackendServer that each test starts on
 * a free port, by typing into fields and clicking views, then checking started intents, toasts,
 * dialogs and saved preferences. Two sets of screens are covered side by side: the token versions
 * in this package and the local account versions in com.quadano.activity. Because Robolectric
 * keeps static fields between tests, startServer and stopServer both call freshProcess, so no
 * database handle or cached login leaks from one test into the next. Server replies arrive off the
 * main thread, so the wait helpers idle the main looper and poll for up to ten seconds.
 * Verification codes are read back from server.lastCode.
 */
package com.quadano.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.DataSynchronize;
import com.quadano.activity.InformationActivity;
import com.quadano.activity.MainActivity;
import com.quadano.activity.more.FeedbackActivity;
import com.quadano.activity.more.MoreActivity;
import com.quadano.activity.more.MyCaseDataActivity;
import com.quadano.activity.more.QrCodeActivity;
import com.quadano.component.helper.LoginStatusHelper;
import com.quadano.dao.sqllite.SQLiteDB;
import com.quadano.constants.enums.ActivitySignConstant;
import com.quadano.network.ServerAddress;
import com.quadano.service.LawyerService;
import com.quadano.util.ApplicationUtil;
import com.quadano.util.Md5Encrypt;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/**
 * Account jobs U1-U7 (more tab, logins, register, forgot / reset, change password, bind phone)
 * through the screens, against the back-end stand-in; then the checks those screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/** Seed lawyers of the stand-in (stubs/standin/seed.json). */
	static final String PHONE = "13800000000";
	static final String PHONE2 = "13800000001";
	static final String PASSWORD = "123456";
	/**
	 * Expected value under duowen_layerID after a token login of PHONE, and the key the local
	 * LawyerService reports after a local login.
	 */
	static final String TOKEN = "5eed0000a1b2c3d4e5f60718293a4b5c";

	/**
	 * Created fresh in every test; fillRegister reads it, which is why that helper is not static.
	 */
	BackendServer server;

	@Before
	public void startServer() throws Exception {
		// Resets static state before the server starts, so whatever an earlier test or run left
		// behind cannot decide the login state of this one.
		freshProcess();
		// Port 0 lets the server take any free port. Its url then goes into the system property
		// named by ServerAddress.PROPERTY, so the screens' requests reach this server.
		server = BackendServer.start(0);
		System.setProperty(ServerAddress.PROPERTY, server.url());
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		// Reset again so a login made here does not survive into the next test class.
		freshProcess();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void u1_moreTabMenuOpensItsScreens() {
		// A fresh more tab with nobody logged in, so the not-logged-in avatar shows and the
		// logged-in one is gone.
		MoreActivity more = moreTab();
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_avatar_notlogin).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_avatar_login).getVisibility());
		// items and screens are parallel arrays: clicking items[i] must start screens[i]. Indices
		// 3 and 4 (data sync, change password) lead to the local LoginActivity only because no one
		// is logged in.
		int[] items = { R.id.btn_avatar_notlogin, R.id.btn_2weima_card, R.id.rlCaseData, R.id.data_sync,
				R.id.btn_edit_passowrd, R.id.btn_bond_phone, R.id.btn_deal, R.id.btn_privacy, R.id.btn_about_us,
				R.id.btn_advise };
		Class<?>[] screens = { LoginActivity.class, QrCodeActivity.class, MyCaseDataActivity.class,
				com.quadano.activity.LoginActivity.class, com.quadano.activity.LoginActivity.class,
				BondPhoneActivity.class, InformationActivity.class, InformationActivity.class,
				InformationActivity.class, FeedbackActivity.class };
		// The intents are kept so their extras can be checked after the loop.
		Intent[] started = new Intent[items.length];
		for (int i = 0; i < items.length; i++) {
			// Each click queues one start, and nextStarted takes it off the queue, so the next
			// index sees only its own intent.
			more.findViewById(items[i]).performClick();
			started[i] = nextStarted();
			assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
		}
		// not logged in: data sync and change password go through the local login, with their sign
		assertEquals(ActivitySignConstant.data_sync.toString(), started[3].getStringExtra("sign"));
		assertEquals(ActivitySignConstant.btn_edit_passowrd.toString(), started[4].getStringExtra("sign"));
		// Indices 6, 7 and 8 are deal, privacy and about us; all three open InformationActivity
		// and differ only by the infoType extra (5, 2, 1).
		assertEquals(5, started[6].getIntExtra("infoType", 0));
		assertEquals(2, started[7].getIntExtra("infoType", 0));
		assertEquals(1, started[8].getIntExtra("infoType", 0));

		// Share opens a dialog instead of a screen; its cancel button must close it again.
		more.findViewById(R.id.btn_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.share_cancel_btn).performClick();
		assertFalse(share.isShowing());

		// check version: the update server (stubs/com/umeng/update/update.json) offers a newer version
		more.findViewById(R.id.btn_check_version).performClick();
		// The update check answers asynchronously, so the looper is idled before the latest alert
		// dialog is read.
		idle();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("发现新版本", shadowOf(update).getTitle().toString());
		assertTrue(shadowOf(update).getMessage().toString().startsWith("最新版本：1.1"));
	}

	@Test
	public void u2_tokenLoginKeepsTokenAndProfile() {
		// With both fields empty the login button starts out disabled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());
		type(login, R.id.login_name, PHONE);
		type(login, R.id.password, "654321");
		click(login, R.id.login_btn);
		// A wrong password gets the server's error toast, and prefs still returns the empty string
		// for the token key, so nothing was saved.
		waitToast("密码错误");
		assertEquals("", prefs("duowen_layerID"));

		type(login, R.id.password, PASSWORD);
		click(login, R.id.login_btn);
		// The right password starts MainActivity, finishes the login screen and stores token,
		// phone, real name and status.
		waitStarted(MainActivity.class);
		assertTrue(login.isFinishing());
		assertEquals(TOKEN, prefs("duowen_layerID"));
		assertEquals(PHONE, prefs("login_phone"));
		assertEquals("张明", prefs("login_realName"));
		assertEquals("4", prefs("duowen_status"));

		// the more tab shows the login, and the login screen offers the name again
		MoreActivity more = moreTab();
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_avatar_login).getVisibility());
		assertEquals("张明", text(more, R.id.name));
		assertEquals(PHONE, text(more, R.id.lawyerPhone));
		// A second login screen pre-fills the name from the saved login_phone.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(PHONE, text(again, R.id.login_name));
	}

	@Test
	public void u3_localLoginRoutesOnBySign() {
		MoreActivity more = moreTab();
		// Not logged in, so this click goes to the local login, and the intent carries the sign
		// for change password.
		more.findViewById(R.id.btn_edit_passowrd).performClick();
		Intent toLogin = nextStarted();
		// The queued intent is passed to buildActivity so the login screen receives that sign.
		com.quadano.activity.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.LoginActivity.class, toLogin).setup().get();
		type(login, R.id.login_name, PHONE);
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login_btn);
		// Because of the sign, success opens ChangePasswordActivity instead of MainActivity.
		waitStarted(com.quadano.activity.ChangePasswordActivity.class);
		waitToast("恭喜，登录成功。");

		// LawyerService reads the local account store; like the other uses here, it is closed with
		// onDestory once the checks are done.
		LawyerService lawyers = new LawyerService(app());
		assertTrue(lawyers.checkLogin());
		assertEquals(TOKEN, lawyers.getLoginLawyerKey());
		assertEquals(TOKEN, lawyers.getLawyerByLoginName(PHONE).getLawyerKey());
		lawyers.onDestory();

		// logged in now: the more tab opens data sync at once
		more.findViewById(R.id.data_sync).performClick();
		assertEquals(DataSynchronize.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void u4_registerWithIssuedCodeThenLogIn() {
		// the local account version: verify code and register APIs, then the login screen
		String phone = "13912340001";
		com.quadano.activity.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.LoginActivity.class).setup().get();
		login.findViewById(R.id.register_btn).performClick();
		// waitStarted returns the intent the login queued, and that intent builds the register
		// screen.
		Activity register = Robolectric.buildActivity(com.quadano.activity.RegisterActivity.class,
				waitStarted(com.quadano.activity.RegisterActivity.class)).setup().get();
		fillRegister(register, phone, "abc123", "abc123");
		waitToast("恭喜，注册成功，账户名为手机号码。");
		// On success the register screen sends the user back to the local login and passes the new
		// name in the loginName extra.
		Intent back = waitStarted(com.quadano.activity.LoginActivity.class);
		assertEquals(phone, back.getStringExtra("loginName"));
		login = Robolectric.buildActivity(com.quadano.activity.LoginActivity.class, back).setup().get();
		assertEquals(phone, text(login, R.id.login_name));
		type(login, R.id.password, "abc123");
		click(login, R.id.login_btn);
		waitStarted(MainActivity.class);

		// the token version: B009 type 21 and B002; the name comes back to the token login
		String phone2 = "13912340002";
		LoginActivity tokenLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
		tokenLogin.findViewById(R.id.register_btn).performClick();
		Intent forResult = waitStarted(RegisterActivity.class);
		RegisterActivity register2 = Robolectric.buildActivity(RegisterActivity.class, forResult).setup().get();
		fillRegister(register2, phone2, "xyz789", "xyz789");
		// The register screen finishes after registering; the result code and intent are read from
		// its shadow.
		waitUntil(register2::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(register2).getResultCode());
		shadowOf(tokenLogin).receiveResult(forResult, Activity.RESULT_OK, shadowOf(register2).getResultIntent());
		assertEquals(phone2, text(tokenLogin, R.id.login_name));
		type(tokenLogin, R.id.password, "xyz789");
		click(tokenLogin, R.id.login_btn);
		waitStarted(MainActivity.class);
		assertEquals(phone2, prefs("login_phone"));
	}

	@Test
	public void u5_forgotResetThenLogInWithNewPassword() {
		// local account version: forget -> reset -> success screen -> token login
		com.quadano.activity.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.LoginActivity.class).setup().get();
		// Local version of the forgot-password flow: request a code, submit it, then set the new
		// password on the reset screen.
		login.findViewById(R.id.forget_password_text_view).performClick();
		Activity forget = Robolectric.buildActivity(com.quadano.activity.ForgetActivity.class,
				waitStarted(com.quadano.activity.ForgetActivity.class)).setup().get();
		type(forget, R.id.phone_text, PHONE2);
		click(forget, R.id.forget_verify_code_btn);
		waitToast("恭喜，发送验证码短信成功，请等待接收。");
		// The code the server issued for PHONE2 is read back from the server.
		type(forget, R.id.verify_code_text, server.lastCode(PHONE2));
		click(forget, R.id.forget_submit);
		// The reset screen receives the phone number as the phone extra.
		Intent toReset = waitStarted(com.quadano.activity.ResetActivity.class);
		assertEquals(PHONE2, toReset.getStringExtra("phone"));
		Activity reset = Robolectric.buildActivity(com.quadano.activity.ResetActivity.class, toReset).setup().get();
		type(reset, R.id.password_text, "newpass1");
		type(reset, R.id.confirm_password_text, "newpass1");
		click(reset, R.id.submit_btn);
		Activity success = Robolectric.buildActivity(ResetSuccessActivity.class,
				waitStarted(ResetSuccessActivity.class)).setup().get();
		// The back button on the success screen starts the token login, and logging in there with
		// the new password proves the reset.
		click(success, R.id.common_btn_back);
		LoginActivity tokenLogin = Robolectric.buildActivity(LoginActivity.class,
				waitStarted(LoginActivity.class)).setup().get();
		tokenLoginWith(tokenLogin, PHONE2, "newpass1");

		// token version: B009 type 22, the code check, then B003 with the new password
		tokenLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
		tokenLogin.findViewById(R.id.forget_password_text_view).performClick();
		ForgetActivity forget2 = Robolectric.buildActivity(ForgetActivity.class,
				waitStarted(ForgetActivity.class)).setup().get();
		type(forget2, R.id.phone_text, PHONE);
		click(forget2, R.id.forget_verify_code_btn);
		// Nothing is toasted here to wait on, so the test polls until the server has issued a
		// code.
		waitUntil(() -> server.lastCode(PHONE) != null);
		type(forget2, R.id.verify_code_text, server.lastCode(PHONE));
		click(forget2, R.id.forget_submit);
		ResetActivity reset2 = Robolectric.buildActivity(ResetActivity.class, waitStarted(ResetActivity.class))
				.setup().get();
		// The token reset screen uses different field ids from the local one.
		type(reset2, R.id.register_et_input_pwd, "newpass2");
		type(reset2, R.id.register_et_input_pwd_repeat, "newpass2");
		click(reset2, R.id.submit_btn);
		waitStarted(ResetSuccessActivity.class);
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "newpass2");
	}

	@Test
	public void u6_changePasswordBothVersions() {
		// local account version, reached from the more tab through the login with its sign
		MoreActivity more = moreTab();
		// Not logged in, so change password again goes through the local login with its sign.
		more.findViewById(R.id.btn_edit_passowrd).performClick();
		com.quadano.activity.LoginActivity login = Robolectric.buildActivity(
				com.quadano.activity.LoginActivity.class, nextStarted()).setup().get();
		type(login, R.id.login_name, PHONE);
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login_btn);
		Activity change = Robolectric.buildActivity(com.quadano.activity.ChangePasswordActivity.class,
				waitStarted(com.quadano.activity.ChangePasswordActivity.class)).setup().get();
		type(change, R.id.txt_old, PASSWORD);
		type(change, R.id.txt_new, "abcdef");
		type(change, R.id.txt_new2, "abcdef");
		click(change, R.id.btn_submit);
		waitToast("恭喜，修改密码成功！");
		// After success the old-password field is cleared, and with empty fields the submit button
		// is disabled again.
		assertEquals("", text(change, R.id.txt_old));
		assertFalse(change.findViewById(R.id.btn_submit).isEnabled());

		// token version (started as the host starts it), after a token login with the new password
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "abcdef");
		// Built with no intent extras; the screen relies on the token login made just before.
		ChangePasswordActivity change2 = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change2, R.id.etOldPassword, "abcdef");
		type(change2, R.id.etNewPassword, "654321");
		type(change2, R.id.etConfirmPassword, "654321");
		click(change2, R.id.btnSubmit);
		waitUntil(change2::isFinishing);
		assertTrue(ShadowToast.showedToast("密码修改成功"));
		// The stored login_password becomes the MD5 of the new password, so it stays in step with
		// the server.
		assertEquals(Md5Encrypt.md5ByUTF8("654321"), prefs("login_password"));
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "654321");
	}

	@Test
	public void u7_bindNewPhone() {
		// Log in first, so the bind screen has a current phone to show.
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
		MoreActivity more = moreTab();
		more.findViewById(R.id.btn_bond_phone).performClick();
		BondPhoneActivity bond = Robolectric.buildActivity(BondPhoneActivity.class,
				nextStarted()).setup().get();
		assertEquals(PHONE, text(bond, R.id.tvPhone));
		// The edit area stays hidden until the change-phone button is pressed.
		assertEquals(View.GONE, bond.findViewById(R.id.updateLayout).getVisibility());
		changePhoneButton(bond).performClick();
		assertEquals(View.VISIBLE, bond.findViewById(R.id.updateLayout).getVisibility());

		String phone = "13911112222";
		type(bond, R.id.etPassword, PASSWORD);
		type(bond, R.id.etNewPhone, phone);
		click(bond, R.id.btnGetCode);
		// The toast masks the middle digits of the new number.
		waitToast("验证码已发送至139****2222");
		type(bond, R.id.etCode, server.lastCode(phone));
		click(bond, R.id.btnEdit);
		// After a successful bind the screen finishes; saved prefs and a fresh more tab then both
		// show the new number.
		waitUntil(bond::isFinishing);
		assertTrue(ShadowToast.showedToast("修改成功!"));
		assertEquals(phone, prefs("login_phone"));
		assertEquals(phone, text(moreTab(), R.id.lawyerPhone));
		// The account keeps its password, so logging in with the new number and PASSWORD must
		// work.
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, PASSWORD);
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void logoutEndsTokenAndLocalLogin() {
		// Both kinds of login are made, so the test can check that logging out ends both.
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
		localLogin(PHONE, PASSWORD);
		MoreActivity more = moreTab();
		assertEquals("张明", text(more, R.id.name));
		more.findViewById(R.id.btn_exit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The exit button first asks for confirmation; the positive button performs the logout.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_avatar_notlogin).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_avatar_login).getVisibility());
		// The token is cleared but login_phone is kept, so the login screen can still offer the
		// name.
		assertEquals("", prefs("duowen_layerID"));
		assertEquals(PHONE, prefs("login_phone"));
		LawyerService lawyers = new LawyerService(app());
		assertFalse(lawyers.checkLogin());
		lawyers.onDestory();
		// Logged out, data sync goes through the local login again.
		more.findViewById(R.id.data_sync).performClick();
		assertEquals(com.quadano.activity.LoginActivity.class.getName(),
				nextStarted().getComponent().getClassName());
	}

	@Test
	public void localLoginChecksStoredAccountFirst() {
		// A local login first, so the account is stored on the device; logout ends the login but
		// the stored account remains.
		localLogin(PHONE, PASSWORD);
		LawyerService lawyers = new LawyerService(app());
		lawyers.logout();
		lawyers.onDestory();
		com.quadano.activity.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.LoginActivity.class).setup().get();
		type(login, R.id.login_name, PHONE);
		type(login, R.id.password, "wrong1");
		click(login, R.id.login_btn);
		// The wrong password is refused with a message that differs from the server's
		// wrong-password toast in u2.
		waitToast("抱歉，密码错误，请重新再试！");
		// an account the server doesn't know: the server's answer
		type(login, R.id.login_name, "13955550000");
		click(login, R.id.login_btn);
		waitToast("该账号不存在");
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerChecksPhoneCodeAndPasswords() {
		com.quadano.activity.RegisterActivity register = Robolectric
				.buildActivity(com.quadano.activity.RegisterActivity.class).setup().get();
		// A five-digit number keeps both the code button and the register button disabled.
		type(register, R.id.phone_num_text, "12345");
		type(register, R.id.password_text, "abc123");
		type(register, R.id.confirm_password_text, "abc123");
		assertFalse(register.findViewById(R.id.get_identifying_code_btn).isEnabled());
		assertFalse(register.findViewById(R.id.register_btn).isEnabled());

		String phone = "13912340003";
		type(register, R.id.phone_num_text, phone);
		// These checks run before any request is made, so the toast is already there after click,
		// with no waiting.
		click(register, R.id.register_btn);
		assertTrue(ShadowToast.showedToast("抱歉，请输入验证码！"));
		type(register, R.id.identify_code_text, "000000");
		// A five-character password is rejected, which is one below the lower bound the message
		// names.
		type(register, R.id.password_text, "abc12");
		type(register, R.id.confirm_password_text, "abc12");
		click(register, R.id.register_btn);
		assertTrue(ShadowToast.showedToast("抱歉，请输入6-25位的密码！"));
		type(register, R.id.password_text, "abc123");
		type(register, R.id.confirm_password_text, "abc124");
		click(register, R.id.register_btn);
		assertTrue(ShadowToast.showedToast("抱歉，请输入正确的确认密码！"));
		// a registered number gets no code
		type(register, R.id.phone_num_text, PHONE);
		click(register, R.id.get_identifying_code_btn);
		waitToast("该手机号已注册");
		assertTrue(register.findViewById(R.id.get_identifying_code_btn).isEnabled());
		// Neither number was issued a code: the check on a missing code and the refusal for a
		// registered number both stop before the server issues one.
		assertNull(server.lastCode(phone));
		assertNull(server.lastCode(PHONE));
	}

	@Test
	public void registerCodeButtonWaitsOutTheCountdown() {
		com.quadano.activity.RegisterActivity register = Robolectric
				.buildActivity(com.quadano.activity.RegisterActivity.class).setup().get();
		String phone = "13912340004";
		type(register, R.id.phone_num_text, phone);
		// A successful request disables the button and starts a countdown shown in
		// count_down_text_view.
		click(register, R.id.get_identifying_code_btn);
		waitToast("恭喜，发送短信成功了。");
		View button = register.findViewById(R.id.get_identifying_code_btn);
		assertFalse(button.isEnabled());
		// idleFor moves the main looper's clock forward one second, so the countdown has drawn its
		// text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("短信已经发送，请稍候60秒.", text(register, R.id.count_down_text_view));
		// Typing the number again does not re-enable the button while the countdown runs.
		type(register, R.id.phone_num_text, phone);
		assertFalse(button.isEnabled());
		// Another 60 seconds (61 in all) outlasts the countdown: the button comes back and the
		// text is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isEnabled());
		assertEquals(View.GONE, register.findViewById(R.id.count_down_text_view).getVisibility());
	}

	@Test
	public void forgetFollowsTheServiceAnswer() {
		com.quadano.activity.ForgetActivity forget = Robolectric
				.buildActivity(com.quadano.activity.ForgetActivity.class).setup().get();
		// An unregistered number gets no code; the button stays visible and no countdown is shown.
		type(forget, R.id.phone_text, "13955550000");
		click(forget, R.id.forget_verify_code_btn);
		waitToast("该手机号未注册");
		assertEquals(View.VISIBLE, forget.findViewById(R.id.forget_verify_code_btn).getVisibility());
		assertEquals(View.GONE, forget.findViewById(R.id.count_down_text_view).getVisibility());

		type(forget, R.id.phone_text, PHONE);
		click(forget, R.id.forget_verify_code_btn);
		waitToast("恭喜，发送验证码短信成功，请等待接收。");
		// Putting "x" in front makes the code wrong for certain, so the server refuses it and no
		// screen starts.
		type(forget, R.id.verify_code_text, "x" + server.lastCode(PHONE));
		click(forget, R.id.forget_submit);
		waitToast("验证码错误");
		assertNull(nextStarted());

		// the token version's code check answers the same
		ForgetActivity forget2 = Robolectric.buildActivity(ForgetActivity.class).setup().get();
		type(forget2, R.id.phone_text, PHONE);
		type(forget2, R.id.verify_code_text, "x");
		click(forget2, R.id.forget_submit);
		waitToast("验证码错误");
		assertNull(nextStarted());
	}

	@Test
	public void resetChecksExtrasAndPasswords() {
		// A two-digit phone extra fails the format check, so the screen finishes right after it is
		// created.
		Intent bad = new Intent(app(), com.quadano.activity.ResetActivity.class).putExtra("phone", "12")
				.putExtra("verifyCode", "123456");
		Activity closed = Robolectric.buildActivity(com.quadano.activity.ResetActivity.class, bad).setup().get();
		assertTrue(closed.isFinishing());
		assertTrue(ShadowToast.showedToast("抱歉，手机号码格式不正确！"));

		// Valid extras, but the server never issued this code for PHONE.
		Intent good = new Intent(app(), com.quadano.activity.ResetActivity.class).putExtra("phone", PHONE)
				.putExtra("verifyCode", "123456");
		Activity reset = Robolectric.buildActivity(com.quadano.activity.ResetActivity.class, good).setup().get();
		type(reset, R.id.password_text, "12345");
		type(reset, R.id.confirm_password_text, "12345");
		click(reset, R.id.submit_btn);
		// A five-character password is refused before anything is sent.
		assertTrue(ShadowToast.showedToast("抱歉，请输入6位密码！"));
		type(reset, R.id.password_text, "123456");
		type(reset, R.id.confirm_password_text, "123457");
		click(reset, R.id.submit_btn);
		assertTrue(ShadowToast.showedToast("抱歉，请输入正确的确认密码！"));
		// the code was never issued: the server's answer, and the screen stays
		type(reset, R.id.confirm_password_text, "123456");
		click(reset, R.id.submit_btn);
		waitToast("验证码错误");
		assertFalse(reset.isFinishing());
	}

	@Test
	public void changePasswordChecksConfirmationAndOldPassword() {
		// The local change-password screen needs a local login first.
		localLogin(PHONE, PASSWORD);
		Activity change = Robolectric.buildActivity(com.quadano.activity.ChangePasswordActivity.class).setup().get();
		assertFalse(change.findViewById(R.id.btn_submit).isEnabled());
		type(change, R.id.txt_old, PASSWORD);
		type(change, R.id.txt_new, "abcdef");
		type(change, R.id.txt_new2, "abcdeg");
		click(change, R.id.btn_submit);
		// Mismatched new passwords are caught before any request, with the message taken from the
		// string resource.
		assertTrue(ShadowToast.showedToast(app().getString(R.string.TOAST_MSG_NOT_EQUAL)));
		type(change, R.id.txt_old, "wrong1");
		type(change, R.id.txt_new2, "abcdef");
		click(change, R.id.btn_submit);
		waitToast("原密码错误");

		// Token version of the same checks; the same two faults are caught, and in the end the
		// stored password is unchanged.
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
		ChangePasswordActivity change2 = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change2, R.id.etOldPassword, PASSWORD);
		type(change2, R.id.etNewPassword, "abcdef");
		type(change2, R.id.etConfirmPassword, "abcdeg");
		click(change2, R.id.btnSubmit);
		assertTrue(ShadowToast.showedToast(app().getString(R.string.two_password_different_tip)));
		type(change2, R.id.etOldPassword, "wrong1");
		type(change2, R.id.etConfirmPassword, "abcdef");
		click(change2, R.id.btnSubmit);
		waitToast("原密码错误");
		assertFalse(change2.isFinishing());
		assertEquals(Md5Encrypt.md5ByUTF8(PASSWORD), prefs("login_password"));
	}

	@Test
	public void bindPhoneChecksInputBeforeSending() {
		tokenLoginWith(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
		BondPhoneActivity bond = Robolectric.buildActivity(BondPhoneActivity.class).setup().get();
		// The button reveals the edit area, whose fields are checked before any code is sent.
		changePhoneButton(bond).performClick();
		type(bond, R.id.etNewPhone, "12345");
		click(bond, R.id.btnGetCode);
		assertTrue(ShadowToast.showedToast("请输入正确的手机号码！"));
		// With the password still empty, edit is refused before the code is checked.
		click(bond, R.id.btnEdit);
		assertTrue(ShadowToast.showedToast("密码不能为空!"));
		type(bond, R.id.etPassword, PASSWORD);
		type(bond, R.id.etNewPhone, "13911113333");
		type(bond, R.id.etCode, "123456");
		click(bond, R.id.btnEdit);
		// A typed code is not enough: edit needs a code requested first on this screen.
		assertTrue(ShadowToast.showedToast("请先获取验证码!"));
		// a number already bound to an account gets no code
		type(bond, R.id.etNewPhone, PHONE2);
		click(bond, R.id.btnGetCode);
		waitToast("该手机号已被绑定");
		assertNull(server.lastCode(PHONE2));
		assertEquals(PHONE, prefs("login_phone"));
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Each test starts the app as a new process would, and leaves no login behind: Robolectric
	 * keeps static fields from one test to the next, so the process-wide database helper (whose
	 * file belonged to the last test's app) and LoginStatusHelper's cached login are cleared.
	 */
	static void freshProcess() throws Exception {
		// The open database is closed before the singleton is dropped, so the next getInstance
		// opens the file of the new test's app.
		SQLiteDB.closeDB();
		setStatic(SQLiteDB.class, "mInstance", null);
		setStatic(LoginStatusHelper.class, "loginUserKey", null);
		setStatic(LoginStatusHelper.class, "loginUserName", null);
		// These two flags are int fields, so they are reset to 0, not null.
		setStatic(LoginStatusHelper.class, "ifSaveStatus", 0);
		setStatic(LoginStatusHelper.class, "ifLogined", 0);
	}

	/**
	 * Writes a static field by reflection; the null receiver works only because the field is
	 * static, and getDeclaredField fails if the field is not declared on exactly that class.
	 */
	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Takes the oldest queued activity start off the application's queue, or returns null when
	 * nothing is queued.
	 */
	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/**
	 * Reads one key of the app's "quadano" preference file; the tests expect the empty string for
	 * a key that is not set.
	 */
	static String prefs(String key) {
		return ApplicationUtil.getShareValue(app(), "quadano", key);
	}

	/**
	 * Runs the tasks already posted to the main looper without moving its clock forward.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The more tab (E) of a freshly started MainActivity. */
	static MoreActivity moreTab() {
		// Each call builds a new MainActivity, so the tab shows the login state saved at that
		// moment.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_more).performClick();
		idle();
		// Drains the starts queued while MainActivity started up, so the caller's next nextStarted
		// sees only its own click.
		while (nextStarted() != null) {
			// drops what the start queued
		}
		// The more tab's activity is found under the key "E" in the main activity's manager.
		return (MoreActivity) main.activityManager.getActivity("E");
	}

	/**
	 * The cast fails if the id does not belong to an EditText.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A click as the user makes it: the view must be shown and enabled. The toasts shown before are
	 * forgotten, so the checks that follow see only what this click brought.
	 */
	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		// The resource entry name in the message shows which button was disabled.
		assertTrue("not enabled: " + activity.getResources().getResourceEntryName(id), view.isEnabled());
		assertEquals(View.VISIBLE, view.getVisibility());
		// Clearing the shown toasts is what makes waitToast and showedToast report only toasts
		// from this click.
		shadowOf(app()).getShownToasts().clear();
		view.performClick();
		// Idling runs any synchronous checks the click posted, so toasts that need no server reply
		// are present when click returns.
		idle();
	}

	/**
	 * The change-phone button has no id used here; it is taken as the last child of bindLayout, so
	 * adding a view after it would change which view is clicked.
	 */
	static View changePhoneButton(BondPhoneActivity bond) {
		ViewGroup bindLayout = (ViewGroup) bond.findViewById(R.id.bindLayout);
		return bindLayout.getChildAt(bindLayout.getChildCount() - 1);
	}

	/**
	 * Idles before each check, because background replies only reach the screen through callbacks
	 * posted to the main looper.
	 */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Restores the interrupt flag instead of swallowing it; the loop still runs until
				// the deadline.
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out");
	}

	/**
	 * Same ten-second poll as waitUntil, but it looks for a toast with exactly this text among
	 * those shown since the last click.
	 */
	static void waitToast(String text) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (ShadowToast.showedToast(text)) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// The last toast's text in the failure message shows what the screen said instead.
		fail("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
	}

	/** Waits for the screen to start the given activity and returns its intent. */
	static Intent waitStarted(Class<?> cls) {
		// Every queued start is taken off the queue; starts of other classes are dropped, so they
		// cannot be found afterwards.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			Intent intent;
			while ((intent = nextStarted()) != null) {
				if (cls.getName().equals(intent.getComponent().getClassName())) {
					return intent;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail(cls.getSimpleName() + " not started; last toast: " + ShadowToast.getTextOfLatestToast());
		// fail throws, so this return is only there because the compiler needs one.
		return null;
	}

	/** Token login (user.LoginActivity, B001) on the given screen; it opens MainActivity. */
	static void tokenLoginWith(LoginActivity login, String phone, String password) {
		type(login, R.id.login_name, phone);
		type(login, R.id.password, password);
		click(login, R.id.login_btn);
		waitStarted(MainActivity.class);
		// Checks that the login saved this phone, which confirms that the server accepted it.
		assertEquals(phone, prefs("login_phone"));
	}

	/** Local account login (activity.LoginActivity, no sign); it opens MainActivity. */
	static void localLogin(String phone, String password) {
		com.quadano.activity.LoginActivity login = Robolectric
				.buildActivity(com.quadano.activity.LoginActivity.class).setup().get();
		type(login, R.id.login_name, phone);
		type(login, R.id.password, password);
		click(login, R.id.login_btn);
		waitStarted(MainActivity.class);
	}

	/** Fills a register screen (both versions share the ids) with the code the server issued, and submits. */
	void fillRegister(Activity register, String phone, String password, String confirm) {
		type(register, R.id.phone_num_text, phone);
		click(register, R.id.get_identifying_code_btn);
		// The code is issued asynchronously, so the test waits until the server has one for this
		// phone before typing it.
		waitUntil(() -> server.lastCode(phone) != null);
		type(register, R.id.identify_code_text, server.lastCode(phone));
		type(register, R.id.password_text, password);
		type(register, R.id.confirm_password_text, confirm);
		click(register, R.id.register_btn);
	}
}
