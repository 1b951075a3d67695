/*
 * Robolectric tests of what the app does at startup. Each test boots AppHost first and shuts it
 * down afterwards. The launch tests set the version AppHost.server should announce, launch the
 * app, then wait for the next activity or the update dialog. The paths covered are no update, a
 * declined update, an accepted update that downloads but ends on a failure toast, and an accepted
 * update with storage unmounted, and each of them ends on LoginActivity. Two more tests call
 * AESHelper and ParseJsonUtils directly, without a launch.
 */
package com.example.jwzt_sycbs_oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.example.host.AppHost;
import com.example.jiami.AESHelper;
import com.example.utils.Configs;
import com.example.utils.ParseJsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash screen's jobs: the domain lookup and the update check, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	@Test
	public void domainLookupThenNoNewerVersionGoesOnToLogin() {
		AppHost.launch();
		Activity login = AppHost.next(15000);
		assertTrue(login instanceof LoginActivity);
		assertEquals("http://learning.example", Configs.UrlHead);
		assertEquals("http://tiku.learning.example", Configs.UrlTikuHead);
		// No dialog means the announced version was not taken as newer, so the launch went
		// straight on to login.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionAsksAndCancelGoesOnToLogin() {
		AppHost.server.setLatestVersion("1.0.1", "修复了答题板的问题");
		AppHost.launch();
		AlertDialog dialog = shownDialog();
		assertEquals("检测到新版本，是否升级？", shadowOf(dialog).getTitle().toString());
		assertEquals("修复了答题板的问题", shadowOf(dialog).getMessage().toString());
		// Declining with the negative button must not stop the launch from reaching login.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppHost.next(15000) instanceof LoginActivity);
	}

	@Test
	public void acceptedUpdateIsDownloadedAndRefusedByTheSignatureCheck() {
		AppHost.server.setLatestVersion("2.0.0", "新版本");
		AppHost.launch();
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.next(15000) instanceof LoginActivity);
		// The toast reads "failed to get the latest apk" even though the download below completed.
		assertEquals("获取最新apk失败", ShadowToast.getTextOfLatestToast());
		File apk = new File(Environment.getExternalStorageDirectory(), "SYCBS/sycbs_oil_update.apk");
		// The saved file has the full length of the served file, so the download itself finished
		// before the failure was reported.
		assertEquals(new File("stubs/data/files/sycbs_oil_update.apk").length(), apk.length());
	}

	@Test
	public void acceptedUpdateWithoutStorageGoesOnToLogin() {
		AppHost.server.setLatestVersion("2.0.0", "新版本");
		AppHost.launch();
		AlertDialog dialog = shownDialog();
		// Storage is unmounted only once the dialog is up, so only what follows the click sees it
		// missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.next(15000) instanceof LoginActivity);
		assertEquals("获取最新apk失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aesRoundTripIsUrlAndCookieSafe() throws Exception {
		String json = "{\"userId\":\"10001\",\"userName\":\"13800138000 油\"}";
		String cipher = new AESHelper().encrypt(json);
		// The ciphertext is lowercase hex only, so it fits a URL query or a cookie without
		// escaping.
		assertTrue(cipher.matches("[0-9a-f]+"));
		// The appended newline checks that decrypt ignores trailing whitespace.
		assertEquals(json, new AESHelper().decrypt(cipher + "\n"));
	}

	@Test
	public void domainParserGivesNullWithoutAFileAndNoTikuDomainForAPartOne() throws Exception {
		File missing = new File(Environment.getExternalStorageDirectory(), "none.txt");
		// A path with no file behind it gives null rather than an exception.
		assertNull(ParseJsonUtils.getDomainName(missing.getPath()));
		File bad = new File(Environment.getExternalStorageDirectory(), "bad.txt");
		FileOutputStream out = new FileOutputStream(bad);
		out.write("{\"rootDomain\":\"http://a\"}".getBytes("UTF-8"));
		out.close();
		Map<String, String> map = ParseJsonUtils.getDomainName(bad.getPath());
		assertEquals("http://a", map.get("rootDomain"));
		// A file without tikuDomain still parses, and that key is simply absent from the map.
		assertNull(map.get("tikuDomain"));
	}

	private static AlertDialog shownDialog() {
		// Polls through AppHost.until with a limit of 15000, and the message names the failure
		// when no dialog appears.
		assertTrue("no update dialog", AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
