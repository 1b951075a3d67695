/*
 * Starts each older screen directly, with the intent extras its callers pass, and checks what it
 * draws, what it writes to the local DBOperate tables and which activity it opens next. The book
 * helper waits for both the book name and the third recommendation before returning, so tests can
 * tap anything on the page. download builds on book and waits until the download table reads 下载完成.
 * serverHas sets up server-side state with a GET carrying the user cookie, and every caller signs
 * in first.
 */
package com.example.jwzt_sycbs_oil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.bean.BookDeatilsBean;
import com.example.db.DBOperate;
import com.example.download.DownloadFile;
import com.example.host.AppHost;
import com.example.utils.Configs;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older screens of the first commit, each started as its callers start it: book details (show,
 * local collect, download, "猜你喜欢"), the wrong-question and collection screens with their practice,
 * the chapter and mock-exam lists, and the two article pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobsTest {
	/**
	 * The detail path of book 101, the free bank most tests here use.
	 */
	private static final String BOOK_101 = "http://learning.example/book/101.jhtml";

	/**
	 * The application context, set in setUp and used to build intents and open the local database.
	 */
	private Context app;

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	/**
	 * Starts BookDetailsActivity with the page path in the "path" extra, then waits up to 10000
	 * until tv_name and tv_cnxh3 are non-empty. A book with fewer than three recommendations would
	 * never pass this wait, which is why the two-recommendation test starts the activity itself.
	 */
	private Activity book(String path) {
		final Activity a = AppHost.start(new Intent(app, BookDetailsActivity.class).putExtra("path", path));
		assertTrue(AppHost.until(() -> text(a, R.id.tv_name).length() > 0 && text(a, R.id.tv_cnxh3).length() > 0,
				10000));
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps 下载图书 on the book's page and waits for the download table to say it is complete. */
	private Activity download(String path, final String bookId) {
		Activity a = book(path);
		a.findViewById(R.id.tv_download).performClick();
		// Each poll opens a fresh DBOperate and reads the row for bookId, until its state is 下载完成.
		assertTrue(AppHost.until(() -> "下载完成".equals(new DBOperate(app).getDateFromOneDownloadInfo(bookId)
				.getDownloadState()), 10000));
		return a;
	}

	/** What the server already holds for the signed-in user (earlier answers, collected questions). */
	private static void serverHas(String url) throws Exception {
		// Only status 200 is checked; the response body is not read.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// The EZMSSO cookie is built from Configs.getUserIdAndUserName(), which is why the test
		// must be signed in before this runs.
		c.setRequestProperty("Cookie", "EZMSSO=" + Configs.getUserIdAndUserName());
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	/**
	 * Every label of book 101 must appear, including 0.19KB and 32万字. The three recommendation
	 * slots hold 采油工程, 油田安全生产手册 and 钻井工程基础 in that order, and tapping slot two opens book 105 with
	 * its path in the intent.
	 */
	@Test
	public void bookDetailsShowTheBookAndOpenEachOfItsThreeRecommendations() {
		AppHost.signIn("13800138000", "oil123456");
		final Activity a = book(BOOK_101);
		List<String> texts = AppHost.texts(a);
		for (String s : new String[] {"钻井工程基础", "免费", "王建国 主编", "0.19KB", "培训教材", "示例出版社",
				"978-7-0000-0101-1", "32万字", "下载图书"}) {
			assertTrue(s, texts.contains(s));
		}
		assertEquals("采油工程", text(a, R.id.tv_cnxh1));
		assertEquals("油田安全生产手册", text(a, R.id.tv_cnxh2));
		assertEquals("钻井工程基础", text(a, R.id.tv_cnxh3));
		// The cover loads separately from the text, so it has its own wait.
		assertTrue(AppHost.until(() -> ((ImageView) a.findViewById(R.id.iv_bookCover)).getDrawable() != null, 10000));

		a.findViewById(R.id.ll_cnxh2).performClick();
		Activity next = AppHost.next(5000);
		assertEquals("http://learning.example/book/105.jhtml", next.getIntent().getStringExtra("path"));
		assertTrue(AppHost.until(() -> "油田安全生产手册".equals(text(next, R.id.tv_name)), 10000));
	}

	@Test
	public void bookDetailsIgnoreTapsOnWhatHasNotLoadedAndShowTwoRecommendations() throws Exception {
		AppHost.signIn("13800138000", "oil123456");
		// Limits the recommendations to books 102 and 105, so slot three stays empty.
		AppHost.server.setList("cnxh", "102", "105");
		final Activity a;
		synchronized (AppHost.server) { // the server answers nothing while its lock is held
			// These taps land before any response can arrive, while the page has no book loaded.
			// Each must do nothing, which the empty collect and download tables below confirm.
			a = AppHost.start(new Intent(app, BookDetailsActivity.class).putExtra("path", BOOK_101));
			a.findViewById(R.id.rl_collect).performClick();
			a.findViewById(R.id.tv_download).performClick();
			a.findViewById(R.id.ll_cnxh1).performClick();
		}
		assertTrue(AppHost.until(() -> "油田安全生产手册".equals(text(a, R.id.tv_cnxh2)), 10000));
		assertEquals("采油工程", text(a, R.id.tv_cnxh1));
		// Slot three is an empty string, and tapping it starts no activity.
		assertEquals("", text(a, R.id.tv_cnxh3));
		a.findViewById(R.id.ll_cnxh3).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(new DBOperate(app).getDateFromCollect().isEmpty());
		assertTrue(new DBOperate(app).getDateFromDownloadInfo().isEmpty());
	}

	@Test
	public void bookDetailsCollectTheBookLocallyAndUncollectIt() {
		AppHost.signIn("13800138000", "oil123456");
		Activity a = book(BOOK_101);
		a.findViewById(R.id.rl_collect).performClick();
		List<BookDeatilsBean> collected = new DBOperate(app).getDateFromCollect();
		assertEquals(1, collected.size());
		assertEquals("101", collected.get(0).getBookId());
		assertEquals(Color.parseColor("#ff0600"), ((TextView) a.findViewById(R.id.tv_collect)).getCurrentTextColor());

		Activity again = book(BOOK_101);
		assertEquals(Color.parseColor("#ff0600"), ((TextView) again.findViewById(R.id.tv_collect)).getCurrentTextColor());
		again.findViewById(R.id.rl_collect).performClick();
		assertTrue(new DBOperate(app).getDateFromCollect().isEmpty());
		assertEquals(Color.parseColor("#979797"), ((TextView) again.findViewById(R.id.tv_collect)).getCurrentTextColor());
	}

	@Test
	public void bookDetailsDownloadTheFileWithProgressAndRecordIt() throws Exception {
		AppHost.signIn("13800138000", "oil123456");
		Activity a = download(BOOK_101, "101");
		assertEquals(View.GONE, a.findViewById(R.id.tv_download).getVisibility());
		assertTrue(AppHost.until(() -> ((ProgressBar) a.findViewById(R.id.pb_download)).getProgress() == 100, 5000));
		File saved = new File(Environment.getExternalStorageDirectory(), "SYCBS/zuanjing_gongcheng_jichu.txt");
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/zuanjing_gongcheng_jichu.txt").toPath()),
				Files.readAllBytes(saved.toPath()));
		DownloadFile row = new DBOperate(app).getDateFromDownloadInfo().get(0);
		assertEquals("钻井工程基础", row.getFileName());
		assertEquals("/SYCBS/zuanjing_gongcheng_jichu.txt", row.getSavePath());
		assertEquals("201", row.getFieldId());
		assertEquals(row.getFileSize(), row.getDownloadSize());

		assertEquals("打开图书", text(book(BOOK_101), R.id.tv_download));
	}

	@Test
	public void bookDetailsMarkAPaidBookAndHoldTheDownloadWhileAllowdownloadIsSet() {
		AppHost.signIn("13800138000", "oil123456");
		// commit() writes synchronously, so the flag is stored before the page is started.
		app.getSharedPreferences("allowdownload", 1).edit().putInt("allowdownload", 1).commit();
		Activity a = book("http://learning.example/book/103.jhtml");
		assertEquals("收费", text(a, R.id.tv_bookchargestatus));
		a.findViewById(R.id.tv_download).performClick();
		// A fixed run, because no state change follows that could be waited for.
		AppHost.run(2000);
		assertEquals("请允许在2G/3G/4G网络下载", ShadowToast.getTextOfLatestToast());
		assertTrue(new DBOperate(app).getDateFromDownloadInfo().isEmpty());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_download).getVisibility());
	}

	@Test
	public void wrongTikuListsDownloadedBanksThenWrongPointsThenPractisesThem() throws Exception {
		AppHost.signIn("13800138000", "oil123456");
		serverHas("http://tiku.learning.example/Portal/practice-improve?history=" + Base64.encodeToString(
				"[{\"questionId\":\"1031\",\"questionType\":\"1\",\"right\":\"0\"}]".getBytes("UTF-8"), Base64.NO_WRAP));
		download(BOOK_101, "101");

		Activity first = AppHost.start(new Intent(app, WrongTikufirstActivity.class));
		ListView banks = (ListView) first.findViewById(R.id.lv_bookName);
		// Only downloaded banks are listed, and one download gives one row.
		assertEquals(1, banks.getAdapter().getCount());
		assertTrue(AppHost.texts(first).contains("钻井工程基础"));
		banks.performItemClick(banks.getChildAt(0), 0, 0);
		final Activity points = AppHost.next(5000);
		assertEquals("201", points.getIntent().getStringExtra("tikuId"));
		assertTrue(AppHost.until(() -> AppHost.texts(points).contains("第二章 钻井液"), 10000));

		ListView lv = (ListView) points.findViewById(R.id.lv_kaodian);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		final Activity practice = AppHost.next(5000);
		assertEquals("wrongtiku", practice.getIntent().getStringExtra("tag"));
		assertTrue(AppHost.until(() -> AppHost.texts(practice).contains("钻井液密度的主要作用是（ ）。"), 10000));
	}

	@Test
	public void collectTikuListsCollectedBanksAndPractisesOne() throws Exception {
		AppHost.signIn("13800138000", "oil123456");
		serverHas("http://tiku.learning.example/Portal/collect?questionId=2001");
		final Activity c = AppHost.start(new Intent(app, CollectTikuActivity.class));
		assertTrue(AppHost.until(() -> AppHost.texts(c).contains("采油工程"), 10000));
		assertEquals("1", text(c, R.id.tv_collectnum));

		ListView lv = (ListView) c.findViewById(R.id.lv_collectkaodian);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		final Activity practice = AppHost.next(5000);
		assertEquals("collecttiku", practice.getIntent().getStringExtra("tag"));
		assertTrue(AppHost.until(() -> AppHost.texts(practice).contains("依靠油层自身能量将原油举升到地面的采油方式是（ ）。"),
				10000));
	}

	@Test
	public void zhangjieLianxiListsTheChaptersOfEveryDownloadedBank() {
		AppHost.signIn("13800138000", "oil123456");
		download(BOOK_101, "101");
		download("http://learning.example/book/102.jhtml", "102");
		final Activity z = AppHost.start(new Intent(app, ZhangjieLianxiActivity.class));
		assertTrue(AppHost.until(() -> AppHost.texts(z).containsAll(Arrays.asList("钻井设备与钻具", "钻井液", "井控技术",
				"自喷与人工举升", "注水与增产措施")), 10000));
	}

	@Test
	public void monishitiListsTheMockExamsAndRandomPapers() {
		AppHost.signIn("13800138000", "oil123456");
		final Activity m = AppHost.start(new Intent(app, MonishitiActivity.class));
		assertTrue(AppHost.until(() -> AppHost.texts(m).contains("钻井工程模拟考试（一）"), 10000));
		assertTrue(AppHost.until(() -> AppHost.texts(m).contains("钻井工程随机组卷"), 10000));
	}

	@Test
	public void newsDetailShowsItsArticle() {
		Activity n = AppHost.start(new Intent(app, NewsDetailActivity.class));
		assertEquals("资讯", text(n, R.id.tv_title));
		String page = shadowOf((WebView) n.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<body>国务院总理李克强22日下午"));
	}

	@Test
	public void textBookContentShowsItsText() {
		Activity t = AppHost.start(new Intent(app, TextBookContentActivity.class));
		String page = shadowOf((WebView) t.findViewById(R.id.textbookcontent)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<body>国务院总理李克强22日下午"));
	}
}
