/*
 * Checks sign-in, registration and password reset from the app's launch. AppHost starts each
 * screen the app opens and runs the looper, and the server's smsTo reads the verification code it
 * sent to a number. Local input checks are asserted on the latest toast right after the tap.
 * Server replies are waited for with toast, which polls for up to 15 real seconds.
 * assertNothingStarted confirms that a refused step opens no screen.
 */
package com.example.jwzt_sycbs_oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from the start (splash, login) through the stand-in server: sign in, register, reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * An account the server already knows and accepts with PASS.
	 */
	private static final String USER = "13800138000";
	private static final String PASS = "oil123456";
	/**
	 * A number with no account yet, so registration can succeed, and signing in with it before
	 * that reports an unknown user.
	 */
	private static final String NEW_PHONE = "13900139000";

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	@Test
	public void signInOpensHome() {
		Activity home = AppHost.signIn(USER, PASS);
		assertTrue(home instanceof OilPressActivity);
	}

	/** Current platforms give apps no IMEI: the device id falls back to ANDROID_ID. */
	@Test
	public void signInOnAPhoneThatGivesNoImei() {
		Context app = RuntimeEnvironment.getApplication();
		// With no device id, the telephony service gives no IMEI, which overrides the id that boot
		// set. The ANDROID_ID put here is the only id left.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60");
		assertTrue(AppHost.signIn(USER, PASS) instanceof OilPressActivity);
	}

	@Test
	public void signInRefusesEmptyFieldsAndWrongPassword() {
		Activity login = loginScreen();
		// The empty-field checks answer at once, so the latest toast is read without waiting. The
		// wrong password needs a server reply, so its toast is polled.
		tap(login, R.id.tv_login);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_uername, USER);
		tap(login, R.id.tv_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_password, "wrong123");
		tap(login, R.id.tv_login);
		assertTrue(toast("用户名或密码错误"));
		// A refused sign-in must not open any screen.
		assertNothingStarted();
	}

	@Test
	public void rememberedAccountSignsInOnNextStart() {
		AppHost.signIn(USER, PASS);
		// Without the remember box ticked, the saved password stays empty and the next start stops
		// on an empty login form.
		assertEquals("", savedPassword());
		Activity login = loginScreen();
		assertEquals("", text(login, R.id.et_uername));
		assertNothingStarted();

		// Ticking cb_jzyhm before signing in makes the app store the password under "password" in
		// the userinfo preferences.
		tap(login, R.id.cb_jzyhm);
		assertTrue(signIn(login, USER, PASS) instanceof OilPressActivity);
		assertEquals(PASS, savedPassword());
		loginScreen();
		// The next start still shows the login screen first, then opens the home screen with no
		// tap.
		assertTrue(AppHost.next(15000) instanceof OilPressActivity);
	}

	@Test
	public void registerWithSmsCodeThenSignIn() {
		Activity register = openFromLogin(loginScreen(), R.id.tv_register);
		type(register, R.id.et_phone_number, NEW_PHONE);
		tap(register, R.id.tv_click);
		assertTrue(toast("验证码已发送，注意查收！"));
		// Once the code is sent, the send button shows a countdown of the form N秒后可重发.
		assertTrue(AppHost.until(() -> text(register, R.id.tv_click).matches("\\d+秒后可重发"), 5000));
		// Left briefly and back: the resend countdown goes on.
		new Instrumentation().callActivityOnPause(register);
		new Instrumentation().callActivityOnResume(register);
		int left = Integer.parseInt(text(register, R.id.tv_click).replace("秒后可重发", ""));
		assertTrue(AppHost.until(() -> text(register, R.id.tv_click).equals((left - 2) + "秒后可重发"), 5000));
		// smsTo returns the code the server sent to that number.
		type(register, R.id.et_check_code, AppHost.server.smsTo(NEW_PHONE));
		type(register, R.id.et_pass_number, "newpass1");
		tap(register, R.id.tv_register);
		assertTrue(toast("注册成功"));
		Activity login = AppHost.next(5000);
		assertTrue(login instanceof LoginActivity);
		// Registration finishes the register screen and opens the login screen, where the new
		// account then signs in.
		assertTrue(register.isFinishing());
		assertTrue(signIn(login, NEW_PHONE, "newpass1") instanceof OilPressActivity);
	}

	@Test
	public void registerChecksPhonePasswordAndCode() {
		Activity login = loginScreen();
		Activity register = openFromLogin(login, R.id.tv_register);
		// A ten-digit number is refused before any request is made, so the server holds no code
		// for it.
		type(register, R.id.et_phone_number, "1390013900");
		tap(register, R.id.tv_click);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertNull(AppHost.server.smsTo("1390013900"));

		type(register, R.id.et_phone_number, NEW_PHONE);
		tap(register, R.id.tv_click);
		assertTrue(toast("验证码已发送，注意查收！"));
		String code = AppHost.server.smsTo(NEW_PHONE);
		type(register, R.id.et_check_code, code);
		// A five-character password is refused with the six-character minimum, even with the right
		// code.
		type(register, R.id.et_pass_number, "12345");
		tap(register, R.id.tv_register);
		assertEquals("密码不能低于6位数！", ShadowToast.getTextOfLatestToast());

		// Picks a code that differs from the one sent: 000000, or 111111 if 000000 was the code
		// sent.
		type(register, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
		type(register, R.id.et_pass_number, "newpass1");
		tap(register, R.id.tv_register);
		assertNothingStarted();
		tap(register, R.id.img_back);
		type(login, R.id.et_uername, NEW_PHONE);
		type(login, R.id.et_password, "newpass1");
		tap(login, R.id.tv_login);
		// The wrong code created no account, so signing in with it reports an unknown user.
		assertTrue(toast("用户不存在"));
	}

	@Test
	public void resetForgottenPasswordThenSignIn() {
		Activity find = openFromLogin(loginScreen(), R.id.tv_find_pass);
		type(find, R.id.et_phone_number, USER);
		tap(find, R.id.tv_click);
		assertTrue(toast("验证码已发送，注意查收！"));
		type(find, R.id.et_check_code, AppHost.server.smsTo(USER));
		tap(find, R.id.tv_register);
		// The right code opens SetPassDoneActivity, where the new password is entered twice.
		Activity setPass = AppHost.next(5000);
		assertTrue(setPass instanceof SetPassDoneActivity);

		type(setPass, R.id.et_pass_number, "newpass1");
		type(setPass, R.id.et_re_pass_number, "newpass2");
		tap(setPass, R.id.tv_set_pass_done);
		// Mismatched entries are refused at once and open nothing.
		assertEquals("两次密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNothingStarted();

		type(setPass, R.id.et_re_pass_number, "newpass1");
		tap(setPass, R.id.tv_set_pass_done);
		assertTrue(toast("密码重置成功"));
		Activity login = AppHost.next(5000);
		assertTrue(login instanceof LoginActivity);
		// The reset password now signs the existing account in.
		assertTrue(signIn(login, USER, "newpass1") instanceof OilPressActivity);
	}

	/** A start of the app up to its login screen. */
	private static Activity loginScreen() {
		AppHost.launch();
		// Launch shows the splash first, and next waits up to 15 real seconds for the screen it
		// starts.
		Activity login = AppHost.next(15000);
		assertTrue(login instanceof LoginActivity);
		return login;
	}

	private static Activity openFromLogin(Activity login, int id) {
		tap(login, id);
		Activity screen = AppHost.next(5000);
		assertNotNull(screen);
		return screen;
	}

	/**
	 * Returns whichever screen opens next, and the callers assert its type.
	 */
	private static Activity signIn(Activity login, String user, String pass) {
		type(login, R.id.et_uername, user);
		type(login, R.id.et_password, pass);
		tap(login, R.id.tv_login);
		return AppHost.next(15000);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Polls for up to 15 real seconds, for toasts that follow a server reply.
	 */
	private static boolean toast(final String text) {
		return AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
	}

	private static String savedPassword() {
		// Mode 0 is Context.MODE_PRIVATE, and a password that was never stored reads as the empty
		// string.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString("password", "");
	}

	private static void assertNothingStarted() {
		// peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity. The
		// assertion holds only if no start shows up within 2 real seconds.
		assertFalse(AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000));
	}
}
