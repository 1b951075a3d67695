/*
 * Drives the signed-in home screen end to end: setUp boots the host before every test and tearDown
 * shuts it down after, and each test then signs in or launches, taps real views and waits on what
 * they draw. The private helpers read the shared title bar, the fragment in R.id.main, the side
 * menu's visibility and its bank list, and they tap list rows. openMenu and openTopic wait for the
 * interface before they return, so callers can assert at once. One test reaches a private merge
 * method by reflection to check its de-duplication directly.
 */
package com.example.jwzt_sycbs_oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.MainJsonBean;
import com.example.fragment.ChapterPracticeFragment;
import com.example.fragment.GongKaiKeFragment;
import com.example.host.AppHost;
import com.example.utils.Configs;
import com.example.weight.WaveLoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, from the start, signed in, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * The one account every test in this class signs in with.
	 */
	private static final String USER = "13800138000", PASS = "oil123456";

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every test starts from a freshly booted host.
		AppHost.boot();
	}

	@After
	public void tearDown() {
		// Paired with boot, so the next test does not start on this test's host.
		AppHost.shutdown();
	}

	/**
	 * After sign-in the first bank is chosen, tab_rb_a is checked and the chapter fragment fills
	 * R.id.main. Its chapter names arrive later, which is why the check waits. The side menu
	 * starts hidden and lists the three banks in this order.
	 */
	@Test
	public void homeDrawsFirstBankWithMenuOfBanksOnChapterTab() {
		Activity home = AppHost.signIn(USER, PASS);
		assertEquals("钻井工程基础", title(home));
		assertTrue(((RadioButton) home.findViewById(R.id.tab_rb_a)).isChecked());
		assertTrue(tab(home) instanceof ChapterPracticeFragment);
		// The chapter list fills after the home screen appears, so this waits, with a limit of
		// 10000, for a chapter name instead of checking once.
		assertTrue(AppHost.until(() -> AppHost.texts(home).contains("钻井设备与钻具"), 10000));
		assertFalse(menuShown(home));
		openMenu(home);
		assertEquals(Arrays.asList("钻井工程基础", "采油工程", "油气集输与处理"), banks(home));
	}

	/**
	 * Row 1 is a free bank: choosing it closes the menu, retitles the screen and replaces the
	 * chapters, and Configs.tag reads "chushihua". Row 2 is the paid bank: the wave view's centre
	 * title becomes 激活, Configs.tag reads "type", and the previous chapters are gone.
	 */
	@Test
	public void choosingBankClosesMenuRetitlesAndReloadsTabPaidOneLocked() {
		Activity home = AppHost.signIn(USER, PASS);
		openMenu(home);
		tapRow(home, R.id.lv_book, 1);
		assertTrue(AppHost.until(() -> AppHost.texts(home).contains("自喷与人工举升"), 10000));
		assertFalse(menuShown(home));
		assertEquals("采油工程", title(home));
		assertFalse(AppHost.texts(home).contains("钻井设备与钻具"));
		assertEquals("chushihua", Configs.tag);

		openMenu(home);
		tapRow(home, R.id.lv_book, 2);
		// This is a fixed run rather than a wait on text, because the locked bank draws no chapter
		// that could be waited for.
		AppHost.run(2000);
		assertFalse(menuShown(home));
		assertEquals("油气集输与处理", title(home));
		assertEquals("type", Configs.tag);
		assertEquals("激活", ((WaveLoadingView) home.findViewById(R.id.wave_view)).getCenterTitle());
		assertFalse(AppHost.texts(home).contains("自喷与人工举升"));
	}

	/**
	 * The right icon toggles the topic grid open and shut. Opening a topic through openTopic
	 * leaves the grid hidden again.
	 */
	@Test
	public void topicGridOpensSubjectsFreeOneToChaptersPaidOneToActivation() {
		Activity home = AppHost.signIn(USER, PASS);
		View grid = home.findViewById(R.id.gv_program);
		home.findViewById(R.id.iv_Right).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		home.findViewById(R.id.iv_Right).performClick();
		assertEquals(View.GONE, grid.getVisibility());

		Activity subjects = openTopic(home, 1);
		assertEquals("采油与集输", title(subjects));
		assertTrue(AppHost.texts(subjects).contains("采油工程"));
		assertEquals(View.GONE, grid.getVisibility());
		// Subject 0 of topic 1 has a free bank: the list finishes and home reloads that bank's
		// chapters. Subject 1 leads to the paid bank: home is retitled, Configs.tag becomes
		// "jihuo" (not "type", as on the menu path), and a popup window shows.
		tapRow(subjects, R.id.listView1, 0);
		assertTrue(subjects.isFinishing());
		assertTrue(AppHost.until(() -> AppHost.texts(home).contains("自喷与人工举升"), 10000));
		assertEquals("采油工程", title(home));

		subjects = openTopic(home, 1);
		tapRow(subjects, R.id.listView1, 1);
		assertTrue(subjects.isFinishing());
		AppHost.run(1000);
		assertEquals("油气集输与处理", title(home));
		assertEquals("jihuo", Configs.tag);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	/**
	 * Topic 2's first subject has no bank, so a dialog shows the message. Its tv_queding button
	 * closes the list, and home keeps the first bank's title.
	 */
	@Test
	public void subjectWithoutQuestionBankSaysSoAndClosesList() {
		Activity home = AppHost.signIn(USER, PASS);
		Activity subjects = openTopic(home, 2);
		tapRow(subjects, R.id.listView1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ArrayList<View> message = new ArrayList<View>();
		// findViewsWithText collects every view in the dialog whose text contains the message, so
		// exactly one match shows the dialog carries it once.
		dialog.getWindow().getDecorView().findViewsWithText(message, "该科目暂无题库", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, message.size());
		dialog.getWindow().findViewById(R.id.tv_queding).performClick();
		assertTrue(subjects.isFinishing());
		assertEquals("钻井工程基础", title(home));
	}

	/**
	 * Clicking tab_rb_e puts the open-course fragment in R.id.main, and its WebView must have
	 * loaded the course index. The 500 run lets the fragment change settle first.
	 */
	@Test
	public void openCourseTabShowsItsPage() {
		Activity home = AppHost.signIn(USER, PASS);
		home.findViewById(R.id.tab_rb_e).performClick();
		AppHost.run(500);
		Fragment tab = tab(home);
		assertTrue(tab instanceof GongKaiKeFragment);
		WebView page = (WebView) tab.getView().findViewById(R.id.wb_content);
		assertEquals("http://learning.example/gkk/index.htm", shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * Both menu entries open LoadWebViewActivity and differ only in title and URL, so one loop
	 * checks them. items[i] must stay in step with ids[i].
	 */
	@Test
	public void faqAndAboutOpenTheirPagesWithTitles() {
		Activity home = AppHost.signIn(USER, PASS);
		String[][] items = {{"常见问题", "http://docs.example/zxh/570.htm"}, {"关于我们", "http://docs.example/zxh/571.htm"}};
		int[] ids = {R.id.ll_question, R.id.ll_aboutour};
		for (int i = 0; i < ids.length; i++) {
			// The menu is opened on every pass, so each entry is tapped from a shown menu.
			openMenu(home);
			home.findViewById(ids[i]).performClick();
			Activity page = AppHost.next(5000);
			assertTrue(page instanceof LoadWebViewActivity);
			assertEquals(items[i][0], title(page));
			assertEquals(items[i][1], shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl());
		}
	}

	/**
	 * Signing in fills SYCBS/json, and a 2048-byte file is added under SYCBS/images, so both
	 * folders hold files and the shown size is not 0B. Clearing must empty both folders, show the
	 * toast and reset the label to 0B.
	 */
	@Test
	public void clearCacheEmptiesCacheFolders() throws Exception {
		Activity home = AppHost.signIn(USER, PASS);
		File json = new File(Environment.getExternalStorageDirectory(), "SYCBS/json");
		File images = new File(Environment.getExternalStorageDirectory(), "SYCBS/images");
		images.mkdirs();
		FileOutputStream cover = new FileOutputStream(new File(images, "cover"));
		cover.write(new byte[2048]);
		cover.close();
		// This checks the premise: without cached JSON files, the later count of zero would prove
		// nothing.
		assertTrue(json.list().length > 0);
		openMenu(home);
		TextView size = (TextView) home.findViewById(R.id.tv_carchsize);
		assertNotEquals("0B", size.getText().toString());
		home.findViewById(R.id.rl_clearcarch).performClick();
		assertEquals(0, json.list().length);
		assertEquals(0, images.list().length);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0B", size.getText().toString());
	}

	/**
	 * Signs in through the login screen and logs out from the menu: home finishes, login returns
	 * and the client user is null. A second launch must stay on login with an empty user name and
	 * start nothing further within the limit.
	 */
	@Test
	public void logOutReturnsToLoginAndNextStartDoesNotSignIn() {
		AppHost.launch();
		Activity login = AppHost.next(15000);
		((EditText) login.findViewById(R.id.et_uername)).setText(USER);
		((EditText) login.findViewById(R.id.et_password)).setText(PASS);
		login.findViewById(R.id.cb_jzyhm).performClick(); // 记住用户名: signs in by itself next start
		login.findViewById(R.id.tv_login).performClick();
		Activity home = AppHost.next(15000);
		// Lets home finish its first loads before the menu is opened.
		AppHost.run(3000);
		openMenu(home);
		home.findViewById(R.id.ll_exitLogin).performClick();
		assertTrue(home.isFinishing());
		assertTrue(AppHost.next(5000) instanceof LoginActivity);
		assertNull(ApplicationOfSY.getClientUser());

		AppHost.launch();
		Activity again = AppHost.next(15000);
		assertTrue(again instanceof LoginActivity);
		// False here means no further activity was started during the 5000 wait, so no automatic
		// sign-in took place.
		assertFalse(AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null,
				5000));
		assertEquals("", ((EditText) again.findViewById(R.id.et_uername)).getText().toString());
	}

	/** The merge keeps the first entry of each name: card-book books, put first, win over the banner's. */
	@Test
	public void mergedBanksKeepTheFirstEntryOfEachName() throws Exception {
		// removeResume is private and changes the list it is given, so it is reached by reflection
		// and the same list is read afterwards.
		Method dedupe = OilPressActivity.class.getDeclaredMethod("removeResume", List.class);
		dedupe.setAccessible(true);
		// This card has the same name and ids as the first card but is marked paid, and it is
		// placed last. It must be dropped, so the entry kept at index 0 still has a null isFee.
		MainJsonBean paidInBanner = card("103", "油气集输与处理", "203");
		paidInBanner.setIsFee("1");
		List<MainJsonBean> merged = new ArrayList<MainJsonBean>(Arrays.asList(card("103", "油气集输与处理", "203"),
				card("102", "采油工程", "202"), card("101", "钻井工程基础", "201"), card("102", "采油工程", "202"), paidInBanner));
		// buildActivity(...).get() gives an instance without running its lifecycle, which is
		// enough to call the method.
		dedupe.invoke(Robolectric.buildActivity(OilPressActivity.class).get(), merged);
		List<String> names = new ArrayList<String>();
		for (MainJsonBean bean : merged) {
			names.add(bean.getName());
		}
		// Five entries go in and three come out: index 3 (a second 采油工程) and index 4 (the paid
		// 油气集输与处理) are removed as later copies of indexes 1 and 0.
		assertEquals(Arrays.asList("油气集输与处理", "采油工程", "钻井工程基础"), names);
		assertNull(merged.get(0).getIsFee());
	}

	/**
	 * Sets only the subject id, name and field id and leaves isFee unset, which the merge test
	 * relies on.
	 */
	private static MainJsonBean card(String bookId, String name, String fieldId) {
		MainJsonBean bean = new MainJsonBean();
		bean.setSubjectId(bookId);
		bean.setName(name);
		bean.setFieldId(fieldId);
		return bean;
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * The current tab is whatever fragment the support manager holds in R.id.main.
	 */
	private static Fragment tab(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.main);
	}

	private static boolean menuShown(Activity home) {
		return home.findViewById(R.id.fl_left).getVisibility() == View.VISIBLE;
	}

	/**
	 * Clicks the menu icon and waits up to 3000 for fl_left to show. The extra 500 lets the bank
	 * list lay out before callers read it.
	 */
	private static void openMenu(Activity home) {
		home.findViewById(R.id.iv_left).performClick();
		assertTrue(AppHost.until(() -> menuShown(home), 3000));
		AppHost.run(500);
	}

	/**
	 * Reads the items through the adapter with getItemAtPosition, so the names do not depend on
	 * which rows are drawn.
	 */
	private static List<String> banks(Activity home) {
		ListView list = (ListView) home.findViewById(R.id.lv_book);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((MainJsonBean) list.getItemAtPosition(i)).getName());
		}
		return names;
	}

	/**
	 * Passes the row's child view, its position, and the position again as the id. getChildAt only
	 * indexes drawn children, so the row must be on screen.
	 */
	private static void tapRow(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Shows the topic grid and taps a topic; returns its subject list once drawn. */
	private static Activity openTopic(Activity home, int position) {
		home.findViewById(R.id.iv_Right).performClick();
		// Gives the grid time to appear before a cell is tapped.
		AppHost.run(200);
		tapRow(home, R.id.gv_program, position);
		Activity subjects = AppHost.next(5000);
		assertTrue(subjects instanceof ProgramChildActivity);
		ListView list = (ListView) subjects.findViewById(R.id.listView1);
		// Waits for drawn rows, not just for the activity, because tapRow relies on getChildAt
		// finding them.
		assertTrue(AppHost.until(() -> list.getChildCount() > 0, 10000));
		return subjects;
	}
}
